/*
 * Shows a full-width dialog where a tag's name is entered in English, Spanish, Portuguese and
 * French, each field suggesting names from the tag map held by FiguresHelper. Choosing a
 * suggestion in one field fills the other three from the same TagModel. Accept requires the
 * English and Spanish fields to pass Utils.evaluateField. It then resolves the typed text to an
 * existing tag or builds a new TagModel, dismisses the dialog and hands that model to the
 * TagDialog callback. Instances come only from newInstance, because onCreate reads the activity,
 * context and title it stores.
 */
package com.pelrelix.monoscollector.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.res.ResourcesCompat;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.database.models.TagModel;
import com.pelrelix.monoscollector.models.AccessoryBase;
import com.pelrelix.monoscollector.models.AccessoryCatalaogue;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.AbstractList;
import java.util.List;
import java.util.Map;

import pl.polak.clicknumberpicker.ClickNumberPickerView;

public class NewTagDialog extends Dialog {
    private static final String TAG = NewTagDialog.class.getSimpleName();
    private TextInputLayout textInputLayoutNameEn;
    private TextInputLayout textInputLayoutNameEs;
    private TextInputLayout textInputLayoutNamePt;
    private TextInputLayout textInputLayoutNameFr;
    private AutoCompleteTextView autoCompleteTextViewNameEn, autoCompleteTextViewNameEs,autoCompleteTextViewNamePt, autoCompleteTextViewNameFr;
    private ClickNumberPickerView clickNumberPickerView;
    private TextView textViewValue;
    private String title;
    private TagDialog tagDialog;
    private BaseActivity mActivity;
    private Context mContext;
    private int width;
    private TagModel tagModel = new TagModel();
    private AccessoryBase mAccessoryBase = null;

    /**
     * Constructors are private so every instance goes through newInstance; a dialog built any
     * other way would have a null mActivity and fail in onCreate.
     */
    private NewTagDialog(@NonNull Context context) {
        super(context);
    }

    private NewTagDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    private NewTagDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Receives the resolved or newly built tag once accept succeeds; it is called after the dialog
     * has been dismissed.
     */
    public interface TagDialog {
        void onAcceptButton(TagModel tagModel);
    }

    /**
     * Only stores the arguments; no view work happens until the dialog is shown and onCreate runs.
     */
    public static NewTagDialog newInstance(Context context, BaseActivity activity, String title,
                                           TagModel tagModel, TagDialog tagDialog) {
        NewTagDialog newTagDialog = new NewTagDialog(context);
        newTagDialog.mContext = context;
        newTagDialog.mActivity = activity;
        newTagDialog.tagModel = tagModel;
        newTagDialog.title = title;
        newTagDialog.tagDialog = tagDialog;
        return newTagDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_edit_tag);
        // The screen width comes from the activity's display so the dialog window can be stretched
        // to it. Height stays WRAP_CONTENT, and setLayout runs after setContentView so the window
        // already has its content.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        TextView txtv_title = findViewById(R.id.txtv_title);
        txtv_title.setText(title);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        textInputLayoutNameEn = findViewById(R.id.txtil_tag_name_en);
        textInputLayoutNameEs = findViewById(R.id.txtil_tag_name_es);
        textInputLayoutNamePt = findViewById(R.id.txtil_tag_name_pt);
        textInputLayoutNameFr = findViewById(R.id.txtil_tag_name_fr);

        autoCompleteTextViewNameEn = findViewById(R.id.txtet_tag_name_en);
        autoCompleteTextViewNameEs = findViewById(R.id.txtet_tag_name_es);
        autoCompleteTextViewNamePt = findViewById(R.id.txtet_tag_name_pt);
        autoCompleteTextViewNameFr = findViewById(R.id.txtet_tag_name_fr);

        clickNumberPickerView = findViewById(R.id.nump_amount);

