/*
 * Edits either a figure or a pack in an Android fragment. The form is filled from whichever model
 * newInstance received, form edits are copied back and saved through FiguresHelper, and a chosen
 * picture is uploaded to Firebase Storage with its path written to the database. onCreate restores
 * the models, theme colors, series, tags and pending flag from the arguments. onCreateView then
 * looks up the views, wires the listeners, builds the tag, currency and figure-type segments, and
 * calls setInitInfo last to fill the form. Prices live in a per-currency map shared with the
 * figure model, and tags and accessories go to FiguresHelper as soon as their dialogs are
 * accepted. Descriptions come back from FragmentEditDescriptions through onFigureModelChange, and
 * isPending picks the pending or regular database node and storage folder for each write.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.EditAccessoriesAdapter;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.database.models.TagModel;
import com.pelrelix.monoscollector.enums.FigureType;
import com.pelrelix.monoscollector.figures.SelectImageFragment;
import com.pelrelix.monoscollector.interfaces.RecyclerViewEditSerieClickItem;
import com.pelrelix.monoscollector.models.AccessoryBase;
import com.pelrelix.monoscollector.models.AccessoryCatalaogue;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.PackModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.models.enums.CustomCurrency;
import com.pelrelix.monoscollector.models.enums.ImageType;
import com.pelrelix.monoscollector.models.enums.Language;
import com.pelrelix.monoscollector.utils.CustomToast;
import com.pelrelix.monoscollector.utils.ImageUtils;
import com.pelrelix.monoscollector.utils.StringUtils;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.Utilskt;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.pelrelix.monoscollector.views.NewAccessoryDialog;
import com.pelrelix.monoscollector.views.NewTagDialog;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.mirza.attachmentmanager.managers.AttachmentManager;
import com.mirza.attachmentmanager.models.AttachmentDetail;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.jetbrains.annotations.NotNull;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

/**
 * The fragment is its own listener for the accessory dialog, the tag dialog and the description
 * editor. Those components call back into it with the accepted accessory, the accepted tag or the
 * edited figure model.
 */
public class FragmentEditFigure extends FragmentBase implements RecyclerViewEditSerieClickItem, EditAccessoriesAdapter.OnClickListener, NewAccessoryDialog.AccessorieDialogListener, NewTagDialog.TagDialog, FragmentEditDescriptions.OnFigureModelModify {
    public static final String TAG = "FragmentEditFigure";

    /**
     * Tag segments are rebuilt by refreshTagList. Position 0 is the add-new label, and the tags in
     * the current language follow it.
     */
    private SegmentedControl<String> segmentedControl;
    /**
     * One segment per CustomCurrency constant, in declaration order, so a segment's position
     * equals the constant's ordinal and its data is the constant's toString().
     */
    private SegmentedControl<String> segmentedControlCurrency;
    /**
     * One segment per FigureType constant in declaration order, so setInitInfo can select the
     * model's type by its ordinal.
     */
    private SegmentedControl<String> segmentedControlFigureType;

    private Switch switchButtonVariant;
    private Switch switchButtonExclusive;
    private Dialog editAccessorieDialog;

    private EditAccessoriesAdapter accessoriesAdapter;

    private CollectorButton buttonSaveFigure;

    private ExpandableLayout expandableLayoutVariant;
    private ExpandableLayout expandableLayoutExclusive;

    private RecyclerView recyclerViewFigures;
    private RecyclerView recyclerViewFigureAccessories;
    private LinearLayout linearLayoutMain;

    /**
     * Holds the last result list of the album picker in selectImage.
     */
    private ArrayList<AlbumFile> mAlbumFiles;

    public DatabaseReference figuresDBRef;

    private ImageView imageViewSerieLogo;
    private ImageView imageViewSerieBAF;
    private ImageView imageViewUploadBAFLogo;
    private ImageView imageViewMain;
    private ImageView imageViewUploadPicture;
    private ImageView imageViewAddAccessorie;

    private TextInputLayout textInputLayoutPrincipalName;
    private TextInputLayout textInputLayoutCharacter;
    private TextInputLayout textInputLayoutUPC;
    private TextInputLayout textInputLayoutPrice;
    private TextInputLayout textInputLayoutAdditionalInfo;
    private TextInputLayout textInputLayoutVariantInfo;
    private TextInputLayout textInputLayoutInspiredDesign;

    private TextView textViewHintEn;
    private TextView textViewDescriptionEn;
    private TextView textViewHintEs;
    private TextView textViewDescriptionEs;
    private TextView textViewHintPt;
    private TextView textViewDescriptionPt;
    private TextView textViewHintFr;
    private TextView textViewDescriptionFr;

    private TextInputEditText editTextPrincipalName;
    private TextInputEditText editTextCharacter;
    private TextInputEditText editTextUPC;
    private TextInputEditText editTextItem;
    private TextInputEditText editTextAsst;
    private TextInputEditText editTextPrice;
    private TextInputEditText editTextVariantInfo;
    private TextInputEditText editTextExclusiveInfo;
    private TextInputEditText editTextInspiredDesign;

    /**
     * MIME types the attachment manager accepts from the gallery.
     */
    String[] gallery = {
            "image/png",
            "image/jpg",
            "image/jpeg",
    };
    /**
     * MIME types the attachment manager accepts as files: Word documents, PDF and the same image
     * types as the gallery.
     */
    String[] files = {
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/pdf",
            "image/png",
            "image/jpg",
            "image/jpeg",
    };

