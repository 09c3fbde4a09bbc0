/*
 * Lets the user design a series logo. A pager of logo styles previews a ThemeLogoModel, six fields
 * edit its colors through a picker dialog or typed hex, a segmented control sets its text line
 * count, and for the NONE style an image can be picked from the device album. Color and line edits
 * write into the one shared ThemeLogoModel, then call setColorsInLogo, which copies the current
 * page's style into the model and redraws that page's CustomLogo. newInstance must supply the
 * SerieModel before the view is built, because setColorsInLogo reads its name, alias and photo,
 * and onStop hands the edited model to the LogoCreatorListener.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.LogosImagesAdapter;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.models.ThemeLogoModel;
import com.pelrelix.monoscollector.models.enums.LogoSectionColor;
import com.pelrelix.monoscollector.models.enums.LogoStyle;
import com.pelrelix.monoscollector.ui.NoPageTransformer;
import com.pelrelix.monoscollector.ui.custom_logo.CustomLogo;
import com.pelrelix.monoscollector.utils.StringUtils;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.others.ImagePager;
import com.google.android.material.textfield.TextInputLayout;
import com.pes.androidmaterialcolorpickerdialog.ColorPicker;
import com.pes.androidmaterialcolorpickerdialog.ColorPickerCallback;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

public class FragmentNewLogo extends FragmentBase {

    public static final String TAG = "FragmentNewLogo";

    /**
     * Path of the most recently picked album image; stays empty until the user picks one.
     */
    private String pictureLogoSelectedPath = "";
    private View rootView;
    /**
     * The model every handler edits in place; it is replaced only by setThemeLogoModel or by the
     * pre-draw fallback, and it is what onStop reports.
     */
    private ThemeLogoModel mThemeLogoModel;
    private SerieModel mSerieModel;
    private LogoCreatorListener mLogoCreatorListener;
    private LogosImagesAdapter logosImagesAdapter;
    /**
     * Logo view of the pager's current page, refreshed on each setColorsInLogo call; loadImage
     * draws into whichever page was current at that time.
     */
    private CustomLogo mCustomLogo;
    private ColorPicker mColorPicker;
    private ImagePager viewPager;
    private TextInputLayout txtILineTextColor1,
            txtILineTextColor2,
            txtILineBgColor1,
            txtILineBgColor2,
            txtISerieTextColor1,
            txtISerieTextColor2;
    private DotsIndicator dotsIndicator;
    private SegmentedControl<String> segmentedControlLines;
    /**
     * Last result list from the album picker.
     */
    private ArrayList<AlbumFile> mAlbumFiles;
    private ImageView imageViewUploadLogo;

    /**
     * Builds the fragment with an empty argument bundle and sets the listener and series directly
     * on the instance, so aSerieModel must be non-null here (setSerieModel dereferences it).
     */
    public static FragmentNewLogo newInstance(LogoCreatorListener logoCreatorListener, SerieModel serieModel){
        FragmentNewLogo fragmentNewLogo = new FragmentNewLogo();
        fragmentNewLogo.setArguments(new Bundle());
        fragmentNewLogo.setLogoCreatorListener(logoCreatorListener);
        fragmentNewLogo.setSerieModel(serieModel);
        return fragmentNewLogo;
    }

    private void setLogoCreatorListener(LogoCreatorListener aLogoCreatorListener){
        mLogoCreatorListener = aLogoCreatorListener;
    }

    /**
     * Falls back to a fresh ThemeLogoModel when the series has none, so later code can read and
     * write colors without null checks.
     */
    private void setThemeLogoModel(ThemeLogoModel aThemeLogoModel){
        if (aThemeLogoModel == null)
            aThemeLogoModel = new ThemeLogoModel();

        mThemeLogoModel = aThemeLogoModel;
    }

    public void setSerieModel(SerieModel aSerieModel) {
        mSerieModel = aSerieModel;
        setThemeLogoModel( mSerieModel.getThemeLogoModel() );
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

    /**
     * Runs on every stop, not only when the fragment closes, so the listener can receive the same
     * model several times with the user's latest edits.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mLogoCreatorListener != null)
            mLogoCreatorListener.onLogoCreated(mThemeLogoModel);
    }

    /**
     * Order matters: initViews must fill the view fields before the listener setup calls that
     * dereference them, and the adapter must exist before the pager is given it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_create_logo, container, false);
        initViews();
        configOnClickIconListener();
        configSetOnKeyListener();

        // The adapter is built with no initial data argument; setColorsInLogo later asks it for a
        // page's CustomLogo and style by position.
        logosImagesAdapter = new LogosImagesAdapter(mContext, null);

        // Colors are applied on the pager's first pre-draw, when its pages have been laid out and
        // the adapter can return a CustomLogo for the current position.
        viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Unregisters itself first so this one-time setup does not repeat on every frame.
                viewPager.getViewTreeObserver().removeOnPreDrawListener( this );

                if (mThemeLogoModel != null) {
                    try {
                        setColorsInLogo();
                        setColorsInFields();
                    } catch (Exception e) {
                        Log.d(TAG, "Error - " +  e.getMessage());
                    }
                }else{
                    // Reached only if no series was set, since setThemeLogoModel never stores
                    // null.
                    mThemeLogoModel = new ThemeLogoModel();
                }

                // Returning true lets the pending draw go ahead.
                return true;
            }
        });

        viewPager.setVisibility(View.VISIBLE);
        viewPager.setPageTransformer(true, new NoPageTransformer());
        viewPager.setAdapter(logosImagesAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "position: " + position);
                if (mThemeLogoModel != null)
                    setColorsInLogo();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Opens the pager on the saved style by treating the style's ordinal as the page index;
        // this assumes the adapter lists pages in LogoStyle order, for example the third LogoStyle
        // constant maps to page 2.
        if (mSerieModel != null && mSerieModel.getThemeLogoModel() != null)
            viewPager.setCurrentItem( mSerieModel.getThemeLogoModel().getStyle().ordinal() );

        segmentedControlLines = (SegmentedControl) rootView.findViewById(R.id.sgmt_line_couner);
        // Selected before the listener below is attached, so this call does not pass through the
        // handler that writes the model's line count.
        segmentedControlLines.setSelectedSegment(0);

        segmentedControlLines.addOnSegmentSelectListener(new OnSegmentSelectedListener<String>() {
            @Override
            public void onSegmentSelected(SegmentViewHolder viewHolder, boolean isSelected, boolean isReselected) {
                // Segment positions are zero-based while the line count starts at 1: position 0
                // gives one text line, position 1 gives two.
                mThemeLogoModel.setTextLines(viewHolder.getAbsolutePosition() + 1);
                setColorsInLogo();
            }
        });

        imageViewUploadLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument becomes selectImage's request code, which the album call there does
                // not read.
                selectImage(0);
            }
        });

        // Linked after the adapter is set so the indicator can read the page count.
        dotsIndicator.setViewPager(viewPager);
        return rootView;
    }

    /**
     * Looks up the pager, dots, the six color fields and the upload image in rootView, so it must
     * run after inflation.
     */
    private void initViews(){
        viewPager = (ImagePager) rootView.findViewById(R.id.pager);
        dotsIndicator = rootView.findViewById(R.id.dots_indicator);

        //FIELDS
        txtILineTextColor1 = (TextInputLayout) rootView.findViewById(R.id.txil_line_text_color_1);
        txtILineTextColor2 = (TextInputLayout) rootView.findViewById(R.id.txil_line_text_color_2);
        txtILineBgColor1 = (TextInputLayout) rootView.findViewById(R.id.txil_line_bg_color_1);
        txtILineBgColor2 = (TextInputLayout) rootView.findViewById(R.id.txil_line_bg_color_2);
        txtISerieTextColor1 = (TextInputLayout) rootView.findViewById(R.id.txil_serie_text_color_1);
        txtISerieTextColor2 = (TextInputLayout) rootView.findViewById(R.id.txil_serie_text_color_2);

        imageViewUploadLogo = (ImageView) rootView.findViewById(R.id.imgv_upload_baf_photo);
    }

    /**
     * Each of the six fields gets the same wiring: the end icon opens a picker seeded with that
     * section's current color from the model, and its callback writes back to that same section
     * and field.
     */
    private void configOnClickIconListener(){
        txtILineTextColor1.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is created per click and passed to its own callback, so the callback
                // can close exactly this dialog after a choice.
                ColorPicker colorPicker = newColorPicker(mThemeLogoModel.getLineTextColor1());
                colorPicker.setCallback(newColorPickerListener(txtILineTextColor1, LogoSectionColor.LINE_TEXT_COLOR_1, colorPicker));
                colorPicker.show();
            }
        });

        txtILineTextColor2.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPicker colorPicker = newColorPicker(mThemeLogoModel.getLineTextColor2());
                colorPicker.setCallback(newColorPickerListener(txtILineTextColor2, LogoSectionColor.LINE_TEXT_COLOR_2, colorPicker));
                colorPicker.show();
            }
        });

        txtILineBgColor1.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPicker colorPicker = newColorPicker(mThemeLogoModel.getLineBgColor1());
                colorPicker.setCallback(newColorPickerListener(txtILineBgColor1, LogoSectionColor.LINE_BG_COLOR_1, colorPicker));
                colorPicker.show();
            }
        });

        txtILineBgColor2.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPicker colorPicker = newColorPicker(mThemeLogoModel.getLineBgColor2());
                colorPicker.setCallback(newColorPickerListener(txtILineBgColor2, LogoSectionColor.LINE_BG_COLOR_2, colorPicker));
                colorPicker.show();
            }
        });

        txtISerieTextColor1.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPicker colorPicker = newColorPicker(mThemeLogoModel.getSerieTextColor1());
                colorPicker.setCallback(newColorPickerListener(txtISerieTextColor1, LogoSectionColor.SERIE_TEXT_COLOR_1, colorPicker));
                colorPicker.show();
            }
        });

        txtISerieTextColor2.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPicker colorPicker = newColorPicker(mThemeLogoModel.getSerieTextColor2());
                colorPicker.setCallback(newColorPickerListener(txtISerieTextColor2, LogoSectionColor.SERIE_TEXT_COLOR_2, colorPicker));
                colorPicker.show();
            }
        });
    }

    /**
     * Reads the field as hex with or without '#' and applies the color to its section. Empty or
     * non-hex text is ignored. Returns true, so Enter is consumed either way.
     */
    private boolean applyHexColor(TextInputLayout field, LogoSectionColor section){
        // Stripping '#' first and adding one back means both "3366CC" and "#3366CC" become
        // "#3366CC" for Color.parseColor.
        String hexColor = field.getEditText().getText().toString().replace("#", "");
        int newColor;
        try {
            newColor = Color.parseColor("#" + hexColor);
        } catch (IllegalArgumentException e) {
            // On a parse failure the model, field and logo are left unchanged.
            return true;
        }
        // hexColor is passed without '#'; setTextInEditText strips it again anyway, so both forms
        // display alike.
        manageColorSelected(newColor, hexColor, field, section);
        Utils.hideKeyboard(mContext, field);
        return true;
    }

    /**
     * Enter on key-down reads the field as hex with or without '#', for example "3366CC". Empty or
     * non-hex text is ignored. Returning true consumes Enter, and other keys fall through to the
     * field.
     */
    private void configSetOnKeyListener(){
        txtILineTextColor1.getEditText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    return applyHexColor(txtILineTextColor1, LogoSectionColor.LINE_TEXT_COLOR_1);
                }
                return false;
            }
        });

        txtILineTextColor2.getEditText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    return applyHexColor(txtILineTextColor2, LogoSectionColor.LINE_TEXT_COLOR_2);
                }
                return false;
            }
        });

        txtILineBgColor1.getEditText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    return applyHexColor(txtILineBgColor1, LogoSectionColor.LINE_BG_COLOR_1);
                }
                return false;
            }
        });

        txtILineBgColor2.getEditText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    return applyHexColor(txtILineBgColor2, LogoSectionColor.LINE_BG_COLOR_2);
                }
                return false;
            }
        });

        txtISerieTextColor1.getEditText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    return applyHexColor(txtISerieTextColor1, LogoSectionColor.SERIE_TEXT_COLOR_1);
                }
                return false;
            }
        });

        txtISerieTextColor2.getEditText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    return applyHexColor(txtISerieTextColor2, LogoSectionColor.SERIE_TEXT_COLOR_2);
                }
                return false;
            }
        });
    }

    /**
     * Adapts a selection from the skydoves color picker to manageColorSelected, using the
     * envelope's int color and hex code for the given field and section.
     */
    private ColorEnvelopeListener newColorEnvelopeListener(final TextInputLayout textInputLayoutTarget, final LogoSectionColor lineColor){
        return new ColorEnvelopeListener() {
            @Override
            public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                manageColorSelected(envelope.getColor(), envelope.getHexCode(), textInputLayoutTarget, lineColor);

            }
        };
    }

    /**
     * Central path for every color change: it stores the int color in the model slot named by the
     * section, shows the hex in the field and tints its icon, then redraws the preview. A section
     * not listed in the switch leaves the model unchanged but still updates the field and logo.
     */
    private void manageColorSelected(int rgbColor, String hexColor, TextInputLayout textInputLayoutTarget, LogoSectionColor lineColor){
        Log.d(TAG, "manageColorSelected hexColor: " + hexColor);
        switch (lineColor){
            case LINE_TEXT_COLOR_1:
                mThemeLogoModel.setLineTextColor1(rgbColor);
                break;
            case LINE_TEXT_COLOR_2:
                mThemeLogoModel.setLineTextColor2(rgbColor);
                break;
            case LINE_BG_COLOR_1:
                mThemeLogoModel.setLineBgColor1(rgbColor);
                break;
            case LINE_BG_COLOR_2:
                mThemeLogoModel.setLineBgColor2(rgbColor);
                break;
            case SERIE_TEXT_COLOR_1:
                mThemeLogoModel.setSerieTextColor1(rgbColor);
                break;
            case SERIE_TEXT_COLOR_2:
                mThemeLogoModel.setSerieTextColor2(rgbColor);
                break;
        }

        setTextInEditText(hexColor, textInputLayoutTarget);
        setColorsInLogo();
    }

    /**
     * Callback for the material color picker: it formats the chosen color and routes it through
     * manageColorSelected, then closes the dialog if it is still open.
     */
    private ColorPickerCallback newColorPickerListener(final TextInputLayout textInputLayoutTarget, final LogoSectionColor lineColor, final ColorPicker colorPicker){

        return new ColorPickerCallback() {
            @Override
            public void onColorChosen(int color) {
                // Masking with 0xFFFFFF drops the alpha byte before formatting, so 0xFF3366CC
                // becomes "#3366CC" and the field always shows six hex digits.
                manageColorSelected(color, String.format("#%06X", (0xFFFFFF & color)), textInputLayoutTarget, lineColor);
                if (colorPicker != null && colorPicker.isShowing()) {
                    colorPicker.dismiss();
                }
            }
        };
    }

    /**
     * Seeds the picker with only the red, green and blue parts of the color; any alpha in
     * initColor is not passed on.
     */
    private ColorPicker newColorPicker(int initColor){
        ColorPicker colorPicker = new ColorPicker(mActivity, Color.red(initColor), Color.green(initColor), Color.blue(initColor));
        return colorPicker;
    }

    /**
     * Builds and shows a skydoves color picker dialog without alpha or brightness bars, and
     * returns the dialog already showing; Ok forwards the chosen color to the given listener,
     * Cancel just dismisses.
     */
    private AlertDialog newPickColorDialog(ColorEnvelopeListener colorEnvelopeListener){
        return new ColorPickerDialog.Builder(mContext, 4)
                .setTitle("ColorPicker Dialog")
                .setPreferenceName("MyColorPickerDialog")
                .setPositiveButton("Ok", colorEnvelopeListener)
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .attachAlphaSlideBar(false)
                .attachBrightnessSlideBar(false)
                .show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the inflated layout once the fragment is destroyed.
        rootView = null;
    }

    /**
     * Color the lines and its background
     */
    private void setColorsInLogo() {
        // The style is read from the adapter for the current page, not kept from the saved model,
        // so whatever page is on screen decides what style the model carries.
        mCustomLogo = logosImagesAdapter.getmCustomLogo(viewPager.getCurrentItem());
        Log.d(TAG, "Type: " + logosImagesAdapter.getCurrentStyle(viewPager.getCurrentItem()).toString());
        mThemeLogoModel.setStyle( logosImagesAdapter.getCurrentStyle(viewPager.getCurrentItem()) );

        // Only the NONE style shows the upload control and uses the series photo as its image;
        // every other style hides the control.
        if (mThemeLogoModel.getStyle() == LogoStyle.NONE) {
            imageViewUploadLogo.setVisibility(View.VISIBLE);

            if (mSerieModel.getUrlPhoto() != null && mCustomLogo != null){
                mCustomLogo.setImage( mSerieModel.getUrlPhoto() );
            }
        }else{
            imageViewUploadLogo.setVisibility(View.GONE);
        }

        if (mCustomLogo != null) {

            mCustomLogo.setThemeModel(mThemeLogoModel);
            // VINTAGE shows the series alias when one is set and non-empty, otherwise the series
            // name; all other styles always show the name. Either way the text is split by the
            // model's line count.
            if (mThemeLogoModel.getStyle() == LogoStyle.VINTAGE) {
                if (mSerieModel.getAlias() != null && mSerieModel.getAlias().isEmpty() == false) {
                    mCustomLogo.setSerieName(mSerieModel.getAlias(), mThemeLogoModel.getTextLines());
                } else {
                    mCustomLogo.setSerieName(mSerieModel.getNameSerie(), mThemeLogoModel.getTextLines());
                }
            }else{
                mCustomLogo.setSerieName(mSerieModel.getNameSerie(), mThemeLogoModel.getTextLines());
            }
        }
    }

    /**
     * Shows the model's six stored colors as hex in their fields, which also tints each field's
     * icon and outline; it runs once from the first pre-draw.
     */
    private void setColorsInFields(){
        setTextInEditText( StringUtils.intToHex(mThemeLogoModel.getLineTextColor1()), txtILineTextColor1);
        setTextInEditText( StringUtils.intToHex(mThemeLogoModel.getLineTextColor2()), txtILineTextColor2);
        setTextInEditText( StringUtils.intToHex(mThemeLogoModel.getLineBgColor1()), txtILineBgColor1);
        setTextInEditText( StringUtils.intToHex(mThemeLogoModel.getLineBgColor2()), txtILineBgColor2);
        setTextInEditText( StringUtils.intToHex(mThemeLogoModel.getSerieTextColor1()), txtISerieTextColor1);
        setTextInEditText( StringUtils.intToHex(mThemeLogoModel.getSerieTextColor2()), txtISerieTextColor2);
    }

    /**
     * Shared by initial fill and every color change: the field shows the hex without '#', while
     * the end icon and box outline are tinted with the parsed color. Both "#3366CC" and "3366CC"
     * display as "3366CC".
     */
    private void setTextInEditText(String hexColor, TextInputLayout textInputLayoutTarget) {
        Log.d(TAG, "setTextInEditText hexColor: " + hexColor);
        String hexColorNoHash = hexColor.replace("#", "");
        if (textInputLayoutTarget.getEditText() != null)
            textInputLayoutTarget.getEditText().setText(hexColorNoHash);

        Drawable drawable = textInputLayoutTarget.getEndIconDrawable();
        // Tinting errors, such as the field having no end icon drawable, are caught and logged so
        // the text and outline still update.
        try {
            DrawableCompat.setTint(drawable, Color.parseColor("#" + hexColorNoHash));
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_OVER);
        } catch (Exception e) {
            Log.d(TAG, String.valueOf(e.getMessage()));
        }
        textInputLayoutTarget.setBoxStrokeColor(Color.parseColor("#" + hexColorNoHash));
    }

    /**
     * Opens the album to pick a single image for the logo.
     */
    private void selectImage(final int requestCode) {
        // Single-choice picker with the camera off and a three-column grid, styled by
        // createNewWidget.
        Album.image(this) // Image selection.
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .widget(createNewWidget())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        // The loop leaves the path of the last file in the result, which in
                        // single-choice mode is the one picked; an empty result keeps the previous
                        // path.
                        for (AlbumFile lAlbumFile : mAlbumFiles) {
                            Log.i(TAG, lAlbumFile.getPath());
                            pictureLogoSelectedPath = lAlbumFile.getPath();
                        }
                        // The path is stored in the model before loading, so onStop reports it
                        // even if the file cannot be decoded.
                        mThemeLogoModel.setLocalLogoPath(pictureLogoSelectedPath);
                        loadImage(pictureLogoSelectedPath);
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
     * Dark album theme using the app's primary dark and accent colors for the status bar, toolbar
     * and bucket check marks, with white check and button selectors.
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
                                .build()).build();
    }

    /**
     * Decodes the file at full size into a Bitmap and hands it to the current page's logo; nothing
     * happens when the file does not exist.
     */
    private void loadImage(String imgPath) {
        File imagefile = new File(imgPath);
        if (imagefile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imagefile.getAbsolutePath());
            mCustomLogo.setLocalImage(myBitmap);
        }
    }

    /**
     * Receives the edited ThemeLogoModel each time the fragment stops.
     */
    public interface LogoCreatorListener{
        void onLogoCreated(ThemeLogoModel themeLogoModel);
    }
}
