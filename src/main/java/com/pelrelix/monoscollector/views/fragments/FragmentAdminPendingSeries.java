/*
 * Lists series awaiting approval so an admin can publish the selected ones or open one to edit. On
 * view creation it walks the json asset folder into jsonFiles, wires three buttons, and reads the
 * pending-series node once into a local map and SerieHelper's shared map, which feed a
 * SelectSerieAdapter. Save copies each selected series to the special or regular series node,
 * chosen by type, and deletes the pending copy once that write succeeds. Tapping a series opens
 * EditSerieActivity when FiguresHelper holds figures for it, or FragmentAddFigures otherwise.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.adapters.SelectSerieAdapter;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.mlmo.prod.R;
import com.pelrelix.monoscollector.models.PackModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.views.activities.EditSerieActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FragmentAdminPendingSeries extends FragmentBase {
    public final static String TAG = "FragmentAdminPendingSeries";

    /**
     * Pending series keyed by database child key; only those with a non-empty id are kept.
     */
    private Map<String,SerieModel> allSeries = new HashMap<>();
    private ArrayList<String> keys = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ArrayList<PackModel> oldFigures = new ArrayList<>();
    private View view;
    /**
     * Entry names gathered by listAssetFiles under the json asset folder, stored without their
     * folder path.
     */
    private ArrayList<String> jsonFiles = new ArrayList<>();
    /**
     * Shared buffer for the series click handler; it is cleared and refilled on each click before
     * it goes into the Intent.
     */
    private ArrayList<SerieBAFItemModel> mListFigures = new ArrayList<>();

    private TextView txtv_json;
    private LinearLayout linearLayoutMain;
    private Button buttonLoadFile;
    private Button buttonSave;
    private Button buttonOpenFile;
    private int color;

    private SelectSerieAdapter figureItemAdapter;

    private String path = "json";
    private RecyclerView recyclerViewFigures;
    /**
     * Series id to that series' figure entries, read from FiguresHelper on each series click.
     */
    private Map<String, ArrayList<SerieBAFItemModel>> figuresMapV2;

    /**
     * Request code for the document chooser started by the open button.
     */
    private static final int RC_PICK_UP_A_DOCUMENT = 75;

    public FragmentAdminPendingSeries() {
        // Requires empty public constructor
    }

    public static FragmentAdminPendingSeries newInstance() {
        FragmentAdminPendingSeries fragment = new FragmentAdminPendingSeries();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");
    }

    /**
     * One-shot read, because the listener removes itself after the first snapshot. The adapter is
     * built only here, so uploadFigures returns early until this callback has run.
     */
    public void loadAllSeries() {
        final DatabaseReference databaseReference = FirebaseCore.getInstance().getPendingSeriesDBRef();
        // loadSeriesFromSnapshot from firebase
        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot child: dataSnapshot.getChildren()) {
                    SerieModel modelFromDB = child.getValue(SerieModel.class);
                    // Children whose id is empty are kept out of both maps and so never reach the
                    // list.
                    if (!modelFromDB.getId().isEmpty()) {
                        SerieHelper.getInstance().getAllSeries().put(child.getKey(), modelFromDB);
                        allSeries.put(child.getKey(), modelFromDB);
                    }
                }

                databaseReference.removeEventListener(this);

                figureItemAdapter = new SelectSerieAdapter(mContext,
                        SerieHelper.getInstance().getSeriesFromMap(allSeries), onClickListener);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                recyclerViewFigures.setLayoutManager(layoutManager);
                recyclerViewFigures.setAdapter(figureItemAdapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "onResume");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = layoutInflater.inflate(R.layout.fragment_admin_pending_series, container, false);
        linearLayoutMain = view.findViewById(R.id.container_main);

        buttonLoadFile = (Button) view.findViewById(R.id.btn_load_file);
        buttonSave = (Button) view.findViewById(R.id.btn_save);
        buttonOpenFile = (Button) view.findViewById(R.id.btn_open);

        recyclerViewFigures = (RecyclerView) view.findViewById(R.id.rcv_figures);

        listAssetFiles(path);

        Log.d(TAG, String.format("%d", jsonFiles.size()));

        if (jsonFiles != null && !jsonFiles.isEmpty()) {
            String[] jsonArray = jsonFiles.toArray(new String[jsonFiles.size()]);
        }

        buttonLoadFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadFigures();
            }
        });

        buttonOpenFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] mimeTypes = {"application/octet-stream"};

                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType(mimeTypes[0]);
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                // The chooser offers only application/octet-stream documents, and the pick comes
                // back to this fragment under RC_PICK_UP_A_DOCUMENT.
                startActivityForResult(Intent.createChooser(intent,"Select a file"), RC_PICK_UP_A_DOCUMENT);
            }
        });

        loadAllSeries();

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Walks the asset tree recursively. AssetManager.list returns an empty array for a file, so a
     * file returns true at once and its parent adds its name. A folder adds each child's name
     * after that child's own walk. Example: json holding a.json and sub/b.json yields a.json,
     * b.json, sub, in list order. An IOException returns false, and each parent then stops at that
     * child without adding it or any later siblings.
     */
    private boolean listAssetFiles(String path) {
        try {
            String [] list = mActivity.getAssets().list(path);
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

    private void uploadFigures() {
        if (figureItemAdapter == null) {
            return;
        }
        ArrayList<SerieModel> selectedSeries = figureItemAdapter.getSelectedSeries();

        for (final SerieModel serieModel : selectedSeries){
            Log.d(TAG, String.format("[%s]  [%s]", serieModel.getId(), serieModel.getNameSerie()));
            DatabaseReference serieRef;

            // Only the exact type string Special goes to the special-series node; every other type
            // goes to the regular series node, keyed by the series id.
            if (serieModel.getType().equals("Special")) {
                serieRef = FirebaseCore.getInstance().getSpecialSeriesDBRef();
            } else {
                serieRef = FirebaseCore.getInstance().getSeriesDBRef();
            }

            DatabaseReference reference = serieRef.child(serieModel.getId());

            reference.setValue(serieModel).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // The pending entry is removed only after the published write succeeds, so a
                    // failed write leaves the series pending.
                    FirebaseCore.getInstance().getPendingSeriesDBRef().child(serieModel.getId()).removeValue();
                }
            });
        }
    }

    private void launchPendingSeries() {

    }

    /**
     * Handles a tap on a series row, picking the edit screen or the add-figures screen depending
     * on whether figures are already known for that series.
     */
    private SelectSerieAdapter.OnClickListener onClickListener = new SelectSerieAdapter.OnClickListener() {
        @Override
        public void onClickFigure(SerieModel serieModel) {
            figuresMapV2 = FiguresHelper.getInstance().getFiguresBySerieMapV2();
            // mListFigures is cleared, then filled only when this series has a non-empty figure list.
            mListFigures.clear();
            if ((figuresMapV2.get(serieModel.getId())!= null) && (!figuresMapV2.get(serieModel.getId()).isEmpty())) {
                if (figuresMapV2.get(serieModel.getId()) != null) {
                    mListFigures.addAll(figuresMapV2.get(serieModel.getId()));
                }
            }

            // Lanzar Activity para agregar Series
            if (mListFigures!= null && !mListFigures.isEmpty()) {
                // With figures known, the series and its figure list go to EditSerieActivity with
                // listType 0.
                Intent intent= new Intent(mActivity, EditSerieActivity.class);
                intent.putExtra("serieModel", serieModel);
                intent.putExtra("listType", 0);
                intent.putExtra("mListFigures", mListFigures);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                // Without figures, the add-figures screen built from the series is shown inside
                // this activity instead.
                FragmentAddFigures fragment = FragmentAddFigures.newInstance(serieModel);
                mActivity.setFragment(false, fragment, FragmentPackDetail.TAG);
            }
        }
    };
}