    /**
     * Theme colors passed to CustomToast when an upload completes.
     */
    private Map<String, Integer> mThemeColors;

    private AttachmentManager attachmentManager = null;
    /**
     * Figure and pack are alternatives: code that falls through when mNewFigureModel is null
     * (setInitInfo, uploadFigureImage) then dereferences mPackModel, so one of the two must be
     * set.
     */
    private NewFigureModel mNewFigureModel;
    private PackModel mPackModel;
    private SerieModel mSerieModel;
    /**
     * Replaced wholesale by setmListFigures with cloned items, so later changes to the caller's
     * list do not reach it.
     */
    private ArrayList<SerieBAFItemModel> mListFigures = new ArrayList<>();
    private final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ToyCollector/Media";
    private final String PATH_IMAGES = PATH + "/Images/";

    /**
     * Currency resolved last by configPriceInfo or by the price end icon.
     */
    private CustomCurrency customCurrency;
    /**
     * Keys are the currency toString() values. setInitInfo swaps this for the figure model's own
     * map, so puts made here land in that model before saving.
     */
    private Map<String, Double> pricesByCurrency = new HashMap<>();
    /**
     * Empty means no local picture is waiting. Save uploads it only when non-empty.
     */
    private String pictureFigureSelectedPath = "";
    private Dialog newTagDialog;

    /**
     * Tags of the figure, appended locally after a tag is linked so the segments can be rebuilt
     * without reloading.
     */
    private ArrayList<TagModel> tagList = new ArrayList<>();
    /**
     * Labels shown in the tag segments, in the same order. Index 0 is the add-new entry.
     */
    private ArrayList<String> tagListByLanguage = new ArrayList<>();
    private View view;

    /**
     * When true, database writes go to the pending figures node and the picture goes to the
     * unassigned storage folder.
     */
    private boolean isPending = false;

