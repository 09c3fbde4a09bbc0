/*
 * Shows the figures grouped by year, with the total figure count in the header, and opens a grid
 * of one year's figures when its row is tapped. onCreate sets the inherited TITLE from resources.
 * onCreateView inflates the layout, attaches the adapter and the click listener to a vertical
 * list, and fills the header. The adapter is built from the context alone, so the rows it shows
 * come from the adapter itself. onDestroy drops every view and adapter reference the fragment
 * holds.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.FiguresByYearAdapter;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;

import java.util.Locale;

public class FragmentFiguresByYear extends FragmentBase {

    public static final String TAG = "FragmentFiguresByYear";
    private View rootView;
    private RecyclerView recyclerViewFiguresByYear;
    private TextView textViewTitle;
    private FiguresByYearAdapter figuresByYearAdapter;

    /**
     * The arguments bundle is empty and nothing reads it back, so a recreated instance behaves the
     * same as a new one.
     */
    public static FragmentFiguresByYear newInstance() {
        FragmentFiguresByYear fragmentFiguresInYear = new FragmentFiguresByYear();
        Bundle bundle = new Bundle();
        fragmentFiguresInYear.setArguments(bundle);

        return fragmentFiguresInYear;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // TITLE is set here, before onCreateView runs, using the mResources that FragmentBase
        // provides.
        TITLE = mResources.getString(R.string.figures_by_year_title);
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");

    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_figures_by_year, container, false);

        recyclerViewFiguresByYear = rootView.findViewById(R.id.rcv_figures);
        textViewTitle = rootView.findViewById(R.id.txtv_all_figures);

        figuresByYearAdapter = new FiguresByYearAdapter(mContext);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerViewFiguresByYear.setLayoutManager(mLayoutManager);
        recyclerViewFiguresByYear.setAdapter(figuresByYearAdapter);

        // The total is read once from the FiguresHelper singleton when the view is built, so the
        // header changes only when the view is created again.
        textViewTitle.setText(String.format(Locale.getDefault(), "%d",  FiguresHelper.getInstance().getTotalFigures()));

        figuresByYearAdapter.setOnClickListener(onClickListener);

        return rootView;
    }

    /**
     * Being a field initializer, the listener exists before onCreateView hands it to the adapter.
     * A row tap passes its FiguresInYear to FragmentGridFigures.newInstance, which copies the year
     * and the figure ids into the new fragment's arguments.
     */
    private FiguresByYearAdapter.OnClickListener onClickListener = new FiguresByYearAdapter.OnClickListener() {
        @Override
        public void onClick(FiguresByYearAdapter.FiguresInYear item) {
            FragmentGridFigures fragmentGridFigures = FragmentGridFigures.newInstance(item);
            mActivity.setFragment(false, fragmentGridFigures, FragmentGridFigures.TAG);
        }

        @Override
        public void onClickEdit(String item) {

        }

        @Override
        public void onClickDelete(String item) {

        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these references lets the views and the adapter be collected once the fragment
        // is destroyed.
        rootView = null;
        recyclerViewFiguresByYear = null;
        figuresByYearAdapter = null;
        textViewTitle = null;
    }
}
