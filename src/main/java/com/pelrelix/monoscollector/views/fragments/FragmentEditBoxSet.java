/*
 * Edits an existing box-set record held in a NewFigureModel that belongs to a SerieModel, reusing
 * the shared figure-editor layout with the figure-only sections hidden. onCreateView inflates the
 * layout, binds views in initViews, wires listeners, fills the currency segments and then has
 * setInitInfo copy the model into the fields. Prices are kept per currency in pricesByCurrency, a
 * map that becomes the model's own map when it has one; switching segments shows a stored price,
 * and the price end icon or the save button writes one back. Saving validates name, content and
 * price, copies the UI into the model through recollectInfo and passes it with isPending to
 * FiguresHelper.updateBoxSet. A picture chosen in the album picker is uploaded to Firebase
 * Storage, and its download path is written to the figure's urlPhoto database node.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.interfaces.RecyclerViewEditSerieClickItem;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.models.enums.CustomCurrency;
import com.pelrelix.monoscollector.models.enums.Language;
import com.pelrelix.monoscollector.utils.CustomToast;
import com.pelrelix.monoscollector.utils.StringUtils;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorEditText;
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
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

/**
 * Receives name and UPC text from FragmentCapture through CaptureFigureListener, which
 * configEditTextRightIcon opens with this fragment as the listener; the description callback and
 * the list click callback have empty bodies.
 */
public class FragmentEditBoxSet extends FragmentBase implements RecyclerViewEditSerieClickItem, FragmentCapture.CaptureFigureListener {

    public static final String TAG = "FragmentEditBoxSet";
    /**
     * setmListFigures replaces the contents of this list with what
     * Utils.cloneListSerieBAFItemModel returns for the given list, so the field keeps the same
     * list object.
     */
    private ArrayList<SerieBAFItemModel> mListFigures = new ArrayList<>();
    /**
     * Its id is the folder part of the storage path figures/<serieId>/<figureId>.jpg built in
     * uploadFigureImage.
     */
    private SerieModel mSerieModel;
    private NewFigureModel mNewFigureModel;



    // FRAGMENT

    public static FragmentEditBoxSet newInstance(NewFigureModel newFigureModel, SerieModel serieModel) {

        // The models go into the argument Bundle too, so onCreate sets them again on a fragment
        // the system recreates; it dereferences mNewFigureModel.
        FragmentEditBoxSet fragment = new FragmentEditBoxSet();
        Bundle args = new Bundle();
        args.putSerializable("figure", newFigureModel);
        args.putSerializable("serie", serieModel);
        fragment.setArguments(args);
        fragment.setBoxSetModel(newFigureModel);
        fragment.setmSerieModel(serieModel);


        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values from the arguments replace whatever the setters stored, so after the system
        // recreates the fragment the Bundle is the only source of both models.
        if (getArguments() != null) {
            mNewFigureModel = (NewFigureModel) getArguments().getSerializable("figure");
            mSerieModel = (SerieModel) getArguments().getSerializable("serie");
        }

        Log.i(TAG, "onCreate");
        // Precondition: the figure model passed to newInstance must be non-null, because getId is
        // called on it here.
        Log.d(TAG, "id: "+ mNewFigureModel.getId());

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    /**
     * Walks the view tree depth-first, setting the enabled flag on each child and recursing into
     * every child that is itself a ViewGroup, so nested inputs change along with their containers.
     */
    private void disableEnableControls(boolean enable, ViewGroup vg){
        for (int i = 0; i < vg.getChildCount(); i++){
            View child = vg.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup){
                disableEnableControls(enable, (ViewGroup)child);
            }
        }
    }

    // UI
    private View view;

    private LinearLayout linearLayoutMain;
    private LinearLayout linearLayoutDescription;
    private LinearLayout linearLayoutAccessoriesTags;

    private ImageView imageViewSerieLogo, imageViewSerieBAF, imageViewMain, imageViewAddAccessorie,
            imageViewUploadBAFLogo, imageViewUploadPicture;
    private RecyclerView  recyclerViewFigureAccessories, recyclerViewFigures;

    // Figure editor
    private TextInputLayout textInputLayoutPrincipalName,
            textInputLayoutCharacter, textInputLayoutUPC, textInputLayoutPrice,
            textInputLayoutInspiredDesign, textInputLayoutVariantInfo, textInputLayoutAdditionalInfo;

