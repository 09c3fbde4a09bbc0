/*
 * Shows a tutorial as a dialog fragment holding a pager of two FragmentDetailSerieTutorialStep
 * pages with dot tabs. Swiping is disabled, so the next-step row is the only way to move between
 * pages, and it wraps back to the first page. Unless onlyAccept is set, an accept row saves
 * whether to show the tutorial again and then reports to AlertDialogListener.OnCancelClick.
 * newInstance stores the context, activity, listener and onlyAccept flag that onCreateView reads.
 */
package com.pelrelix.monoscollector.views;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.ViewPagerTutorialAdapter;
import com.pelrelix.monoscollector.utils.UserUtils;
import com.pelrelix.monoscollector.utils.others.HomePager;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.pelrelix.monoscollector.views.fragments.FragmentBase;
import com.pelrelix.monoscollector.views.fragments.FragmentDetailSerieTutorialStep;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class TutorialDialog extends DialogFragment {
    private ViewPagerTutorialAdapter viewPagerTutorialAdapter;
    private HomePager viewPager;
    private Context mContext;
    private BaseActivity mActivity;
    private AlertDialogListener alertDialogListener;
    int width;
    private ArrayList<FragmentBase> fragments;
    private ArrayList<String> headers;
    private boolean onlyAccept;
    private CheckBox chbx_no_show;
    private LinearLayout linearLayoutNextStep;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * DialogFragment needs a public no-argument constructor so the framework can re-create it;
     * fields set by newInstance are not restored that way.
     */
    public TutorialDialog() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the window is again stretched to full width with content height
        // after the dialog's window has been created.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setLayout(width, height);
    }

    public interface AlertDialogListener {
        void OnCancelClick(TutorialDialog dialogFragment);
        void OnAcceptClick();
    }

    /**
     * Of the arguments, only context, activity, listener and onlyAccept are kept.
     */
    public static TutorialDialog newInstance(Context context, BaseActivity activity, String title, String message,
                                             AlertDialogListener alertDialogListener, int typeFigure, int indexFigure, boolean onlyAccept) {
        Log.d(FragmentDetailSerieTutorialStep.TAG, "newInstance");
        TutorialDialog dialog = new TutorialDialog();
        dialog.mContext = context;
        dialog.mActivity = activity;
        dialog.alertDialogListener = alertDialogListener;
        dialog.onlyAccept = onlyAccept;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // The title feature must be requested before the layout is inflated into the dialog's
        // window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final View v = inflater.inflate(R.layout.tutorial_dialog, container);
        fragments = new ArrayList<>();
        fragments.add(FragmentDetailSerieTutorialStep.newInstance(0));
        fragments.add(FragmentDetailSerieTutorialStep.newInstance(1));

        headers = new ArrayList<>();
        headers.add("Test1");
        viewPager = v.findViewById(R.id.viewpager);
        // HomePager with SwipeDirection.NONE blocks swiping, so page changes come only from
        // nextStep.
        viewPager.setAllowedSwipeDirection(HomePager.SwipeDirection.NONE);
        // A limit of 5 exceeds the two pages, so both step fragments stay alive while paging.
        viewPager.setOffscreenPageLimit(5);
        TabLayout tabLayout = (TabLayout) v.findViewById(R.id.tabDots);
        tabLayout.setTabRippleColor(null);
        viewPagerTutorialAdapter = new ViewPagerTutorialAdapter(getChildFragmentManager(), headers, fragments);
        viewPager.setAdapter(viewPagerTutorialAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabRippleColor(null);
        LinearLayout linearLayoutAcceptAndNotShow = (LinearLayout) v.findViewById(R.id.linl_accept_and_not_show);
        linearLayoutNextStep = (LinearLayout) v.findViewById(R.id.linl_next_step);
        linearLayoutNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });
        chbx_no_show = (CheckBox) v.findViewById(R.id.chbx_no_show);
        // onlyAccept hides the accept row, leaving only the next-step row.
        if (onlyAccept) {
            linearLayoutAcceptAndNotShow.setVisibility(View.GONE);
        } else {
            linearLayoutAcceptAndNotShow.setVisibility(View.VISIBLE);
        }
        linearLayoutAcceptAndNotShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialogListener != null) {
                    // The preference stores the inverse of the checkbox: ticking "don't show"
                    // saves false. Nothing is saved when no listener is set, because the save runs
                    // only inside this check.
                    UserUtils.getInstance().save("showTutorialFragmentSerieDetail", !chbx_no_show.isChecked());
                    alertDialogListener.OnCancelClick(TutorialDialog.this);
                }
            }
        });
        return v;
    }

    /**
     * Advances one page and wraps at the end: with two pages, position 0 goes to 1 and position 1
     * goes back to 0.
     */
    private void nextStep() {
        int pos = viewPager.getCurrentItem();
        if (pos == viewPagerTutorialAdapter.getCount() - 1) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(++pos);
        }
    }

}
