/*
 * A fragment for editing the figures of one series. It shows a working copy of the series' item
 * list, with the first "header" entry removed, in a RecyclerView backed by EditFigureItemAdapter,
 * and it receives that adapter's click callbacks. Editing a figure's number or BAF opens a dialog;
 * on confirmation, the change is written through FiguresHelper using the series and figure ids.
 * Splitting a BAF removes it the same way. Only the Administrator profile gets the menu item that
 * opens FragmentAddFigures for the same series. newInstance must supply the series model before
 * onCreateView, which reads its name for the title.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.EditFigureItemAdapter;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.enums.KeysEnum;
import com.pelrelix.monoscollector.interfaces.RecyclerViewClickItem;
import com.pelrelix.monoscollector.models.BAFModel;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.PackModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.utils.UserUtils;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.pelrelix.monoscollector.views.AddNumberDialog;
import com.pelrelix.monoscollector.views.NewBAFDialog;
import com.google.firebase.database.DatabaseReference;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as the adapter's click listener through RecyclerViewClickItem, and receives NewBAFDialog
 * confirmations through BAFDialogListener.
 */
public class FragmentEditSerieFigures extends FragmentBase implements RecyclerViewClickItem, NewBAFDialog.BAFDialogListener {

    public static final String TAG = "FragmentEditSerieFigures";

    private SerieModel serieModel;
    private int listType;
    private View view;
    private TextView txtv_json;
    private CollectorButton buttonSaveSerie;
    private LinearLayout linearLayoutMain;
    Button buttonUpdateSeries;
    private int color;

    /**
     * Value pre-filled in the number dialog. It only ever changes in resetNumbers, which sets it
     * back to zero.
     */
    private int numberPieces = 0;

    private boolean editMode = false;

    // Declare a DatabaseReference
    public DatabaseReference figuresDBRef;

    /**
     * This fragment's own list, filled by setmListFigures and given to the adapter in
     * onCreateView.
     */
    private ArrayList<SerieBAFItemModel> mListFigures = new ArrayList<>();

    private RecyclerView recyclerViewFigures;
    private EditFigureItemAdapter figureItemAdapter;

    private ArrayList<AlbumFile> mAlbumFiles;

    /**
     * The most recent paths chosen by selectImage: the logo path for pictureType 0, the BAF path
     * otherwise.
     */
    String pictureLogoSelectedPath = "";
    String pictureBAFSelectedPath = "";

    /**
     * Holds whichever dialog was opened last, either the number dialog or the BAF dialog.
     */
    Dialog newCustomDialog;

    /**
     * The Bundle set here is empty. The series, list type and figure list are held only in fields
     * assigned by the setters.
     */
    public static FragmentEditSerieFigures newInstance(SerieModel serieModel, int listType, ArrayList<SerieBAFItemModel> mListFigures) {
        FragmentEditSerieFigures fragment = new FragmentEditSerieFigures();
        fragment.setArguments(new Bundle());
        fragment.setSerieModel(serieModel);
        fragment.setListType(listType);
        fragment.setmListFigures(mListFigures);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "onResume");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first means a non-administrator gets no items from this fragment's menu.
        menu.clear();

        // The profile check ignores case, so "administrator" also qualifies.
        if(UserUtils.getInstance().getUser().getProfile().equalsIgnoreCase("Administrator")){
            inflater.inflate(R.menu.menu_edit_serie_figures, menu);
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_add_to_list:

                FragmentAddFigures fragmentAddFigures = FragmentAddFigures.newInstance(serieModel);

                mActivity.setFragment(false, fragmentAddFigures, FragmentSerieDetail.TAG);

                break;
            default:
                break;
        }

