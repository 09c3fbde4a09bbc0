/*
 * A dialog that picks or creates a BAF entry for a figure, either a piece (type 0) or an accessory
 * (any other type), with names in English and Spanish. On creation it loads the catalog maps for
 * the chosen type from FiguresHelper. It feeds both name fields with autocomplete suggestions and
 * prefills them from the email string or from a catalog match of the original accessory. Picking a
 * suggestion in one field fills the other language from the same catalog entry. On accept, with
 * both fields valid, it reuses the matching catalog model or builds a new one, closes, and hands
 * the figure, a list key and the model to the listener.
 */
package com.pelrelix.monoscollector.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.enums.KeysEnum;
import com.pelrelix.monoscollector.interfaces.LoginListener;
import com.pelrelix.monoscollector.interfaces.NewLoginListener;
import com.pelrelix.monoscollector.models.AccessoryBase;
import com.pelrelix.monoscollector.models.BAFModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.AbstractList;
import java.util.List;
import java.util.Map;

import pl.polak.clicknumberpicker.ClickNumberPickerView;

/**
 * Must be built through a newInstance factory: the plain constructors leave mContext and mActivity
 * null, and onCreate reads both, so it would throw.
 */
public class NewBAFDialog extends Dialog {
    public static final String TAG = NewBAFDialog.class.getSimpleName();
    BAFDialogListener bafDialogListener;
    Map<String, BAFModel> mapList;
    Map<String, String> mapListEn, mapListEs;
    private AutoCompleteTextView editTextAccessorieNameEn, editTextAccessorieNameEs;
    private TextInputLayout textInputLayoutNameEn, textInputLayoutNameEs;
    private String title, email;
    BaseActivity mActivity;
    /**
     * Zero selects the pieces catalog; any other value selects accessories, but the picked amount
     * is stored only when it is exactly 1.
     */
    private int mBAFType;
    int width;
    private LinearLayout linearLayoutAmountContainer;
    ClickNumberPickerView clickNumberPickerView;
    View.OnClickListener onClickListenerAccept;
    private Context mContext;

    private String mOriginalAccessorie;
    private AccessoryBase mAccessoryBase = null;
    private NewFigureModel mFigureModel;

    private LoginListener loginListener;
    private NewLoginListener newLoginListener;
    private int amount = 1;

    TextView textViewValue;


    public NewBAFDialog(@NonNull Context context) {
        super(context);
    }

    public NewBAFDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NewBAFDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Leaves mBAFType at its default of 0, so a dialog made this way always works on pieces.
     */
    public static NewBAFDialog newInstance(Context context, BaseActivity activity, String title, String originalAccessorie, String email, BAFDialogListener BAFDialogListener, NewFigureModel mFigureModel) {
        NewBAFDialog dialog = new NewBAFDialog(context);
        dialog.mContext = context;
        dialog.mActivity = activity;
        dialog.email = email;
        dialog.mOriginalAccessorie = originalAccessorie;
        dialog.title = title;
        dialog.bafDialogListener = BAFDialogListener;
        dialog.mFigureModel = mFigureModel;
        return dialog;
    }

    /**
     * Same as the shorter factory but also sets the type that picks the catalog, the visible
     * widgets and the key sent to the listener.
     */
    public static NewBAFDialog newInstance(Context context, BaseActivity activity, String title, String originalAccessorie, String email, BAFDialogListener BAFDialogListener, NewFigureModel mFigureModel, int bafType) {
        NewBAFDialog dialog = new NewBAFDialog(context);
        dialog.mContext = context;
        dialog.mActivity = activity;
        dialog.email = email;
        dialog.mOriginalAccessorie = originalAccessorie;
        dialog.title = title;
        dialog.bafDialogListener = BAFDialogListener;
        dialog.mFigureModel = mFigureModel;
        dialog.mBAFType = bafType;
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_edit_baf);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The window is later sized to the full display width in pixels, read from the activity's
        // display rather than the dialog's own context.
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;

