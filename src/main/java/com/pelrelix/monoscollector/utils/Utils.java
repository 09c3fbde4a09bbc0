/*
 * Static helpers used across the app: list cloning for series, figure and build-a-figure models;
 * series colour theming for toolbars, views and the status bar; required-field checks for text
 * inputs; dp and pixel conversion and bitmap scaling; turning model maps into lists; saving and
 * loading JSON text in app-private files; expand and collapse animations; and small checks on
 * years and file sizes. Theming starts at getCombinationColors, which picks a logo-theme or
 * named-theme palette and returns a map with "background" and "text" keys. Callers such as
 * configThemeToolbar read those keys to tint views, icons and the status bar. writeToFile,
 * readFromFile, deleteFile and saveMap all name files as fileName plus ".json" in the app's files
 * directory, so the same name reaches the same file.
 */
package com.pelrelix.monoscollector.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.database.models.TagModel;
import com.pelrelix.monoscollector.login.FragmentLogin;
import com.pelrelix.monoscollector.models.AccessoryBase;
import com.pelrelix.monoscollector.models.BAFModel;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.models.enums.LogoStyle;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorAutoCompleteTextView;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

public class Utils {

    private static final long CLICK_DELAY = 200;
    /**
     * Upload limit in whole MiB, compared against a size that fileSizeIsAviableForUpload rounds
     * down to whole MiB.
     */
    private static final long MAX_FILE_SIZE = 2;
    private static ContentResolver contentResolver;

    /**
     * A null view does nothing, since its window token is needed to find the keyboard.
     * HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open explicitly.
     */
    public static void hideKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only logs details of the app locale from CoreApp. Currency.getInstance throws
     * IllegalArgumentException when the locale's country has no ISO currency, so this can throw
     * for a locale without a country.
     */
    public static void checkLocale() {

        Log.d(FragmentLogin.TAG, "Country : " + CoreApp.getInstance().getLocale().getCountry());
        Log.d(FragmentLogin.TAG, "Country : " + CoreApp.getInstance().getLocale().getDisplayLanguage());
        Log.d(FragmentLogin.TAG, "Language: " + CoreApp.getInstance().getLocale().getDisplayLanguage());
        Log.d(FragmentLogin.TAG, "TAG: " + CoreApp.getInstance().getLocale().toLanguageTag());
        Log.d(FragmentLogin.TAG, "displayName: " + CoreApp.getInstance().getLocale().getDisplayName());
        Log.d(FragmentLogin.TAG, "displayCountry: " + CoreApp.getInstance().getLocale().getDisplayCountry());
        Log.d(FragmentLogin.TAG, "Currency Code: " + Currency.getInstance(CoreApp.getInstance().getLocale()).getCurrencyCode());
        Log.d(FragmentLogin.TAG, "Currency: " + Currency.getInstance(CoreApp.getInstance().getLocale()).getDisplayName());
        Log.d(FragmentLogin.TAG, "Currency Symbol: " + Currency.getInstance(CoreApp.getInstance().getLocale()).getSymbol());
        Log.d(FragmentLogin.TAG, "Default Fraction Digits: " + Currency.getInstance(CoreApp.getInstance().getLocale()).getDefaultFractionDigits());
    }

