/*
 * Shows and saves an edit form for one serie. newInstance stores the serie model, a list type and
 * a cloned figure list in fields, and onCreateView reads that model at once, so the model must be
 * set first. onCreateView inflates the layout, binds views in initViews, attaches listeners and
 * then fills the form in setInitInfo. Each save button calls updateSerie, which checks fields with
 * isFieldsAreCompleted and copies the form into the model with extractInputData. It then sends the
 * model through SerieHelper and, once the update completes, writes prices and exclusive data to
 * every listed figure through updatePriceFigures. The pricesByCurrency map is shared: the currency
 * segment shows its entries, the price end icon writes them and extractInputData stores the map on
 * the model.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.enums.FigureType;
import com.pelrelix.monoscollector.enums.KeysEnum;
import com.pelrelix.monoscollector.interfaces.RecyclerViewEditSerieClickItem;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.models.ThemeLogoModel;
import com.pelrelix.monoscollector.models.enums.CustomCurrency;
import com.pelrelix.monoscollector.models.enums.LogoStyle;
import com.pelrelix.monoscollector.ui.custom_logo.CustomLogo;
import com.pelrelix.monoscollector.utils.UserUtils;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DatabaseReference;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

/**
 * Also acts as the click target for numbered figure rows through OnClick, and as the listener that
 * receives a logo built in FragmentNewLogo.
 */
public class FragmentEditSerieInfo extends FragmentBase implements RecyclerViewEditSerieClickItem, FragmentNewLogo.LogoCreatorListener {
    public static final String TAG = FragmentEditSerieInfo.class.getSimpleName();

    /**
     * Assigned in OnClick just before the figure's number is written through it.
     */
    public DatabaseReference figuresDBRef;
    private SerieModel serieModel;
    private int listType;
    /**
     * Keyed by CustomCurrency.toString(). In onCreateView it is replaced by the model's own map
     * object when the model has one; otherwise every currency starts at 0.0.
     */
    private Map<String, Double> pricesByCurrency = new HashMap<>();
    /**
     * Filled from R.array.serie_type in onCreateView. Indexes match segmentedControl positions,
     * because extractInputData reads the type at the last selected position and setInitInfo
     * selects the position whose entry equals the model's type.
     */
    private String[] serieType = new String[0];
    private ArrayList<AlbumFile> mAlbumFiles;
    private ArrayList<SerieBAFItemModel> mListFigures = new ArrayList<>();
    /**
     * An empty string means no image was picked. updateSerie tests these two paths to decide
     * whether to upload and in which mode.
     */
    String pictureLogoSelectedPath = "";
    String pictureBAFSelectedPath = "";
    /**
     * Last sequence number handed out by OnClick. resetNumbers sets it back to 0.
     */
    private int numberPieces = 0;
    /**
     * OnClick changes nothing unless this is true.
     */
    private boolean editMode = false;
    private View view;
    private LinearLayout linearLayoutLogoContainer;
    private LinearLayout linearLayoutCreateLogo;
    private TextInputEditText collectorEditTextSerieName, collectorEditTextSerieRelease, collectorEditTextSerieLine, collectorEditTextSerieBrand, collectorEditTextSeriePieces, collectorEditTextFiguresInSerie, collectorEditTextPrice, collectorEditTextAlias, collectorEditTextSerieExclusiveInfo;
    private ImageView imageViewUploadBAFPhoto, imageViewMain;
    private Switch swithButtonBestOfML, swithButtonExclusive;
    private ExpandableLayout expandableLayoutExclusive;
    private ExpandableLayout expandableLayoutBAFInfo;
    private Button buttonSaveLogo;
    private CollectorButton buttonUpdateSerie, buttonUpdateUnreleasedSerie, buttonUpdatePendingSerie;
    private TextInputLayout textInputLayoutSerieName, textInputLayoutSerieRelease, textInputLayoutSerieLine, textInputLayoutSerieBrand, textInputLayoutSeriePieces, textInputLayoutFiguresInSerie, textInputLayoutPrice, textInputLayoutAlias, textInputLayoutSerieExclusiveInfo;
    private int color;
    private SegmentedControl<String> segmentedControlCurrency;
    private SegmentedControl segmentedControl;
    private CustomCurrency customCurrency;
    /**
     * Holds the "background" and "text" colours used to style the update snackbar. It stays null
     * when the serie has no theme, and the snackbar then keeps its default colours.
     */
    private Map<String, Integer> mThemeColors;