        clickNumberPickerView = findViewById(R.id.nump_amount);
        linearLayoutAmountContainer = findViewById(R.id.linl_amount_container);
        Typeface typeface = ResourcesCompat.getFont(mContext, R.font.myriadpro_regular);
        // The value text view is looked up inside the number picker so its font can match the rest
        // of the dialog; if the picker's layout has no such view, the font is skipped and only
        // logged.
        textViewValue = clickNumberPickerView.findViewById(R.id.tv_value_numberpicker);
        if(textViewValue != null) {
            textViewValue.setTypeface(typeface);
            Log.d(TAG, "textViewValue not null");
        } else {
            Log.d(TAG, "textViewValue null");
        }



        TextView txtvTitle = findViewById(R.id.txtv_title);
        txtvTitle.setText(title);

        getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);

        textInputLayoutNameEn = findViewById(R.id.txil_accessorie_name_en);
        textInputLayoutNameEs = findViewById(R.id.txil_accessorie_name_es);

        editTextAccessorieNameEn = findViewById(R.id.edt_accessorie_name_en);
        editTextAccessorieNameEs = findViewById(R.id.edt_accessorie_name_es);


        // The three maps are kept as fields, but the later lookups in searchBAFinMap fetch them
        // again from FiguresHelper by type rather than reading these fields.
        if (mBAFType == 0) {
            mapList = FiguresHelper.getInstance().getAllBAFPiecesMap();
            mapListEn = FiguresHelper.getInstance().getAllBAFPiecesEn();
            mapListEs = FiguresHelper.getInstance().getAllBAFPiecesEs();
            // Pieces have no amount, so the picker row is hidden and createNewBAFModel never reads
            // it for type 0.
            linearLayoutAmountContainer.setVisibility(View.GONE);
        } else {
            mapList = FiguresHelper.getInstance().getAllBAFAccessoriesMap();
            mapListEn = FiguresHelper.getInstance().getAllBAFAccessoriesEn();
            mapListEs = FiguresHelper.getInstance().getAllBAFAccessoriesEs();
            linearLayoutAmountContainer.setVisibility(View.VISIBLE);
        }

        // Both fields get their own list built from the same catalog; the last argument picks
        // which language each one suggests.
        setupAutoComplete(editTextAccessorieNameEn, Utils.getArrayBAFFromMap(mapList), 0);
        setupAutoComplete(editTextAccessorieNameEs, Utils.getArrayBAFFromMap(mapList), 1);

        // A threshold of 1 shows suggestions as soon as one character is typed.
        editTextAccessorieNameEn.setThreshold(1);
        editTextAccessorieNameEs.setThreshold(1);

        String bafName = null;

        // With no accessory base set, the email string seeds the English name: one leading space
        // is dropped and the first letter is capitalized, so " bone claw" becomes "Bone claw". A
        // string that is only a space is empty after trimming and leaves the name null.
        if (mAccessoryBase == null) {
            if (email != null && !email.isEmpty()) {
                if (email.charAt(0) == ' ') {
                    email = email.substring(1);
                }
                if (!email.isEmpty()) {
                    String email_tmp = email.substring(0, 1).toUpperCase() + email.substring(1);
                    bafName = email_tmp;
                }
            }
        }

        if (mAccessoryBase != null) {
            editTextAccessorieNameEn.setText(mAccessoryBase.getAccessoryNameEn());
            editTextAccessorieNameEs.setText(mAccessoryBase.getAccessoryNameEs());
        } else {
            editTextAccessorieNameEn.setText(bafName);
        }



        // Runs after the email prefill so that a catalog match for the original accessory (by id,
        // English or Spanish name) replaces both fields with the stored names.
        BAFModel bafModel = searchBAFinMap(mOriginalAccessorie);
        if (bafModel != null) {
            editTextAccessorieNameEn.setText(bafModel.getBafNameEn());
            editTextAccessorieNameEs.setText(bafModel.getBafNameEs());
        }

        Button buttonAccept = findViewById(R.id.btn_accept);
        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing happens, and the dialog stays open, until both names pass validation and
                // a listener is set.
                if (isFieldsAreCompleted()) {
                    if (bafDialogListener != null) {
                        Log.d(TAG, String.valueOf(email));
                        BAFModel newBafModel = createNewBAFModel();
                        NewFigureModel newFigureModel = new NewFigureModel();
                        // The listener receives the same figure object that was given to
                        // newInstance, not a copy.
                        newFigureModel = mFigureModel;
                        newFigureModel.setId(mFigureModel.getId());
                        // The dialog is dismissed before the listener runs, so the callback
                        // happens with the dialog already closed.
                        dismiss();
                        // The key tells the listener which list on the figure the model belongs
                        // to: the pieces list for type 0, the accessories list otherwise.
                        if (mBAFType == 0) {
                            bafDialogListener.onAcceptButton(newFigureModel, KeysEnum.bafPiecesList.toString(), newBafModel);
                        } else {
                            bafDialogListener.onAcceptButton(newFigureModel, KeysEnum.bafAccessoriesList.toString(), newBafModel);
                        }
                    }
                }
            }
        });

        Button buttonCancel = findViewById(R.id.btn_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Looks up the catalog by the English text and then by the Spanish text; a catalog match is
     * returned as is, with no amount applied. Only when neither matches is a new model built from
     * the two typed names.
     */
    private BAFModel createNewBAFModel() {
        BAFModel newBafModel = searchBAFinMap(editTextAccessorieNameEn.getText().toString());
        if (newBafModel == null) {
            newBafModel = searchBAFinMap(editTextAccessorieNameEs.getText().toString());
        }
        if (newBafModel == null) {
        newBafModel = new BAFModel();
        newBafModel.setBafNameEn(editTextAccessorieNameEn.getText().toString());
        newBafModel.setBafNameEs(editTextAccessorieNameEs.getText().toString());
        if (mBAFType == 1) {
            // The picker value is cast to int, so any fractional part is dropped.
            newBafModel.setAmount((int) clickNumberPickerView.getValue());
        }

}
        return newBafModel;
    }


    /**
     * The adapter list is a read-only view over the models: each name is read from the model when
     * the adapter asks for it, English for language 0 and Spanish otherwise.
     */
    private void setupAutoComplete(final AutoCompleteTextView autoCompleteTextView, final List<BAFModel> objects, int language) {
        // Create adaptable collection to present to the Adapter
        AbstractList<String> adapterItems = new AbstractList<String>() {
            @Override public int size() {
                return objects.size();
            }

            @Override public String get(int index) {
                if (language == 0) {
                    return objects.get(index).getBafNameEn();
                } else {
                    return objects.get(index).getBafNameEs();
                }

            }
        };

        // Set an adapter on the AutoCompleteTextView
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, adapterItems);
        autoCompleteTextView.setAdapter(adapter);

        // Handle suggestion being chosen
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Filtering can reorder or shrink the suggestions, so the chosen item is taken
                // from the parent by position rather than from the original list.
                Object item = parent.getItemAtPosition(position);
                // Confirm that the item is the expected type before using it
                if (item instanceof String) {

                    BAFModel BAFModel = searchBAFinMap((String) item);

                    if (BAFModel != null) {
                        // Fill in the name in the other language
                        if (language == 0) {
                            // Choosing an English suggestion fills the Spanish field, and the
                            // reverse, but only when the name resolves to a catalog entry;
                            // otherwise the other field is left unchanged.
                            editTextAccessorieNameEs.setText(BAFModel.getBafNameEs());
                        } else {
                            editTextAccessorieNameEn.setText(BAFModel.getBafNameEn());
                        }

                    }
                }
            }
        });
    }

    /**
     * Linear scan in map iteration order that returns the first key whose value equals the given
     * one, or null when none does. The value must not be null, because equals is called on it.
     */
    public static <K, V> K getKey(Map<K, V> map, V value) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * The Spanish field is checked only after the English one passes, so when English fails, the
     * Spanish field's state is not evaluated.
     */
    private boolean isFieldsAreCompleted() {
        boolean state = false;
        if (Utils.evaluateField(editTextAccessorieNameEn, textInputLayoutNameEn)) {
            if (Utils.evaluateField(editTextAccessorieNameEs, textInputLayoutNameEs)) {
                state = true;
            }
        }
        return state;
    }


    /**
     * Resolution order is id key first, then English name, then Spanish name. Names are compared
     * after lowercasing the input, so they match only stored values that equal the lowercased
     * text: "Bone Claw" matches a stored "bone claw", while a stored "Bone Claw" does not match. A
     * null return makes createNewBAFModel create a new entry.
     */
    public BAFModel searchBAFinMap(String searchBAF) {
        //Busco por Id
        if (searchBAFById(searchBAF)) {
            if (mBAFType == 0) {
                return FiguresHelper.getInstance().getAllBAFPiecesMap().get(searchBAF);
            } else {
                return FiguresHelper.getInstance().getAllBAFAccessoriesMap().get(searchBAF);
            }
            //Busco por nombre En
        } else if (searchBAFByNameEn(searchBAF.toLowerCase())) {
            if (mBAFType == 0) {
                String key = getKey(FiguresHelper.getInstance().getAllBAFPiecesEn(), searchBAF.toLowerCase());
                return FiguresHelper.getInstance().getAllBAFPiecesMap().get(key);
            } else {
                String key = getKey(FiguresHelper.getInstance().getAllBAFAccessoriesEn(), searchBAF.toLowerCase());
                return FiguresHelper.getInstance().getAllBAFAccessoriesMap().get(key);
            }
            //Busco por Nombre Es
        } else if (searchBAFByNameEs(searchBAF.toLowerCase())) {
            if (mBAFType == 0) {
                String key = getKey(FiguresHelper.getInstance().getAllBAFPiecesEs(), searchBAF.toLowerCase());
                return FiguresHelper.getInstance().getAllBAFPiecesMap().get(key);
            } else {
                String key = getKey(FiguresHelper.getInstance().getAllBAFAccessoriesEs(), searchBAF.toLowerCase());
                return FiguresHelper.getInstance().getAllBAFAccessoriesMap().get(key);
            }
        }

        return null; //Si no encuentra nada, lo da de alta
    }

    /**
     * Exact, case-sensitive key lookup in the catalog map for the current type.
     */
    private boolean searchBAFById(String id) {
        if (mBAFType == 0) {
            return FiguresHelper.getInstance().getAllBAFPiecesMap().containsKey(id);
        } else {
            return FiguresHelper.getInstance().getAllBAFAccessoriesMap().containsKey(id);
        }
    }

    /**
     * Checks the English name map values for the current type; the caller passes an already
     * lowercased name.
     */
    private boolean searchBAFByNameEn(String name) {
        if (mBAFType == 0) {
            return FiguresHelper.getInstance().getAllBAFPiecesEn().containsValue(name);
        } else {
            return FiguresHelper.getInstance().getAllBAFAccessoriesEn().containsValue(name);
        }
    }

    /**
     * Checks the Spanish name map values for the current type, mirroring searchBAFByNameEn.
     */
    private boolean searchBAFByNameEs(String name) {
        if (mBAFType == 0) {
            return FiguresHelper.getInstance().getAllBAFPiecesEs().containsValue(name);
        } else {
            return FiguresHelper.getInstance().getAllBAFAccessoriesEs().containsValue(name);
        }
    }


    /**
     * Called once per accepted dialog, after dismiss, with the key naming the pieces or
     * accessories list and the model returned by createNewBAFModel.
     */
    public interface BAFDialogListener {
        void onAcceptButton(NewFigureModel figure, String key, BAFModel baf);
    }

}