    // Logs the attachments returned by the attachment picker
    ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            (ActivityResult result) -> {
                // The attachment manager turns the result code and intent into attachment details.
                // The rest of the callback only logs them.
                ArrayList<AttachmentDetail> attachments = attachmentManager.manipulateAttachments(mActivity, result.getResultCode(), result.getData());
                Log.d(TAG, "Size: " + attachments.size());
                Log.d(TAG, "data: " + result.getData());
                if (result.getData() != null) {
                    Log.d(TAG, "describeContents: " + result.getData().describeContents());
                    Log.d(TAG, "getScheme: " + result.getData().getScheme());
                    Log.d(TAG, "getPackage: " + result.getData().getPackage());
                    Log.d(TAG, "getPackage: " + result.getData().getPackage());
                    Log.d(TAG, "getItemCount: " + result.getData().getClipData().getItemCount());
                    Log.d(TAG, "getItemCount: " + result.getData().getClipData());
                }
                for (AttachmentDetail detail : attachments) {
                    Log.d(TAG, "Size: " + detail.getSize());
                    Log.d(TAG, detail.getPath());
                    Log.d(TAG, detail.getUri().toString());
                    Log.d(TAG, detail.getUri().toString());
                }
            });

    /**
     * Pack variant. The state goes into the arguments Bundle too, so onCreate sets it again on a
     * fragment the system recreates.
     */
    public static FragmentEditFigure newInstance(final PackModel packModel, Map<String, Integer> themeColors, SerieModel serieModel, boolean isPedingModel) {
        FragmentEditFigure fragmentEditFigure = new FragmentEditFigure();
        Bundle args = new Bundle();
        args.putSerializable("pack", packModel);
        args.putSerializable("themeColors", (Serializable) themeColors);
        args.putSerializable("serie", serieModel);
        args.putBoolean("pending", isPedingModel);
        fragmentEditFigure.setArguments(args);
        fragmentEditFigure.setmPackModel(packModel);
        fragmentEditFigure.setmThemeColors(themeColors);
        fragmentEditFigure.setmSerieModel(serieModel);
        fragmentEditFigure.setPending(isPedingModel);
        return fragmentEditFigure;
    }

    /**
     * Figure variant. Unlike the pack variant it also carries the figure's tag list, which
     * onCreate restores only when a figure is present.
     */
    public static FragmentEditFigure newInstance(final NewFigureModel newFigureModel, Map<String, Integer> themeColors, ArrayList<TagModel> tagList, SerieModel serieModel, boolean pending) {
        FragmentEditFigure fragmentEditFigure = new FragmentEditFigure();
        Bundle args = new Bundle();
        args.putSerializable("figure", newFigureModel);
        args.putSerializable("themeColors", (Serializable) themeColors);
        args.putSerializable("tags", tagList);
        args.putSerializable("serie", serieModel);
        args.putBoolean("pending", pending);
        fragmentEditFigure.setArguments(args);
        fragmentEditFigure.setNewFigureModel(newFigureModel);
        fragmentEditFigure.setmThemeColors(themeColors);
        fragmentEditFigure.setTagList(tagList);
        fragmentEditFigure.setmSerieModel(serieModel);
        fragmentEditFigure.setPending(pending);
        return fragmentEditFigure;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only one of "pack" and "figure" is present, so the other model reads back as null. That
        // null is what later code uses to tell a pack from a figure.
        if (getArguments() != null) {
            mPackModel = (PackModel) getArguments().getSerializable("pack");
            mNewFigureModel = (NewFigureModel) getArguments().getSerializable("figure");
            // A pack keeps the empty list created at field initialization.
            if (mNewFigureModel != null) tagList = (ArrayList<TagModel>) getArguments().getSerializable("tags");
            mThemeColors = (Map<String, Integer>) getArguments().getSerializable("themeColors");
            mSerieModel = (SerieModel) getArguments().getSerializable("serie");
            // Missing key reads as false, which means the regular (non-pending) nodes.
            isPending = getArguments().getBoolean("pending");
        }
        Log.i(TAG, "onCreate");
        // Built here so the mLauncher callback can convert results through it.
        attachmentManager = new AttachmentManager.AttachmentBuilder(mActivity)
                .fragment(null) //fragment from where attachment-manager should be invoked
                .setUiTitle("Choose File") //This will be the title of bottomsheet if set
                .allowMultiple(true) //If multiselection should be allowed
                .asBottomSheet(true) //Should result be shown as bottom sheet? or should it be opened as heavyweight intent
                .setOptionsTextColor(android.R.color.holo_green_light) //Text color of the bottomsheet or dialog
                .setImagesColor(R.color.colorAccent) //Color of the icons
                .setMaxPhotoSize(200000) //For image results, if they should be resized to a maximum of pixels
                .galleryMimeTypes(gallery) //Mime-Types (that should be formatted) for gallery files
                .filesMimeTypes(files) //Mime types for files
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the figure id on each resume. A pack has nothing to log.
        if (mNewFigureModel != null) {
            Log.d(TAG, mNewFigureModel.getId());
        }
    }

    /**
     * Walks the view tree depth-first and sets the enabled state on every descendant. The group
     * passed in is itself left unchanged.
     */
    private void disableEnableControls(boolean enable, ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }

    /**
     * Needs view, which onCreateView assigns just before calling this. Every later setup step
     * reads the fields looked up here.
     */
    private void initViews() {
        textInputLayoutPrincipalName = view.findViewById(R.id.txtil_figure_name);
        textInputLayoutCharacter = view.findViewById(R.id.txtil_figure_character_name);
        textInputLayoutUPC = view.findViewById(R.id.txtil_figure_figure_upc);
        textInputLayoutPrice = view.findViewById(R.id.txtil_figure_price);
        textInputLayoutInspiredDesign = view.findViewById(R.id.txtil_figure_inspired_desing);
        textInputLayoutAdditionalInfo = view.findViewById(R.id.txtil_figure_additional_info);

        editTextPrincipalName = view.findViewById(R.id.txtet_figure_name);
        editTextCharacter = view.findViewById(R.id.txtet_figure_character_name);
        editTextUPC = view.findViewById(R.id.txtet_figure_figure_upc);
        editTextItem = view.findViewById(R.id.txtet_figure_figure_item);
        editTextAsst = view.findViewById(R.id.txtet_figure_figure_asst);
        editTextPrice = view.findViewById(R.id.txtet_figure_price);
        editTextVariantInfo = view.findViewById(R.id.txtet_figure_variant_info);
        editTextExclusiveInfo = view.findViewById(R.id.txtet_serie_exclusive_info);
        editTextInspiredDesign = view.findViewById(R.id.txtet_figure_inspired_desing);
        switchButtonVariant = view.findViewById(R.id.switch_variant);
        switchButtonExclusive = view.findViewById(R.id.switch_exclusive);

        expandableLayoutVariant = view.findViewById(R.id.expl_variant_info);
        expandableLayoutExclusive = view.findViewById(R.id.expl_exclusive_info);

        segmentedControl = view.findViewById(R.id.segmented_control);
        segmentedControlCurrency = view.findViewById(R.id.sgmt_currency);
        segmentedControlFigureType = view.findViewById(R.id.segmentedControlFigureType);
        //Accessories
        recyclerViewFigureAccessories = view.findViewById(R.id.rcyv_figure_accesssories);
        //Other
        imageViewSerieLogo = view.findViewById(R.id.imgv_serie_logo2);
        imageViewSerieBAF = view.findViewById(R.id.imgv_serie_baf2);
        imageViewMain = view.findViewById(R.id.imgv_main_image);
        imageViewAddAccessorie = view.findViewById(R.id.imgv_add_icon);
        imageViewUploadPicture = view.findViewById(R.id.imgv_upload_baf_photo);
        //Buttons
        buttonSaveFigure = view.findViewById(R.id.btn_save_serie);

        // Each language block has the same inner ids, txtv_hint and txtv_main_text. getHintView
        // also makes the whole block open the description editor.
        textViewHintEn = getHintView(view.findViewById(R.id.english));
        textViewDescriptionEn = getMainView(view.findViewById(R.id.english));

        textViewHintEs = getHintView(view.findViewById(R.id.spanish));
        textViewDescriptionEs = getMainView(view.findViewById(R.id.spanish));

        textViewHintPt = getHintView(view.findViewById(R.id.portuguese));
        textViewDescriptionPt = getMainView(view.findViewById(R.id.portuguese));

        textViewHintFr = getHintView(view.findViewById(R.id.french));
        textViewDescriptionFr = getMainView(view.findViewById(R.id.french));
    }

    /**
     * Every language block opens the same editor with the whole figure model and this fragment as
     * the callback. Edits therefore return through onFigureModelChange rather than per language.
     */
    private void setActionCaptureByLanguage(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentEditDescriptions fragmentEditDescriptions = FragmentEditDescriptions.newInstance(mNewFigureModel, FragmentEditFigure.this);
                mActivity.setFragment(false, fragmentEditDescriptions, FragmentEditDescriptions.TAG);
            }
        });
    }

    /**
     * Has the side effect of installing the block's click listener, so each block is wired exactly
     * once, when its hint view is looked up.
     */
    private TextView getHintView(View view) {
        setActionCaptureByLanguage(view);
        return view.findViewById(R.id.txtv_hint);
    }

    private TextView getMainView(View view) {
        return view.findViewById(R.id.txtv_main_text);
    }

    /**
     * Must run after initViews, because every listener here is attached to a view found there.
     */
    private void configListeners() {
        switchButtonVariant.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each switch keeps its expandable section in step, so the extra info fields only
                // show while the flag is on.
                expandableLayoutVariant.setExpanded(isChecked);
            }
        });

        switchButtonExclusive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                expandableLayoutExclusive.setExpanded(isChecked);
            }
        });
        // Only position 0, the add-new label, opens NewTagDialog. Any selection is cleared
        // afterwards, so the segments act as buttons and the same one can be tapped again.
        segmentedControl.addOnSegmentSelectListener(new OnSegmentSelectedListener<String>() {

            @Override
            public void onSegmentSelected(@NotNull SegmentViewHolder segmentViewHolder, boolean userSelected, boolean wasSelected) {
                if (segmentViewHolder.getAbsolutePosition() == 0) {
                    newTagDialog = NewTagDialog.newInstance(mContext, mActivity, "", null, FragmentEditFigure.this);
                    newTagDialog.show();
                }

                Log.d(TAG, "Add new");
                segmentedControl.clearSelection();
            }
        });
        imageViewUploadPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires a figure model; the picker receives its id and item number. A pack gets
                // its picture through the main image instead.
                if (mNewFigureModel == null) return;
                SelectImageFragment selectImageFragment = SelectImageFragment.Companion.newInstance(mNewFigureModel.getId(), mNewFigureModel.getItem(), ImageType.FIGURE);
                mActivity.setFragment(false, selectImageFragment, SelectImageFragment.Companion.getTAG());
            }
        });

        // Validation gates only the database update, which only a figure gets; a pack saves just
        // its picture. A selected picture is uploaded even when required fields fail validation.
        buttonSaveFigure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The && short-circuits, so validation runs only for a figure. recollectInfo must
                // run before updateFigure so the model holds the form's current values.
                if (mNewFigureModel != null && isFieldsAreCompleted()) {
                    recollectInfo();
                    FiguresHelper.getInstance().updateFigure(mNewFigureModel, isPending);
                }

                if (pictureFigureSelectedPath != null && !pictureFigureSelectedPath.isEmpty()) {
                    uploadFigureImage(pictureFigureSelectedPath);
                }
            }
        });

        imageViewAddAccessorie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not cancelable, so the back key and touches outside the dialog do not close it.
                // A pack has no accessories.
                if (mNewFigureModel == null) return;
                // The fragment is passed as listener, so the accepted accessory arrives in
                // onAcceptButton(AccessoryBase, AccessoryCatalaogue).
                editAccessorieDialog = NewAccessoryDialog.newInstance(mContext, mActivity, "Nuevo accesorio", "", "", FragmentEditFigure.this);
                editAccessorieDialog.setCancelable(false);
                editAccessorieDialog.show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_edit_figure_new, container, false);

        TITLE = mResources.getString(R.string.edit_figure_title);

        initViews();
        configListeners();
        // Only a figure gets an adapter. For a pack the list gets a null adapter and shows
        // nothing.
        if (mNewFigureModel != null) {
            accessoriesAdapter = new EditAccessoriesAdapter(mContext, Utilskt.Companion.mapToArray(mNewFigureModel.getAccessories()), true, FragmentEditFigure.this);
        }

        //Accessories
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerViewFigureAccessories.setLayoutManager(linearLayoutManager);
        recyclerViewFigureAccessories.setAdapter(accessoriesAdapter);


        // Needs segmentedControl from initViews and tagList from onCreate.
        refreshTagList();

        // Labels are built in ordinal order, so segment position N is the constant with ordinal N.
        ArrayList<String> currencyArray = new ArrayList<>();
        for (CustomCurrency currency : CustomCurrency.values()) currencyArray.add(currency.toString());

        // A failure while building the segments is only logged, so the rest of the form still gets
        // set up.
        try {
            segmentedControlCurrency.addSegments(currencyArray);
            // MXN is selected before the listener is attached, so this initial selection does not
            // overwrite the price field.
            segmentedControlCurrency.setSelectedSegment(CustomCurrency.MXN.ordinal());
            segmentedControlCurrency.addOnSegmentSelectListener(new OnSegmentSelectedListener<String>() {
                @Override
                public void onSegmentSelected(@NotNull SegmentViewHolder<String> segmentViewHolder, boolean userSelected, boolean wasSelected) {
                    if (textInputLayoutPrice.getEditText() != null) {
                        // Reads the field at call time, so it sees the model's map once
                        // setInitInfo has swapped it in. Example: switching to a currency with no
                        // entry shows "0.0".
                        Double price = pricesByCurrency.get(segmentViewHolder.getSegmentData());
                        if (price == null) price = 0.0;
                        textInputLayoutPrice.getEditText().setText(String.valueOf(price));
                    }
                }
            });
        } catch (Exception e) {
            Log.d(TAG, String.valueOf(e.getMessage()));
        }

        ArrayList<String> figureTypeArray = new ArrayList<>();
        for (FigureType figureType : FigureType.values())
            figureTypeArray.add(figureType.toString());
        // As with currency, a segment failure is only logged and view creation goes on.
        try {
            segmentedControlFigureType.addSegments(figureTypeArray);
            // The default selection happens before the listener exists. setInitInfo later moves
            // the selection to the model's type.
            segmentedControlFigureType.setSelectedSegment(FigureType.FIGURE.ordinal());
            segmentedControlFigureType.addOnSegmentSelectListener(new OnSegmentSelectedListener<String>() {
                @Override
                public void onSegmentSelected(@NotNull SegmentViewHolder<String> segmentViewHolder, boolean userSelected, boolean wasSelected) {
                    if (userSelected && mNewFigureModel != null) {
                        // Segment data is the enum's toString(), which valueOf can parse back as
                        // long as toString() returns the constant name. Only user picks are
                        // applied. This ignores the programmatic selection made in setInitInfo. A
                        // pack has no figure type to set.
                        mNewFigureModel.setFigureType(FigureType.valueOf(segmentViewHolder.getSegmentData()));
                        Log.d(TAG, mNewFigureModel.getFigureType().toString());
                    }
                }
            });
        } catch (Exception e) {
            Log.d(TAG, String.valueOf(e.getMessage()));
        }

        // The end icon commits a typed price, as Save does. It stores the rounded value under
        // whichever currency segment was selected last. Switching currency without tapping it
        // leaves that currency's map entry unchanged.
        textInputLayoutPrice.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textInputLayoutPrice.getEditText() != null && pricesByCurrency != null) {
                    int lastSelected = segmentedControlCurrency.getLastSelectedAbsolutePosition();
                    String data = segmentedControlCurrency.findSegmentByAbsolutePosition(lastSelected).getSegmentData();
                    customCurrency = CustomCurrency.valueOf(data);
                    if (textInputLayoutPrice.getEditText() != null) {
                        if (textInputLayoutPrice.getEditText() != null)
                            Log.d(TAG, textInputLayoutPrice.getEditText().getText().toString());
                        try {
                            // The typed text is parsed and then rounded. Example: "19.999" becomes
                            // 20.0. Text that does not parse is logged and nothing is stored.
                            Double share = roundTwoDecimals(Double.valueOf(textInputLayoutPrice.getEditText().getText().toString()));
                            pricesByCurrency.put(customCurrency.toString(), share);
                        } catch (NumberFormatException e) {
                            Log.d(TAG, "invalid price: " + e.getMessage());
                        }
                    }
                }

                // The keyboard is hidden whether or not the price parsed.
                Utils.hideKeyboard(mContext, textInputLayoutPrice);
            }
        });

        // Runs last so that every view, segment and listener it touches already exists.
        setInitInfo();
        return view;
    }

    /**
     * Formats with pattern "#.##" in the default locale, then turns a comma decimal separator back
     * into a dot so Double.valueOf can parse it. Example: 3.14159 gives "3.14", or "3,14" in a
     * comma locale, and both return 3.14. The pattern has no grouping, so no thousands separators
     * appear.
     */
    private Double roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        String newFormat = twoDForm.format(d);
        newFormat = newFormat.replace(",", ".");
        return Double.valueOf(newFormat);
    }

    /**
     * Reads the whole file into a byte array sized by file.length(), uploads it, and on success
     * stores the object's path from the download URL in the figure's urlPhoto.
     */
    private void uploadFigureImage(String path) {
        // Every path that ends this upload (upload failure, URL lookup failure, or success)
        // dismisses this dialog.
        mActivity.showLoadingDialog("Subiendo imagen", "Espere....");
        File file = new File(path);
        byte[] byteArray = new byte[(int) file.length()];
        try (FileInputStream fis = new FileInputStream(file)) {
            // open the path as a Stream
            fis.read(byteArray);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String storageMainPath = FirebaseStorage.getInstance().getReference().toString();

        final StorageReference storageReferenceFromFirebaseConsole = FirebaseStorage.getInstance().getReferenceFromUrl(storageMainPath);
        // A figure uses its own id. Otherwise the pack's id is used, so mPackModel must be set.
        String nameFigure = mNewFigureModel != null ? mNewFigureModel.getId(): mPackModel.getId();
        final StorageReference durable;
        // Pending with an item number gives figures/unassigned/<item>.jpg, for example
        // figures/unassigned/A123.jpg. Pending without one gives figures/unassigned/<id>.jpg.
        // Otherwise the path is figures/<series id>/<id>.jpg, which needs mSerieModel.
        if (isPending){
            if (mNewFigureModel != null && mNewFigureModel.getItem() != null && !mNewFigureModel.getItem().isEmpty()){
                durable = storageReferenceFromFirebaseConsole.child("figures/unassigned/" + mNewFigureModel.getItem() + ".jpg");
            }else{
                durable = storageReferenceFromFirebaseConsole.child("figures/unassigned/" + nameFigure + ".jpg");
            }
        }else{
            durable = storageReferenceFromFirebaseConsole.child("figures/"+ mSerieModel.getId() + "/" + nameFigure + ".jpg");
        }

        Log.i(TAG, storageMainPath);

        UploadTask up = durable.putBytes(byteArray);
        // Final copies, so the anonymous listeners below can read them after this method returns.
        final String urlPath = storageMainPath;
        final String idFigureModel = nameFigure;
        final String path2 = durable.getPath();
        up.addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {

            @Override
            public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                if (!task.isSuccessful()) {
                    mActivity.dismissLoadingDialog();
                    return;
                }
                StorageReference uploadedImageReference = FirebaseStorage.getInstance()
                        .getReferenceFromUrl(urlPath + path2);
                // Only a successful download-URL lookup writes the database; a failed upload or
                // lookup just dismisses the loading dialog.
                uploadedImageReference.getDownloadUrl()
                        .addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri uri) {
                                // The download URL holds "<bucket>/o/" followed by the encoded
                                // object path and query. Everything after that marker is kept, so
                                // "…/o/figures%2Fx.jpg?alt=media&token=t" stores
                                // "figures%2Fx.jpg?alt=media&token=t".
                                String BC = uploadedImageReference.getBucket() + "/o/";
                                int imageFilenameIndex = uri.toString().indexOf(BC) + BC.length();
                                String filename = uri.toString().substring(imageFilenameIndex);
                                DatabaseReference serieRef;
                                // The database key is the figure or pack id, even when a pending
                                // file was named after the item number.
                                if (isPending){
                                    serieRef = FirebaseCore.getInstance().getPendingFiguresDBRef().child(idFigureModel).child("urlPhoto");
                                }else{
                                    serieRef = FirebaseCore.getInstance().getFiguresBRef().child(idFigureModel).child("urlPhoto");
                                }

                                // The write is not awaited: the dialog closes and the toast shows
                                // right after it is issued.
                                serieRef.setValue(filename);
                                mActivity.dismissLoadingDialog();
                                CustomToast.show(mContext, "Completo!", false, mThemeColors);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                mActivity.dismissLoadingDialog();
                            }
                        });
            }
        });
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Shows data, or the "no info" placeholder when data is null or empty. A null view is ignored.
     */
    private void setDataInTextView(TextView textView, String data) {
        if (textView != null) {
            if (data != null && !data.isEmpty()) {
                textView.setText(data);
            } else {
                textView.setText(mResources.getString(R.string.default_figure_no_info));
            }
        }
    }

    /**
     * Falls back in order: data, then defaultData, then the "no info" placeholder. The callers
     * here pass a null default, so a missing description shows the placeholder.
     */
    private void setDataDescriptionInTextView(TextView textView, String data, String defaultData) {
        if (textView != null) {
            if (data != null && !data.isEmpty()) {
                textView.setText(data);
            } else if (defaultData != null && !defaultData.isEmpty()) {
                textView.setText(defaultData);
            } else {
                textView.setText(mResources.getString(R.string.default_figure_no_info));
            }
        }
    }

    /**
     * Shows the price for the first currency segment, which is the first CustomCurrency constant,
     * when the map holds one for it.
     */
    private void configPriceInfo() {
        String currency = segmentedControlCurrency.findSegmentByAbsolutePosition(0).getSegmentData();
        customCurrency = CustomCurrency.valueOf(currency);
        if (mNewFigureModel.getPricesByCurrency().get(customCurrency.toString()) != null) {
            setDataInField(editTextPrice, StringUtils.fixPriceFormat(mNewFigureModel.getPricesByCurrency().get(customCurrency.toString()).doubleValue()));
        }
    }

    /**
     * Description maps are keyed by Language toString(). A null map leaves the description views
     * with their layout text.
     */
    private void setDescriptionInfo() {
        setDataInTextView(textViewHintEn, mResources.getString(R.string.tag_figure_description_en));
        setDataInTextView(textViewHintEs, mResources.getString(R.string.tag_figure_description_es));
        setDataInTextView(textViewHintPt, mResources.getString(R.string.tag_figure_description_pt));
        setDataInTextView(textViewHintFr, mResources.getString(R.string.tag_figure_description_fr));

        if (mNewFigureModel.getDescriptionByLanguage() != null) {
            setDataDescriptionInTextView(textViewDescriptionEn, mNewFigureModel.getDescriptionByLanguage().get(Language.EN.toString()), null);
            setDataDescriptionInTextView(textViewDescriptionEs, mNewFigureModel.getDescriptionByLanguage().get(Language.ES.toString()), null);
            setDataDescriptionInTextView(textViewDescriptionPt, mNewFigureModel.getDescriptionByLanguage().get(Language.PT.toString()), null);
            setDataDescriptionInTextView(textViewDescriptionFr, mNewFigureModel.getDescriptionByLanguage().get(Language.FR.toString()), null);
        }
    }

    /**
     * Called from onCreateView and again from onFigureModelChange, so it must tolerate being run
     * on an already filled form.
     */
    private void setInitInfo() {
        if (mNewFigureModel != null && mNewFigureModel.getPricesByCurrency() != null) {
            // Aliases the model's map rather than copying it, so later price puts change the model
            // directly.
            pricesByCurrency = mNewFigureModel.getPricesByCurrency();
        }

        // setDataInField skips null or empty values. On a rerun, a field whose model value is
        // empty keeps its current text.
        if (mNewFigureModel != null) {
            setDataInField(editTextPrincipalName, mNewFigureModel.getPrincipalName());
            setDataInField(editTextCharacter, mNewFigureModel.getCharacterName());

            setDescriptionInfo();

            setDataInField(editTextUPC, mNewFigureModel.getUpc());
            setDataInField(editTextItem, mNewFigureModel.getItem());
            setDataInField(editTextAsst, mNewFigureModel.getAsst());

            if (mNewFigureModel.getPricesByCurrency() != null) {
                configPriceInfo();
            }
            if (mNewFigureModel.getUrlPhoto() != null && !mNewFigureModel.getUrlPhoto().isEmpty()) {
                Glide.with(mContext)
                        .load(BaseActivity.builBucketdUrl(mNewFigureModel.getUrlPhoto(), mContext))
                        .into(imageViewMain);
            }

            // setChecked fires the switch listener, which expands the section as well. The
            // explicit setExpanded also covers the case where the state did not change and no
            // event fires.
            switchButtonVariant.setChecked(mNewFigureModel.getVariant());
            expandableLayoutVariant.setExpanded(mNewFigureModel.getVariant());

            switchButtonExclusive.setChecked(mNewFigureModel.getExclusive());
            expandableLayoutExclusive.setExpanded(mNewFigureModel.getExclusive());

            setDataInField(editTextExclusiveInfo, mNewFigureModel.getExclusiveInfo());
            setDataInField(editTextVariantInfo, mNewFigureModel.getVariantInfo());
            setDataInField(editTextInspiredDesign, mNewFigureModel.getInspiredDesign());

            setDataInField(textInputLayoutAdditionalInfo.getEditText(), mNewFigureModel.getAdditionalInfo());
        } else {
            // Pack branch: only its picture is shown, and the text fields stay empty.
            if (mPackModel.getUrlPhoto() != null && !mPackModel.getUrlPhoto().isEmpty()) {
                Glide.with(mContext)
                        .load(BaseActivity.builBucketdUrl(mPackModel.getUrlPhoto(), mContext))
                        .into(imageViewMain);
            }
        }

        if (mNewFigureModel != null) {
            // This selection is programmatic, so the figure-type listener sees userSelected false
            // and does not write back to the model.
            segmentedControlFigureType.setSelectedSegment(mNewFigureModel.getFigureType().ordinal());
        }
    }

    /**
     * Null or empty data leaves the field as it is rather than clearing it.
     */
    private void setDataInField(EditText editText, String data) {
        if (data != null && !data.isEmpty()) editText.setText(data);
    }


    /**
     * Copies the form into the figure model before saving. Descriptions arrive through
     * onFigureModelChange, and tags, accessories and figure type are saved as they change, so none
     * of them are read here.
     */
    private void recollectInfo() {
        mNewFigureModel.setPrincipalName(editTextPrincipalName.getText().toString());
        mNewFigureModel.setCharacterName(editTextCharacter.getText().toString());
        mNewFigureModel.setUpc(editTextUPC.getText().toString());
        mNewFigureModel.setItem(editTextItem.getText().toString());
        mNewFigureModel.setAsst(editTextAsst.getText().toString());

        mNewFigureModel.setVariant(switchButtonVariant.isChecked());
        mNewFigureModel.setVariantInfo(editTextVariantInfo.getText().toString());

        mNewFigureModel.setExclusive(switchButtonExclusive.isChecked());
        mNewFigureModel.setVariantInfo(editTextVariantInfo.getText().toString());
        mNewFigureModel.setExclusiveInfo(editTextExclusiveInfo.getText().toString());
        mNewFigureModel.setInspiredDesign(editTextInspiredDesign.getText().toString());
        // Additional info is read through its layout because no edit-text field is kept for it.
        mNewFigureModel.setAdditionalInfo(textInputLayoutAdditionalInfo.getEditText().getText().toString());

        // The price in the field is committed under the selected currency, as the end icon does.
        String currency = segmentedControlCurrency.findSegmentByAbsolutePosition(segmentedControlCurrency.getLastSelectedAbsolutePosition()).getSegmentData();
        try {
            pricesByCurrency.put(currency, roundTwoDecimals(Double.valueOf(editTextPrice.getText().toString())));
        } catch (NumberFormatException e) {
            Log.d(TAG, "invalid price: " + e.getMessage());
        }
        mNewFigureModel.setPricesByCurrency(pricesByCurrency);
    }

    @Override
    public void OnClick(int position) {

    }

    @Override
    public void onClickEdit(String jsonObject) {

    }

    @Override
    public void onClick(String item) {

    }

    @Override
    public void onClickDelete(String jsonImport) {

    }

    /**
     * An accessory that already has an id is linked to the figure from the catalogue. Otherwise it
     * is uploaded as a new accessory for this figure.
     */
    @Override
    public void onAcceptButton(AccessoryBase accessory, AccessoryCatalaogue acccessCatalog) {
        if (accessory.getId() != null && !accessory.getId().isEmpty()) {
            FiguresHelper.getInstance().addAccessorieToFigure(mNewFigureModel.getId(), acccessCatalog, isPending);
        } else {
            FiguresHelper.getInstance().uploadNewAccessorie(accessory, mNewFigureModel.getId(), acccessCatalog, isPending);
        }
        // The local map is updated without waiting for the helper. The adapter list is then
        // rebuilt from the whole map.
        mNewFigureModel.getAccessories().put(accessory.getId(), acccessCatalog);
        accessoriesAdapter.setmAccessoriesList(Utilskt.Companion.mapToArray(mNewFigureModel.getAccessories()));
    }

    /**
     * Picks index 1 for a Spanish locale and 0 for English; any other locale passes -1. Each call
     * replaces all segments.
     */
    private void refreshTagList() {
        tagListByLanguage.clear();

        int lg = -1;
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("es")) {
            lg = 1;
        } else if (Locale.getDefault().getLanguage().equalsIgnoreCase("en")) {
            lg = 0;
        }
        // The result is copied into a new list, so inserting the add-new label does not modify the
        // list the helper returned.
        tagListByLanguage = new ArrayList<>(Utils.getListOfTagByLanguage(tagList, lg));
        // Must stay at index 0, because the tag segment listener treats position 0 as add-new.
        tagListByLanguage.add(0, mResources.getString(R.string.add_new_tag));

        segmentedControl.removeAllSegments();
        segmentedControl.addSegments(tagListByLanguage);
    }

    /**
     * A tag with an id is linked to the figure directly. A tag without one is created first and
     * linked when creation completes. Both paths then dismiss the dialog, append the tag locally
     * and rebuild the segments. There is no check for duplicates, so accepting the same tag twice
     * lists it twice.
     */
    @Override
    public void onAcceptButton(TagModel tagModel) {
        mActivity.showLoadingDialog("", "Espere...");
        if (tagModel.getIdTag() != null && !tagModel.getIdTag().isEmpty()) {
            final TagModel finalTagModel = tagModel;
            FiguresHelper.getInstance().setTagInFigure(mNewFigureModel.getId(), tagModel, new FiguresHelper.TaskListener() {
                @Override
                public void onTaskCompleted() {
                    mActivity.dismissLoadingDialog();
                    // tagList can be null when it came from the arguments or setTagList, so it is
                    // created on first use.
                    if (tagList == null) tagList = new ArrayList<>();
                    tagList.add(finalTagModel);
                    refreshTagList();
                }
            });
        } else {
            final TagModel finalTagModel = tagModel;
            FiguresHelper.getInstance().createNewTag(tagModel, new FiguresHelper.TaskListener() {
                @Override
                public void onTaskCompleted() {
                    FiguresHelper.getInstance().setTagInFigure(mNewFigureModel.getId(), finalTagModel, new FiguresHelper.TaskListener() {
                        @Override
                        public void onTaskCompleted() {
                            mActivity.dismissLoadingDialog();
                            if (tagList == null) tagList = new ArrayList<>();
                            tagList.add(finalTagModel);
                            refreshTagList();
                        }
                    });
                }
            });
        }
    }

    public void setNewFigureModel(NewFigureModel newFigureModel) {
        mNewFigureModel = newFigureModel;
    }

    private void setmPackModel(PackModel mPackModel) {
        this.mPackModel = mPackModel;
    }

    /**
     * Clears first, so each call replaces the list and does not append to it.
     */
    public void setmListFigures(ArrayList<SerieBAFItemModel> mListFigures) {
        this.mListFigures.clear();
        this.mListFigures.addAll(Utils.cloneListSerieBAFItemModel(mListFigures));
    }

    public void setmThemeColors(Map<String, Integer> mThemeColors) {
        this.mThemeColors = mThemeColors;
    }

    private void setTagList(ArrayList<TagModel> tagList) {
        this.tagList = tagList;
    }

    public void setmSerieModel(SerieModel mSerieModel) {
        this.mSerieModel = mSerieModel;
    }

    private void setPending(boolean pending){
        this.isPending = pending;
    }

    /**
     * Opens a single-choice album picker without a camera in three columns. On a result it starts
     * the upload and previews the local file in the main image.
     */
    private void selectImage() {
        Album.image(this) // Image selection.
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .widget(ImageUtils.createNewWidget(mContext, mResources))
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        // Keeps the path of the last file in the result. With single choice that
                        // is the one picked.
                        for (AlbumFile file : mAlbumFiles) {
                            Log.i(TAG, file.getPath());
                            pictureFigureSelectedPath = file.getPath();
                        }
                        uploadFigureImage(pictureFigureSelectedPath);
                        loadImage(pictureFigureSelectedPath, imageViewMain);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                    }
                })
                .start();
    }

    /**
     * Loads the file only if it exists and the target view is not null. Otherwise nothing changes.
     */
    private void loadImage(String path, View imageView) {
        File imgFile = new File(path);
        if (imgFile.exists() && imageView != null) {
            Glide.with(this)
                    .load(imgFile)
                    .into((ImageView) imageView);
        }
    }


    /**
     * All three fields must pass. Because && short-circuits, once a field fails the later ones are
     * not checked.
     */
    private boolean isFieldsAreCompleted() {
        return Utils.evaluateField(editTextPrincipalName, textInputLayoutPrincipalName)
                && Utils.evaluateField(editTextCharacter, textInputLayoutCharacter)
                && Utils.evaluateField(editTextPrice, textInputLayoutPrice);
    }

    /**
     * Receives the model edited in FragmentEditDescriptions and refills the whole form from it.
     * Text typed but not saved is replaced wherever the new model has a non-empty value, and
     * pricesByCurrency is re-aliased to the new model's map.
     */
    @Override
    public void onFigureModelChange(@NotNull NewFigureModel newFigureModel) {
        mNewFigureModel = newFigureModel;
        setInitInfo();
    }
}
