/*
 * Lists the user's collection as series grouped under headers, in a RecyclerView fed by
 * NewSerieItemAdapter. Each load copies the collection's series into series, and
 * SerieHelper.generateGroupedList fills groupSeriesList from them using the saved order and field,
 * returning the comparator that the adapter also receives. sortSeries then orders each group's
 * series by release. Search text regroups a filtered subset into a separate list. Collapsing the
 * search or choosing a date order pushes groupSeriesList back to the adapter.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.NewSerieItemAdapter;
import com.pelrelix.monoscollector.adapters.listeners.MenuBottomItemClickListener;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.enums.Event;
import com.pelrelix.monoscollector.enums.MenuBottomAction;
import com.pelrelix.monoscollector.enums.ParamKey;
import com.pelrelix.monoscollector.interfaces.ListListener;
import com.pelrelix.monoscollector.interfaces.RecyclerViewClickItem;
import com.pelrelix.monoscollector.interfaces.SerieLoaderListener;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.GroupedSerie;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.PackModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.utils.Comparatos;
import com.pelrelix.monoscollector.utils.UserUtils;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.recyclerview.PreloadSerieProvider;
import com.pelrelix.monoscollector.utils.recyclerview.RecyclerViewPreloader;
import com.pelrelix.monoscollector.views.activities.HomeActivity;
import com.pelrelix.monoscollector.views.fragments.modals.FilterDateModalSheetFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FragmentCollection extends FragmentBase implements RecyclerViewClickItem, SerieLoaderListener, ListListener, SearchView.OnQueryTextListener, MenuBottomItemClickListener {
    public final static String TAG = "FragmentCollection";

        private View view;
        ImageView myImage;
        ImageView imageViewQRUser;

        private TextView textViewTotalFigures;

        private RecyclerView recyclerViewFigures;

        private NewSerieItemAdapter serieItemAdapter;
        /**
         * Flat copy of the collection's series. Each load clears and refills this list in place,
         * so it stays the same object that was handed to PreloadSerieProvider.
         */
        private ArrayList<SerieModel> series = new ArrayList<>();
        /**
         * Full, unfiltered grouping. Search results go into a separate list, so this one survives
         * a search and resetList can restore it.
         */
        private ArrayList<GroupedSerie> groupSeriesList = new ArrayList<>();
        /**
         * Group comparator. Each load starts it alphabetical, then replaces it with whatever
         * generateGroupedList returns.
         */
        private Comparator<GroupedSerie> mComparator;

        private RecyclerView.LayoutManager mLayoutManager;

        private String currentSearch = "";

        /**
         * Both values go straight to generateGroupedList. field is read from the
         * "filter_collection" preference and order from "order_collection"; onSelectItem stores 1
         * for newest first and 0 for oldest first.
         */
        private int field = 0;
        private int order = 0;

        private SearchView searchView;

        public FragmentCollection() {super();}

        /**
         * GlideImageLoader Recyclerview
         */
        ListPreloader.PreloadSizeProvider preloadSizeProvider;
        ListPreloader.PreloadModelProvider preloadModelProvider;
        RecyclerViewPreloader<SerieModel> preloader;

        /**
         * The title is stored only on the TITLE field; the arguments bundle stays empty.
         */
        public static FragmentCollection newInstance(String title) {
            FragmentCollection fragment = new FragmentCollection();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            fragment.TITLE = title;
            return fragment;
        }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
        public void onResume() {
            super.onResume();
            Log.i(TAG, "onResume");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            this.view = null;
        }

        @Override
        public boolean onQueryTextSubmit(String s) {
            return false;
        }

        /**
         * Regroups the series whose names match the query into a fresh list, which then replaces
         * the adapter's contents; groupSeriesList is left untouched. If grouping throws, the
         * message goes to Crashlytics and the adapter gets whatever was added before the failure.
         * Returning false keeps the SearchView's default handling.
         */
        @Override
        public boolean onQueryTextChange(String s) {
            ArrayList<GroupedSerie> filteredGroups = new ArrayList<>();
            try {
                SerieHelper.getInstance().generateGroupedList(filter(series, s), filteredGroups, order, field, mComparator);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().log(ex.getMessage());
            }
            serieItemAdapter.setmListGroups(filteredGroups);
            serieItemAdapter.replaceAll(filteredGroups);
            return false;
        }

        /**
         * Case-insensitive substring match on the series name, so "spi" keeps "Spider-Man". An
         * empty query returns the input list itself instead of the filtered copy.
         */
        private ArrayList<SerieModel> filter(ArrayList<SerieModel> series, String text){
            text = text.toLowerCase();

            //new array list that will hold the filtered data
            ArrayList<SerieModel> filterdNames = new ArrayList<>();

            //looping through existing elements
            for (SerieModel s : series) {
                //if the existing elements contains the search input
                if (s.getNameSerie().toLowerCase().contains(text)) {
                    //adding the element to filtered list
                    filterdNames.add(s);
                }
            }
            if(text.isEmpty())
                return series;

            return filterdNames;
        }

        /**
         * The null check covers a search collapse that happens before onLoadSuccessful has built
         * the adapter.
         */
        public void resetList() {
            if (serieItemAdapter != null) {
                serieItemAdapter.setmListGroups(groupSeriesList);
                serieItemAdapter.replaceAll(groupSeriesList);
            }
        }

        /**
         * Sorts the series inside each group by ascending release. For releases 2021 and 2019 the
         * comparator gives 2019 - 2021 = -2, so 2019 comes first. The order of the groups
         * themselves is not changed here.
         */
        private void sortSeries() {
            //Ordenar las series por ano
            for (int i = 0; i < groupSeriesList.size(); i++) {
                Log.d(TAG, String.format("Linea: %s | Año: %d", groupSeriesList.get(i).getGroupName(), groupSeriesList.get(i).getRelease()));
                Collections.sort(groupSeriesList.get(i).getSeriesList(), new Comparator<SerieModel>() {
                    @Override
                    public int compare(SerieModel first, SerieModel second) {
                        return first.getRelease() - second.getRelease() ;
                    }
                });
            }
        }

        @Override
        public  void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            super.onCreateOptionsMenu(menu, inflater);
            // Clearing first stops items from an earlier inflation from piling up under the
            // role-specific menu.
            menu.clear();
            // The "Administrator" profile, compared ignoring case, gets the admin menu; every
            // other profile gets the user menu.
            if (UserUtils.getInstance().getUser().getProfile().equalsIgnoreCase("Administrator"))
                inflater.inflate(R.menu.menu_home_admin, menu);
            else
                inflater.inflate(R.menu.menu_home_user, menu);

            // The search item is looked up on the activity toolbar's menu, not on the menu passed
            // in, and is then hidden. Its SearchView sends text changes to onQueryTextChange.
            MenuItem searchMenuItem =  mActivity.getToolbar().getMenu().findItem(R.id.menu_search);
            if(searchMenuItem != null){
                searchMenuItem.setVisible(false);
                searchView =  (SearchView) searchMenuItem.getActionView();
                searchView.setQueryHint("Buscar");
                searchView.setOnQueryTextListener(this);


                LinearLayout linearLayout1 = searchView.findViewById(R.id.search_bar);
                linearLayout1.setLayoutTransition(new LayoutTransition());

                // Returning true lets the item expand and collapse. Collapsing swaps the filtered
                // results back for the full grouping.
                searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true;
                    }


                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        Log.d(HomeActivity.TAG, "Collapse search");
                        resetList();
                        return true;
                    }
                });
            }else
            {
                Log.d(TAG, "item is null");
            }
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            switch(id){

                // Opens the date filter sheet with this fragment as its listener, so the user's
                // choice arrives in onSelectItem.
                case R.id.menu_config:
                    FilterDateModalSheetFragment
                            .Companion
                            .newInstance(0, mContext, this)
                            .show(mActivity.getSupportFragmentManager(), FilterDateModalSheetFragment.TAG);

                    break;

                case R.id.menu_help:
                    showTutorial();
                    break;
            }
            return false;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            view = inflater.inflate(R.layout.fragment_collection, container, false);
            LinearLayout linearMainLayout = view.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.container_main);

            // Init. this is our custom class that creates the preloader functionality.
            preloadSizeProvider = new FixedPreloadSizeProvider<>(200, 200);
            preloadModelProvider = new PreloadSerieProvider(series, mContext);

            // Glide preloads images at a fixed 200 by 200 size, up to 50 items ahead. This happens
            // only after onLoadSuccessful adds the preloader as a scroll listener.
            preloader = new RecyclerViewPreloader<>(Glide.with(this), preloadModelProvider, preloadSizeProvider, 50);

            // Sections TextViews
            textViewTotalFigures = view.findViewById(R.id.txtv_total_figures);

            recyclerViewFigures = view.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.rcv_figures);

            myImage = view.findViewById(R.id.imgv_barcode);
            imageViewQRUser = view.findViewById(R.id.imgv_QR_user);

            // After this, collection loads call onLoadSuccessful, and added or removed series call
            // addSerie or removeSerie.
            coreApp.getMyCollection().setSerieLoaderListener(this);
            coreApp.getMyCollection().setCollectionListener(this);

            field = UserUtils.getInstance().get("filter_collection", 0);
            order = UserUtils.getInstance().get("order_collection", 0);

            // Builds the list at once from the collection coreApp already holds. The RecyclerView
            // and the total TextView must be looked up above before this call.
            onLoadSuccessful();

            return view;
        }

        @Override
        public void OnClickFigure(PackModel packModel, int id, ImageView view, String transitionName) {}

        @Override
        public void OnClickFigure(NewFigureModel newFigureModel, int id, ImageView view, String transitionName) {}

        @Override
        public void OnClickFigureInMyCollection(NewFigureModel newFigureModel, FigureInCollectionModel figureInCollectionModel, int id) {

        }

        @Override
        public void OnClickEditBAF(NewFigureModel figureModel, int id) {

        }

        @Override
        public void OnClickEditNumber(NewFigureModel figureModel, int id) {}

        @Override
        public void OnClickSplitBAF(String msg, NewFigureModel figureModel) {}

        /**
         * Opens the series detail screen. The toolbar title is saved into HomeActivity.lastTitle
         * before it is replaced with the series name; swapping those two lines would save the
         * series name instead. An analytics event then records the series id, name and release
         * year.
         */
        @Override
        public void OnClick(SerieModel serieModel) {
            FragmentSerieDetail fragment = FragmentSerieDetail.newInstance(serieModel, 1);
            mActivity.setFragment(false, fragment, FragmentSerieDetail.TAG);
            ((HomeActivity) mActivity).lastTitle = ((HomeActivity) mActivity).getToolbar().getTitle().toString();
            mActivity.getToolbar().setTitle(serieModel.getNameSerie());

            Bundle bundle = new Bundle();
            bundle.putString(ParamKey.SERIE_ID.toString(), serieModel.getId());
            bundle.putString(ParamKey.SERIE_NAME.toString(), serieModel.getNameSerie());
            bundle.putInt(ParamKey.SERIE_RELEASE.toString(), Utils.getOnlyReleaseYear(serieModel.getRelease()));
            mActivity.sendEvent(Event.VIEW_SERIE_COLLECTION, bundle);
        }

        @Override
        public void onLoadAllFiguresSuccessful() {}

        @Override
        public void onLoadFiguresSuccessful() {}

        /**
         * Clone, group and sort the series, then attach a new adapter and layout manager.
         * hardReset and resetList leave the adapter alone until this method has created it.
         */
        @Override
        public void onLoadSuccessful() {
            Log.d("FigureInCollectionHeaderViewHolder", "onLoadSuccessful");
            this.mComparator = Comparatos.getGroupedSerieComparatorAlphabetical(false);

            series.clear();
            // The series are cloned, and the list is cleared and refilled rather than reassigned.
            series.addAll(Utils.cloneListSerieModel(coreApp.getMyCollection().getSeriesFromMyCollectionNew(coreApp.getMyCollection().getCollection())));

            try {
                // On failure only the message is logged, and the alphabetical comparator set above
                // is kept.
                this.mComparator = SerieHelper.getInstance().generateGroupedList(series, groupSeriesList, order, field, mComparator);
            }catch (Exception ex) {
                FirebaseCrashlytics.getInstance().log(ex.getMessage());
            }

            sortSeries();

            serieItemAdapter = new NewSerieItemAdapter(mContext, groupSeriesList, this, 1, mComparator);
            mLayoutManager = new LinearLayoutManager(mContext);
            recyclerViewFigures.addOnScrollListener(preloader);
            recyclerViewFigures.setLayoutManager(mLayoutManager);
            recyclerViewFigures.setAdapter(serieItemAdapter);
            recyclerViewFigures.setHasFixedSize(true);

            // Shows the total figure count from the collection, not the number of series listed.
            textViewTotalFigures.setText(Integer.toString(coreApp.getMyCollection().getTotalFiguresInCollection()));
        }

        @Override
        public void addSerie(String serieId) {
            hardReset();
        }

        @Override
        public void removeSerie(String serieId) {
            hardReset();
        }

        @Override
        public void onMyCollectionChange() {}

    /**
     * Repeats the reload done by onLoadSuccessful but keeps the existing adapter, only replacing
     * its groups. It runs whenever a series is added or removed.
     */
    private void hardReset() {

        this.mComparator = Comparatos.getGroupedSerieComparatorAlphabetical(false);

        series.clear();
        series.addAll(Utils.cloneListSerieModel(coreApp.getMyCollection().getSeriesFromMyCollectionNew(coreApp.getMyCollection().getCollection())));
        try {
            mComparator = SerieHelper.getInstance().generateGroupedList(series, groupSeriesList, order, field, mComparator);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(ex.getMessage());
        }

        sortSeries();

        if (serieItemAdapter != null) {
            serieItemAdapter.setmListGroups(groupSeriesList);
            serieItemAdapter.replaceAll(groupSeriesList);
        }
    }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
        }

        @Override
        public String getTAG() {
            return TAG;
        }

    /**
     * Newest sets order 1 and oldest sets 0, and each is saved so the next onCreateView reads it
     * back. Any other action keeps the current order but still regroups. The new grouping and
     * comparator are then pushed into the adapter, and the adapter is redrawn.
     */
    @Override
    public void onSelectItem(MenuBottomAction action) {
        if (action == MenuBottomAction.FILTER_BY_DATE_NEWEST) {
            order = 1;
            UserUtils.getInstance().save("order_collection", 1);
        } else if (action == MenuBottomAction.FILTER_BY_DATE_OLDEST) {
            order = 0;
            UserUtils.getInstance().save("order_collection", 0);
        }

        try {
            mComparator = SerieHelper.getInstance().generateGroupedList(series, groupSeriesList, order, field,mComparator);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(ex.getMessage());
        }

        sortSeries();
        resetList();

        serieItemAdapter.setmComparator(mComparator);
        serieItemAdapter.notifyDataSetChanged();

    }
}