    private TextInputEditText editTextPrincipalName,
            editTextCharacter, editTextUPC, editTextPrice, editTextItem, editTextAsst, editTextInspiredDesign
            , editTextVariantInfo, editTextExclusiveInfo;

    private Switch switchButtonVariant, switchButtonExclusive;
    private ExpandableLayout expandableLayoutVariant, expandableLayoutExclusive;
    private SegmentedControl<String> segmentedControlCurrency;
    private CollectorButton buttonSaveFigure;


    private Map<String, Integer> mThemeColors;


    /**
     * Must run after view has been inflated, because every lookup goes through it. It also hides
     * the description, accessory tags, additional info, inspired design and accessories list,
     * leaving only the fields that a box set uses.
     */
    private void initViews(){

        // input layout
        linearLayoutDescription = (LinearLayout) view.findViewById(R.id.linl_description);
        linearLayoutAccessoriesTags = (LinearLayout) view.findViewById(R.id.linl_accessories_tags);

        linearLayoutDescription.setVisibility(View.GONE);
        linearLayoutAccessoriesTags.setVisibility(View.GONE);


        // textInputLayouts
        textInputLayoutPrincipalName = (TextInputLayout) view.findViewById(R.id.txtil_figure_name);
        textInputLayoutCharacter = (TextInputLayout) view.findViewById(R.id.txtil_figure_character_name);
        textInputLayoutUPC = (TextInputLayout) view.findViewById(R.id.txtil_figure_figure_upc);
        textInputLayoutPrice = (TextInputLayout) view.findViewById(R.id.txtil_figure_price);
        textInputLayoutInspiredDesign = (TextInputLayout) view.findViewById(R.id.txtil_figure_inspired_desing);
        textInputLayoutAdditionalInfo = (TextInputLayout) view.findViewById(R.id.txtil_figure_additional_info);

        textInputLayoutAdditionalInfo.setVisibility(View.GONE);
        textInputLayoutInspiredDesign.setVisibility(View.GONE);

        // editTexts
        editTextPrincipalName = (TextInputEditText) view.findViewById(R.id.txtet_figure_name);
        editTextCharacter = (TextInputEditText) view.findViewById(R.id.txtet_figure_character_name);
        editTextUPC = (TextInputEditText) view.findViewById(R.id.txtet_figure_figure_upc);
        editTextItem = (TextInputEditText) view.findViewById(R.id.txtet_figure_figure_item);
        editTextAsst = (TextInputEditText) view.findViewById(R.id.txtet_figure_figure_asst);
        editTextPrice = (TextInputEditText) view.findViewById(R.id.txtet_figure_price);
        editTextVariantInfo = (TextInputEditText) view.findViewById(R.id.txtet_figure_variant_info);
        editTextExclusiveInfo = (TextInputEditText) view.findViewById(R.id.txtet_serie_exclusive_info);
        editTextInspiredDesign = (TextInputEditText) view.findViewById(R.id.txtet_figure_inspired_desing);

        editTextInspiredDesign.setVisibility(View.GONE);


        // switch
        switchButtonVariant = (Switch) view.findViewById(R.id.switch_variant);
        switchButtonExclusive = (Switch) view.findViewById(R.id.switch_exclusive);

        // expandable layout
        expandableLayoutVariant = (ExpandableLayout) view.findViewById(R.id.expl_variant_info);
        expandableLayoutExclusive = (ExpandableLayout) view.findViewById(R.id.expl_exclusive_info);

        // segmented
        segmentedControlCurrency = (SegmentedControl) view.findViewById(R.id.sgmt_currency);

        // reciclers
        recyclerViewFigureAccessories = (RecyclerView) view.findViewById(R.id.rcyv_figure_accesssories);

        recyclerViewFigureAccessories.setVisibility(View.GONE);

        // imageView
        imageViewSerieLogo = (ImageView)  view.findViewById(R.id.imgv_serie_logo2);
        imageViewSerieBAF = (ImageView) view.findViewById(R.id.imgv_serie_baf2);
        imageViewMain = (ImageView) view.findViewById(R.id.imgv_main_image);
        imageViewAddAccessorie = (ImageView) view.findViewById(R.id.imgv_add_icon);
        imageViewUploadPicture = (ImageView) view.findViewById(R.id.imgv_upload_baf_photo);

        // buttons
        buttonSaveFigure = view.findViewById(R.id.btn_save_serie);

    }

