/*
 * Shows one page of the series-detail tutorial: step 1 inflates the second layout, while step 0
 * and any other value inflate the first. The swipe buttons, labels and sample card found in the
 * chosen layout are wired to show hint text and toasts for each demonstrated gesture, and no
 * collection data is changed. Every lookup is null-checked because a layout may lack any of these
 * views.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.ui.SwipeableButton;
import com.pelrelix.monoscollector.utils.CustomToast;
import com.zerobranch.layout.SwipeLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FragmentDetailSerieTutorialStep extends FragmentBase {
    public final static String TAG = "FragmentDetailSerieTutorialStep";

    private View rootView;
    private int step;

    private TextView textViewOnlyBAF;
    private TextView textViewOnlyFigures;

    private SwipeLayout swipeLayoutContainer;

    public static FragmentDetailSerieTutorialStep newInstance(int step) {
        FragmentDetailSerieTutorialStep fragment = new FragmentDetailSerieTutorialStep();
        Bundle args = new Bundle();
        args.putInt("step", step);
        fragment.setArguments(args);
        // The step goes into the arguments bundle and on the field.
        fragment.setStep(step);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        Bundle args = getArguments();
        if (args != null) {
            // The bundle value wins over the field, and the field is used only when no "step" key
            // is present. This keeps the step after the fragment is recreated from its arguments.
            step = args.getInt("step", step);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "step: " + step);
        switch (step) {
            case 0:
                rootView = inflater.inflate(R.layout.serie_detail_tutorial_step_1, container, false);
                break;

            case 1:
                rootView = inflater.inflate(R.layout.serie_detail_tutorial_step_2, container, false);
                break;

            default:
                rootView = inflater.inflate(R.layout.serie_detail_tutorial_step_1, container, false);
        }
        SwipeableButton swpbBAF = rootView.findViewById(R.id.swpb_only_pieces);
        SwipeableButton swpbFigures = rootView.findViewById(R.id.swpb_only_figures);
        textViewOnlyBAF = rootView.findViewById(R.id.txtv_only_pieces);
        textViewOnlyFigures = rootView.findViewById(R.id.txtv_only_figures);

        // Swiping the BAF button on sets its label to step2_swipe_left and shows the
        // step2_add_baf_pieces_completed toast. Swiping it off sets step2_swipe_right and shows
        // the remove toast. The label is null-checked inside each listener because it can be
        // missing while the button exists.
        if (swpbBAF != null) {
            swpbBAF.setOnSwipedOnListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (textViewOnlyBAF != null) {
                        textViewOnlyBAF.setText(mResources.getString(R.string.step2_swipe_left));
                        CustomToast.show(mContext, mResources.getString(R.string.step2_add_baf_pieces_completed), false, null);
                    }
                    // Null is returned to satisfy the Function0<Unit> signature from Java.
                    return null;
                }
            });
            swpbBAF.setOnSwipedOffListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (textViewOnlyBAF != null) {
                        textViewOnlyBAF.setText(mResources.getString(R.string.step2_swipe_right));
                        CustomToast.show(mContext, mResources.getString(R.string.step2_remove_baf_pieces_completed), false, null);
                    }
                    return null;
                }
            });
            // The button starts in the off state once both listeners are attached.
            swpbBAF.setChecked(false);
        }
        // Same on/off pairing for the figures button, with its own label and toast strings.
        if (swpbFigures != null) {
            swpbFigures.setOnSwipedOnListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (textViewOnlyFigures != null) {
                        textViewOnlyFigures.setText(mResources.getString(R.string.step2_swipe_left));
                        CustomToast.show(mContext, mResources.getString(R.string.step2_add_figures_completed), false, null);
                    }
                    return null;
                }
            });
            swpbFigures.setOnSwipedOffListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (textViewOnlyFigures != null) {
                        textViewOnlyFigures.setText(mResources.getString(R.string.step2_swipe_right));
                        CustomToast.show(mContext, mResources.getString(R.string.step2_remove_figures_completed), false, null);
                    }
                    return null;
                }
            });
            swpbFigures.setChecked(false);
        }

        CardView cardView = rootView.findViewById(R.id.row_layout);
        if (cardView != null) {
            Log.d(TAG, "cardView != null");
            LinearLayout linearLayoutMore = cardView.findViewById(R.id.linl_container_more);
            ImageView imageViewFigure = cardView.findViewById(R.id.imgv_figure);
            if (imageViewFigure != null) {
                // The sample card shows the task_master drawable.
                imageViewFigure.setImageDrawable(mResources.getDrawable(R.drawable.task_master));
            }
            this.swipeLayoutContainer = cardView.findViewById(R.id.swpl_swipe_container);
            if (this.swipeLayoutContainer != null) {
                // onOpen shows the step2_add_figure_completed toast and closes the card for
                // direction 1, and does nothing for direction 2. onClose sets the current
                // direction back to 1, undoing the 2 that the more-button tap sets.
                swipeLayoutContainer.setOnActionsListener(new SwipeLayout.SwipeActionsListener() {
                    @Override
                    public void onOpen(int direction, boolean isContinuous) {
                        switch(direction) {
                            case 2:
                                break;
                            case 1:
                                CustomToast.show(mContext, mResources.getString(R.string.step2_add_figure_completed), false, null);
                                swipeLayoutContainer.close();
                                break;
                        }
                    }
                    @Override
                    public void onClose() {
                        swipeLayoutContainer.setCurrentDirection(1);
                    }
                });
            }
            if (linearLayoutMore != null) {
                linearLayoutMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The direction is set to 2 before openLeft, so a card opened by this tap
                        // does not show the swipe toast.
                        swipeLayoutContainer.setCurrentDirection(2);
                        swipeLayoutContainer.openLeft();
                    }
                });
            }
        }
        else {
            Log.d(TAG, "cardView == null");
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the reference to the inflated layout.
        rootView = null;
    }

    /**
     * newInstance calls this before the fragment is created, and onCreate then re-reads the step
     * from the arguments.
     */
    public void setStep(int step) {
        this.step = step;
    }
}
