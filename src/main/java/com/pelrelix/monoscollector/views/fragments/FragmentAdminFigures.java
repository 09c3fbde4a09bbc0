/*
 * Admin screen for importing figures. A button opens the system document picker, the chosen file
 * is parsed, and an object root is handed to FragmentAdminFiguresNodes with this fragment as its
 * node-click listener. When a node is picked, onClick turns its entries into NewFigureModel items
 * and shows them in the RecyclerView. The save button then pushes every accumulated figure to the
 * pending figures reference. jsonObject and newFigures are the state shared by these steps, so a
 * node can only be used after an object file has loaded. Other rows open the pending series,
 * pending figures and migration screens, and the file-name field suggests asset names found under
 * "json".
 */
package com.pelrelix.monoscollector.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.NodesAdapter;
import com.pelrelix.monoscollector.adapters.SelectFigureAdapter;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.models.ExcelFigureModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.PackModel;
import com.pelrelix.monoscollector.utils.StringUtils;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorAutoCompleteTextView;
import com.pelrelix.monoscollector.views.CustomDialog;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FragmentAdminFigures extends FragmentBase implements NodesAdapter.OnClickListener {

    public static final String        TAG                         = "FragmentAdminFigures";
    /**
     * onActivityResult compares against this code, so only the picker's reply gets parsed.
     */
    public static final int RC_PICK_UP_A_DOCUMENT = 75;


    private RecyclerView recyclerViewFigures;
    private ArrayList<PackModel> oldFigures = new ArrayList<>();
    /**
     * Figures from each picked node are appended here, and nothing in this class clears the list.
     * Picking two nodes therefore shows and uploads both sets together.
     */
    private ArrayList<NewFigureModel> newFigures = new ArrayList<>();
    private ArrayList<String> jsonFiles = new ArrayList<>();


    /**
     * Stays null until getDinamicFile reads a file whose root is an object, and onClick reads it.
     */
    JSONObject jsonObject = null;

    public static FragmentAdminFigures newInstance() {
        FragmentAdminFigures fragment = new FragmentAdminFigures();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admin_figures, container, false);
        Button btn_save = (Button)view.findViewById(R.id.btn_save);
        Button btn_open_file = (Button)view.findViewById(R.id.btn_open_file);
        Button btn_update = (Button)view.findViewById(R.id.btn_update);
        // Test Custom Dialog
        Button btn_test_dialog = (Button)view.findViewById(R.id.test_dialog);
        btn_test_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog = CustomDialog.newInstance(mContext, mActivity, mResources.getString(R.string.register_title),
                        mResources.getString(R.string.select_username_message), "", null);
                customDialog.setCancelable(false);
                customDialog.show();
            }
        });
        LinearLayout linl_pending_series = (LinearLayout)view.findViewById(R.id.linl_pending_series);
        LinearLayout linl_pending_figures = (LinearLayout)view.findViewById(R.id.linl_pending_figures);
        LinearLayout linl_upgrade_figures = (LinearLayout)view.findViewById(R.id.linl_upgrade_figures);
        linl_pending_series.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchPendingSeries();
            }
        });
        linl_pending_figures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchPendingFigures();
            }
        });
        linl_upgrade_figures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchUpgradeFigures();
            }
        });
        CollectorAutoCompleteTextView edt_file_name = (CollectorAutoCompleteTextView)view.findViewById(R.id.edt_file_name);

        recyclerViewFigures = (RecyclerView)view.findViewById(R.id.rcv_figures);
        // Runs before the adapter is built, so jsonFiles already holds the asset names that feed
        // the suggestions.
        listAssetFiles("json");
        Log.d(TAG,String.format("%d",jsonFiles.size()));
        // Starts as an empty array, so the adapter still gets a valid array when no assets are
        // found.
        String[] mStringArray = {};
        if(jsonFiles !=null && !jsonFiles.isEmpty()) {
            mStringArray = new String[jsonFiles.size()];
            mStringArray = jsonFiles.toArray(mStringArray);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_item,  mStringArray);
        // With a threshold of 1, suggestions appear after the first typed character.
        edt_file_name.setThreshold(1);
        edt_file_name.setAdapter(adapter);


        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadFigures();
            }
        });
        btn_open_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is limited to application/octet-stream, both through setType and
                // through EXTRA_MIME_TYPES.
                String[] mimeTypes = {"application/octet-stream"};
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType(mimeTypes[0]);
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "Select a file"), RC_PICK_UP_A_DOCUMENT);
            }
        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                generateList();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void launchPendingSeries(){
        FragmentAdminPendingSeries fragmentAdminPendingSeries = FragmentAdminPendingSeries.newInstance();
        mActivity.setFragment(false, fragmentAdminPendingSeries, FragmentAdminPendingSeries.TAG);
    }

    private void launchPendingFigures(){
        FragmentAdminPendingFigures fragmentAdminPendingFigures = FragmentAdminPendingFigures.newInstance();
        mActivity.setFragment(false, fragmentAdminPendingFigures, FragmentAdminPendingFigures.TAG);
    }

    private void launchUpgradeFigures(){
        FragmentUpdateMigrateFigures fragmentUpdateMigrateFigures = FragmentUpdateMigrateFigures.newInstance();
        mActivity.setFragment(false, fragmentUpdateMigrateFigures, FragmentUpdateMigrateFigures.Companion.getTAG());
    }

    private void generateList(){
        ArrayList<NewFigureModel> sources = new ArrayList<>();
        updateFigures(sources);
    }

    /**
     * Asks FiguresHelper to delete by id for each given figure; an empty list deletes nothing.
     */
    private void updateFigures(ArrayList<NewFigureModel> sources){
        for(NewFigureModel source: sources){
            FiguresHelper.getInstance().deleteUnnecesary(source.getId());
        }
    }

    /**
     * AssetManager.list returns an empty array for a plain file, so the recursion stops there and
     * returns true, and the caller adds the bare name. For json/a.json, "a.json" is added; a
     * subfolder's own name is added too once its walk succeeds. An IOException at any depth
     * returns false up the whole chain and stops the walk.
     */
    private boolean listAssetFiles(String path) {
        String [] list;
        try {
            list = mActivity.getAssets().list(path);
            if (list.length > 0) {
                // This is a folder
                for (String file : list) {
                    if (!listAssetFiles(path + "/" + file))
                        return false;
                    else {
                        jsonFiles.add(file);
                    }
                }
            }
        } catch (IOException e) {
            return false;
        }

        return true;
    }


    private void uploadFigures(){
        // Each figure gets a fresh push key as its id. Its ExcelFigureModel is cleared before
        // setValue, so the written value carries no ExcelFigureModel.
        for(NewFigureModel newFigure:newFigures){
            Log.d(TAG, newFigure.toString());
            DatabaseReference pushRef = FirebaseCore.getInstance().getPendingFiguresDBRef().push();
            String pushId = pushRef.getKey();
            newFigure.setId(pushId);
            newFigure.setExcelFigureModel(null);
            pushRef.setValue(newFigure);
        }
    }

    /**
     * The URI content is read again for each parse. JSONTokener.nextValue only detects the root
     * type, and an object root is parsed into jsonObject and opens the nodes screen.
     */
    private void getDinamicFile(Uri resourseUri){
        oldFigures.clear();
        try {
            Object json = new JSONTokener(StringUtils.loadDinamicJSONFromAsset(resourseUri, mContext)).nextValue();
            if (json instanceof JSONObject) {
                jsonObject = new JSONObject(StringUtils.loadDinamicJSONFromAsset(resourseUri, mContext));
                FragmentAdminFiguresNodes fragmentAdminFiguresNodes = FragmentAdminFiguresNodes.newInstance(jsonObject, this);
                mActivity.setFragment(false, fragmentAdminFiguresNodes, FragmentAdminFiguresNodes.TAG);
            } else if (json instanceof JSONArray) {
                new JSONArray(StringUtils.loadDinamicJSONFromAsset(resourseUri, mContext));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG,String.valueOf(e.getMessage()));
        }
        Log.i(TAG, "Size List: "+oldFigures.size());
    }

    /**
     * Keeps only values that are JSON objects, in keys() order. For example,
     * {"a":{...},"b":5,"c":[...]} gives an array holding just the "a" object.
     */
    private JSONArray generateArray(JSONObject jsonRoot) throws JSONException {
        Iterator<String> keys = jsonRoot.keys();
        JSONArray newArray = new JSONArray();
        while(keys.hasNext()) {
            String currentKey = keys.next();
            if(jsonRoot.get(currentKey) instanceof JSONObject) newArray.put(jsonRoot.get(currentKey));
        }
        return newArray;
    }

    /**
     * Each element is turned into an ExcelFigureModel through its JSON text, wrapped and
     * initialized as a published NewFigureModel, and appended. A JSONException on one element is
     * logged and the loop moves on.
     */
    private void initAdapter(JSONArray jsonArray){
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                ExcelFigureModel excelFigureModel = gson.fromJson(((JSONObject)jsonArray.get(i)).toString(), ExcelFigureModel.class);
                NewFigureModel newFigureModel = new NewFigureModel(excelFigureModel);
                newFigureModel.initDescription();
                newFigureModel.initPrices();
                newFigureModel.setInAppPublished(true);
                newFigures.add(newFigureModel);
                if(newFigures != null) {
                    Log.d(TAG,String.format("%d",newFigures.size()));
                    // A new adapter is built after every append, so n elements create n adapters,
                    // and the last one shows the full list.
                    SelectFigureAdapter adapter = new SelectFigureAdapter(mContext, newFigures, null, null, 3);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    recyclerViewFigures.setLayoutManager(linearLayoutManager);
                    recyclerViewFigures.setAdapter(adapter);
                }
            } catch (JSONException e) {
                Log.d(TAG,String.valueOf(e.getMessage()));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // The ACTION_OPEN_DOCUMENT intent was sent with the request code
        // RC_PICK_UP_A_DOCUMENT. If the request code seen here doesn't match, it's the
        // response to some other intent, and the code below shouldn't run at all.

        if (requestCode == RC_PICK_UP_A_DOCUMENT && resultData != null) {
            // The document selected by the user won't be returned in the intent.
            // Instead, a URI to that document will be contained in the return intent
            // provided to this method as a parameter.
            // Pull that URI using resultData.getData().
            Uri uri = resultData.getData();
            // The picker returns a content URI instead of the file itself; getDinamicFile reads
            // the JSON through it.
            getDinamicFile(uri);
        }
        Log.d(TAG,"RC_PICK_UP_A_DOCUMENT");
    }

    /**
     * Called by FragmentAdminFiguresNodes with the chosen top-level key, before that screen goes
     * back. An array node is used as it is; getJSONArray throws when the value is an object, and
     * the fallback then uses the object's object-valued children. If both fail, the errors are
     * only printed.
     */
    @Override
    public void onClick(String node) {
        try {
            initAdapter(jsonObject.getJSONArray(node));
        } catch (JSONException e) {
            try {
                initAdapter(generateArray(jsonObject.getJSONObject(node)));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            Log.d(TAG,String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }
}
