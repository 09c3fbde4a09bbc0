/*
 * Collects the data for a new series in a form of text fields, switches, a segmented type selector
 * and gallery-picked images, then hands it to the SerieHelper singleton. Each of the three save
 * buttons runs the same sequence. It validates the required fields, builds a fresh SerieModel from
 * the inputs and shows a loading dialog. It then passes the model and the selected image paths to
 * a SerieHelper create method. The fragment registers itself with SerieHelper in onCreateView, and
 * onCompleateCreateSerie dismisses that dialog. A name coming back from the capture screen through
 * onCaptureSerieName is parked in newSerie and copied into the name field on the next onResume.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.interfaces.DrawableClickListener;
import com.pelrelix.monoscollector.interfaces.NewSerieListener;
import com.pelrelix.monoscollector.interfaces.SerieCreatorListener;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

/**
 * Acts as its own listener for three callback interfaces: drawable taps on a field (onClick with a
 * DrawablePosition), the captured series name, and the end of series creation.
 */
public class FragmentNewSerie extends FragmentBase implements DrawableClickListener, SerieCreatorListener, NewSerieListener {

    public static final String TAG = "FragmentNewSerie";

    private CollectorButton buttonSaveSerie;
    private CollectorButton buttonPendingSerie;
    private CollectorButton buttonUnreleasedSerie;

    private TextInputLayout textInputLayoutSerieName;
    private TextInputLayout textInputLayoutSerieRelease;
    private TextInputLayout textInputLayoutSerieLine;
    private TextInputLayout textInputLayoutSerieBrand;
    private TextInputLayout textInputLayoutSeriePieces;
    private TextInputLayout textInputLayoutSerieExclusiveInfo;
    private TextInputLayout textInputLayoutFiguresInSerie;
    private TextInputLayout textInputLayoutAlias;
    private TextInputLayout textInputLayoutPrice;

    private ImageView imageViewMain;

    private TextInputEditText collectorEditTextSerieName;
    private TextInputEditText collectorEditTextSerieRelease;
    private TextInputEditText collectorEditTextSerieLine;
    private TextInputEditText collectorEditTextSerieBrand;
    private TextInputEditText collectorEditTextSeriePieces;
    private TextInputEditText collectorEditTextFiguresInSerie;
    private TextInputEditText collectorEditTextPrice;
    private TextInputEditText collectorEditTextAlias;
    private TextInputEditText collectorEditTextSerieExclusiveInfo;

    private Switch mSwitchBestOfML;
    private Switch switchExclusive;
    TextInputLayout textInputLayoutTheme;

    private ExpandableLayout expandableLayoutExclusive;
    private ExpandableLayout expandableLayoutBAFInfo;

    private ImageView imageViewUploadBAFPhoto;

    private SegmentedControl segmentedControl;

    /**
     * Empty until onCreateView loads R.array.serie_type; extractInputData indexes it by the
     * selected segment position, so the array order must match the segment order.
     */
    private String[] serieType = {};
    /**
     * An empty string means no image has been picked; both paths are passed unchanged to every
     * SerieHelper create call.
     */
    private String pictureLogoSelectedPath = "";
    private String pictureBAFSelectedPath = "";

    private ExpandableLayout expandableLayoutLogoPhoto;
    private ExpandableLayout expandableLayoutLogoVectorContainer;

    /**
     * Set from the capture callback together with the captured name; read here only for logging in
     * onResume.
     */
    private String fileSerieLogo;
    private View view;

    private ImageView imageViewBAFMolde;
    private ImageView imageViewBAFTitle;
    private ImageView imageViewSerieLogo;
    private ArrayList<AlbumFile> mAlbumFiles;
    /**
     * constructLogo reads the tint colors from this map under the keys background and text.
     */
    Map<String, Integer> mThemeColors;
    /**
     * Holds only the name captured between onCaptureSerieName and onResume; the data actually
     * saved is built fresh by extractInputData on each button press.
     */
    private SerieModel newSerie;

    public FragmentNewSerie() {
    }

    public static FragmentNewSerie newInstance(int index) {
        FragmentNewSerie fragment = new FragmentNewSerie();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // ADJUST_PAN pans the window so the focused field stays above the soft keyboard instead of
        // resizing the form layout.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Created here, before any view exists, so both onResume and the capture callback always
        // find a non-null model.
        newSerie = new SerieModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");

        // Runs on every resume, but the name field is only filled when a captured name is waiting,
        // and that name is applied once.
        String capturedName = newSerie.getNameSerie();
        if (capturedName != null && !capturedName.isEmpty()) {
            textInputLayoutSerieName.getEditText().setText(capturedName);
            newSerie.setNameSerie(null);
        }
        Log.i(TAG, "onResume: "+fileSerieLogo);
    }