    /**
     * Returns a new list built from each element's clone(), in the original order. An element
     * whose clone throws CloneNotSupportedException is only logged and left out, so the result can
     * be shorter than the input. A null list throws NullPointerException.
     */
    public static ArrayList<SerieBAFItemModel> cloneListSerieBAFItemModel(ArrayList<SerieBAFItemModel> seriesBAFList) {
        final ArrayList<SerieBAFItemModel> testRecordList = new ArrayList<>(seriesBAFList
            .size());
        for (SerieBAFItemModel teamRecord : seriesBAFList) {
            try {
                testRecordList.add((SerieBAFItemModel)teamRecord.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return testRecordList;
    }

    /**
     * Same per-element clone as cloneListSerieBAFItemModel, for figures in a collection; elements
     * that fail to clone are dropped.
     */
    public static ArrayList<FigureInCollectionModel> cloneListFigureInCollectionModel(ArrayList<FigureInCollectionModel> figuresList) {
        final ArrayList<FigureInCollectionModel> testRecordList = new ArrayList<>(figuresList
            .size());
        for (FigureInCollectionModel teamRecord : figuresList) {
            try {
                testRecordList.add((FigureInCollectionModel)teamRecord.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return testRecordList;
    }

    /**
     * Same per-element clone for series models; elements that fail to clone are dropped.
     */
    public static ArrayList<SerieModel> cloneListSerieModel(ArrayList<SerieModel> seriesList) {
        final ArrayList<SerieModel> testRecordList = new ArrayList<>(seriesList
            .size());
        for (SerieModel teamRecord : seriesList) {
            try {
                testRecordList.add((SerieModel)teamRecord.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return testRecordList;
    }

    public static void configThemeTextView(TextView textView, Context mContext,
                                           SerieModel serieModel) {
        Map<String, Integer> colorMap = getCombinationColors(mContext, serieModel);
        // Map.get returns Integer, which is unboxed here, so the map must hold both "background"
        // and "text"; getCombinationColors fills both in each of its branches.
        textView.setBackgroundColor(colorMap.get("background"));
        textView.setTextColor(colorMap.get("text"));
    }

    public static void configThemeImageView(ImageView imageView, Context mContext,
                                            SerieModel serieModel) {


        Map<String, Integer> colorMap = getCombinationColors(mContext, serieModel);

        // Tints the drawable the ImageView currently holds, not a copy. A drawable shared from
        // resources may show the tint elsewhere, and a view without a drawable throws
        // NullPointerException.
        imageView.getDrawable().setTint(colorMap.get("background"));
    }

    /**
     * Applies one series palette to the whole toolbar: background, navigation arrow, title, menu
     * icons, overflow icon and status bar. Example: a series with theme "xMen" and no logo theme
     * gets black text, so the light status bar branch runs.
     */
    public static void configThemeToolbar(Toolbar toolbar, TextView titleToolbar, Context mContext,
                                          SerieModel serie, DrawerArrowDrawable drawerArrowDrawable,
                                          Menu menu, Activity activity) {

        Map<String, Integer> theme = getCombinationColors(mContext, serie);

        // Configure Toolbar
        toolbar.setBackgroundColor(theme.get("background"));
        drawerArrowDrawable.setColor(theme.get("text"));

        titleToolbar.setTextColor(theme.get("text"));

        tintAllIcons(menu, theme.get("text"));

        setOverflowButtonColor(toolbar, theme.get("text"));

        // Black text means a light background, so the status bar is switched to dark icons; any
        // other text colour clears that flag so icons stay light.
        if (theme.get("text") == Color.BLACK) {
            setLightStatusBar(activity, theme.get("background"));
        } else {
            clearLightStatusBar(activity, theme.get("background"));
        }
    }

    /**
     * Same steps as configThemeToolbar, but with caller-chosen colours and with the toolbar's
     * elevation set to 0, so no shadow shows under it.
     */
    public static void configColorsToolbar(Toolbar toolbar, TextView titleToolbar,
                                           int backgroundColor, int foregroundColor,
                                           DrawerArrowDrawable drawerArrowDrawable, Menu menu,
                                           Activity activity) {


        // Configure Toolbar
        toolbar.setBackgroundColor(backgroundColor);
        toolbar.setElevation(0);
        drawerArrowDrawable.setColor(foregroundColor);

        titleToolbar.setTextColor(foregroundColor);

        tintAllIcons(menu, foregroundColor);

        setOverflowButtonColor(toolbar, foregroundColor);

        if (foregroundColor == Color.BLACK) {
            setLightStatusBar(activity, backgroundColor);
        } else {
            clearLightStatusBar(activity, backgroundColor);
        }
    }

    /**
     * The status bar colour is set on every API level. The light-icon flag exists only from API
     * 23, so older devices get the colour with their default icon style.
     */
    private static void setLightStatusBar(Activity activity, int backgroundColor) {
        activity.getWindow().setStatusBarColor(backgroundColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // ORs the flag into the current visibility bits, so other system UI flags already set
            // on the decor view are kept.
            activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Mirror of setLightStatusBar: sets the colour, then masks out only the light-icon flag and
     * keeps every other visibility bit.
     */
    private static void clearLightStatusBar(Activity activity, int backgroundColor) {
        activity.getWindow().setStatusBarColor(backgroundColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility()
                & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Returns an empty map when the series has no logo theme. Callers that unbox "background" or
     * "text" from that map would throw, which is why getCombinationColors calls this only after
     * checking that the logo theme is non-null.
     */
    public static Map<String, Integer> getColorFromLogoTheme(SerieModel serieModel) {

        Map<String, Integer> colorMap = new HashMap<>();

        if (serieModel.getThemeLogoModel() != null) {
            // The five listed styles get colours taken from the logo theme itself. Every other
            // style falls to the else branch with the app primary colour and white text.
            final boolean isLightTheme = serieModel.getThemeLogoModel().getStyle() == LogoStyle.POST_TOY_BIZ_1 ||
                serieModel.getThemeLogoModel().getStyle() == LogoStyle.POST_TOY_BIZ_2 ||
                serieModel.getThemeLogoModel().getStyle() == LogoStyle.BAF_RETURN_OF_ML ||
                serieModel.getThemeLogoModel().getStyle() == LogoStyle.LEGENDS_SERIES ||
                serieModel.getThemeLogoModel().getStyle() == LogoStyle.VINTAGE;
            if (isLightTheme) {
                // The switch covers exactly the five styles accepted by isLightTheme, so each
                // light style puts both keys.
                switch (serieModel.getThemeLogoModel().getStyle()) {
                    case POST_TOY_BIZ_2:
                    case POST_TOY_BIZ_1:
                        colorMap.put("background",
                            serieModel.getThemeLogoModel().getLineBgColor2());
                        colorMap.put("text",
                            serieModel.getThemeLogoModel().getSerieTextColor1());
                        break;
                    case BAF_RETURN_OF_ML:
                        colorMap.put("background",
                            serieModel.getThemeLogoModel().getLineBgColor2());
                        colorMap.put("text",
                            Color.WHITE);
                        break;
                    case VINTAGE:
                        colorMap.put("background",
                            serieModel.getThemeLogoModel().getLineBgColor1());
                        colorMap.put("text",
                            serieModel.getThemeLogoModel().getSerieTextColor1());
                        break;
                    case LEGENDS_SERIES:
                        colorMap.put("background",
                            serieModel.getThemeLogoModel().getLineBgColor1());
                        colorMap.put("text",
                            serieModel.getThemeLogoModel().getLineTextColor1());
                        break;
                }
            } else {
                colorMap.put("background",
                    CoreApp.getInstance().getApplicationContext().getResources().getColor(R.color.primaryColor));
                colorMap.put("text",
                    Color.WHITE);
            }
        }

        return colorMap;
    }

    /**
     * Chooses the palette in this order: the logo theme if present, then a non-empty theme name,
     * then the default palette. A null series or a null or empty theme name never reaches the
     * string switch as null, which would throw NullPointerException.
     */
    public static Map<String, Integer> getCombinationColors(Context mContext,
                                                            SerieModel serieModel) {

        if (serieModel != null) {
            if (serieModel.getThemeLogoModel() != null) {
                return getColorFromLogoTheme(serieModel);
            } else if (serieModel.getTheme() != null && !serieModel.getTheme().isEmpty()) {
                return getColorFromTheme(serieModel.getTheme(), mContext);
            } else {
                return getColorFromTheme("", mContext);
            }
        } else {
            return getColorFromTheme("", mContext);
        }
    }

    /**
     * Maps a theme name to a colour resource and a text colour. Names are matched exactly and
     * case-sensitively; any name not listed falls to the default primary colour with white text.
     * Three themes use black text, which configThemeToolbar turns into a light status bar.
     */
    public static Map<String, Integer> getColorFromTheme(String theme, Context mContext) {

        Map<String, Integer> colorMap = new HashMap<>();

        switch (theme) {
            case "spiderMan":
                colorMap.put("background", mContext.getResources().getColor(R.color.spiderman_color));
                colorMap.put("text", Color.WHITE);
                break;
            case "xMen":
                colorMap.put("background", mContext.getResources().getColor(R.color.xmen_color));
                colorMap.put("text", Color.BLACK);
                break;
            case "captainAmerica":
                colorMap.put("background", mContext.getResources().getColor(R.color.captain_color));
                colorMap.put("text", Color.WHITE);
                break;
            case "captainAmerica2":
                colorMap.put("background", mContext.getResources().getColor(R.color.captain_america2_color));
                colorMap.put("text", Color.WHITE);
                break;
            case "infinityWar":
                colorMap.put("background", mContext.getResources().getColor(R.color.infinity_war_color));
                colorMap.put("text", Color.BLACK);
                break;
            case "endGame":
                colorMap.put("background", mContext.getResources().getColor(R.color.end_game_color));
                colorMap.put("text", Color.WHITE);
                break;
            case "hulk":
                colorMap.put("background", mContext.getResources().getColor(R.color.hulk_color));
                colorMap.put("text", Color.WHITE);
                break;
            case "guardiansOfTheGalaxy":
                colorMap.put("background", mContext.getResources().getColor(R.color.guardians_color));
                colorMap.put("text", Color.WHITE);
                break;
            case "blackPanther":
                colorMap.put("background", mContext.getResources().getColor(R.color.black_panther_color));
                colorMap.put("text", Color.WHITE);
                break;
            case "profileTheme":
                colorMap.put("background", mContext.getResources().getColor(R.color.eyes));
                colorMap.put("text", Color.WHITE);
                break;
            case "dormammu":
                colorMap.put("background", mContext.getResources().getColor(R.color.dormammu));
                colorMap.put("text", Color.BLACK);
                break;

            default:
                colorMap.put("background", mContext.getResources().getColor(R.color.primaryColor));
                colorMap.put("text", Color.WHITE);
                break;
        }

        return colorMap;
    }

    /**
     * Tints the overflow button of the toolbar, if it has one.
     *
     * @param toolbar appCompatToolbar
     * @param color   new color of overflow button
     */
    public static void setOverflowButtonColor(final Toolbar toolbar, final int color) {
        // A toolbar without an overflow menu returns null here, so the method then does nothing.
        final Drawable overflowDrawable = toolbar.getOverflowIcon();
        if (overflowDrawable != null) {
            final Drawable drawable = DrawableCompat.wrap(overflowDrawable);
            // The wrapped drawable is mutated before tinting so the tint does not reach other
            // places that share the same overflow icon.
            DrawableCompat.setTint(drawable.mutate(), color);
            toolbar.setOverflowIcon(drawable);
        }
    }

    /**
     * A null menu is ignored. Only the top-level items are tinted; icons of submenu items are not
     * visited.
     */
    public static void tintAllIcons(Menu menu, final int color) {
        if (menu == null) return;
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            tintMenuItemIcon(color, item);
        }
    }

    private static void tintMenuItemIcon(int color, MenuItem item) {
        final Drawable drawable = item.getIcon();
        if (drawable != null) {
            // If we don't mutate the drawable, then all drawable's with this id will have a color
            // filter applied to it.
            final Drawable wrapped = DrawableCompat.wrap(drawable);
            drawable.mutate();
            DrawableCompat.setTint(wrapped, color);
            // The tinted wrapper is set back on the item, since the tint was applied to the
            // wrapper, not to the original drawable.
            item.setIcon(wrapped);
        }
    }

    /**
     * Returns false for a null field or null text. Empty text shows the required-field error on
     * the parent layout, moves focus to the field and returns false; non-empty text replaces the
     * error with an empty message and returns true.
     */
    public static boolean evaluateField(CollectorEditText edt_text) {

        if (edt_text != null && edt_text.getText() != null) {
            if (edt_text.getText().toString().isEmpty()) {
                TextInputLayout textInputLayout = getParent(edt_text);
                if (textInputLayout != null) {
                    // getParent is called again instead of reusing textInputLayout; both calls
                    // cast the same accessibility parent.
                    getParent(edt_text).setError("Campo Requerido");
                }
                edt_text.requestFocus();
                return false;
            } else {
                TextInputLayout textInputLayout = getParent(edt_text);
                if (textInputLayout != null) {
                    getParent(edt_text).setError("");
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The cast throws ClassCastException if the field's accessibility parent is not a
     * TextInputLayout, so this overload expects the field to sit directly inside one.
     */
    private static TextInputLayout getParent(CollectorEditText edt_text) {
        return (TextInputLayout) edt_text.getParentForAccessibility();
    }

    /**
     * The layout is passed in instead of found through the accessibility parent, and a null layout
     * only skips the error text. Unlike the one-argument overload, a null getText() is not checked
     * here.
     */
    public static boolean evaluateField(CollectorEditText edt_text,
                                        TextInputLayout inputLayout) {
        if (edt_text != null) {
            if (edt_text.getText().toString().isEmpty()) {
                if (inputLayout != null) {
                    inputLayout.setError("Campo Requerido");
                }
                edt_text.requestFocus();
                return false;
            } else if (inputLayout != null) {
                inputLayout.setError("");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline. Example: at 480 dpi the factor is 3, so 10
     * dp gives 30 px.
     */
    public static float convertDpToPixel(float d, Context context) {
        Resources r = context.getResources();
        float px =
            d * ((float)r.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return px;
    }

    /**
     * Inverse of convertDpToPixel. Example: at 480 dpi, 30 px divided by 3 gives 10 dp.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources r = context.getResources();
        float dpi = (float)r.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        float dp = px / dpi;
        return dp;
    }

    /**
     * The parameter order is height before width. Each axis is scaled on its own, so the aspect
     * ratio changes unless both targets keep it.
     */
    public static Bitmap get_Resized_Bitmap(Bitmap bmp, int newHeight, int newWidth) {
        int width = bmp.getWidth();

        int height = bmp.getHeight();

        float scaleWidht = ((float) newWidth) / width;

        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();

        // Scales each axis to the requested size: a 200x100 bitmap asked for 300x150 becomes
        // 300x150.
        matrix.postScale(scaleWidht, scaleHeight);

        // Passing false for filter turns off bilinear filtering, which gives a blockier result
        // when enlarging.
        return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, false);
    }

    /**
     * Same rule as the CollectorEditText overload with a layout: empty text sets the error, takes
     * focus and returns false.
     */
    public static boolean evaluateField(CollectorAutoCompleteTextView edt_text,
                                        TextInputLayout inputLayout) {
        if (edt_text != null) {
            if (edt_text.getText().toString().isEmpty()) {
                if (inputLayout != null) {
                    inputLayout.setError("Campo Requerido");
                }
                edt_text.requestFocus();
                return false;
            } else if (inputLayout != null) {
                inputLayout.setError("");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same required-field rule for a plain AutoCompleteTextView.
     */
    public static boolean evaluateField(AutoCompleteTextView edt_text,
                                        TextInputLayout inputLayout) {
        if (edt_text != null) {
            if (edt_text.getText().toString().isEmpty()) {
                if (inputLayout != null) {
                    inputLayout.setError("Campo Requerido");
                }
                edt_text.requestFocus();
                return false;
            } else if (inputLayout != null) {
                inputLayout.setError("");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same required-field rule for a TextInputEditText.
     */
    public static boolean evaluateField(TextInputEditText edt_text,
                                        TextInputLayout inputLayout) {
        if (edt_text != null) {
            if (edt_text.getText().toString().isEmpty()) {
                if (inputLayout != null) {
                    inputLayout.setError("Campo Requerido");
                }
                edt_text.requestFocus();
                return false;
            } else if (inputLayout != null) {
                inputLayout.setError("");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps only the values, in the map's iteration order, and drops the keys. A HashMap gives no
     * fixed order.
     */
    public static ArrayList<String> getArrayListFromMap(Map<String, String> mapItem) {
        ArrayList<String> itemArrayList = new ArrayList<>();
        for (Map.Entry<String, String> entry : mapItem.entrySet()) {
            itemArrayList.add(entry.getValue());
        }
        return itemArrayList;
    }

    public static ArrayList<BAFModel> getArrayBAFFromMap(Map<String, BAFModel> mapItem) {
        ArrayList<BAFModel> itemArrayList = new ArrayList<>();
        for (Map.Entry<String, BAFModel> entry : mapItem.entrySet()) {
            itemArrayList.add(entry.getValue());
        }
        return itemArrayList;
    }

    public static ArrayList<TagModel> mapTagToArray(Map<String, TagModel> tagMap) {
        ArrayList<TagModel> itemArrayList = new ArrayList<>();
        for (Map.Entry<String, TagModel> entry : tagMap.entrySet()) {
            itemArrayList.add(entry.getValue());
        }
        return itemArrayList;
    }

    /**
     * Language codes are 0 English, 1 Spanish, 2 Portuguese and 3 French. Any other code adds
     * nothing for any tag, so the result is empty.
     */
    public static ArrayList<String> getListOfTagByLanguage(ArrayList<TagModel> tags, int language) {
        ArrayList<String> itemArrayList = new ArrayList<>();
        for (TagModel tagModel : tags) {
            switch (language) {
                case 0: {
                    itemArrayList.add(tagModel.getNameEn());
                    break;
                }
                case 1: {
                    itemArrayList.add(tagModel.getNameEs());
                    break;
                }
                case 2: {
                    itemArrayList.add(tagModel.getNamePt());
                    break;
                }
                case 3: {
                    itemArrayList.add(tagModel.getNameFr());
                    break;
                }
            }
        }
        return itemArrayList;
    }

    public static ArrayList<AccessoryBase> getArrayAccessoriesFromMap(Map<String, AccessoryBase>
                                                                          mapItem) {
        ArrayList<AccessoryBase> itemArrayList = new ArrayList<>();
        for (Map.Entry<String, AccessoryBase> entry : mapItem.entrySet()) {
            itemArrayList.add(entry.getValue());
        }
        return itemArrayList;
    }

    /**
     * MODE_PRIVATE replaces any existing file of that name. Write errors are only logged, so
     * callers cannot tell whether the data was saved.
     */
    public static void writeToFile(String fileName, String data, Context context) {
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(
            fileName + ".json", Context.MODE_PRIVATE))) {
            outputStreamWriter.write(data);
        } catch (IOException e) {
            Log.d("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Returns an empty string when the file is missing or cannot be read, and logs the error.
     */
    public static String readFromFile(String fileName, Context context) {
        String ret = "";
        try (InputStream inputStream = context.openFileInput(fileName + ".json")) {

            if (inputStream != null) {
                try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream)) {


                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString = "";
                    StringBuilder stringBuilder = new StringBuilder();
                    // readLine strips line terminators and nothing is put back, so multi-line
                    // content comes back joined on one line. Gson JSON from saveMap is written on
                    // one line, so it reads back unchanged.
                    while ((receiveString = bufferedReader.readLine()) != null) {
                        stringBuilder.append(receiveString);
                    }

                    inputStream.close();
                    ret = stringBuilder.toString();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }

        return ret;
    }

    /**
     * Builds the same files-directory path plus ".json" that openFileOutput uses in writeToFile.
     * Returns false when the file does not exist or cannot be deleted.
     */
    public static boolean deleteFile(String fileName, Context context) {
        Uri fileUri = Uri.parse(context.getFilesDir() + "/" + fileName + ".json");
        Log.d(SerieHelper.TAG, fileUri.getPath());
        File file = new File(fileUri.getPath());
        if (file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Serializes the map with Gson and writes it as fileName plus ".json". readFromFile with the
     * same fileName returns that JSON text.
     */
    public static void saveMap(String fileName, Map<?, ?> savingMap, Context context) {

        Gson gson = new Gson();

        String jsonObject = gson.toJson(savingMap);
        Utils.writeToFile(fileName, jsonObject, context);
    }

    /**
     * Measures the view at its parent's exact width with unbounded height to find the height it
     * needs. The parent must be a laid-out View, or the cast throws and the width is 0. Example: a
     * target of 300 px at density 2 gives a 150 ms animation.
     */
    public static void expand(final View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(((View)v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targtetHeight = v.getMeasuredHeight();


        // The height starts at 1 px before the view is made visible, so the first frame does not
        // show it at full size.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height switches to WRAP_CONTENT instead of the measured
                // pixels, so the view can still resize when its content changes later.
                v.getLayoutParams().height = interpolatedTime == 1
                    ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : (int)(targtetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int)(targtetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Starts from the last measured height. A view that has not been measured yet gives 0, and so
     * a zero-length animation.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // Shrinks linearly toward 0. On the final frame the view is set to GONE, and
                    // the height in its layout params is left at the last computed value; expand
                    // overwrites it on the next call.
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int)(initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }


    /**
     * Asks the package manager for the hard-coded package name. NameNotFoundException means the
     * package is not installed, so the method returns false.
     */
    public static boolean isAppInstalled() {
        PackageManager pm = CoreApp.getInstance().getApplicationContext().getPackageManager();
        boolean installed = false;
        try {
            pm.getApplicationInfo("com.facebook.katana", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Values above 9999 are divided by 100 only once. Example: 201905 gives 2019, but 20190512
     * gives 201905.
     */
    public static int getOnlyReleaseYear(int year) {
        if (year > 9999) {
            year = year / 100;
        }
        return year;
    }

    /**
     * Starts from the first element, so an empty list throws IndexOutOfBoundsException. A null
     * list throws NullPointerException.
     */
    public static int getMinValue(ArrayList<SerieModel> serieModels) {
        int min = serieModels.get(0).getRelease();
        for (SerieModel model : serieModels) {
            if (model.getRelease() < min) {
                min = model.getRelease();
            }
        }

        return min;
    }

    /**
     * A missing file has length 0, so it passes the check.
     */
    public static boolean fileSizeIsAviableForUpload(String mainImagePath) {
        File file = new File(mainImagePath);
        // Both divisions are integer divisions, so the size is rounded down to whole MiB. Example:
        // 2,000,000 bytes gives 1953 KiB, then 1 MiB, which is below 2, so true; 2,097,152 bytes
        // gives 2 MiB, so false.
        long sizeFile = file.length() / 1024;

        if ((sizeFile / 1024) < MAX_FILE_SIZE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only toggles the enabled state; the flag does nothing else to the field.
     */
    public static void enableAutoComplete(final EditText edt, final boolean enabled) {
        edt.setEnabled(enabled);
    }

    /**
     * Returns the length in whole KiB, rounded down. Example: 5,000 bytes gives 4.
     */
    public static long getMaxFileSize(File file) {
        long kb = file.length() / 1024;
        long mb = kb / 1024;
        return kb;
    }


    /**
     * Walks the view tree recursively and sets the typeface on each text view it reaches.
     */
    public static void setFont(ViewGroup group, Typeface typeface) {
        int count = group.getChildCount();
        View v;
        for (int i = 0; i < count; i++) {
            v = group.getChildAt(i);
            // The TextInputLayout branch comes before the generic ViewGroup branch, so only the
            // layout's own typeface is set and its child views are not visited by this recursion.
            if (v instanceof TextView) {
                ((TextView)v).setTypeface(typeface);
            } else if (v instanceof EditText) {
                ((EditText)v).setTypeface(typeface);
            } else if (v instanceof Button) {
                ((Button)v).setTypeface(typeface);
            } else if (v instanceof TextInputLayout) {
                ((TextInputLayout)v).setTypeface(typeface);
            } else if (v instanceof ViewGroup)
                setFont((ViewGroup)v, typeface);
        }
    }
}