        Typeface typeface = ResourcesCompat.getFont(mContext, R.font.myriadpro_regular);
        // Looks up the picker's inner value TextView by an id from the picker library's own
        // layout; if that id is absent the lookup yields null and only the log differs.
        textViewValue = clickNumberPickerView.findViewById(R.id.tv_value_numberpicker);
        if (textViewValue != null) {
            textViewValue.setTypeface(typeface);
            Log.d(TAG, "textViewValue not null");
        } else {
            Log.d(TAG, "textViewValue null");
        }
        // Language codes: 0 = en, 1 = es, 2 = pt, 3 = fr
        setupAutoComplete(autoCompleteTextViewNameEn, Utils.mapTagToArray(FiguresHelper.getInstance().getMapAllTags()), 0);
        // Each field gets its own list from a separate conversion of the tag map, so the four
        // adapters never share or filter the same list object.
        setupAutoComplete(autoCompleteTextViewNameEs, Utils.mapTagToArray(FiguresHelper.getInstance().getMapAllTags()), 1);
        setupAutoComplete(autoCompleteTextViewNameFr, Utils.mapTagToArray(FiguresHelper.getInstance().getMapAllTags()), 3);
        setupAutoComplete(autoCompleteTextViewNamePt, Utils.mapTagToArray(FiguresHelper.getInstance().getMapAllTags()), 2);
        // Suggestions open only after two characters are typed; for example "r" shows nothing and
        // "re" starts filtering.
        autoCompleteTextViewNameEn.setThreshold(2);
        autoCompleteTextViewNameEs.setThreshold(2);
        autoCompleteTextViewNameFr.setThreshold(2);
        autoCompleteTextViewNamePt.setThreshold(2);

        Button btnAccept = findViewById(R.id.btn_accept);
        btnAccept.setOnClickListener(configAcceptButton());