    /**
     * Decodes the whole file into one Bitmap and does nothing if the file does not exist; a
     * non-null view argument must be an ImageView because of the cast.
     */
    private void loadImage(String logoPath, View imageViewLogo) {
        File imgFile = new File(logoPath);
        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            if (imageViewLogo != null) {
                ((ImageView) imageViewLogo).setImageBitmap(myBitmap);
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_new_serie_refactor, container, false);

        collectorEditTextSerieName = view.findViewById(R.id.txtet_serie_name);
        collectorEditTextSerieRelease = view.findViewById(R.id.txtet_serie_release);
        collectorEditTextSerieLine = view.findViewById(R.id.txtet_serie_line);
        collectorEditTextSerieBrand = view.findViewById(R.id.txtet_serie_brand);
        collectorEditTextSeriePieces = view.findViewById(R.id.txtet_serie_pieces);
        collectorEditTextSerieExclusiveInfo = view.findViewById(R.id.txtet_serie_exclusive_info);
        collectorEditTextFiguresInSerie = view.findViewById(R.id.txtet_serie_figures_in_serie);
        collectorEditTextSerieExclusiveInfo = view.findViewById(R.id.txtet_serie_exclusive_info);
        collectorEditTextAlias = view.findViewById(R.id.txtet_serie_alias);
        collectorEditTextPrice = view.findViewById(R.id.txtet_serie_price);

        imageViewUploadBAFPhoto = view.findViewById(R.id.imgv_upload_baf_photo);
        imageViewMain = view.findViewById(R.id.imgv_main_image);

        textInputLayoutSerieName = view.findViewById(R.id.txtil_serie_name);
        textInputLayoutSerieRelease = view.findViewById(R.id.txtil_serie_release);
        textInputLayoutSerieLine = view.findViewById(R.id.txtil_serie_line);
        textInputLayoutSerieBrand = view.findViewById(R.id.txtil_serie_brand);
        textInputLayoutSeriePieces = view.findViewById(R.id.txtil_serie_pieces);
        textInputLayoutSerieExclusiveInfo = view.findViewById(R.id.txtil_serie_exclusive_info);
        textInputLayoutFiguresInSerie = view.findViewById(R.id.txtil_serie_figures_in_serie);
        textInputLayoutSerieExclusiveInfo = view.findViewById(R.id.txtil_serie_exclusive_info);
        textInputLayoutAlias = view.findViewById(R.id.txtil_serie_alias);
        textInputLayoutPrice = view.findViewById(R.id.txtil_serie_price);

        textInputLayoutAlias.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Turns off the error state of the name layout on every keystroke, so an error shown by a
        // failed save goes away as soon as the user edits the name.
        collectorEditTextSerieName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textInputLayoutSerieName.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        imageViewBAFMolde = view.findViewById(R.id.imgv_baf_main);
        imageViewBAFTitle = view.findViewById(R.id.build_a_figure);

        imageViewSerieLogo = view.findViewById(R.id.imgv_serie_logo);

        String[] themeList = getResources().getStringArray(R.array.theme_list);
        new ArrayAdapter<>(mContext, R.layout.custom_select_dialog_item, themeList);

        // Uses picture type 1, so the picked file goes to pictureBAFSelectedPath and is previewed
        // in imageViewMain.
        imageViewUploadBAFPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage(1);
            }
        });

        buttonSaveSerie = view.findViewById(R.id.btn_save_serie);
        buttonPendingSerie = view.findViewById(R.id.btn_pending_serie);
        buttonUnreleasedSerie = view.findViewById(R.id.btn_unreleases_serie);
        // create serie
        buttonSaveSerie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation must come first: among other checks, it requires a selected segment,
                // whose position extractInputData uses directly as an index into serieType.
                if (isFieldsAreCompleted()) {
                    extractInputData();
                    mActivity.showLoadingDialog("Creando Serie", "Por favor espere mientras guardamos la información");
                    SerieHelper.getInstance().createNewSerie(extractInputData(), pictureLogoSelectedPath, pictureBAFSelectedPath);
                } else {
                    Log.d(TAG, "incomplete");
                }
            }
        });

        // Same validate, extract, dialog and hand-off sequence as the save button, but routed to
        // createPendingSerie.
        buttonPendingSerie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFieldsAreCompleted()) {
                    extractInputData();
                    mActivity.showLoadingDialog("Creando Serie", "Por favor espere mientras guardamos la información");
                    SerieHelper.getInstance().createPendingSerie(extractInputData(), pictureLogoSelectedPath, pictureBAFSelectedPath);
                } else {
                    Log.d(TAG, "incomplete");
                }
            }
        });

        // Same sequence again, routed to createUnreleasedSerie.
        buttonUnreleasedSerie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFieldsAreCompleted()) {
                    extractInputData();
                    mActivity.showLoadingDialog("Creando Serie", "Por favor espere mientras guardamos la información");
                    SerieHelper.getInstance().createUnreleasedSerie(extractInputData(), pictureLogoSelectedPath, pictureBAFSelectedPath);
                } else {
                    Log.d(TAG, "incomplete");
                }
            }
        });


        mSwitchBestOfML = view.findViewById(R.id.switch_best_of_ml);

        switchExclusive = view.findViewById(R.id.switch_exclusive);
        expandableLayoutExclusive = view.findViewById(R.id.expl_exclusive_info);
        // Starts collapsed; only the exclusive switch listener below opens it.
        expandableLayoutExclusive.setExpanded(false);

        expandableLayoutBAFInfo = view.findViewById(R.id.expl_baf_info);

        segmentedControl = view.findViewById(R.id.segmented_control);
        serieType = mContext.getResources().getStringArray(R.array.serie_type);

        Typeface serieTypoBold;
        serieTypoBold = ResourcesCompat.getFont(mContext, R.font.myriadpro_regular);
        setFont(segmentedControl, serieTypoBold);

        // Starts collapsed; only selecting the first segment opens it.
        expandableLayoutBAFInfo.setExpanded(false);


        // Acts only on selection events. Position 0 expands the BAF info and every other position
        // collapses it. For example, picking segment 2 falls into the default branch and collapses
        // it.
        segmentedControl.addOnSegmentSelectListener(new OnSegmentSelectedListener() {
            @Override
            public void onSegmentSelected(SegmentViewHolder segmentViewHolder, boolean isSelected, boolean isFromUser) {
                if (isSelected) {
                    switch (segmentViewHolder.getAbsolutePosition()) {
                        case 0:
                            expandableLayoutBAFInfo.setExpanded(isSelected);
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

        // The exclusive-info panel follows the switch state; its text is still read by
        // extractInputData whether or not the panel is visible.
        switchExclusive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                expandableLayoutExclusive.setExpanded(isChecked);
            }
        });

        // Registers this fragment with the singleton so onCompleateCreateSerie can close the
        // loading dialog opened by the save buttons.
        SerieHelper.getInstance().setNewSerieListener(this);

        return view;
    }

    /**
     * Walks the view tree recursively. EditText and Button extend TextView, so the first branch
     * already catches them. TextInputLayout is a ViewGroup, but its own branch comes earlier, so
     * it gets setTypeface and its children are not visited. For example, a segment row holding
     * TextViews is recursed into and each label gets the font.
     */
    public void setFont(ViewGroup group, Typeface font) {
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds a new model on every call rather than filling newSerie. Release and figures-in-serie
     * are parsed with Integer.valueOf, which throws NumberFormatException on non-numeric text.
     */
    private SerieModel extractInputData() {
        SerieModel serie = new SerieModel();
        serie.setNameSerie(collectorEditTextSerieName.getText().toString());
        serie.setLine(collectorEditTextSerieLine.getText().toString());
        serie.setBrand(collectorEditTextSerieBrand.getText().toString());
        serie.setRelease(Integer.valueOf(collectorEditTextSerieRelease.getText().toString()));
        // Pieces is optional: a blank field leaves the model's value untouched instead of failing
        // the parse.
        if (!collectorEditTextSeriePieces.getText().toString().isEmpty()) {
            serie.setNumberPieces(Integer.valueOf(collectorEditTextSeriePieces.getText().toString()));
        }

        Log.d(TAG, "Position: " + segmentedControl.getLastSelectedAbsolutePosition());
        Log.d(TAG, serieType[segmentedControl.getLastSelectedAbsolutePosition()]);
        // Stores the type as text taken from serieType; for example, with segment 1 last selected
        // the model gets serieType[1].
        serie.setType(serieType[segmentedControl.getLastSelectedAbsolutePosition()]);
        serie.setAlias(collectorEditTextAlias.getText().toString());
        serie.setFiguresInSerie(Integer.valueOf(collectorEditTextFiguresInSerie.getText().toString()));
        // A blank price is stored as 0; otherwise the text is parsed with Float.valueOf, so a
        // value like 12.5 stays fractional.
        if (collectorEditTextPrice.getText().toString().isEmpty()) {
            serie.setPricePerFigure(0);
        } else {
            serie.setPricePerFigure(Float.valueOf(collectorEditTextPrice.getText().toString()));
        }

        serie.setAlias(collectorEditTextAlias.getText().toString());
        // The exclusive flag and its info text are taken independently, so text typed while the
        // switch was on is kept even after switching it off.
        serie.setExclusive(switchExclusive.isChecked());
        serie.setExclusiveInfo(collectorEditTextSerieExclusiveInfo.getText().toString());
        serie.setBestOfML(mSwitchBestOfML.isChecked());

        return serie;
    }

    /**
     * Receives taps on a field's compound drawables, dispatched by side.
     */
    @Override
    public void onClick(DrawablePosition target) {
        mActivity.getCurrentFocus();
        Log.d(TAG, "edit 1 2131362853");
        Log.d(TAG, "edit 2 2131362105");
        switch (target) {
            case LEFT:
                mActivity.showLoadingDialog("Test", "Test");
                break;
            case RIGHT:
                // Hides the keyboard before switching fragments so it does not stay open over the
                // capture screen.
                Utils.hideKeyboard(mContext, collectorEditTextSerieName);

                // Passes this fragment as the capture listener, which is how onCaptureSerieName
                // gets called later.
                FragmentCapture fragmentCapture = FragmentCapture.newInstance(null, this, 0);
                mActivity.setFragment(false, fragmentCapture, FragmentCapture.TAG);
                break;
            default:
                break;
        }

    }

    /**
     * Only stores the values; the name field is filled in onResume once this fragment is visible
     * again.
     */
    @Override
    public void onCaptureSerieName(String serieName, String filePath) {
        Log.d(TAG, serieName);
        fileSerieLogo = filePath;
        newSerie.setNameSerie(serieName);
    }

    // pictureType 0 selects the serie logo, any other value the BAF photo
    private void selectImage(int pictureType) {
        // Opens the gallery picker in single-choice mode with the camera disabled and a
        // three-column grid, styled by createNewWidget.
        Album.image(this)
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .widget(createNewWidget())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        // The loop keeps the path of the last file in the result; with single
                        // choice that is the one picked file.
                        for (AlbumFile albumFile : mAlbumFiles) {
                            Log.i(TAG, albumFile.getPath());
                            if (pictureType == 0) {
                                pictureLogoSelectedPath = albumFile.getPath();
                            } else {
                                pictureBAFSelectedPath = albumFile.getPath();
                            }
                        }
                        // The preview is loaded after the loop, so the path shown is the one
                        // stored in the field.
                        if (pictureType == 0) {
                            loadImage(pictureLogoSelectedPath, imageViewSerieLogo);
                        } else {
                            loadImage(pictureBAFSelectedPath, imageViewMain);
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    // Cancelling leaves any earlier selected paths and previews unchanged.
                    @Override
                    public void onAction(String result) {
                    }
                })
                .start();
    }

    /**
     * Builds the dark picker theme, using the app's primary_dark color for the status bar and
     * accent color for the toolbar, with white check selectors and buttons.
     */
    public Widget createNewWidget() {
        return Widget.newDarkBuilder(mContext)
                .title("Selecciona")
                .statusBarColor(getResources().getColor(R.color.primary_dark))
                .toolBarColor(getResources().getColor(R.color.accent))
                .mediaItemCheckSelector(Color.WHITE, Color.WHITE)
                .bucketItemCheckSelector(getResources().getColor(R.color.white), getResources().getColor(R.color.accent))
                .buttonStyle(Widget.ButtonStyle.newDarkBuilder(mContext).setButtonSelector(Color.WHITE, Color.WHITE).build())
                .build();
    }

    /**
     * The && chain short-circuits: evaluation stops at the first field that fails, so later fields
     * are not checked on that press. The final test rejects position -1, meaning no segment
     * selected, which would otherwise become an invalid array index.
     */
    private boolean isFieldsAreCompleted() {
        return Utils.evaluateField(collectorEditTextSerieName, textInputLayoutSerieName) &&
                Utils.evaluateField(collectorEditTextSerieLine, textInputLayoutSerieLine) &&
                Utils.evaluateField(collectorEditTextSerieBrand, textInputLayoutSerieBrand) &&
                Utils.evaluateField(collectorEditTextSerieRelease, textInputLayoutSerieRelease) &&
                Utils.evaluateField(collectorEditTextFiguresInSerie, textInputLayoutFiguresInSerie) &&
                segmentedControl.getLastSelectedAbsolutePosition() > -1;
    }

    /**
     * Does nothing for a null or empty path; otherwise it tints the BAF mold and title images with
     * the theme colors.
     */
    private void constructLogo(String logoPath) {
        if (logoPath != null && !logoPath.isEmpty()) {

            imageViewBAFMolde.setColorFilter(mThemeColors.get("background"));
            imageViewBAFTitle.setColorFilter(mThemeColors.get("text"));

            if (collectorEditTextSerieName != null && collectorEditTextSerieName.getText() != null) {
                collectorEditTextSerieName.getText().toString().isEmpty();
            }
        }
    }

    @Override
    public void onCompleateCreateSerie() {
        mActivity.dismissLoadingDialog();
    }
}
