/*
 * Lets the user pick figures and attach them either to a series or to a pack, then saves the
 * choice through FiguresHelper. newInstance puts the target in the arguments, and onCreate reads
 * it back. onCreateView starts the list with FiguresHelper's figures without a series, and
 * loadAllFigures adds the pending figures from one database read before it builds a
 * SelectFigureAdapter. The save menu item turns each selected figure into a SerieBAFItemModel and
 * sends the list to the series or pack update, with this fragment as listener. onTaskCompleted
 * then closes the loading dialog and goes back.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.adapters.SelectFigureAdapter;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.mlmo.prod.R;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FragmentAddFigures extends FragmentBase implements FiguresHelper.TaskListener {

    public static final String TAG = "FragmentAddFigures";
    private View view;
    private SerieModel mSerieModel;
    private NewFigureModel mNewFigureModel;
    /**
     * Pending figures keyed by their database child key, so a repeated key keeps only the last
     * figure read.
     */
    private Map<String, NewFigureModel> figuresMap = new HashMap<>();
    /**
     * The figures shown in the list: those without a series first, then the pending figures
     * appended after the read.
     */
    private ArrayList<NewFigureModel> listTotalPacks;


    private SelectFigureAdapter figureItemAdapter;
    private RecyclerView recyclerViewFigures;
    ImageView myImage;
    ImageView imageViewQRUser;
    Menu menu;

    /**
     * The series goes into the arguments Bundle too, so onCreate sets it again on a fragment the
     * system recreates.
     */
    public static FragmentAddFigures newInstance(SerieModel serie) {
        FragmentAddFigures fragment = new FragmentAddFigures();
        Bundle args = new Bundle();
        args.putSerializable("serie", serie);
        fragment.setArguments(args);
        fragment.setmSerieModel(serie);
        return fragment;
    }

    /**
     * Pack variant: the figure is stored under "figure", and the save then updates that pack
     * instead of a series.
     */
    public static FragmentAddFigures newInstance(NewFigureModel newFigureModel) {
        FragmentAddFigures fragment = new FragmentAddFigures();
        Bundle args = new Bundle();
        args.putSerializable("figure", newFigureModel);
        fragment.setArguments(args);
        fragment.setNewFigureModel(newFigureModel);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys are read; the one that newInstance did not set comes back null, and the save
        // step branches on whether the series is null.
        if (getArguments() != null) {
            mSerieModel = (SerieModel) getArguments().getSerializable("serie");
            mNewFigureModel = (NewFigureModel) getArguments().getSerializable("figure");
        }
        Log.i(TAG, "onCreate");

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }


    public void setmSerieModel(SerieModel mSerieModel) {
        this.mSerieModel = mSerieModel;
    }

    public void setNewFigureModel(NewFigureModel figureModel) {
        this.mNewFigureModel = figureModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout and image ids come from com.pelrelix.monoscollector.R, while rcv_figures comes
        // from the imported mlmo.prod R.
        view = inflater.inflate(com.pelrelix.monoscollector.R.layout.fragment_add_figures, container, false);


        recyclerViewFigures = (RecyclerView) view.findViewById(R.id.rcv_figures);
        myImage = (ImageView) view.findViewById(com.pelrelix.monoscollector.R.id.imgv_barcode);
        imageViewQRUser = (ImageView) view.findViewById(com.pelrelix.monoscollector.R.id.imgv_QR_user);

        // This list is appended to later in loadAllFigures, so the helper must return a list that
        // can be changed.
        listTotalPacks = FiguresHelper.getInstance().getListObjectFromMap(FiguresHelper.getInstance().getFiguresWithoutSerie());

        loadAllFigures();

        setHasOptionsMenu(true);

        return view;


    }

    public void loadAllFigures() {
        final DatabaseReference pendingSeriesDBRef = FirebaseCore.getInstance().getPendingFiguresDBRef();

        // Registered as a continuous listener but removed inside its first callback, so the list
        // is built once.
        pendingSeriesDBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    NewFigureModel figure = ds.getValue(NewFigureModel.class);
                    // Children whose figure id is empty are left out of the map.
                    if (!figure.getId().isEmpty())
                        figuresMap.put(ds.getKey(), figure);
                }

                // Only a single read is needed
                pendingSeriesDBRef.removeEventListener(this);


                // The appended figures come after the ones without a series, so pending figures
                // appear at the end of the list.
                listTotalPacks.addAll(FiguresHelper.getInstance().getListObjectFromMap(figuresMap));

                figureItemAdapter = new SelectFigureAdapter(mContext, listTotalPacks, null, null, 3);

                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                recyclerViewFigures.setLayoutManager(layoutManager);

                recyclerViewFigures.setAdapter(figureItemAdapter);


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, "Pending figures read cancelled", databaseError.toException());
                // If the read is cancelled, the list is still shown, holding only the figures
                // without a series.
                figureItemAdapter = new SelectFigureAdapter(mContext, listTotalPacks, null, null, 3);
                recyclerViewFigures.setLayoutManager(new LinearLayoutManager(mActivity));
                recyclerViewFigures.setAdapter(figureItemAdapter);
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();

        // The edit-series menu supplies the save item handled in onOptionsItemSelected.
        inflater.inflate(com.pelrelix.monoscollector.R.menu.menu_edit_serie, menu);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == com.pelrelix.monoscollector.R.id.menu_save) {

            ArrayList<SerieBAFItemModel> bafItems = new ArrayList<>();
            // Saving before the pending figures have loaded does nothing, because the adapter does
            // not exist yet.
            if (figureItemAdapter == null) {
                return super.onOptionsItemSelected(item);
            }


            for (NewFigureModel figure :
                    figureItemAdapter.getSelectedFigures()) {
                Log.d(TAG, String.format("[%s] - [%s]", figure.getId(), figure.getPrincipalName()));
                SerieBAFItemModel bafItem = new SerieBAFItemModel(figure);
                bafItems.add(bafItem);
            }

            // A series target takes precedence; otherwise the pack id is used, which requires the
            // fragment to have been created with a figure.
            if (mSerieModel != null) {
                FiguresHelper.getInstance().newUpdateListSerieFigures(bafItems, mSerieModel.getId(), this);
            } else {
                FiguresHelper.getInstance().newUpdateListPackFigures(bafItems, mNewFigureModel.getId(), this);

            }


        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTaskCompleted() {
        mActivity.dismissLoadingDialog();
        mActivity.onBackPressed();

    }
}