        // Returns false even after handling the add item, so the selection is not reported as
        // consumed.
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_edit_serie_figures, container, false);
        // serieModel must be set before this point. The title becomes the series name followed by
        // " - Edit".
        TITLE = serieModel.getNameSerie() + " - Edit";

        recyclerViewFigures = view.findViewById(R.id.rcv_figures);

        // Passing this fragment to the adapter makes its clicks arrive in the OnClick methods
        // below.
        figureItemAdapter = new EditFigureItemAdapter(mContext, mListFigures, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);

        recyclerViewFigures.setLayoutManager(layoutManager);
        recyclerViewFigures.setAdapter(figureItemAdapter);

        buttonSaveSerie = view.findViewById(R.id.btn_save_serie);
        buttonSaveSerie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void OnClick(SerieModel serieModel) {

    }

    @Override
    public void OnClickFigure(NewFigureModel newFigureModel, int position, ImageView sharedImageView, String transitionName) {

    }

    @Override
    public void OnClickFigure(PackModel packModel, int position, ImageView sharedImageView, String transitionName) {

    }

    @Override
    public void OnClickFigureInMyCollection(NewFigureModel newFigureModel, FigureInCollectionModel figureInCollectionModel, int position) {

    }

    @Override
    public void OnClickEditBAF(NewFigureModel figureModel, int position) {
        // The dialog gets this fragment as its listener, so its accept action ends in
        // onAcceptButton with the figure and list.
        newCustomDialog = NewBAFDialog.newInstance(mContext, mActivity, "Nueva BAF", "", "", this, figureModel, position);
        newCustomDialog.setCancelable(false);
        newCustomDialog.show();
    }

    @Override
    public void OnClickEditNumber(NewFigureModel figureModel, int position) {
        // The dialog starts with numberPieces as text, for example "0" after resetNumbers.
        newCustomDialog = AddNumberDialog.newInstance(mContext, mActivity, mResources.getString(R.string.add_new_number_title), "", String.valueOf(numberPieces), new AddNumberDialog.NumberDialogListener() {
            @Override
            public void onConfirm(String number) {
                // The confirmed text is parsed as an int; a non-numeric string such as "" makes
                // parseInt throw NumberFormatException.
                FiguresHelper.getInstance().addNewNumberToFigureInSerie(serieModel.getId(), figureModel.getId(), Integer.parseInt(number));
            }
        });
        newCustomDialog.setCancelable(false);
        newCustomDialog.show();
    }

    @Override
    public void OnClickSplitBAF(String listName, NewFigureModel figureModel) {
        Log.d(TAG, listName);
        // Removes the BAF link from this figure in the series list named listName.
        FiguresHelper.getInstance().removeBAFFromFigureInSerie(serieModel.getId(), figureModel.getId(), listName);
    }

    @Override
    public void onAcceptButton(NewFigureModel figureModel, String listName, BAFModel bafModel) {
        // A BAF with a non-empty id already exists, so only the link is added. Without an id, it
        // is uploaded as a new piece or a new accessory.
        if(bafModel.getId() != null && !bafModel.getId().isEmpty()){
            FiguresHelper.getInstance().addBAFToFigureInSerie(serieModel.getId(), figureModel.getId(), listName, bafModel.getId());
            Log.d(TAG, "Existe");
        }else{
            // The list name is compared exactly and case-sensitively with bafPiecesList; any other
            // name is treated as the accessory list.
            if(listName.equals(KeysEnum.bafPiecesList.toString())){
                FiguresHelper.getInstance().uploadNewBAFPiece(bafModel, serieModel.getId(), figureModel.getId(), listName, bafModel.getId());
            }else{
                FiguresHelper.getInstance().uploadNewBAFAccessorie(bafModel, serieModel.getId(), figureModel.getId(), listName, bafModel.getId());
            }
            Log.d(TAG, "No Existe");
        }
    }

    /**
     * Getters And Setters
     *
     */

    public void setSerieModel(SerieModel serieModel) {
        this.serieModel = serieModel;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Clears the list and refills it from Utils.cloneListSerieBAFItemModel, then removes the first
     * item whose figureId equals "header", ignoring case. For example, [header, A, B] becomes [A,
     * B], and any later header item stays.
     */
    public void setmListFigures(ArrayList<SerieBAFItemModel> mListFigures) {
        this.mListFigures.clear();
        this.mListFigures.addAll(Utils.cloneListSerieBAFItemModel(mListFigures));

        int i = 0;
        // The loop breaks right after the removal, so the index shift caused by remove never
        // affects it.
        while (i < this.mListFigures.size()){
            if(this.mListFigures.get(i).getFigureId().equalsIgnoreCase("header")){
                this.mListFigures.remove(i);
                break;
            }
            i++;
        }
    }

    /**
     * Sets numberPieces and every item's number to 0, then gives the adapter a new list. That list
     * holds the same item objects, so the zeroed numbers also show in this.mListFigures. It needs
     * onCreateView to have created the adapter.
     */
    public void resetNumbers(){
        this.numberPieces = 0;

        ArrayList<SerieBAFItemModel> mListFigures = new ArrayList<>(this.mListFigures);

        for(int i = 0;  i < mListFigures.size(); i++){
            mListFigures.get(i).setNumber(0);
        }

        this.figureItemAdapter.setmListFigures(mListFigures);
        this.figureItemAdapter.notifyDataSetChanged();
    }

    // pictureType 0 selects the logo picture, any other value the BAF picture
    private void selectImage(int pictureType) {
        Album.image(this)
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .widget(
                        createNewWidget()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        // When several files are returned, the last one's path wins.
                        for (AlbumFile file : mAlbumFiles){
                            Log.i(TAG, file.getPath());
                            if(pictureType == 0){
                                pictureLogoSelectedPath = file.getPath();
                            }else{
                                pictureBAFSelectedPath = file.getPath();
                            }
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // Canceled.
                    }
                })
                .start();
    }

    /**
     * Builds the dark picker style used by selectImage, with the title "Selecciona" and the app's
     * primary_dark, accent and white colours.
     */
    public Widget createNewWidget(){
        return Widget.newDarkBuilder(mContext)
                .title("Selecciona")
                .statusBarColor(getResources().getColor(R.color.primary_dark))
                .toolBarColor(getResources().getColor(R.color.accent))
                .mediaItemCheckSelector(-1, -1)
                .bucketItemCheckSelector(getResources().getColor(R.color.white), getResources().getColor(R.color.accent))
                .buttonStyle(
                        Widget.ButtonStyle.newDarkBuilder(mContext)
                                .setButtonSelector(-1, -1)
                                .build()
                )
                .build();
    }

    /**
     * Decodes the file at path and shows it in imageView, which must be an ImageView when not
     * null. If the file does not exist, the view is left unchanged.
     */
    private void loadImage(String path, View imageView){
        File imgFile = new File(path);

        if(imgFile.exists()){
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

            if(imageView != null){
                ((ImageView) imageView).setImageBitmap(myBitmap);
            }
        }
    }
}
