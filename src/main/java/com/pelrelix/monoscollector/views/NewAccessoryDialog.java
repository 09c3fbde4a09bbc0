/*
 * Collects an accessory's English and Spanish names plus an amount, and returns an accessory
 * together with a catalogue entry through AccessorieDialogListener. onCreate fills both name
 * fields from an optional preset text and an optional existing accessory. It then attaches
 * autocomplete lists built from the accessories map returned by the FiguresHelper singleton.
 * Picking a suggestion in one language fills the other language's field with the same accessory's
 * name. On Accept, the typed names are resolved by searchBAFinMap to an existing accessory, or a
 * new one is built from both texts, and the picker amount is attached. All lookups read the
 * singleton's maps each time they run rather than a cached copy.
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
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.models.AccessoryBase;
import com.pelrelix.monoscollector.models.AccessoryCatalaogue;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.AbstractList;
import java.util.List;
import java.util.Map;

import pl.polak.clicknumberpicker.ClickNumberPickerView;

public class NewAccessoryDialog extends Dialog {

  private static final String TAG = NewAccessoryDialog.class.getSimpleName();
  private Context mContext;
  private BaseActivity mActivity;
  private int width;
  private String title;
  private String mOriginalAccessory;
  private String email;
  private ClickNumberPickerView clickNumberPickerView;
  private AccessorieDialogListener accessorieDialogListener;
  private TextInputLayout textInputLayoutNameEn;
  private TextInputLayout textInputLayoutNameEs;
  private AutoCompleteTextView editTextAccessoryNameEn;
  private AutoCompleteTextView editTextAccessoryNameEs;
  private TextView textViewValue;
  private AccessoryBase mAccessoryBase = null;
  private Map<String, AccessoryBase> mapList;

  private NewAccessoryDialog(Context context) {
    super(context);
  }

  private NewAccessoryDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  private NewAccessoryDialog(Context context, boolean cancelable,
      OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  /**
   * The constructors are private, so this factory sets every field that onCreate reads; email is
   * used as the default English name text.
   */
  public static NewAccessoryDialog newInstance(Context context,
      BaseActivity activity, String title, String mOriginalAccessory,
      String email, AccessorieDialogListener accessorieDialogListener) {
    NewAccessoryDialog dialog = new NewAccessoryDialog(context);
    dialog.mContext = context;
    dialog.mActivity = activity;
    dialog.email = email;
    dialog.mOriginalAccessory = mOriginalAccessory;
    dialog.title = title;
    dialog.accessorieDialogListener = accessorieDialogListener;
    return dialog;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.layout_edit_accessorie);

    DisplayMetrics displayMetrics = new DisplayMetrics();
    mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    width = displayMetrics.widthPixels;

    TextView titleTextView = (TextView) findViewById(R.id.txtv_title);
    titleTextView.setText(title);

    getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

    textInputLayoutNameEn = (TextInputLayout) findViewById(R.id.txtil_accessory_name_en);
    textInputLayoutNameEs = (TextInputLayout) findViewById(R.id.txtil_accessory_name_es);
    editTextAccessoryNameEn = (AutoCompleteTextView) findViewById(R.id.txtet_accessory_name_en);
    editTextAccessoryNameEs = (AutoCompleteTextView) findViewById(R.id.txtet_accessory_name_es);
    clickNumberPickerView = findViewById(R.id.nump_amount);

    Typeface customFont = ResourcesCompat.getFont(mContext, R.font.myriadpro_regular);
    textViewValue = clickNumberPickerView.findViewById(R.id.tv_value_numberpicker);
    if(textViewValue != null){
      textViewValue.setTypeface(customFont);
      Log.d(TAG, "textViewValue not null");
    }else{
      Log.d(TAG, "textViewValue null");
    }

    // Default English name: the given text with its first letter capitalized
    String capitalizedName = null;
    // Removes at most one leading space and then uppercases the first character. For example, "
    // hat" becomes "hat" and then "Hat". A lone " " becomes "", which is kept as the empty string.
    if (mAccessoryBase == null && email != null
        && !email.isEmpty()) {
      if (email.charAt(0) == ' ') {
        email = email.substring(1);
      }
      capitalizedName = email.isEmpty() ? email
          : email.substring(0, 1).toUpperCase() + email.substring(1);
    }

    mapList = FiguresHelper.getInstance().getAllAccessories();

    // Both fields share one accessory list. The last argument chooses which language's names feed
    // the suggestions: 0 for English, 1 for Spanish.
    setupAutoComplete(editTextAccessoryNameEn, Utils.getArrayAccessoriesFromMap(mapList), 0);
    setupAutoComplete(editTextAccessoryNameEs, Utils.getArrayAccessoriesFromMap(mapList), 1);

    // A threshold of 1 shows suggestions as soon as one character is typed.
    editTextAccessoryNameEn.setThreshold(1);
    editTextAccessoryNameEs.setThreshold(1);

    // Precedence runs as follows. A set mAccessoryBase fills both fields. Otherwise the
    // capitalized text fills English, and if mOriginalAccessory resolves to a stored accessory,
    // its names overwrite both fields.
    AccessoryBase accessoryBase = null;
    if (mAccessoryBase != null) {
      editTextAccessoryNameEn.setText(mAccessoryBase.getAccessoryNameEn());
      editTextAccessoryNameEs.setText(mAccessoryBase.getAccessoryNameEs());
    } else {
      editTextAccessoryNameEn.setText(capitalizedName);
      if (mOriginalAccessory != null) {
        accessoryBase = searchBAFinMap(mOriginalAccessory);
      }
    }
    if (accessoryBase != null) {
      editTextAccessoryNameEn.setText(accessoryBase.getAccessoryNameEn());
      editTextAccessoryNameEs.setText(accessoryBase.getAccessoryNameEs());
    }

    findViewById(R.id.btn_accept)
        .setOnClickListener(configAcceptButton());

    findViewById(R.id.btn_cancel)
        .setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            dismiss();
          }
        });
  }

  /**
   * Builds suggestions for one field. When one is picked, the selection is resolved to a stored
   * accessory and its name in the other language is copied across. Nothing is copied if the lookup
   * finds no match.
   */
  private void setupAutoComplete(final AutoCompleteTextView autoTextView,
      final List<AccessoryBase> objects, final int language) {

    // This is a read-only list that reads names from objects on each access instead of copying
    // them. Its size and contents therefore follow objects.
    List<String> list = new AbstractList<String>() {
      @Override
      public String get(int location) {
        if (language == 0) {
          return objects.get(location).getAccessoryNameEn();
        } else {
          return objects.get(location).getAccessoryNameEs();
        }
      }

      @Override
      public int size() {
        return objects.size();
      }
    };

    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, R.layout.custom_select_dialog_item, list);
    autoTextView.setAdapter(arrayAdapter);

    autoTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view,
                              int position, long id) {

        Object objet = parent.getItemAtPosition(position);

        if (objet instanceof String) {
          AccessoryBase accessoryBase = searchBAFinMap((String)objet);
          if (accessoryBase != null) {
            if (language == 0) {
              editTextAccessoryNameEs.setText(accessoryBase.getAccessoryNameEs());
            } else {
              editTextAccessoryNameEn.setText(accessoryBase.getAccessoryNameEn());
            }
          }
        }
      }
    });
  }

  private View.OnClickListener configAcceptButton() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Nothing happens, and the dialog stays open, unless both name fields pass
        // Utils.evaluateField.
        if (isFieldsAreCompleted()) {
          AccessoryBase accessoryBase = createNewAccessoryBase();
          AccessoryCatalaogue accessoryCatalaogue = new AccessoryCatalaogue();
          // The catalogue entry takes the accessory's id only when the id is non-null and
          // non-empty. A newly built accessory whose id is unset leaves the entry without one.
          if (accessoryBase.getId() != null && !accessoryBase.getId().isEmpty()) {
            accessoryCatalaogue.setId(accessoryBase.getId());
          }
          // The cast truncates toward zero, so a picker value of 2.7 becomes 2. This differs from
          // the rounding used in FigureAmountDialog.
          accessoryCatalaogue.setAmount((int) clickNumberPickerView.getValue());
          // The dialog is dismissed before the listener runs, so the callback fires after dismiss
          // has been requested.
          dismiss();
          if (accessorieDialogListener != null) {
            accessorieDialogListener.onAcceptButton(accessoryBase, accessoryCatalaogue);
          }
        }
      }
    };
  }

  /**
   * Tries the English text first, then the Spanish text, and returns the first stored accessory
   * found. Only when both lookups fail is a new accessory built carrying both typed names.
   */
  private AccessoryBase createNewAccessoryBase() {
    AccessoryBase accessoryBase;
    accessoryBase = searchBAFinMap(editTextAccessoryNameEn.getText().toString());
    if(accessoryBase == null){
      accessoryBase = searchBAFinMap(editTextAccessoryNameEs.getText().toString());
      if(accessoryBase == null){
        accessoryBase = new AccessoryBase();
        accessoryBase.setAccessoryNameEn(editTextAccessoryNameEn.getText().toString());
        accessoryBase.setAccessoryNameEs(editTextAccessoryNameEs.getText().toString());
      }
    }
    return accessoryBase;
  }


  /**
   * Scans the entries in the map's iteration order and returns the key of the first value that
   * equals the given one, or null if none does. value must be non-null.
   */
  private static <K, V> K getKey(Map<K, V> map, V value) {
    for (Map.Entry<K, V> entry : map.entrySet())
    {
      if (value.equals(entry.getValue()))
      {
        return entry.getKey();
      }
    }
    return null;
  }

  private boolean isFieldsAreCompleted() {
    return Utils.evaluateField(editTextAccessoryNameEn, textInputLayoutNameEn) &&
        Utils.evaluateField(editTextAccessoryNameEs, textInputLayoutNameEs);
  }

  /**
   * Resolves the text in three steps. First it is treated as an exact id key. Otherwise it is
   * lowercased and matched against the values of the English map, then the Spanish map, and the
   * matching key is used to fetch the accessory. For example, "Hat" that is not an id is tried as
   * "hat". The method returns null when nothing matches, and name must be non-null because it is
   * lowercased.
   */
  private AccessoryBase searchBAFinMap(String name) {
    if (searchBAFById(name)) {
      return FiguresHelper.getInstance().getAllAccessories().get(name);
    }
    else if (searchBAFByNameEn(name.toLowerCase())) {
      String key = getKey(FiguresHelper.getInstance().getAllAccessoriesEn(), name.toLowerCase());
      return FiguresHelper.getInstance().getAllAccessories().get(key);
    }
    else if (searchBAFByNameEs(name.toLowerCase())) {
      String key = getKey(FiguresHelper.getInstance().getAllAccessoriesEs(), name.toLowerCase());
      return FiguresHelper.getInstance().getAllAccessories().get(key);
    }
    return null;
  }

  /**
   * Each of these three checks reads its map from the singleton afresh, and searchBAFinMap reads
   * it again to fetch the entry.
   */
  private boolean searchBAFById(String id) {
    return FiguresHelper.getInstance().getAllAccessories().containsKey(id);
  }

  private boolean searchBAFByNameEn(String name) {
    return FiguresHelper.getInstance().getAllAccessoriesEn().containsValue(name);
  }

  private boolean searchBAFByNameEs(String name) {
    return FiguresHelper.getInstance().getAllAccessoriesEs().containsValue(name);
  }

  public interface AccessorieDialogListener {
    void onAcceptButton(AccessoryBase accessoryBase, AccessoryCatalaogue accessoryCatalaogue);
  }
}
