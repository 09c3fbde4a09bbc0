/*
 * Shows a full-width, untitled dialog with a number picker that starts at a caller-supplied amount
 * and reports the chosen amount back through a listener. Callers build it only through
 * newInstance, which stores the activity, title, initial amount and listener before the dialog is
 * shown. onCreate then reads those fields to lay out the view. Accept hands the rounded picker
 * value to the listener and closes the dialog. Cancel only closes it, so the listener never hears
 * about a cancel.
 */
package com.pelrelix.monoscollector.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.models.AccessoryBase;
import com.pelrelix.monoscollector.views.activities.BaseActivity;

import java.util.Map;

import pl.polak.clicknumberpicker.ClickNumberPickerView;

public class FigureAmountDialog extends Dialog {

  private static final String TAG = FigureAmountDialog.class.getSimpleName();
  private Context mContext;
  private BaseActivity mActivity;
  private int width;
  private String title;
  private String email;
  private Map<String, AccessoryBase> mapList;
  private ClickNumberPickerView clickNumberPickerView;
  private DialogResponseListener accessorieDialogListener;
  private TextView textViewValue;
  private int amountInitial;

  private FigureAmountDialog(Context context) {
    super(context);
  }

  private FigureAmountDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  private FigureAmountDialog(Context context, boolean cancelable,
      OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  /**
   * The constructors are private, so this factory is the only way to set the fields that onCreate
   * needs; a null activity makes onCreate fail when it measures the screen.
   */
  public static FigureAmountDialog newInstance(Context context,
      BaseActivity activity, String title, int amountInitial, DialogResponseListener accessorieDialogListener) {
    FigureAmountDialog dialog = new FigureAmountDialog(context);
    dialog.mContext = context;
    dialog.mActivity = activity;
    dialog.title = title;
    dialog.accessorieDialogListener = accessorieDialogListener;
    dialog.amountInitial = amountInitial;
    return dialog;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Android requires the window feature to be requested before setContentView adds content, so
    // these two calls must stay in this order.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.layout_figure_amount);

    DisplayMetrics displayMetrics = new DisplayMetrics();
    mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    width = displayMetrics.widthPixels;

    TextView titleTextView = (TextView) findViewById(R.id.txtv_title);
    titleTextView.setText(title);

    // Width is the display width in pixels taken from the activity's window manager, so the dialog
    // spans the screen; height wraps the layout.
    getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

    clickNumberPickerView = findViewById(R.id.nump_amount);
    Typeface customFont = ResourcesCompat.getFont(mContext, R.font.myriadpro_regular);
    // The value label is looked up inside the picker's own view tree and is restyled only if that
    // id exists there.
    textViewValue = clickNumberPickerView.findViewById(R.id.tv_value_numberpicker);
    if(textViewValue != null){
      textViewValue.setTypeface(customFont);
    }
    // Set after the views are found, so the picker opens on the caller's amount rather than on its
    // own default.
    clickNumberPickerView.setPickerValue(amountInitial);

    findViewById(R.id.btn_accept)
        .setOnClickListener(configAcceptButton());

    findViewById(R.id.btn_cancel)
        .setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            dismiss();
          }
        });
  }

  private View.OnClickListener configAcceptButton() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (accessorieDialogListener != null) {
          // Math.round gives the nearest whole number, with halves going up, so a picker value of
          // 2.5 is reported as 3.
          accessorieDialogListener.onAcceptButton(Math.round(clickNumberPickerView.getValue()));
        }
        dismiss();
      }
    };
  }

  public interface DialogResponseListener {

    void onAcceptButton(int accessoryAmount);
  }
}