    /**
     * Attaches the language click listener to the given view and then returns its child with id
     * txtv_hint, or null when there is no such child.
     */
    private TextView getHintView(View viewById){
        setActionCaptureByLanguage(viewById);
        return (TextView) viewById.findViewById(R.id.txtv_hint);
    }

    private void setActionCaptureByLanguage(View viewById){
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the view it was set on, so a log line is written only when
                // that view's id is one of the four language ids; any other id does nothing.
                switch (v.getId()){
                    case R.id.english:
                        Log.d(TAG, Language.EN.toString());
                        break;
                    case R.id.french:
                        Log.d(TAG, Language.FR.toString());
                        break;
                    case R.id.portuguese:
                        Log.d(TAG, Language.PT.toString());
                        break;
                    case R.id.spanish:
                        Log.d(TAG, Language.ES.toString());
                        break;
                }
            }
        });
    }

    private TextView getMainView(View viewById){
        return (TextView) viewById.findViewById(R.id.txtv_main_text);
    }

    /**
     * Each switch expands or collapses its own info panel. imageViewUploadPicture opens the album
     * picker, and the save button runs validation, update and upload in that order.
     */
    private void configListeners(){

        switchButtonVariant.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                expandableLayoutVariant.setExpanded(isChecked);
            }
        });

        switchButtonExclusive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                expandableLayoutExclusive.setExpanded(isChecked);
            }
        });

        imageViewUploadPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        buttonSaveFigure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Utils.evaluateField is called field by field, and the && stops at the first
                // field that fails, so later fields are not evaluated on that click.
                if (isFieldsAreCompleted()) {

                    // update model info
                    recollectInfo();
                    // save to server
                    FiguresHelper.getInstance().updateBoxSet(mNewFigureModel, isPending);
                }

                // The upload here is independent of the validation result: it runs whenever the
                // picker has set a path, because pictureFigureSelectedPath starts as an empty
                // string and only selectImage assigns it.
                if (pictureFigureSelectedPath != null && !pictureFigureSelectedPath.isEmpty())
                    uploadFigureImage(pictureFigureSelectedPath);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_edit_figure_new, container, false);
        TITLE = mResources.getString(R.string.edit_figure_title);

        initViews();
        // Capture icons: the name from a text capture (type 1), the UPC from a barcode (type 2).
        configEditTextRightIcon(editTextPrincipalName, 1);
        configEditTextRightIcon(editTextUPC, 2);

        // The character field is reused for the pack's content count: a numeric keyboard plus a
        // one-character length filter limit it to a single digit 0 to 9, which recollectInfo later
        // reads with Integer.parseInt.
        textInputLayoutCharacter.setHint(mActivity.getResources().getString(R.string.tag_content_info));
        editTextCharacter.setInputType(InputType.TYPE_CLASS_NUMBER);
        editTextCharacter.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});

        configListeners();

        // to add segments we need data
        ArrayList<String> list = new ArrayList<>();

        // Segments are added in CustomCurrency.values() order, so a segment's position equals its
        // currency's ordinal; the MXN.ordinal() selection and the position-0 lookup in
        // configPriceInfo both depend on this.
        for (CustomCurrency currency   : CustomCurrency.values())
            list.add(currency.toString());

        // If segment setup throws, the exception is only logged, and the select listener is not
        // attached when an earlier call in this block failed.
        try {

            segmentedControlCurrency.addSegments(list);
            segmentedControlCurrency.setSelectedSegment(CustomCurrency.MXN.ordinal());

            segmentedControlCurrency.addOnSegmentSelectListener(new OnSegmentSelectedListener<String>() {
                @Override
                public void onSegmentSelected(SegmentViewHolder<String> newSegment, boolean wasSelected, boolean backToAnOldSegmentPressed) {

                    // Shows the stored price for the newly selected currency or clears the field.
                    // For example, with pricesByCurrency holding {MXN=250.0}, selecting another
                    // currency empties the field, and selecting MXN again shows "250.0" as
                    // String.valueOf prints it.
                    if (textInputLayoutPrice.getEditText() != null)
                        textInputLayoutPrice.getEditText().setText(pricesByCurrency.get(newSegment.getSegmentData()) != null ? String.valueOf(pricesByCurrency.get(newSegment.getSegmentData())) : "");

                }
            });

        }catch (Exception e){
            Log.d(TAG,String.valueOf(e.getMessage()));

        }


        // The end icon commits the typed price under the currently selected currency. For example,
        // "19.999" with USD selected is rounded to 20.0 and stored under "USD". Text that is not a
        // number is only logged, and the keyboard is hidden in every case.
        textInputLayoutPrice.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (textInputLayoutPrice.getEditText() != null && pricesByCurrency != null){

                    String currentSegment = segmentedControlCurrency.findSegmentByAbsolutePosition(segmentedControlCurrency.getLastSelectedAbsolutePosition()).getSegmentData();
                    // Also updates the shared customCurrency field, which configPriceInfo
                    // otherwise sets.
                    customCurrency = CustomCurrency.valueOf(currentSegment);

                    if (textInputLayoutPrice.getEditText() != null){

                        if (textInputLayoutPrice.getEditText() != null) {
                            Log.d(TAG, textInputLayoutPrice.getEditText().getText().toString());
                        }

                        // input data
                        try {
                            Double amount = roundTwoDecimals(Double.valueOf(textInputLayoutPrice.getEditText().getText().toString()));
                            pricesByCurrency.put(customCurrency.toString(), amount);
                        } catch (NumberFormatException e) {
                            Log.d(TAG, "invalid price: " + e.getMessage());
                        }
                    }
                }

                Utils.hideKeyboard(mContext, textInputLayoutPrice);
            }
        });

        setInitInfo();
        return view;
    }


    /**
     * The pattern "#.##" keeps at most two fraction digits and drops trailing zeros, using
     * DecimalFormat's default HALF_EVEN rounding. For example, 3.14159 formats to "3.14" and
     * parses back to 3.14, and 2.5 stays 2.5.
     */
    private Double roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        // locales with a decimal comma would otherwise fail to parse
        return Double.valueOf(twoDForm.format(d).replace(",", "."));
    }

    /**
     * Shows a blocking loading dialog and reads the whole file into memory. It then uploads the
     * bytes to figures/<serieId>/<figureId>.jpg and stores the cleaned download path in the
     * database, and every branch that finishes dismisses the dialog.
     */
    private void uploadFigureImage(String fullPath){

        mActivity.showLoadingDialog("Subiendo imagen", "Espere....");

        /**
         * Read the image to save it in the Firebase storage
         */
        File file = new File(fullPath);
        // The buffer is sized from the file length cast to int, so the whole image is held as one
        // array for putBytes.
        byte[] data = new byte[(int) file.length()];

        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            fileInputStream.read(data);
        } catch (IOException e) {
            e.printStackTrace();
        }



        // The root storage reference is turned into its URL string and back again. That string is
        // also reused later as the prefix for rebuilding the uploaded object's reference.
        final String storageMainPath = FirebaseStorage.getInstance().getReference().toString();

        StorageReference serieBAFRef = FirebaseStorage.getInstance().getReferenceFromUrl(storageMainPath);


        final String id = mNewFigureModel.getId();

        final StorageReference refFigures = serieBAFRef.child("figures/" + mSerieModel.getId() + "/" + id + ".jpg");


        Log.i(TAG, storageMainPath);
        final String aboutStore = refFigures.getPath();

        // putBytes sends the whole array as the object's content and replaces any existing object
        // at the same path, so re-uploading a figure's picture overwrites its earlier image.
        UploadTask uploadTask = refFigures.putBytes(data);

        // onComplete fires on success and on failure alike. A failed upload dismisses the dialog
        // and stops; otherwise the download URL lookup runs, and the database write happens only
        // when that lookup succeeds.
        uploadTask.addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onComplete(Task<UploadTask.TaskSnapshot> task) {

                if (!task.isSuccessful()) {
                    mActivity.dismissLoadingDialog();
                    return;
                }

                // Built from the root URL string plus the object's path, so this points at the
                // same object as refFigures.
                final StorageReference figureStorageReference = FirebaseStorage.getInstance().getReferenceFromUrl(storageMainPath + aboutStore);
                Task<Uri> uriTask = figureStorageReference.getDownloadUrl();

                uriTask.addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {

                        // Keeps only what follows "<bucket>/o/" in the download URL, which is the
                        // encoded object path together with its query string. That value, not the
                        // full URL, is what gets stored.
                        int startIndex1 = uri.toString().indexOf(figureStorageReference.getBucket() + "/o/") + (figureStorageReference.getBucket() + "/o/").length();
                        String cleanUrlPath = uri.toString().substring(startIndex1);

                        DatabaseReference urlPhotoDBRef;

                        // The figure's urlPhoto child is written under the pending figures node
                        // when isPending is set, and under the regular figures node otherwise.
                        if (isPending)
                            urlPhotoDBRef = FirebaseCore.getInstance().getPendingFiguresDBRef().child(id).child("urlPhoto");
                        else
                            urlPhotoDBRef = FirebaseCore.getInstance().getFiguresBRef().child(id).child("urlPhoto");

                        // setValue is not awaited: the dialog is dismissed and the toast is shown
                        // as soon as the write has been issued.
                        urlPhotoDBRef.setValue(cleanUrlPath);

                        mActivity.dismissLoadingDialog();
                        CustomToast.show(mContext, "Completo!", false, mThemeColors);

                    }
                });

                uriTask.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        mActivity.dismissLoadingDialog();
                    }
                });
            }
        });
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }


    /**
     * Puts the photo icon at the right edge of the field and turns taps on that icon into opening
     * FragmentCapture, with typeCapture choosing the kind of capture. The listener returns false
     * so the EditText still handles the touch as usual for focus and cursor.
     */
    private void configEditTextRightIcon(final EditText editTextTarget, final int typeCapture){
        editTextTarget.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_am_photo, 0);

        editTextTarget.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Treats a touch at the right edge, inside the width of the right compound
                    // drawable, as a tap on that icon. The view-local X is compared against the
                    // view's width.
                    if (event.getX() >= (editTextTarget.getWidth() - editTextTarget.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        Utils.hideKeyboard(mContext, editTextTarget);

                        FragmentCapture fragmentCapture = FragmentCapture.newInstance(FragmentEditBoxSet.this, null, typeCapture);
                        mActivity.setFragment(false, fragmentCapture, FragmentCapture.TAG);

                        // The event is changed to ACTION_CANCEL before it reaches the EditText's
                        // own handling, so that handling sees a cancel instead of a completed tap
                        // on the icon.
                        event.setAction(MotionEvent.ACTION_CANCEL);

                    }
                }

                return false;
            }
        });
    }

    /**
     * Index into getCompoundDrawables, whose array is ordered left, top, right, bottom.
     */
    private static final int DRAWABLE_RIGHT = 2;

    /**
     * Null capture results are ignored, so the field keeps its current text.
     */
    @Override
    public void onCaptureFigureName(String text) {

        // when the image to text is clicked
        if (text != null) {
            editTextPrincipalName.setText(text);
        }
    }

    @Override
    public void onCaptureFigureUPC(String text) {

        if (text != null){
            editTextUPC.setText(text);
        }
    }

    /**
     * Unlike setDataInField, this writes the default_figure_no_info text when the value is null or
     * empty, and it does nothing for a null view.
     */
    private void setDataInTextView(TextView textViewToFill, String text){

        if (textViewToFill != null){

            if (text == null || text.isEmpty()) {
                textViewToFill.setText(mResources.getString(R.string.default_figure_no_info));
            }
            else {
                textViewToFill.setText(text);
            }
        }
    }

    /**
     * The price is only shown when the pack's map has an entry for that currency, and it is
     * formatted with StringUtils.fixPriceFormat rather than String.valueOf.
     */
    private void configPriceInfo() {

        // Uses the currency at segment position 0, the first CustomCurrency constant, to pick the
        // price shown first, when the pack has one in it.
        customCurrency = CustomCurrency.valueOf(segmentedControlCurrency.findSegmentByAbsolutePosition(0).getSegmentData());
        if (mNewFigureModel.getPricesByCurrency().get(customCurrency.toString()) != null) {
            setDataInField(editTextPrice, StringUtils.fixPriceFormat(mNewFigureModel.getPricesByCurrency().get(customCurrency.toString())));
        }
    }

    /**
     * Keys are CustomCurrency toString values. setInitInfo swaps in the model's own map, so later
     * puts change that same map, and recollectInfo sets it on the model again.
     */
    private Map<String, Double> pricesByCurrency = new HashMap<>();
    private CustomCurrency customCurrency;
    /**
     * This case will be always when we are editing the model
     * since is by that option, we are accesing to edit
     * the info
     */

    private void setInitInfo() {

        // From here on the fragment and the model share one map object whenever the model already
        // had prices.
        if (mNewFigureModel.getPricesByCurrency() != null)
            pricesByCurrency = mNewFigureModel.getPricesByCurrency();

        if (mNewFigureModel != null){

            setDataInField(editTextPrincipalName, mNewFigureModel.getPrincipalName());
            // The content value is converted to text to fill the one-digit count field set up in
            // onCreateView.
            setDataInField(editTextCharacter, String.valueOf(mNewFigureModel.getContent()));
            setDataInField(editTextUPC, mNewFigureModel.getUpc());
            setDataInField(editTextItem, mNewFigureModel.getItem());
            setDataInField(editTextAsst, mNewFigureModel.getAsst());

            if (mNewFigureModel.getPricesByCurrency() != null)
                configPriceInfo();

            // set the image picture
            if (mNewFigureModel.getUrlPhoto() != null && !mNewFigureModel.getUrlPhoto().isEmpty())
                Glide.with(mContext).load(BaseActivity.builBucketdUrl(mNewFigureModel.getUrlPhoto(), mContext)).into(imageViewMain);

            // The listeners from configListeners are already attached, so setChecked fires them
            // only when the state changes; the explicit setExpanded call sets the panel in either
            // case.
            switchButtonVariant.setChecked(mNewFigureModel.getVariant());
            expandableLayoutVariant.setExpanded(mNewFigureModel.getVariant());

            switchButtonExclusive.setChecked(mNewFigureModel.getExclusive());
            expandableLayoutExclusive.setExpanded(mNewFigureModel.getExclusive());


            setDataInField(editTextExclusiveInfo, mNewFigureModel.getExclusiveInfo());
            setDataInField(editTextVariantInfo, mNewFigureModel.getVariantInfo());

        }else {
            if (mNewFigureModel.getUrlPhoto() != null && !mNewFigureModel.getUrlPhoto().isEmpty())
                Glide.with(mContext).load(BaseActivity.builBucketdUrl(mNewFigureModel.getUrlPhoto(), mContext)).into(imageViewMain);
        }
    }

    /**
     * Null or empty values leave the field untouched, so any text already in it stays.
     */
    private void setDataInField(EditText target, String information){

        if (information != null && !information.isEmpty())
            target.setText(information);
    }

    /**
     * Called only after isFieldsAreCompleted passes. It overwrites the model's text fields, the
     * flags, the price map and the content count with what the UI currently shows.
     */
    private void recollectInfo() {

        mNewFigureModel.setPrincipalName(editTextPrincipalName.getText().toString());
        mNewFigureModel.setUpc(editTextUPC.getText().toString());
        mNewFigureModel.setItem(editTextItem.getText().toString());
        mNewFigureModel.setAsst(editTextAsst.getText().toString());


        mNewFigureModel.setVariant(switchButtonVariant.isChecked());
        mNewFigureModel.setVariantInfo(editTextVariantInfo.getText().toString());

        mNewFigureModel.setExclusive(switchButtonExclusive.isChecked());
        mNewFigureModel.setExclusiveInfo(editTextExclusiveInfo.getText().toString());

        // The price in the field is committed under the selected currency, as the end icon does.
        String currentSegment = segmentedControlCurrency.findSegmentByAbsolutePosition(segmentedControlCurrency.getLastSelectedAbsolutePosition()).getSegmentData();
        // Text that is not a number is logged and leaves the map unchanged, so the model keeps its
        // earlier price for that currency.
        try {
            pricesByCurrency.put(currentSegment, roundTwoDecimals(Double.valueOf(editTextPrice.getText().toString())));
        } catch (NumberFormatException e) {
            Log.d(TAG, "invalid price: " + e.getMessage());
        }
        mNewFigureModel.setPricesByCurrency(pricesByCurrency);

        // The content field accepts one digit only, so this yields a value from 0 to 9 once the
        // field has passed validation.
        mNewFigureModel.setContent(Integer.parseInt(editTextCharacter.getText().toString()));
    }

    @Override
    public void onCaptureFigureDescription(String text, int currentPosition) {

    }


    @Override
    public void OnClick(int position) {

    }

    /**
     * Used by newInstance; onCreate assigns the same field again from the argument Bundle.
     */
    public void setBoxSetModel(NewFigureModel newFigureModel) {
        this.mNewFigureModel = newFigureModel;
    }

    public void setmListFigures(ArrayList<SerieBAFItemModel> mListFigures) {
        this.mListFigures.clear();
        this.mListFigures.addAll(Utils.cloneListSerieBAFItemModel(mListFigures));
    }

    public void setmThemeColors(Map<String, Integer> themeColors) {
        this.mThemeColors = themeColors;
    }



    public void setmSerieModel(SerieModel mSerieModel) {
        this.mSerieModel = mSerieModel;
    }


    /**
     * The indicative that the images are not autorised
     * yet by the admin
     */
    private boolean isPending = false;
    /**
     * isPending chooses between the pending and the regular database paths, both in the save
     * handler and in uploadFigureImage.
     */
    private void setPending(boolean pending) {
        isPending = pending;
    }

    public DatabaseReference figuresDBRef;

    /**
     * The path where the images will be saved localy
     * and then uppdated to the server
     */
    private final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ToyCollector/Media";
    private final String PATH_IMAGES = PATH + "/Images/";

    private ArrayList<AlbumFile> mAlbumFiles;
    /**
     * Opens a single-choice image picker with the camera off and three columns. On a result, the
     * last path in the list becomes pictureFigureSelectedPath and is uploaded right away, then
     * shown as a preview. With an empty result the previous path is used.
     */
    private void selectImage(){

        Album.image(this) // Image selection.
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .widget(createNewWidget())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        for (AlbumFile albumFile : mAlbumFiles){

                            Log.i(TAG, albumFile.getPath());
                            pictureFigureSelectedPath = albumFile.getPath();

                        }

                        uploadFigureImage(pictureFigureSelectedPath);
                        loadImage(pictureFigureSelectedPath, imageViewMain);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {

                    }
                })
                .start();
    }

    /**
     * Path of the picture selected by the user
     */
    private String pictureFigureSelectedPath = "";

    // Image selection.
    public Widget createNewWidget() {
        // Builds the dark-themed picker widget with the app's primary dark and accent colors and
        // white check selectors.
        return  Widget.newDarkBuilder(mContext)
                .title("Selecciona")
                .statusBarColor(getResources().getColor(R.color.primary_dark))
                .toolBarColor(getResources().getColor(R.color.accent))
                .mediaItemCheckSelector(Color.WHITE, Color.WHITE)
                .bucketItemCheckSelector(getResources().getColor(R.color.white), getResources().getColor(R.color.accent))
                .buttonStyle(// Used only album widget.
                        Widget.ButtonStyle.newDarkBuilder(mContext)
                                .setButtonSelector(Color.WHITE, Color.WHITE)
                                .build()
                )
                .build();
    }

    /**
     * Loads the picked file into the target through Glide only when the file exists and the target
     * is not null; otherwise it does nothing.
     */
    private void loadImage(String fullPath, View viewTarget){

        File file = new File(fullPath);
        if (file.exists() && viewTarget != null)
            Glide.with(this).load(file).into((ImageView) viewTarget);

    }

    /**
     * Returns true only when the name, content count and price fields all pass
     * Utils.evaluateField, and it is checked before any model update or save.
     */
    private boolean isFieldsAreCompleted(){

        return Utils.evaluateField(editTextPrincipalName, textInputLayoutPrincipalName) &&
                Utils.evaluateField(editTextCharacter, textInputLayoutCharacter) &&
                Utils.evaluateField(editTextPrice, textInputLayoutPrice);
    }
}