        Button button_cancel = findViewById(R.id.btn_cancel);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Wraps objects in a read-only list whose get returns the name in the requested language for
     * that index, so no separate string list is built. Any language code outside 0–3 yields "" for
     * every entry.
     */
    private void setupAutoComplete(AutoCompleteTextView txtv, List<TagModel> objects, final int language) {
        List<String>FIRST_LETTERS_LIST = new AbstractList<String>() {
            @Override
            public int size() {
                return objects.size();
            }

            @Override
            public String get(int location) {
                switch (language) {
                    case 0:
                        return objects.get(location).getNameEn();
                    case 1:
                        return objects.get(location).getNameEs();
                    case 3:
                        return objects.get(location).getNameFr();
                    case 2:
                        return objects.get(location).getNamePt();
                    default:
                        return "";
                }
            }
        };
        // ArrayAdapter filters its own copy of this list, so the position passed on a click counts
        // within the filtered suggestions rather than within objects.
        ArrayAdapter adapter = new ArrayAdapter<String>(mContext, R.layout.custom_select_dialog_item, FIRST_LETTERS_LIST);
        txtv.setAdapter(adapter);
        txtv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // Only String items are handled. When neither the suggestion list nor
                // searchTagInMap finds a match, the other fields are left as they are.
                if (item instanceof String) {
                    // Maps the clicked text back to the full list. For example, if the second
                    // filtered suggestion is entry 37 of objects, indexOf returns 37. When two
                    // tags share a name in this language, the first one always wins.
                    int index = FIRST_LETTERS_LIST.indexOf(item);
                    // A miss in the full list falls back to the id and name lookups of
                    // searchTagInMap.
                    TagModel tagModel = index >= 0 ? objects.get(index) : searchTagInMap((String) item);
                    if (tagModel != null) {
                        // The field the user typed in keeps its text; only the other three are
                        // overwritten with the chosen tag's names.
                        switch (language) {
                            case 0:
                                autoCompleteTextViewNameEs.setText(tagModel.getNameEs());
                                autoCompleteTextViewNamePt.setText(tagModel.getNamePt());
                                autoCompleteTextViewNameFr.setText(tagModel.getNameFr());
                                break;
                            case 1:
                                autoCompleteTextViewNameEn.setText(tagModel.getNameEn());
                                autoCompleteTextViewNamePt.setText(tagModel.getNamePt());
                                autoCompleteTextViewNameFr.setText(tagModel.getNameFr());
                                break;
                            case 2:
                                autoCompleteTextViewNameEn.setText(tagModel.getNameEn());
                                autoCompleteTextViewNameEs.setText(tagModel.getNameEs());
                                autoCompleteTextViewNameFr.setText(tagModel.getNameFr());
                                break;
                            case 3:
                                autoCompleteTextViewNameEn.setText(tagModel.getNameEn());
                                autoCompleteTextViewNameEs.setText(tagModel.getNameEs());
                                autoCompleteTextViewNamePt.setText(tagModel.getNamePt());
                                break;
                        }
                    }
                }
            }
        });
    }


    /**
     * Validation failure leaves the dialog open with nothing reported; on success dismiss runs
     * before the callback, so the callback sees a closed dialog.
     */
    private View.OnClickListener configAcceptButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFieldsAreCompleted()) {
                    TagModel tagModel = createNewTag();
                    AccessoryCatalaogue accessoryCatalaogue = new AccessoryCatalaogue();
                    if(tagModel.getIdTag() != null && !tagModel.getIdTag().isEmpty()){
                        accessoryCatalaogue.setId(tagModel.getIdTag());
                    }
                    accessoryCatalaogue.setAmount((int) clickNumberPickerView.getValue());
                    dismiss();
                    if(tagDialog != null){
                        tagDialog.onAcceptButton(tagModel);
                    }
                }
            }
        };
    }

    /**
     * Tries the English text first, then the Spanish text; Portuguese and French are never looked
     * up. A found tag is returned unchanged, so text typed in its other fields is ignored. Only
     * when both lookups fail is a new TagModel built from all four fields, with no id set here.
     */
    private TagModel createNewTag() {
        TagModel tagReturn = searchTagInMap(autoCompleteTextViewNameEn.getText().toString());
        if(tagReturn == null){
            tagReturn = searchTagInMap(autoCompleteTextViewNameEs.getText().toString());
        }
        if (tagReturn == null) {
            tagReturn = new TagModel();
            tagReturn.setNameEn(autoCompleteTextViewNameEn.getText().toString());
            tagReturn.setNameEs(autoCompleteTextViewNameEs.getText().toString());
            tagReturn.setNameFr(autoCompleteTextViewNameFr.getText().toString());
            tagReturn.setNamePt(autoCompleteTextViewNamePt.getText().toString());
        }
        return tagReturn;
    }

    /**
     * Linear scan returning the first key whose value equals value, in the map's iteration order;
     * returns null when nothing matches. value must be non-null because equals is called on it.
     */
    private static <K, V> K getKey(Map<K, V> map, V value) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }


    /**
     * Short-circuit: if the English field fails, the Spanish field is not evaluated at all.
     */
    private boolean isFieldsAreCompleted() {
        return Utils.evaluateField(autoCompleteTextViewNameEn, textInputLayoutNameEn) &&
                Utils.evaluateField(autoCompleteTextViewNameEs, textInputLayoutNameEs);
    }

    /**
     * Lookup order is exact id key, then lowercased English name, then lowercased Spanish name.
     * For example, "Red" is not an id key, "red" is a value in the English map, and its key is
     * used as the id to fetch the TagModel. Returns null when all three miss. The id check keeps
     * the original case.
     */
    private TagModel searchTagInMap(String tagString) {
        TagModel tagModel = null;
        if (searchTagById(tagString)) {
            tagModel = FiguresHelper.getInstance().getMapAllTags().get(tagString);
        } else if (searchTagByNameEn(tagString.toLowerCase())) {
            Map<String, String> copyTagEnMap = FiguresHelper.getInstance().getMapTagEn();
            String idTag = NewTagDialog.getKey(copyTagEnMap, tagString.toLowerCase());
            // If the id found in the name map is not a key of the all-tags map, get returns null
            // and so does this method.
            tagModel = FiguresHelper.getInstance().getMapAllTags().get(idTag);
        } else if (searchTagByNameEs(tagString.toLowerCase())) {
            Map<String, String> copyTagMap = FiguresHelper.getInstance().getMapTagEs();
            String idTag = NewTagDialog.getKey(copyTagMap, tagString.toLowerCase());
            tagModel = FiguresHelper.getInstance().getMapAllTags().get(idTag);
        }
        return tagModel;
    }

    private boolean searchTagById(String idTag) {
        return FiguresHelper.getInstance().getMapAllTags().containsKey(idTag);
    }

    /**
     * containsValue scans every entry, and the match is exact, so only stored names equal to the
     * lowercased query count.
     */
    private boolean searchTagByNameEn(String nameEn) {
        return FiguresHelper.getInstance().getMapTagEn().containsValue(nameEn);
    }

    private boolean searchTagByNameEs(String nameEs) {
        return FiguresHelper.getInstance().getMapTagEs().containsValue(nameEs);
    }
}
