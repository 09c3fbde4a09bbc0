/*
 * Shows one figure the user owns and lets them edit it, saving each change back to the collection.
 * The models are handed in through newInstance's setters before onCreate, which reads them.
 * onCreateView then finds the build-a-figure entry for the figure in the FiguresHelper maps, wires
 * the edit dialogs and fills every field in setInfo. Each edit changes figureInMyCollection in
 * place and then calls updateFigure, which saves the whole model through CollectionHelper and
 * shows a themed snackbar. Accessory toggles go through CollectionHelper instead and reload the
 * model in onMyFigureModify. The community rating is read again from the database on every resume.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.BafListAdapter;
import com.pelrelix.monoscollector.adapters.EditAccessoriesInCollectionAdapter;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.interfaces.FigureInMyCollectionListener;
import com.pelrelix.monoscollector.models.AccessoryCatalaogue;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.RateModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.ui.FieldView;
import com.pelrelix.monoscollector.utils.CustomToast;
import com.pelrelix.monoscollector.utils.StringUtils;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.Utilskt;
import com.pelrelix.monoscollector.views.EditPriceDialog;
import com.pelrelix.monoscollector.views.EditPurchaseModeDialog;
import com.pelrelix.monoscollector.views.FigureAmountDialog;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.pelrelix.monoscollector.views.activities.RateActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

public class FragmentFigureInCollectionDetail extends FragmentBase {

    public static final String TAG = FragmentFigureInCollectionDetail.class.getSimpleName();

    /**
     * Log tag used only by the accessory click handler, kept apart from TAG so the
     * collection-tracking messages can be filtered on their own.
     */
    public static final String TAG_COLLECTION = "TRACK_COLLEC";

    /**
     * Catalogue entry for the figure. Its id keys the rating lookup, the image storage path, the
     * build-a-figure search and the accessory calls to CollectionHelper.
     */
    private NewFigureModel mPackModel;

    /**
     * The user's owned copy of the figure. Edit handlers change it in place before updateFigure
     * saves it, and onMyFigureModify replaces it with the copy held by the core app.
     */
    private FigureInCollectionModel figureInMyCollection;

    private SerieModel mSerieModel;

    private ImageButton imageButtonUpload;
    private View view;
    private ImageView imageViewFigure;
    private ViewPager pager;
    private LinearLayout linearLayoutFigureName;

    private ArrayList<String> urlList;

    private TextView textViewFigureName;
    private FieldView fieldViewFigureInHand;
    private FieldView fieldViewBAFPieces;
    private FieldView fieldViewBAFAccessories;
    private FieldView fieldViewAccessories;
    private BafListAdapter simpleStringAdapterBAFPieces;
    private BafListAdapter simpleStringAdapterBAFAccessories;
    private ArrayList<AlbumFile> mAlbumFiles;
    /**
     * Theme colours under the keys "background" and "text". They are filled only when the series
     * has a theme and are read by toasts, the snackbar, the name header and the bundle sent to
     * RateActivity.
     */
    private Map<String,Integer> mThemeColors;
    /**
     * Build-a-figure entry whose figure id equals mPackModel's id. It must be resolved in
     * onCreateView before setInfo, which reads it without a null check.
     */
    private SerieBAFItemModel bafItemModel;
    private EditAccessoriesInCollectionAdapter accessoriesInCollectionAdapter;
    private FieldView fieldViewPurchasePrice;
    private FieldView fieldViewPurchaseMode;
    private FieldView fieldViewRate;
    private FieldView fieldViewAmount;

    private FigureInMyCollectionListener figureInMyCollectionListener;
    private EditAccessoriesInCollectionAdapter.OnClickListener onClickAccessoryListener;
    private FrameLayout linearLayoutButtonUploadPhoto;
    /**
     * Mean of all users' ratings for this figure, recomputed from scratch on each updateRate pass.
     */
    private float totalRate;


    /**
     * The argument bundle stays empty, because the models are passed through setters. setPackModel
     * runs last, so the pack given here replaces the catalogue lookup that setmFigureModel
     * performs.
     */
    public static FragmentFigureInCollectionDetail newInstance(FigureInCollectionModel figureModel, SerieModel serieModel, NewFigureModel packModel) {
        FragmentFigureInCollectionDetail fragment = new FragmentFigureInCollectionDetail();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setmSerieModel(serieModel);
        fragment.setmFigureModel(figureModel);
        fragment.setPackModel(packModel);
        return fragment;
    }

    /**
     * Stores the series and pack models, but not figureInMyCollection.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("serieModel", mSerieModel);
        outState.putSerializable("packModel", mPackModel);
    }

    /**
     * The listeners are built here, before onCreateView, so the accessories adapter created in
     * setInfo gets a non-null click listener. Logging the series id needs mSerieModel already set
     * through newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        figureInMyCollectionListener = initFigureInMyCollectionListener();
        onClickAccessoryListener = confingOnClickAccessories();

        Log.d(TAG, CoreApp.getInstance().getUid());
        Log.i(TAG, "onCreate");
        Log.d(TAG, "serie: " + mSerieModel.getId());
    }

    /**
     * Rebuilds the menu from scratch. A logo model takes precedence over a plain theme, and when
     * the series has neither the menu is left empty.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        if (mSerieModel.getThemeLogoModel() != null) {
            mActivity.newConfigToolbars(menu);
        } else if (mSerieModel.getTheme() != null) {
            Utils.configThemeToolbar(mActivity.getToolbar(), mActivity.getTextViewToolbarTitle(), mContext, mSerieModel, mActivity.getDrawerArrow(), menu, mActivity);
        }
    }

    /**
     * Home, add and edit are consumed here with no action. Every other item returns false so the
     * host can handle it.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            case R.id.menu_add:
            case R.id.menu_edit:
                return true;
            default:
                return false;
        }
    }

    /**
     * Reloading on each resume means a rating just made in RateActivity shows up when the user
     * returns to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateRate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_figure_in_collection_detail, container, false);

        linearLayoutButtonUploadPhoto = (FrameLayout) view.findViewById(R.id.linl_upload_button);
        textViewFigureName = (TextView) view.findViewById(R.id.txtv_figure_name);
        fieldViewFigureInHand = (FieldView) view.findViewById(R.id.fldv_figure_in_hand);
        fieldViewBAFPieces = (FieldView) view.findViewById(R.id.fldv_baf_pieces);
        fieldViewBAFAccessories = (FieldView) view.findViewById(R.id.fldv_baf_accessories);
        fieldViewAccessories = (FieldView) view.findViewById(R.id.fldv_accessories);
        fieldViewPurchasePrice = (FieldView) view.findViewById(R.id.fldv_purchase_price);
        fieldViewPurchaseMode = (FieldView) view.findViewById(R.id.fldv_purchase_mode);
        fieldViewRate = (FieldView) view.findViewById(R.id.fldv_rate);
        fieldViewAmount = (FieldView) view.findViewById(R.id.fldv_amount);

        ImageView uploadPicture = (ImageView) view.findViewById(R.id.imgv_upload_picture);
        ImageView uploadPictureBg = (ImageView) view.findViewById(R.id.imgv_upload_picture_bg);

        uploadPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });


        // Without a theme mThemeColors stays null, and the toasts and snackbar then receive that
        // null map.
        if (mSerieModel != null && mSerieModel.getTheme() != null) {
            mThemeColors = Utils.getCombinationColors(mContext,mSerieModel);
        }

        configToast(fieldViewFigureInHand.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_in_hand));
        configToast(fieldViewBAFPieces.getImageViewLeftIcon(), mContext.getResources().getString(R.string.hint_serie_baf_pieces));
        configToast(fieldViewBAFAccessories.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_baf_accessories));
        configToast(fieldViewAccessories.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_accessories));

        configToast(fieldViewPurchasePrice.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_purchase_price));
        configToast(fieldViewPurchaseMode.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_purchase_mode));
        configToast(fieldViewRate.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_rate));
        configToast(fieldViewAmount.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_amount));

        imageButtonUpload = (ImageButton) view.findViewById(R.id.imgb_upload_photo);
        pager =  (ViewPager) view.findViewById(R.id.pager);
        imageViewFigure = (ImageView) view.findViewById(R.id.imgv_figure);
        linearLayoutFigureName = (LinearLayout) view.findViewById(R.id.linl_figure_name);

        // Switches off every StrictMode thread-policy check for the current thread. The file reads
        // in uploadFigureImage and loadImage happen on this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        imageButtonUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected path starts as an empty string, so the upload button does nothing
                // until selectImage has stored a picked file.
                if (pictureFigureSelectedPath != null && !pictureFigureSelectedPath.isEmpty()) {
                    uploadFigureImage(pictureFigureSelectedPath);
                }
            }
        });


        // Looks first in the figure list of this fragment's series. If no entry matches the pack
        // id, the fallback lookup below is used.
        bafItemModel = searchFigureInArrayList(FiguresHelper.getInstance().getFiguresBySerieMapV2().get(mSerieModel.getId()));

        if (bafItemModel == null) {
            String idForSearch;

            // The fallback prefers a list keyed by the pack id itself when that list exists and is
            // non-empty. Otherwise it uses the series id that getMapFiguresSeries gives for the
            // pack id.
            if (FiguresHelper.getInstance().getFiguresBySerieMapV2().get(mPackModel.getId()) != null &&
                    !FiguresHelper.getInstance().getFiguresBySerieMapV2().get(mPackModel.getId()).isEmpty()) {
                idForSearch =  mPackModel.getId();
            }  else {
                idForSearch = FiguresHelper.getInstance().getMapFiguresSeries().get(mPackModel.getId());
            }

            bafItemModel = searchFigureInArrayList(FiguresHelper.getInstance().getFiguresBySerieMapV2().get(idForSearch));

        }

        // Opens RateActivity with both theme colours unboxed to ints and both models. The new
        // score is picked up by updateRate when this fragment resumes.
        fieldViewRate.getImageViewRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("background",mThemeColors.get("background"));
                bundle.putInt("text",mThemeColors.get("text"));
                bundle.putSerializable("figureModel",mPackModel);
                bundle.putSerializable("serieModel",mSerieModel);
                mActivity.start(RateActivity.class,false,bundle);
            }
        });
        
        // The dialog starts from the current amount. On accept the new amount is written to the
        // model, shown in the field and saved.
        fieldViewAmount.getImageViewRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FigureAmountDialog dialog = FigureAmountDialog.newInstance(mContext, mActivity,
                        mContext.getResources().getString(R.string.tag_figure_amount),
                        figureInMyCollection.getAmount(), new FigureAmountDialog.DialogResponseListener() {
                            @Override
                            public void onAcceptButton(int amount) {
                                figureInMyCollection.setAmount(amount);
                                setDataInTextView(fieldViewAmount,String.valueOf(figureInMyCollection.getAmount()));
                                updateFigure();
                            }
                        });
                dialog.setCancelable(false);
                dialog.show();
            }
        });

        fieldViewPurchasePrice.getImageViewRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Double price = Double.valueOf(0);

                // Prefers the price stored for the currently selected currency and falls back to
                // the single legacy price only when there is no per-currency price. If the map lacks
                // the current currency, price is null and String.valueOf passes the text "null" to
                // the dialog.
                if (figureInMyCollection.getPurchasePriceByCurrency() != null && !figureInMyCollection.getPurchasePriceByCurrency().isEmpty()) {
                    price = figureInMyCollection.getPurchasePriceByCurrency().get(CoreApp.getInstance().getCurrency().toString());
                } else {
                    price = Double.valueOf(figureInMyCollection.getPurchasePrice());
                }

                // The dialog receives the figure and series ids plus the price as text. Its accept
                // callback from configOnAcceptPurchasePrice stores the new value under the current
                // currency.
                EditPriceDialog dialog = EditPriceDialog.newInstance(mContext,mActivity, mContext.getResources().getString(R.string.edit_price_dialog_title),
                        figureInMyCollection.getId(),mSerieModel.getId(), String.valueOf(price), configOnAcceptPurchasePrice());
                dialog.setCancelable(false);
                dialog.show();
            }
        });

        fieldViewPurchaseMode.getImageViewRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On accept the purchase mode dialog hands back the chosen mode to
                // configOnAcceptPurchaseMode's listener, which stores and saves it.
                EditPurchaseModeDialog dialog = EditPurchaseModeDialog.newInstance(mContext,mActivity, mContext.getResources().getString(R.string.edit_mode_dialog_title),
                        figureInMyCollection.getId(), figureInMyCollection.getPurchaseMode(), configOnAcceptPurchaseMode());
                dialog.setCancelable(false);
                dialog.show();
            }
        });



        // Runs last because it depends on every view lookup above and on bafItemModel being
        // resolved.
        setInfo();

        return view;
    }

    /**
     * Reads every rating under the pack id once and divides the summed getTotalRate values by the
     * child count. Children with null values add nothing to the sum but still count, so 4 and 5
     * give 4.5 and show as "4.50 (2 …)". With no children the float division 0/0 gives NaN, which
     * fails the > 0 test, so the no-rate text is shown.
     */
    private void updateRate() {
        FirebaseCore.getInstance().getRateDBRef(mPackModel.getId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                long totalCount = dataSnapshot.getChildrenCount();
                totalRate = 0;

                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    if (snapshot.getValue() != null) {
                        RateModel rateModel = snapshot.getValue(RateModel.class);
                        totalRate = totalRate +  rateModel.getTotalRate();
                    }
                }

                totalRate = totalRate / totalCount;

                String tmpRate;

                if (totalRate > 0) {
                    tmpRate = String.format(Locale.getDefault(), "%.2f (%d %s)", totalRate, totalCount, mResources.getString(R.string.default_figure_users_rated));
                    // Every comma becomes a dot, including any comma in the resource text. For
                    // example, a locale that prints 4,50 ends up showing 4.50.
                    tmpRate = tmpRate.replace(",",".");

                    fieldViewRate.setSingleTitle(tmpRate);

                } else {
                    fieldViewRate.setSingleTitle(mContext.getResources().getString(R.string.default_figure_no_rate));
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {}

        });
    }

    /**
     * Lists every accessory of the build-a-figure entry and marks the ones in the figure's owned
     * map. A null figure gives an empty map, so nothing is marked.
     */
    private void prepareBAFAccessoriesAdapter(FigureInCollectionModel figure) {
        Map<String, String> myBAFAccessories = new HashMap<>();

        if (figure != null) {
            myBAFAccessories = figure.getBafAccessoriesList();
        }

        simpleStringAdapterBAFAccessories =
                new BafListAdapter(mContext, Utils.getArrayListFromMap(bafItemModel.getBafAccessoriesList()),
                        myBAFAccessories,true, bafAccessoryClickListener,true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        fieldViewBAFAccessories.initRecyclerList(layoutManager, simpleStringAdapterBAFAccessories);
    }

    /**
     * Same setup as the accessory list, but for build-a-figure pieces. It reads
     * figureInMyCollection directly rather than a parameter.
     */
    private void prepareBAFPiecesAdapter() {
        Map<String, String> myBAFPieces = new HashMap<>();

        if (figureInMyCollection != null) {
            myBAFPieces = figureInMyCollection.getBafPiecesList();
        }

        simpleStringAdapterBAFPieces =
                new BafListAdapter(mContext, Utils.getArrayListFromMap(bafItemModel.getBafPiecesList()),
                        myBAFPieces,false, bafPieceClickListener,true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        fieldViewBAFPieces.initRecyclerList(layoutManager, simpleStringAdapterBAFPieces);
    }

    /**
     * A click records a piece as owned by storing the piece name as both key and value, creating
     * the map if it is null. A repeated click just overwrites the same key. A delete removes the
     * key. Both paths save the whole figure afterwards.
     */
    private BafListAdapter.OnClickListener bafPieceClickListener = new BafListAdapter.OnClickListener() {
        @Override
        public void onClick(String element) {
            if (element != null) {
                if (figureInMyCollection.getBafPiecesList() != null) {
                    figureInMyCollection.getBafPiecesList().put(element,element);
                } else {
                    figureInMyCollection.setBafPiecesList(new HashMap<String, String>());
                    figureInMyCollection.getBafPiecesList().put(element,element);
                }
                updateFigure();
            }
        }

        @Override
        public void onClickEdit(String element) {

        }

        @Override
        public void onClickDelete(String element) {
            if (element != null) {
                if (figureInMyCollection.getBafPiecesList() != null) {
                    figureInMyCollection.getBafPiecesList().remove(element);
                }
                updateFigure();
            }
        }
    };

    /**
     * Mirrors bafPieceClickListener but works on the build-a-figure accessory map of the owned
     * figure.
     */
    private BafListAdapter.OnClickListener bafAccessoryClickListener = new BafListAdapter.OnClickListener() {
        @Override
        public void onClick(String element) {
            if (element != null) {
                if (figureInMyCollection.getBafAccessoriesList() != null) {
                    figureInMyCollection.getBafAccessoriesList().put(element,element);
                } else {
                    figureInMyCollection.setBafAccessoriesList(new HashMap<String, String>());
                    figureInMyCollection.getBafAccessoriesList().put(element,element);
                }
                updateFigure();
            }
        }

        @Override
        public void onClickEdit(String element) {

        }

        @Override
        public void onClickDelete(String element) {
            if (element != null) {
                if (figureInMyCollection.getBafAccessoriesList() != null) {
                    figureInMyCollection.getBafAccessoriesList().remove(element);
                }
                updateFigure();
            }
        }
    };

    /**
     * Media root under external storage, evaluated once when the fragment instance is created.
     */
    private final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ToyCollector/Media";
    private final String PATH_IMAGES = PATH + "/Images/";
    /**
     * Empty until selectImage stores a path. The upload button checks this before uploading.
     */
    private String pictureFigureSelectedPath = "";


    /**
     * Linear scan that returns the first entry whose figure id equals the pack id, or null when
     * there is no match. The list itself must be non-null.
     */
    private SerieBAFItemModel searchFigureInArrayList(ArrayList<SerieBAFItemModel> list) {
        for (SerieBAFItemModel element : list) {
            if (element.getFigureId().equals(mPackModel.getId())) {
                return element;
            }
        }
        return null;
    }

    /**
     * Drops the view references held by the fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        imageButtonUpload = null;
        view = null;
    }

    /**
     * Prefers the price for the current currency. If that currency has no entry, tmpPrice is null
     * and unboxing it throws, the catch logs the error and price stays 0. A price of 0 or less
     * shows the no-info text, while for example 12.5 is formatted with the currency.
     */
    private void setPriceInfo() {


        float price = 0;

        if (figureInMyCollection.getPurchasePriceByCurrency() != null && !figureInMyCollection.getPurchasePriceByCurrency().isEmpty()) {
            try {
                Double tmpPrice = figureInMyCollection.getPurchasePriceByCurrency().get(CoreApp.getInstance().getCurrency().toString());
                price = tmpPrice.floatValue();
            } catch (Exception e) {
                Log.d(TAG, String.valueOf(e.getMessage()));
            }
        } else {
            price = figureInMyCollection.getPurchasePrice();
        }

        if (price > 0) {
            fieldViewPurchasePrice.setSingleTitle(StringUtils.fixPriceFormatWithCurrency(Double.valueOf(price)));
        } else {
            fieldViewPurchasePrice.setSingleTitle(mContext.getResources().getString(R.string.default_figure_no_info));
        }

    }

    /**
     * Fills every field from figureInMyCollection, mPackModel and bafItemModel. It needs all three
     * non-null, and it needs mThemeColors whenever the series has a theme.
     */
    private void setInfo() {

        // A stored photo replaces the pager with a single image loaded from the bucket URL.
        if (mPackModel.getUrlPhoto() != null && !mPackModel.getUrlPhoto().isEmpty()) {
            pager.setVisibility(View.GONE);
            imageViewFigure.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(BaseActivity.builBucketdUrl(mPackModel.getUrlPhoto(), mContext)).into(imageViewFigure);
        }

        setDataInTextView(textViewFigureName, mPackModel.getPrincipalName());

        // The accessory list shows the pack's catalogue accessories and marks the ones in the
        // owned figure's accessory map.
        if (mPackModel.getAccessories() != null && !mPackModel.getAccessories().isEmpty()) {
            fieldViewAccessories.changeType(mContext.getResources().getInteger(R.integer.field_list_value));

            accessoriesInCollectionAdapter = new EditAccessoriesInCollectionAdapter(
                    mContext,
                    Utilskt.Companion.mapToArray(mPackModel.getAccessories()),
                    true,
                    onClickAccessoryListener,
                    figureInMyCollection.getAccessories()
            );

            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            fieldViewAccessories.initRecyclerList(layoutManager, accessoriesInCollectionAdapter);
        } else {
            fieldViewAccessories.changeType(mContext.getResources().getInteger(R.integer.field_single_value));
            fieldViewAccessories.setSingleTitle(mContext.getResources().getString(R.string.default_figure_no_accessories));
        }

        // Each build-a-figure section is hidden when the entry lists nothing for it. The adapters
        // below are still built for hidden sections.
        if (bafItemModel.getBafPiecesList() != null && !bafItemModel.getBafPiecesList().isEmpty()) {
            fieldViewBAFPieces.setVisibility(View.VISIBLE);
        } else {
            fieldViewBAFPieces.setVisibility(View.GONE);
        }

        if (bafItemModel.getBafAccessoriesList() != null && !bafItemModel.getBafAccessoriesList().isEmpty()) {
            fieldViewBAFAccessories.setVisibility(View.VISIBLE);
        } else {
            fieldViewBAFAccessories.setVisibility(View.GONE);
        }

        if (figureInMyCollection.isFigureInHand()) {
            fieldViewFigureInHand.setSingleTitle(mContext.getResources().getString(R.string.figure_in_my_collection));
        } else {
            fieldViewFigureInHand.setSingleTitle(mContext.getResources().getString(R.string.figure_no_in_my_collection));
        }

        prepareBAFAccessoriesAdapter(figureInMyCollection);
        prepareBAFPiecesAdapter();

        // Looks up the catalogue figure by the build-a-figure entry's id, which matches
        // mPackModel's id. It then sets the accessory field type again, so this decision is the
        // one that stands.
        NewFigureModel tmpFigure =  FiguresHelper.getInstance().getAllFigures().get(bafItemModel.getFigureId());
        if (tmpFigure.getAccessories() != null && !tmpFigure.getAccessories().isEmpty()) {
            fieldViewAccessories.changeType(mContext.getResources().getInteger(R.integer.field_list_value));
        } else {
            fieldViewAccessories.changeType(mContext.getResources().getInteger(R.integer.field_single_value));
            fieldViewAccessories.setSingleTitle(mContext.getResources().getString(R.string.default_figure_no_accessories));
        }


        if (figureInMyCollection.getPurchaseMode() != null && !figureInMyCollection.getPurchaseMode().isEmpty()) {
            setDataInTextView(fieldViewPurchaseMode, figureInMyCollection.getPurchaseMode());
        } else {
            setDataInTextView(fieldViewPurchaseMode, mContext.getResources().getString(R.string.default_figure_no_info));
        }

        // Writing the mode a second time changes nothing when the mode is null or empty, because
        // setDataInTextView skips such values. The placeholder set just above therefore survives.
        setDataInTextView(fieldViewPurchaseMode, figureInMyCollection.getPurchaseMode());

        setPriceInfo();

        // An amount of zero or less shows the no-info text instead of a number.
        if (figureInMyCollection.getAmount() > 0) {
            setDataInTextView(fieldViewAmount,String.valueOf(figureInMyCollection.getAmount()));
        } else {
            setDataInTextView(fieldViewAmount, mContext.getResources().getString(R.string.default_figure_no_info));
        }


        if (mSerieModel.getTheme() != null) {
            linearLayoutFigureName.setBackgroundColor(mThemeColors.get("background"));
            textViewFigureName.setTextColor(mThemeColors.get("text"));
        }

    }

    /**
     * Null or empty data leaves the current text untouched. This is how the placeholder texts set
     * earlier stay visible.
     */
    private void setDataInTextView(TextView textView, String data) {
        if (data != null && !data.isEmpty() ) {
            textView.setText(data);
        }
    }

    private void setDataInTextView(FieldView fieldView, String data) {
        if (data != null && !data.isEmpty() ) {
            fieldView.setSingleTitle(data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Fills mPackModel from the catalogue using the owned figure's id, so the figure must be
     * non-null. newInstance overwrites this lookup right after with setPackModel.
     */
    public void setmFigureModel(FigureInCollectionModel figureModel) {
        figureInMyCollection = figureModel;
        mPackModel = FiguresHelper.getInstance().getAllFigures().get(figureInMyCollection.getId());
    }

    public void setPackModel(NewFigureModel packModel) {
        mPackModel = packModel;
    }

    public void setmSerieModel(SerieModel serieModel) {
        mSerieModel = serieModel;
    }

    /**
     * Reads the whole file into a buffer sized by the file length cast to int. On an IOException
     * the stack trace is printed and the buffer is uploaded as it stands. The object is stored as
     * figures/<pack id>.jpg, and the completion callback runs whether or not the upload worked.
     * Only a successful download-URL fetch writes urlPhoto in the database and closes the loading
     * dialog.
     */
    private void uploadFigureImage(final String pictureFigureSelectedPath) {
        File file = new File(pictureFigureSelectedPath);
        byte bytes[] = new byte[(int) file.length()];

        try (FileInputStream fis = new FileInputStream(file)) {
            fis.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The root reference's string form is the bucket URL. Adding storagePath to it later
        // rebuilds the URL of the same object for the download-URL request.
        final String storageMainPath = FirebaseStorage.getInstance().getReference().toString();
        StorageReference storageRef = FirebaseStorage.getInstance().getReferenceFromUrl(storageMainPath).child("figures/"+mPackModel.getId() + ".jpg");

        Log.i(TAG,storageMainPath);

        final String storagePath = storageRef.getPath();


        UploadTask uploadTask = storageRef.putBytes(bytes);
        uploadTask.addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {

                FirebaseStorage.getInstance().getReferenceFromUrl(storageMainPath + storagePath).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        FirebaseCore.getInstance().getFiguresBRef().child(mPackModel.getId()).child("urlPhoto").setValue(uri.toString());
                        mActivity.dismissLoadingDialog();
                        CustomToast.show(mContext, "Completo!", false,mThemeColors);
                    }
                });
            }
        });
    }

    /**
     * Tapping the icon shows the given label as a themed toast.
     */
    private void configToast(ImageView icon, final String text) {
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomToast.show(mContext, text, false,mThemeColors);
            }
        });
    }

    /**
     * Single-choice gallery picker, with no camera and three columns. The loop keeps the path of
     * the last file, which with single choice is the one picked, and previews it in
     * imageViewFigure.
     */
    private void selectImage() {
        Album.image(this)
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .widget(createNewWidget())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction( ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        for (AlbumFile album : mAlbumFiles) {
                            Log.i(TAG, album.getPath());
                            pictureFigureSelectedPath = album.getPath();
                        }

                        loadImage(pictureFigureSelectedPath,imageViewFigure);

                    }
                }).onCancel(new Action<String>() {
            @Override
            public void onAction(String result) {

            }
        }).start();

    }

    /**
     * Dark picker theme built from the app's primary-dark and accent colours, with white selection
     * indicators and buttons.
     */
    private Widget createNewWidget() {
        Widget widget = Widget.newDarkBuilder(mContext)
                .title("Selecciona")
                .statusBarColor(getResources().getColor(R.color.primary_dark)) // StatusBar color.
                .toolBarColor(getResources().getColor(R.color.accent)) // Toolbar color.
                .mediaItemCheckSelector(Color.WHITE, Color.WHITE) // Select indicator color.
                .bucketItemCheckSelector(getResources().getColor(R.color.white), getResources().getColor(R.color.accent)) // Bucket checkbox style.
                .buttonStyle( // Style of the buttons at the bottom of the image.
                        Widget.ButtonStyle.newDarkBuilder(mContext)
                                .setButtonSelector(Color.WHITE, Color.WHITE)
                                .build()
                )
                .build();

        return widget;

    }

    /**
     * Decodes and shows the bitmap only if the file exists. The view must be an ImageView, because
     * it is cast without a check.
     */
    private void loadImage(String mFilePart, View v) {
        final File mFile = new File(mFilePart);
        if (mFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(mFile.getAbsolutePath());
            if (v != null) {
                ((ImageView) v).setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Adding and removing accessories go through CollectionHelper with
     * figureInMyCollectionListener, so the screen refreshes in onMyFigureModify. Edit clicks are
     * ignored.
     */
    private EditAccessoriesInCollectionAdapter.OnClickListener confingOnClickAccessories() {
        EditAccessoriesInCollectionAdapter.OnClickListener listener = new EditAccessoriesInCollectionAdapter.OnClickListener() {
            @Override
            public void onClick(String element, AccessoryCatalaogue accessoryCatalaogue) {
                Log.d(TAG_COLLECTION, "EditAccessoriesInCollectionAdapter - onClick");

                CollectionHelper.getInstance().addAccessoryToMyCollection(mSerieModel.getId(),mPackModel.getId(),element,accessoryCatalaogue,figureInMyCollectionListener);

            }

            @Override
            public void onClickEdit(String element) {}

            @Override
            public void onClickDelete(String element) {

                CollectionHelper.getInstance().deleteAccessoryFromMyCollection(mSerieModel.getId(),mPackModel.getId(),element,figureInMyCollectionListener);

            }
        };
        return listener;
    }

    /**
     * Wraps the single figure in a queue because CollectionHelper's update takes a queue. On
     * completion it shows a snackbar styled with the theme colours, which must be present.
     */
    private void updateFigure() {
        Queue<FigureInCollectionModel> queue = new LinkedList<>();
        queue.add(figureInMyCollection);

        CollectionHelper.getInstance().updateBAFPiecesListInCollection(queue, mSerieModel.getId(), new FiguresHelper.TaskListener() {
            @Override
            public void onTaskCompleted() {
                Snackbar snack = Snackbar.make(mActivity.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.container_main),mResources.getString(R.string.serie_update_message),Snackbar.LENGTH_SHORT);

                View view = snack.getView();
                view.setBackgroundColor(mThemeColors.get("background"));
                TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
                Typeface typeface = ResourcesCompat.getFont(mContext,R.font.myriadpro_semibold);

                if (tv != null) {
                    tv.setTypeface(typeface);
                    tv.setTextColor((Integer) mThemeColors.get("text"));
                }
                snack.show();

            }
        });
    }

    /**
     * Parses the entered text with Double.valueOf, so text that is not a number throws
     * NumberFormatException. The value is stored under the current currency and shown with
     * Locale.US to two decimals, so "12.5" shows as 12.50.
     */
    private EditPriceDialog.BAFDialogListener configOnAcceptPurchasePrice() {

        EditPriceDialog.BAFDialogListener listener = new EditPriceDialog.BAFDialogListener() {
            @Override
            public void onAcceptButton(String bafs, String figureId) {

                String tmpCurrency = CoreApp.getInstance().getCurrency().toString();

                if (figureInMyCollection.getPurchasePriceByCurrency() != null) {
                    figureInMyCollection.getPurchasePriceByCurrency().put(tmpCurrency,Double.valueOf(bafs));
                } else {
                    Map<String, Double> purchasePriceByCurrency = new HashMap<>();

                    purchasePriceByCurrency.put(CoreApp.getInstance().getCurrency().toString(),Double.valueOf(bafs));
                    figureInMyCollection.setPurchasePriceByCurrency(purchasePriceByCurrency);
                }

                setDataInTextView(fieldViewPurchasePrice,String.format(Locale.US,"%.2f",figureInMyCollection.getPurchasePriceByCurrency().get(tmpCurrency)));

                updateFigure();
            }
        };
        return listener;
    }

    private EditPurchaseModeDialog.PurchaseModeDialogListener configOnAcceptPurchaseMode() {
        EditPurchaseModeDialog.PurchaseModeDialogListener listener = new EditPurchaseModeDialog.PurchaseModeDialogListener() {

            @Override
            public void onAcceptButton(String mode,String figureId) {
                // Stores the chosen mode and shows it. An empty mode leaves the shown text
                // unchanged. The model is then saved through updateFigure.
                figureInMyCollection.setPurchaseMode(mode);
                setDataInTextView(fieldViewPurchaseMode,figureInMyCollection.getPurchaseMode());

                figureInMyCollection.setPurchaseMode(mode);
                updateFigure();
            }
        };
        return listener;
    }

    /**
     * After an accessory change, onMyFigureModify closes the loading dialog and reloads the owned
     * figure from the core app by series and figure id. It then gives that figure's accessories to
     * the adapter, which exists only when the pack has accessories.
     */
    private FigureInMyCollectionListener initFigureInMyCollectionListener() {
        FigureInMyCollectionListener listener = new FigureInMyCollectionListener() {

            @Override
            public void onAddFigure() {}

            @Override
            public void onMyFigureModify() {
                Log.d(TAG,"onMyFigureModify");
                mActivity.dismissLoadingDialog();
                figureInMyCollection =  coreApp.getMyCollection().getFigureFromMyCollection(mSerieModel.getId(),figureInMyCollection.getId());
                accessoriesInCollectionAdapter.setAccessoriesInCollection(figureInMyCollection.getAccessories());
            }

            @Override
            public void onMyFigureDelete() {}

        };
        return listener;
    }

    /**
     * Title shown for this screen, taken from the figure detail string resource.
     */
    @Override
    public String getTITLE() {
        return mResources.getString(R.string.figure_detail_title);
    }
}