    /**
     * The serie, list type and figures are kept in fields through the setters; the arguments
     * bundle is left empty.
     */
    public static FragmentEditSerieInfo newInstance(SerieModel mSerieModel, int listType, ArrayList<SerieBAFItemModel> mFigureList) {
        FragmentEditSerieInfo fragmentNewSerie = new FragmentEditSerieInfo();
        fragmentNewSerie.setArguments(new Bundle());
        fragmentNewSerie.setSerieModel(mSerieModel);
        fragmentNewSerie.setListType(listType);
        fragmentNewSerie.setmListFigures(mFigureList);

        return fragmentNewSerie;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
    }

    /**
     * Clears any inherited items first, so the copy menu appears only when the user's profile
     * equals "Administrator", ignoring case.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();

        if (UserUtils.getInstance().getUser().getProfile().equalsIgnoreCase("Administrator")) {
            inflater.inflate(R.menu.menu_edit_serie_info, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the copy item is handled; any other item falls through to the return.
        switch (item.getItemId()) {
            case R.id.menu_copy:
                copySerie();
                break;
        }

        return false;
    }

    /**
     * Runs the same checks and extraction as a save, so the copy reflects the current form and not
     * only the stored model. The loading dialog is closed only from the helper's completion
     * callback.
     */
    private void copySerie() {

        if (isFieldsAreCompleted()) {
            extractInputData();
            mActivity.showLoadingDialog("Creando Serie", "Por favor espere mientras guardamos la información");

            SerieHelper.getInstance().copySerie(serieModel, new FiguresHelper.TaskListener() {
                @Override
                public void onTaskCompleted() {
                    mActivity.dismissLoadingDialog();
                }
            }
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    /**
     * Puts 0.0 for every currency, so the currency segment listener always finds an entry for each
     * segment.
     */
    private void initPricesList() {
        for (CustomCurrency currency : CustomCurrency.values()) {
            pricesByCurrency.put(currency.toString(), 0.0);
        }
    }

    /**
     * Must run after onCreateView has inflated view, because every lookup goes through that field.
     */
    private void initViews() {

        linearLayoutCreateLogo = (LinearLayout) view.findViewById(R.id.linl_create_logo);
        linearLayoutLogoContainer = (LinearLayout) view.findViewById(R.id.logo_container);

        collectorEditTextSerieName = (TextInputEditText) view.findViewById(R.id.txtet_serie_name);
        collectorEditTextSerieRelease = (TextInputEditText) view.findViewById(R.id.txtet_serie_release);
        collectorEditTextSerieLine = (TextInputEditText) view.findViewById(R.id.txtet_serie_line);
        collectorEditTextSerieBrand = (TextInputEditText) view.findViewById(R.id.txtet_serie_brand);
        collectorEditTextSeriePieces = (TextInputEditText) view.findViewById(R.id.txtet_serie_pieces);
        collectorEditTextSerieExclusiveInfo = (TextInputEditText) view.findViewById(R.id.txtet_serie_exclusive_info);
        collectorEditTextFiguresInSerie = (TextInputEditText) view.findViewById(R.id.txtet_serie_figures_in_serie);
        collectorEditTextSerieExclusiveInfo = (TextInputEditText) view.findViewById(R.id.txtet_serie_exclusive_info);
        collectorEditTextAlias = (TextInputEditText) view.findViewById(R.id.txtet_serie_alias);
        collectorEditTextPrice = (TextInputEditText) view.findViewById(R.id.txtet_serie_price);

        imageViewUploadBAFPhoto = (ImageView) view.findViewById(R.id.imgv_upload_baf_photo);
        imageViewMain = (ImageView) view.findViewById(R.id.imgv_main_image);

        segmentedControlCurrency = (SegmentedControl<String>) view.findViewById(R.id.sgmt_currency);

        textInputLayoutSerieName = (TextInputLayout) view.findViewById(R.id.txtil_serie_name);
        textInputLayoutSerieRelease = (TextInputLayout) view.findViewById(R.id.txtil_serie_release);
        textInputLayoutSerieLine = (TextInputLayout) view.findViewById(R.id.txtil_serie_line);
        textInputLayoutSerieBrand = (TextInputLayout) view.findViewById(R.id.txtil_serie_brand);
        textInputLayoutSeriePieces = (TextInputLayout) view.findViewById(R.id.txtil_serie_pieces);
        textInputLayoutSerieExclusiveInfo = (TextInputLayout) view.findViewById(R.id.txtil_serie_exclusive_info);
        textInputLayoutFiguresInSerie = (TextInputLayout) view.findViewById(R.id.txtil_serie_figures_in_serie);
        textInputLayoutSerieExclusiveInfo = (TextInputLayout) view.findViewById(R.id.txtil_serie_exclusive_info);
        textInputLayoutAlias = (TextInputLayout) view.findViewById(R.id.txtil_serie_alias);
        textInputLayoutPrice = (TextInputLayout) view.findViewById(R.id.txtil_serie_price);

        buttonUpdateSerie = (CollectorButton) view.findViewById(R.id.btn_save_serie);
        buttonUpdateUnreleasedSerie = (CollectorButton) view.findViewById(R.id.btn_unreleases_serie);
        buttonUpdatePendingSerie = (CollectorButton) view.findViewById(R.id.btn_pending_serie);
        buttonSaveLogo = (Button) view.findViewById(R.id.btn_save_logo);

        swithButtonBestOfML = (Switch) view.findViewById(R.id.switch_best_of_ml);
        swithButtonExclusive = (Switch) view.findViewById(R.id.switch_exclusive);

        expandableLayoutExclusive = (ExpandableLayout) view.findViewById(R.id.expl_exclusive_info);
        expandableLayoutBAFInfo = (ExpandableLayout) view.findViewById(R.id.expl_baf_info);

        segmentedControl = (SegmentedControl) view.findViewById(R.id.segmented_control);

    }

    /**
     * DecimalFormat uses the default locale, so a comma locale returns "3,14" for 3.14159; the
     * comma becomes a dot so Double.valueOf can parse it. The "#.##" pattern has no grouping and
     * drops trailing zeros, so 5.0 comes back as 5.0 from the text "5".
     */
    private Double roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        return Double.valueOf(twoDForm.format(d).replace(",", "."));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_serie_refactor, container, false);
        // The title comes from the serie name, so serieModel must not be null when the view is
        // created.
        TITLE = serieModel.getNameSerie() + " - Edit";
        initViews();

        // Segments are added in enum order, so a segment's index equals the currency's ordinal;
        // that is why MXN.ordinal() selects the MXN segment.
        ArrayList<String> currencyList = new ArrayList<>();
        for (CustomCurrency currency : CustomCurrency.values()) {
            currencyList.add(currency.toString());
        }

        // Using the model's map object directly means prices committed with the end icon change
        // that same map.
        if (serieModel.getPricesByCurrency() != null) {
            pricesByCurrency = serieModel.getPricesByCurrency();
        } else {
            initPricesList();
        }

        // Any exception while building the currency segments is only logged, and the form still
        // loads without them.
        try {
            segmentedControlCurrency.addSegments(currencyList);
            segmentedControlCurrency.setSelectedSegment(CustomCurrency.MXN.ordinal());
            segmentedControlCurrency.addOnSegmentSelectListener(new OnSegmentSelectedListener<String>() {

                @Override
                public void onSegmentSelected(SegmentViewHolder<String> holder, boolean active, boolean resetSelectedDrawableIcon) {

                    // Shows the stored price for the selected currency as String.valueOf of the
                    // Double, for example 150.5 becomes "150.5". It shows empty text when the
                    // currency has no entry.
                    if (textInputLayoutPrice.getEditText() != null)
                        textInputLayoutPrice.getEditText().setText(pricesByCurrency.get(holder.getSegmentData()) != null ? String.valueOf(pricesByCurrency.get(holder.getSegmentData())) : "");
                }


            });
        } catch (Exception e) {
            Log.d(TAG, String.valueOf(e.getMessage()));
        }

        // Commits the typed price into pricesByCurrency for the currently selected currency. A
        // price typed but never committed here does not reach the map. Example: "19,999" becomes
        // "19.999", is rounded to 20.0 and is stored under that currency. Empty text leaves the
        // map unchanged, and the keyboard is hidden in every case.
        textInputLayoutPrice.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textInputLayoutPrice.getEditText() != null && pricesByCurrency != null) {
                    String selectedCurrency = segmentedControlCurrency.findSegmentByAbsolutePosition(segmentedControlCurrency.getLastSelectedAbsolutePosition()).getSegmentData();
                    customCurrency = CustomCurrency.valueOf(selectedCurrency);
                    if (textInputLayoutPrice.getEditText() != null) {
                        if (textInputLayoutPrice.getEditText() != null) {
                            Log.d(TAG, textInputLayoutPrice.getEditText().getText().toString());
                        }
                        String priceText = textInputLayoutPrice.getEditText().getText().toString().replace(',', '.');
                        if (!priceText.isEmpty()) {
                            Double price = roundTwoDecimals(Double.valueOf(priceText));
                            pricesByCurrency.put(customCurrency.toString(), price);
                        }
                    }
                }

                Utils.hideKeyboard(mContext, textInputLayoutPrice);
            }
        });

        // Opens the logo builder with this fragment as its listener; the result arrives in
        // onLogoCreated.
        linearLayoutCreateLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.setFragment(false, FragmentNewLogo.newInstance(FragmentEditSerieInfo.this, serieModel), FragmentNewLogo.TAG);
            }
        });

        collectorEditTextSerieName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int from,
                                          int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int from,
                                      int before, int count) {
                // Clears the name field's error as soon as the user edits it.
                textInputLayoutSerieName.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        String[] themeList = getResources().getStringArray(R.array.theme_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.custom_select_dialog_item, themeList);

        // Selection code 1 routes the picked file to the BAF path and previews it in the main
        // image.
        imageViewUploadBAFPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage(1);

            }
        });

        // The logo button and the main save button both pass 0. The pending button passes 1 and
        // the unreleased button passes 2. The code goes unchanged to SerieHelper.updateSerie and
        // uploadBAFImages.
        buttonSaveLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSerie(0);
            }
        });

        buttonUpdateSerie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSerie(0);
            }
        });

        buttonUpdateUnreleasedSerie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSerie(2);
            }
        });

        buttonUpdatePendingSerie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSerie(1);
            }
        });

        // Starts collapsed; setInitInfo expands it again when the serie is exclusive.
        expandableLayoutExclusive.setExpanded(false);
        serieType = mContext.getResources().getStringArray(R.array.serie_type);


        // Applies the regular font to the text views inside the serie type segmented control.
        Typeface collectorFont = ResourcesCompat.getFont(mContext, R.font.myriadpro_regular);
        setFont(segmentedControl, collectorFont);

        expandableLayoutBAFInfo.setExpanded(false);


        // Only the first serie type shows the BAF info section
        segmentedControl.addOnSegmentSelectListener(new OnSegmentSelectedListener() {
            @Override
            public void onSegmentSelected(SegmentViewHolder segmentViewHolder, boolean isActive, boolean isRelease) {

                // Only activation events are handled, so deselecting a segment leaves the BAF
                // section as it was.
                if (isActive) {
                    int position = segmentViewHolder.getAbsolutePosition();

                    switch (position) {
                        case 0:
                            expandableLayoutBAFInfo.setExpanded(isActive);
                            break;
                        case 1:
                            expandableLayoutBAFInfo.setExpanded(false);
                            break;
                        default:
                            expandableLayoutBAFInfo.setExpanded(false);
                            break;
                    }
                }
            }
        });

        // Keeps the exclusive details section in step with the switch.
        swithButtonExclusive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                expandableLayoutExclusive.setExpanded(isChecked);
            }
        });

        // Runs after all listeners are attached, so a state change made by setChecked also fires
        // the exclusive switch listener.
        setInitInfo();

        return view;
    }

    /**
     * The integer selects the update mode and is passed to both the update and the image upload.
     * Figures are updated only inside the completion callback, after the serie write finishes. The
     * image upload is started right after the update request is issued, without waiting for it to
     * finish.
     */
    private void updateSerie(int serieToUpdate) {

        if (isFieldsAreCompleted()) {

            // extractInputData changes serieModel in place; the assignment keeps the same object.
            serieModel = extractInputData();

            SerieHelper.getInstance().updateSerie(serieModel.getId(), serieModel, new SerieHelper.OnUpdateSerieListener() {
                @Override
                public void onUpdateCompelete() {
                    // The snackbar is anchored to the activity's main container, not to this
                    // fragment's view.
                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.container_main), mResources.getString(R.string.serie_update_message), Snackbar.LENGTH_SHORT);

                    View snackBarView = snackbar.getView();
                    if (mThemeColors != null) {
                        snackBarView.setBackgroundColor(mThemeColors.get("background"));
                    }
                    TextView tv = snackBarView.findViewById(com.google.android.material.R.id.snackbar_text);
                    Typeface custom_font = ResourcesCompat.getFont(mContext, R.font.myriadpro_semibold);
                    if (tv != null) {
                        tv.setTypeface(custom_font);
                        if (mThemeColors != null) {
                            tv.setTextColor(mThemeColors.get("text"));
                        }
                    }
                    snackbar.show();
                    // Pushes the committed prices and the exclusive flag and info to each figure
                    // of the serie.
                    updateSharedInfoInFigures();
                    if (mListFigures == null) {
                        Log.d(TAG, "mListFigures is null");
                    } else {
                        Log.d(TAG, "mListFigures: " + mListFigures.toString());
                    }

                }
            }, serieToUpdate);

            // A chosen logo path selects mode 0, with both paths sent. With only a BAF image
            // chosen, mode 1 is used. With neither, nothing is uploaded.
            if (!pictureLogoSelectedPath.isEmpty()) {
                SerieHelper.getInstance().uploadBAFImages(serieModel.getId(), pictureLogoSelectedPath, pictureBAFSelectedPath, 0, serieToUpdate);
            } else if (!pictureBAFSelectedPath.isEmpty()) {
                SerieHelper.getInstance().uploadBAFImages(serieModel.getId(), pictureLogoSelectedPath, pictureBAFSelectedPath, 1, serieToUpdate);
            }

        }
    }

    /**
     * Copies the form into serieModel and returns that same object. The release and
     * figures-in-serie fields are parsed with Integer.valueOf; both are among the fields
     * isFieldsAreCompleted checks, and every caller in this class calls that check first.
     */
    private SerieModel extractInputData() {

        serieModel.setNameSerie(collectorEditTextSerieName.getText().toString());
        serieModel.setLine(collectorEditTextSerieLine.getText().toString());
        serieModel.setBrand(collectorEditTextSerieBrand.getText().toString());
        serieModel.setRelease(Integer.valueOf(collectorEditTextSerieRelease.getText().toString()));
        // An empty pieces field keeps the model's previous piece count.
        if (!collectorEditTextSeriePieces.getText().toString().isEmpty()) {
            serieModel.setNumberPieces(Integer.valueOf(collectorEditTextSeriePieces.getText().toString()));
        }
        Log.d(TAG, "Position: " + segmentedControl.getLastSelectedAbsolutePosition());
        Log.d(TAG, serieType[segmentedControl.getLastSelectedAbsolutePosition()]);
        // Uses the last selected segment position as an index into serieType, which
        // isFieldsAreCompleted requires to be above -1.
        serieModel.setType(serieType[segmentedControl.getLastSelectedAbsolutePosition()]);
        serieModel.setAlias(collectorEditTextAlias.getText().toString());
        serieModel.setFiguresInSerie(Integer.valueOf(collectorEditTextFiguresInSerie.getText().toString()));
        // An empty price sets 0. Otherwise a comma decimal is turned into a dot, so "45,50" is
        // stored as 45.5f.
        if (collectorEditTextPrice.getText().toString().isEmpty()) {
            serieModel.setPricePerFigure(0);
        } else {
            String priceFigure = collectorEditTextPrice.getText().toString().replace(',', '.');
            serieModel.setPricePerFigure(Float.valueOf(priceFigure));
        }

        serieModel.setAlias(collectorEditTextAlias.getText().toString());
        serieModel.setExclusive(swithButtonExclusive.isChecked());
        serieModel.setExclusiveInfo(collectorEditTextSerieExclusiveInfo.getText().toString());
        // The map holds only prices committed through the end icon or loaded from the model.
        serieModel.setPricesByCurrency(pricesByCurrency);

        return serieModel;
    }

    /**
     * Walks the children of the group and gives each TextView the font. TextInputLayouts get it
     * through their own setter, and any other ViewGroup is searched recursively, so nested labels
     * are reached too.
     */
    private void setFont(ViewGroup group, Typeface font) {
        int count = group.getChildCount();
        View v;
        for (int i = 0; i < count; i++) {
            v = group.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(font);
            } else if (v instanceof EditText) {
                ((EditText) v).setTypeface(font);
            } else if (v instanceof Button) {
                ((Button) v).setTypeface(font);
            } else if (v instanceof TextInputLayout) {
                ((TextInputLayout) v).setTypeface(font);
            } else if (v instanceof ViewGroup)
                setFont((ViewGroup) v, font);
        }
    }

    /**
     * Builds one multi-path update whose keys are "figureId/key". A figure "abc" with key
     * "exclusive" becomes "abc/exclusive" mapped to the value. Rows whose id is "header", ids
     * missing from FiguresHelper's figure cache and packs that FiguresHelper reports as multi are
     * skipped.
     */
    private void updatePriceFigures(String key, Object value) {
        Map<String, Object> mapPrices = new HashMap<>();

        if (mListFigures != null) {

            for (SerieBAFItemModel serieBAFItemModel : mListFigures) {
                if (!serieBAFItemModel.getFigureId().equalsIgnoreCase("header") && FiguresHelper.getInstance().getAllFigures().containsKey(serieBAFItemModel.getFigureId())) {

                    if (!FiguresHelper.getInstance().packIsMulti(serieBAFItemModel.getFigureId())) {
                        NewFigureModel figureModel = FiguresHelper.getInstance().getAllFigures().get(serieBAFItemModel.getFigureId());
                        if (figureModel != null) {
                            mapPrices.put(figureModel.getId() + "/" + key, value);
                        }
                    }

                }
            }
        }

        // Write the collected values to the figures
        FiguresHelper.getInstance().updateFiguresChildren(mapPrices, "");
        Log.d(TAG, "Prices: " + mapPrices.toString());
    }

    /**
     * Makes three separate update calls, one per key, each covering the same set of figures.
     */
    private void updateSharedInfoInFigures() {
        updatePriceFigures(KeysEnum.pricesByCurrency.toString(), pricesByCurrency);
        updatePriceFigures(KeysEnum.exclusive.toString(), serieModel.isExclusive());
        updatePriceFigures(KeysEnum.exclusiveInfo.toString(), serieModel.getExclusiveInfo());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * With no listed figures, the model's stored count is used. Otherwise FIGURE and BAF items
     * count one each, PACK items add their content, and other types or unknown ids add nothing.
     * Example: two figures, one BAF and one pack holding 3 give 6.
     */
    private int getFiguresInSerie() {
        int figureNumber = 0;
        if (mListFigures.isEmpty()) {
            figureNumber = serieModel.getFiguresInSerie();
        } else {
            for (SerieBAFItemModel serieBAFItemModel : mListFigures) {

                NewFigureModel figureModel = FiguresHelper.getInstance().getAllFigures().get(serieBAFItemModel.getFigureId());
                if (figureModel != null) {
                    if (figureModel.getFigureType() == FigureType.FIGURE || figureModel.getFigureType() == FigureType.BAF) {
                        figureNumber++;
                    } else if (figureModel.getFigureType() == FigureType.PACK) {
                        figureNumber += figureModel.getContent();
                    }
                }
            }
        }
        return figureNumber;
    }

    /**
     * Fallback used when the serie has no BAF photo URL. It shows the BAF figure's photo and
     * writes that URL into the serie's urlPhotoBAF node, so later loads of the model carry it.
     */
    void getPhotoFromFigureBAF(){
        NewFigureModel figureModel = FiguresHelper.getInstance().getFigureBAFFromSerie(serieModel.getId());
        if (figureModel != null && !figureModel.getUrlPhoto().isEmpty()) {
            Glide.with(mContext).load(figureModel.getUrlPhoto()).into(imageViewMain);
            FirebaseCore.getInstance().getSeriesDBRef().child(serieModel.getId()).child("urlPhotoBAF").setValue(figureModel.getUrlPhoto());
        }
    }

    /**
     * Fills the form from serieModel and builds the logo preview. It needs initViews and the
     * serieType array to be loaded first.
     */
    private void setInitInfo() {
        String image50x50 = serieModel.getId().concat(".jpg");
        if (serieModel != null) {

            collectorEditTextSerieName.setText(serieModel.getNameSerie());
            collectorEditTextSerieRelease.setText(String.valueOf(serieModel.getRelease()));
            collectorEditTextSerieLine.setText(serieModel.getLine());
            collectorEditTextSerieBrand.setText(serieModel.getBrand());
            collectorEditTextSeriePieces.setText(String.valueOf(serieModel.getNumberPieces()));
            swithButtonExclusive.setChecked(serieModel.isExclusive());
            expandableLayoutExclusive.setExpanded(serieModel.isExclusive());
            collectorEditTextAlias.setText(serieModel.getAlias());
            collectorEditTextSerieExclusiveInfo.setText(serieModel.getExclusiveInfo());


            // The count comes from getFiguresInSerie, so it reflects the figure list when one was
            // passed in.
            collectorEditTextFiguresInSerie.setText(String.format(Locale.getDefault(), "%d", getFiguresInSerie()));

            String price = "";

            // The MXN entry of the map is preferred over the older single price. It is formatted
            // with two decimals in the default locale, and any comma becomes a dot, so 150.5 shows
            // as "150.50" in every locale.
            if (serieModel.getPricesByCurrency() != null) {
                price = String.format(Locale.getDefault(), "%.2f", serieModel.getPricesByCurrency().get(CustomCurrency.MXN.toString()));
            } else {
                price = String.format(Locale.getDefault(), "%.2f", serieModel.getPricePerFigure());
            }
            if (price.contains(",")) {
                price = price.replace(",", ".");
            }
            collectorEditTextPrice.setText(price);


            // Selects the segment whose type text equals the model's type. The figure-info fields
            // are then checked against this selection by isFieldsAreCompleted.
            for (int i = 0; i < serieType.length; i++) {
                if (serieModel.getType().equals(serieType[i])) {
                    segmentedControl.setSelectedSegment(i);
                }
            }
            if (serieModel.getUrlPhotoBAF() != null && !serieModel.getUrlPhotoBAF().isEmpty()) {
                Log.d(TAG, serieModel.getUrlPhotoBAF());
                String urlPhoto = serieModel.getUrlPhotoBAF();
                // URLs that do not start with the storage prefix string are treated as bucket
                // paths and expanded by BaseActivity.builBucketdUrl before loading.
                if (!urlPhoto.contains(mContext.getResources().getString(R.string.firebase_storage_start))) {
                    urlPhoto = BaseActivity.builBucketdUrl(serieModel.getUrlPhotoBAF(), mContext);
                }
                Glide.with(mContext).load(urlPhoto).into(imageViewMain);
            } else {
                getPhotoFromFigureBAF();
            }
            if (serieModel.getTheme() != null) {
                mThemeColors = Utils.getCombinationColors(mContext, serieModel);
            }

            // The logo style supplies its own view. NONE shows the serie's photo URL, while other
            // styles draw from the theme model. Only VINTAGE uses the alias, when it is non-empty,
            // in place of the serie name.
            if (serieModel.getThemeLogoModel() != null) {
                CustomLogo customLogo = serieModel.getThemeLogoModel().getStyle().getCustomLogo(mContext);
                if (serieModel.getThemeLogoModel().getStyle() == LogoStyle.NONE) {
                    customLogo.setImage(serieModel.getUrlPhoto());
                } else {
                    customLogo.setThemeModel(serieModel.getThemeLogoModel());
                }

                if (serieModel.getThemeLogoModel().getStyle() == LogoStyle.VINTAGE) {
                    if (serieModel.getAlias() == null || serieModel.getAlias().isEmpty()) {
                        customLogo.setSerieName(serieModel.getNameSerie(), serieModel.getThemeLogoModel().getTextLines());
                    } else {
                        customLogo.setSerieName(serieModel.getAlias(), serieModel.getThemeLogoModel().getTextLines());
                    }
                } else {
                    customLogo.setSerieName(serieModel.getNameSerie(), serieModel.getThemeLogoModel().getTextLines());
                }


                // The logo view is appended to the container, so each call adds one more logo
                // view.
                linearLayoutLogoContainer.addView(customLogo);
                linearLayoutLogoContainer.invalidate();
            }
        }
    }

    public void setSerieModel(SerieModel serieModel) {
        this.serieModel = serieModel;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Replaces the current contents with the list returned by Utils.cloneListSerieBAFItemModel.
     * The field itself is never reassigned.
     */
    public void setmListFigures(ArrayList<SerieBAFItemModel> mListFigures) {
        this.mListFigures.clear();
        this.mListFigures.addAll(Utils.cloneListSerieBAFItemModel(mListFigures));
    }

    /**
     * tempList is a new list holding the same item objects, so setting each number to 0 changes
     * the items in mListFigures as well.
     */
    public void resetNumbers() {

        numberPieces = 0;
        ArrayList<SerieBAFItemModel> tempList = new ArrayList<>(mListFigures);
        for (int i = 0; i < tempList.size(); i++) {
            tempList.get(i).setNumber(0);
        }
    }

    /**
     * The piece total is parsed from the pieces field on every click. In edit mode the clicked row
     * gets the next number only while the counter is below that total. For example, with total 4
     * and counter 2 the row gets 3, and once the counter reaches 4 further clicks do nothing. The
     * new number is written to the figure's "number" node, and the loading dialog closes when the
     * write completes.
     */
    @Override
    public void OnClick(int figureNumber) {
        int totalPieces = Integer.parseInt(collectorEditTextSeriePieces.getText().toString());

        if (editMode) {
            if (numberPieces < totalPieces) {
                ++numberPieces;
                mListFigures.get(figureNumber).setNumber(numberPieces);
                figuresDBRef = FirebaseCore.getInstance().getFiguresBRef();
                mActivity.showLoadingDialog("Modificando", "Espere un momento por favor...");
                figuresDBRef.child(mListFigures.get(figureNumber).getFigureId()).child("number").setValue(mListFigures.get(figureNumber).getNumber()).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        mActivity.dismissLoadingDialog();
                    }
                });
            }
        }
    }

    /**
     * Opens a single-choice gallery picker with no camera in three columns. Selection 0 stores the
     * path as the logo image and any other value stores it as the BAF image. Only the BAF choice
     * is previewed, and cancelling changes nothing.
     */
    private void selectImage(int selection) {
        Album.image(this) // Image selection.
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .widget(createNewWidget()).onResult(new Action<ArrayList<AlbumFile>>() {
            @Override
            public void onAction(ArrayList<AlbumFile> result) {
                mAlbumFiles = result;
                for (AlbumFile album : mAlbumFiles) {
                    Log.i(TAG, album.getPath());
                    if (selection == 0) {
                        pictureLogoSelectedPath = album.getPath();
                    } else {
                        pictureBAFSelectedPath = album.getPath();
                    }
                }

                if (selection != 0) {
                    loadImage(pictureBAFSelectedPath, imageViewMain);
                }
            }
        }).onCancel(new Action<String>() {
            @Override
            public void onAction(String result) {
            }
        }).start();
    }

    /**
     * Builds the dark picker theme from the app's primary dark and accent colours, with white
     * check selectors.
     */
    private Widget createNewWidget() {
        return Widget.newDarkBuilder(mContext)
                .title("Selecciona")
                .statusBarColor(getResources().getColor(R.color.primary_dark))
                .toolBarColor(getResources().getColor(R.color.accent))
                .mediaItemCheckSelector(Color.WHITE, Color.WHITE)
                .bucketItemCheckSelector(getResources().getColor(R.color.white), getResources().getColor(R.color.accent))
                .buttonStyle(
                        Widget.ButtonStyle.newDarkBuilder(mContext)
                                .setButtonSelector(Color.WHITE, Color.WHITE)
                                .build())
                .build();
    }

    /**
     * Decodes the whole file at full size and does nothing if the file is missing. The view is
     * cast to ImageView.
     */
    private void loadImage(String fileImage, View view) {
        File file = new File(fileImage);
        if (file.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (view != null) {
                ((ImageView) view).setImageBitmap(myBitmap);
            }
        }
    }

    /**
     * Checks name, line, brand, release and figures in serie in that order, and the && chain stops
     * at the first field that fails. A serie type segment must also be selected. Pieces and price
     * are not checked here.
     */
    private boolean isFieldsAreCompleted() {
        return Utils.evaluateField(collectorEditTextSerieName, textInputLayoutSerieName) && Utils.evaluateField(collectorEditTextSerieLine, textInputLayoutSerieLine) && Utils.evaluateField(collectorEditTextSerieBrand, textInputLayoutSerieBrand) && Utils.evaluateField(collectorEditTextSerieRelease, textInputLayoutSerieRelease) && Utils.evaluateField(collectorEditTextFiguresInSerie, textInputLayoutFiguresInSerie) && segmentedControl.getLastSelectedAbsolutePosition() > -1;
    }

    /**
     * Keeps the logo's local file path in this fragment, so the next updateSerie uploads in mode
     * 0. The path is then cleared on the logo model before the model is attached to the serie.
     * Nothing is saved until a save button is pressed.
     */
    @Override
    public void onLogoCreated(ThemeLogoModel themeLogoModel) {
        if (themeLogoModel.getLocalLogoPath() != null) {
            pictureLogoSelectedPath = new String(themeLogoModel.getLocalLogoPath());
        }
        themeLogoModel.clearLocalLogoPath();
        serieModel.setThemeLogoModel(themeLogoModel);
    }
}
