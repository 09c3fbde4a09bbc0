/*
 * Lets the user choose a sort field and an order for a list, then returns both choices as indexes
 * through FiltersDialogListener. newInstance stores the current field index, order index and list
 * type. onCreate uses listType to pick one of two string arrays for the field dropdown, shows the
 * current field and preselects the order segment. The field index changes as dropdown items are
 * picked. Accept reads the segment position only at click time. Cancel is also reported to the
 * listener before the dialog closes.
 */
package com.pelrelix.monoscollector.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.others.FilterAdapter;

import java.util.Arrays;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

public class FiltersDialog extends Dialog {

  private Context         mContext;
  private Activity        mActivity;
  private int             width;
  private String          title;
  private SegmentedControl segmentedControl;
  private FiltersDialogListener filtersDialogListener;
  private int filter;
  private int order;
  private String[] arrayOrder = new String[]{};
  private String[] filterType = new String[]{};
  private AutoCompleteTextView spinnerFilterField;
  private int listType;

  public FiltersDialog(Context context) {
    super(context);
  }

  public FiltersDialog(
          Context context,
          int theme) {
    super(context, theme);
  }

  protected FiltersDialog(
          Context context,
          boolean cancelable,
          OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  /**
   * filter must be a valid index into the array chosen by listType, and order a valid segment
   * index of the control; both are read only in onCreate.
   */
  public static FiltersDialog newInstance(
          Context context,
          Activity activity,
          String title,
          FiltersDialogListener filtersDialogListener,
          int listType,
          int filter,
          int order) {
    FiltersDialog dialog = new FiltersDialog(context);
    dialog.mContext = context;
    dialog.mActivity = activity;
    dialog.title = title;
    dialog.filtersDialogListener = filtersDialogListener;
    dialog.listType = listType;
    dialog.filter = filter;
    dialog.order = order;
    return dialog;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The feature request has to come before setContentView, because Android rejects feature
    // requests once content is added.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.filters_dialog);

    DisplayMetrics displayMetrics = new DisplayMetrics();
    mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    width = displayMetrics.widthPixels;

    TextView titleTextView = (TextView) findViewById(R.id.txtv_title);
    titleTextView.setText(title);

    // Only a listType of 0 selects the catalogue field list; every other value, negative ones
    // included, falls to the general list.
    if(listType == 0){
      arrayOrder = mContext.getResources().getStringArray(R.array.fields_list_catalogue);
    }else {
      arrayOrder = mContext.getResources().getStringArray(R.array.fields_list);
    }

    FilterAdapter mAdapter = new FilterAdapter(mContext, R.layout.custom_select_dialog_item, Arrays.asList(arrayOrder));
    mAdapter.setDropDownViewResource(R.layout.custom_select_dialog_item);

    spinnerFilterField = (AutoCompleteTextView) findViewById(R.id.edt_figure_name);

    configSpinnerApparence();

    spinnerFilterField.setAdapter(mAdapter);
    // An out-of-range filter throws ArrayIndexOutOfBoundsException here, since the array is
    // indexed directly.
    spinnerFilterField.setText(arrayOrder[filter]);

    // Finds the index of the shown text again. If the array holds the same label more than once,
    // the last match wins, so filter may move to a later duplicate.
    for(int i = 0; i < arrayOrder.length; i++){
      if(arrayOrder[i].equals(spinnerFilterField.getText().toString())){
        filter = i;
      }
    }
    spinnerFilterField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A pick from the dropdown replaces the index found by the loop above. It is the value
        // that Accept reports unless another item is picked.
        filter = position;
      }
    });

    filterType = mContext.getResources().getStringArray(R.array.order_list);

    getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

    segmentedControl =
            (SegmentedControl) findViewById(R.id.segmented_control);

    Typeface customFont = ResourcesCompat.getFont(mContext, R.font.myriadpro_regular);
    Utils.setFont(segmentedControl, customFont);

    // Preselects the incoming order so that Accept returns it unchanged if the user never touches
    // the control.
    segmentedControl.setSelectedSegment(order);

    segmentedControl.addOnSegmentSelectListener(new OnSegmentSelectedListener() {
      @Override
      public void onSegmentSelected(
          SegmentViewHolder holder,
          boolean isSelected,
          boolean isReSelected) {
        // This listener only logs the position and the selected flag. The order sent on Accept
        // comes from querying the control, not from this callback.
        String actionText =
            String.format("[%d - %b]", holder.getAbsolutePosition(), isSelected);
        Log.d("FiltersDialog", actionText);
      }
    });

    findViewById(R.id.btn_accept)
            .setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (filtersDialogListener != null) {
                  // The order reported is the control's last selected absolute position at click
                  // time, not the order field stored at creation.
                  filtersDialogListener.OnClickAccept(filter, segmentedControl.getLastSelectedAbsolutePosition());
                }
                dismiss();
              }
            });

    findViewById(R.id.btn_cancel)
            .setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                if (filtersDialogListener != null) {
                  filtersDialogListener.OnCancelButton();
                }
                dismiss();
              }
            });
  }

  private void configSpinnerApparence() {

    // mutate() gives this drawable its own state, so tinting it black does not recolour other
    // users of the same arrow resource.
    Drawable img =  DrawableCompat.wrap(mContext.getResources().getDrawable( R.drawable.ic_keyboard_arrow_down ));
    DrawableCompat.setTint(img.mutate(), mContext.getResources().getColor(R.color.black));

    spinnerFilterField.setCompoundDrawablesWithIntrinsicBounds(null, null ,img, null);
  }

  public interface FiltersDialogListener {

    void OnClickAccept(int filter, int order);

    void OnCancelButton();
  }

}
