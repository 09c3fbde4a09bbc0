package com.pelrelix.monoscollector.views.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.NodesAdapter;
import com.pelrelix.monoscollector.models.PackModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentAdminFiguresNodes extends FragmentBase {

    public static final String        TAG                         = "FragmentAdminFiguresNodes";
    private static final int RC_PICK_UP_A_DOCUMENT = 75;


    private RecyclerView recyclerViewFigures;
    private NodesAdapter nodesAdapter;
    private ArrayList<PackModel> oldFigures = new ArrayList<>();
    private ArrayList<String> nodesList = new ArrayList<>();
    private String path = "json";
    private View view;
    private JSONObject jsonObject;
    NodesAdapter.OnClickListener mOnClickListener;

    /**
     * The JSON goes into the arguments Bundle as its text, so onCreate parses it again on a
     * fragment the system recreates. The listener is kept only in its field and is set only on
     * this path: a recreated fragment has none.
     */
    public static FragmentAdminFiguresNodes newInstance(JSONObject jsonObject, NodesAdapter.OnClickListener onClickListener) {
        FragmentAdminFiguresNodes fragment = new FragmentAdminFiguresNodes();
        Bundle args = new Bundle();
        args.putString("json", jsonObject.toString());
        fragment.setArguments(args);
        fragment.setJsonArray(jsonObject);
        fragment.setmOnClickListener(onClickListener);
        return fragment;
    }

    private void setJsonArray(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setmOnClickListener(NodesAdapter.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                jsonObject = new JSONObject(getArguments().getString("json"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_admin_figures_nodes, container, false);
        recyclerViewFigures = (RecyclerView)view.findViewById(R.id.rcv_nodes);
        getKeys(jsonObject);
        nodesAdapter = new NodesAdapter(mContext, nodesList, new NodesAdapter.OnClickListener() {
            @Override
            public void onClick(String node) {
                // The node is forwarded to the caller's listener before going back, so the
                // caller's screen is the one that shows the result. A recreated fragment has no
                // listener: it only goes back.
                if (mOnClickListener != null) mOnClickListener.onClick(node);
                mActivity.onBackPressed();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerViewFigures.setLayoutManager(linearLayoutManager);
        recyclerViewFigures.setAdapter(nodesAdapter);
        return view;
    }

    /**
     * Adds one row per top-level key, in keys() order. Values are not inspected, so array and
     * object nodes are both listed. nodesList is cleared first, so recreating the view lists
     * each key once.
     */
    private void getKeys(JSONObject jsonRoot){
        nodesList.clear();
        Iterator<String> keys = jsonRoot.keys();

        while(keys.hasNext()) {
            String currentKey = keys.next();
            if(nodesList != null) nodesList.add(currentKey);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
