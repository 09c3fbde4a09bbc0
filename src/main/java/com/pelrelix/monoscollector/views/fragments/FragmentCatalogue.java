/*
 * Shows the catalogue of series as a grouped list. generateGroupedList copies the series held by
 * SerieHelper and sorts them by the user's chosen field: 0 by release, 1 by name, 2 by line. It
 * then splits runs of equal keys into GroupedSerie buckets, picks the group comparator and sorts
 * each bucket by release. onCreateView restores field and order from UserUtils and calls
 * onLoadSuccessful, which builds the adapter. Pull-to-refresh, accepting the filters dialog and
 * collapsing the search rebuild or restore groupSeriesList and push it to the adapter. Search
 * builds filtered copies, so groupSeriesList stays whole and can be restored.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.NewSerieItemAdapter;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.enums.Event;
import com.pelrelix.monoscollector.enums.ParamKey;
import com.pelrelix.monoscollector.interfaces.ExpandListener;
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
import com.pelrelix.monoscollector.views.FiltersDialog;
import com.pelrelix.monoscollector.views.activities.HomeActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FragmentCatalogue extends FragmentBase implements RecyclerViewClickItem, SerieLoaderListener, ExpandListener, SearchView.OnQueryTextListener {

  /**
   * Hides the base class's private TAG; the getTAG override below returns this value.
   */
  private static final String TAG = "FragmentCatalogue";

  /**
   * series is the flat working list refilled on every regeneration; groupSeriesList is the
   * complete grouping that resetList and filter read from.
   */
  private final ArrayList<SerieModel> series = new ArrayList<>();
  private final ArrayList<GroupedSerie> groupSeriesList = new ArrayList<>();
  /**
   * Shadows FragmentBase's public rootView; only this private field is assigned in this class.
   */
  private View rootView;

  private RecyclerView recyclerViewFigures;

  private LinearLayoutManager mLayoutManager;
  private Comparator<GroupedSerie> mComparator;

  private int currentExpanded = 0;
  /**
   * field picks the grouping key (0 release year, 1 first letter of the name, 2 line); order 0
   * sorts ascending, anything else descending. Both are persisted under "filter" and "order".
   */
  private int field = 0;
  private int order = 0;

  private SwipeRefreshLayout swipeRefreshLayout;
  private NewSerieItemAdapter newSerieItemAdapter;

  public static FragmentCatalogue newInstance(String title) {
    FragmentCatalogue fragment = new FragmentCatalogue();
    fragment.setArguments(new Bundle());
    // The title goes into the TITLE field, not into the arguments bundle.
    fragment.TITLE = title;
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this call onCreateOptionsMenu is never invoked for this fragment.
    setHasOptionsMenu(true);
    Log.i(TAG, "onCreate");
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.i(TAG, "onResume");
  }

  @Override
  public void onPause() {
    super.onPause();
    Log.i(TAG, "onPause");
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Cleared first so items left by a previously shown fragment do not stay in the toolbar.
    menu.clear();

    // Only a profile equal to "Administrator", ignoring case, gets the admin menu.
    if (UserUtils.getInstance().getUser().getProfile().equalsIgnoreCase("Administrator"))
      inflater.inflate(R.menu.menu_catalogue_admin, menu);
    else
      inflater.inflate(R.menu.menu_catalogue_user, menu);

    // The search item is looked up through the activity's toolbar menu; if it is missing, only a
    // debug line is logged and search stays unwired.
    MenuItem searchMenu = mActivity.getToolbar().getMenu().findItem(R.id.menu_search);

    if (searchMenu != null) {
      SearchView searchView = (SearchView) searchMenu.getActionView();
      searchView.setQueryHint("Buscar");

      searchView.setOnQueryTextListener(this);

      LinearLayout searchBar = searchView.findViewById(R.id.search_bar);
      searchBar.setLayoutTransition(new LayoutTransition());

      searchMenu.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {

          // Pull-to-refresh is turned off while searching, so a refresh cannot regenerate the list
          // under the filtered results.
          swipeRefreshLayout.setEnabled(false);
          return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {

          Log.d(HomeActivity.TAG, "Collapse search");

          swipeRefreshLayout.setEnabled(true);
          // Collapsing restores the full groupSeriesList in the adapter.
          resetList();
          newSerieItemAdapter.notifyDataSetChanged();
          return true;
        }
      });
    } else
      Log.d(TAG, "item is null");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Always returns false, so the selection is not reported as consumed.
    switch (item.getItemId()) {
      case R.id.menu_help:
        showTutorial();
        break;
      case R.id.menu_config:
        customDialog = FiltersDialog.newInstance(mContext, mActivity, mResources.getString(R.string.title_re_order), new FiltersDialog.FiltersDialogListener() {
          @Override
          public void OnClickAccept(int position, int field_order) {
            Log.d(TAG, "position: " + position);

            // Stored in the fields for the immediate rebuild and persisted so onCreateView
            // restores the same choice next time.
            field = position;
            order = field_order;

            UserUtils.getInstance().save("filter", position);
            UserUtils.getInstance().save("order", field_order);

            // An empty series source makes series.get(0) throw inside generateGroupedList; the
            // exception is only logged, and groupSeriesList is left cleared.
            try {
              generateGroupedList();
            } catch (Exception e) {
              FirebaseCrashlytics.getInstance().log(e.getMessage());
            }

            resetList();
            // Hands the adapter the comparator generateGroupedList picked for the new field and
            // order.
            newSerieItemAdapter.setmComparator(mComparator);
            newSerieItemAdapter.notifyDataSetChanged();

            swipeRefreshLayout.setRefreshing(false);
          }

          @Override
          public void OnCancelButton() {

          }
        }, 0, field, order);

        // Non-cancelable, so only the dialog's accept or cancel buttons close it.
        customDialog.setCancelable(false);
        customDialog.show();
        break;
    }

    return false;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_list, container, false);

    swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        try {
          generateGroupedList();
          resetList();
          newSerieItemAdapter.notifyDataSetChanged();
        } catch (Exception e) {
          FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
        // Outside the try so the spinner stops even when regeneration throws.
        swipeRefreshLayout.setRefreshing(false);
      }
    });

    recyclerViewFigures = rootView.findViewById(R.id.rcv_figures);
    // On a freshly inflated view no layout manager is set yet, so this starts at scroll position
    // 0.
    setRecyclerViewLayoutManager(recyclerViewFigures);

    // Restored before onLoadSuccessful so the first grouping already uses the saved choice.
    field = UserUtils.getInstance().get("filter", 0);
    order = UserUtils.getInstance().get("order", 0);

    // Called directly to build the list and adapter from the series SerieHelper already holds.
    onLoadSuccessful();

    return rootView;
  }

  @Override
  public void OnClick(SerieModel serie) {

    FragmentSerieDetail details = FragmentSerieDetail.newInstance(serie, 0);
    // The casts below require HomeActivity as host; the current toolbar title is saved in
    // lastTitle before it is replaced with the series name.
    mActivity.setFragment(false, details, FragmentSerieDetail.TAG);

    ((HomeActivity) mActivity).lastTitle = ((HomeActivity) mActivity).getTextViewToolbarTitle().getText().toString();
    ((HomeActivity) mActivity).getTextViewToolbarTitle().setText(serie.getNameSerie());

    // Analytics payload: series id, name and release year, sent as VIEW_SERIE.
    Bundle bundle = new Bundle();
    bundle.putString(ParamKey.SERIE_ID.toString(), serie.getId());
    bundle.putString(ParamKey.SERIE_NAME.toString(), serie.getNameSerie());
    bundle.putInt(ParamKey.SERIE_RELEASE.toString(), Utils.getOnlyReleaseYear(serie.getRelease()));

    mActivity.sendEvent(Event.VIEW_SERIE, bundle);
  }

  @Override
  public void OnClickFigure(NewFigureModel item, int position, ImageView figureCover, String transitionName) {

  }

  @Override
  public void OnClickFigure(PackModel item, int position, ImageView figureCover, String transitionName) {

  }

  @Override
  public void OnClickFigureInMyCollection(NewFigureModel model, FigureInCollectionModel figureInCollection, int position) {

  }

  @Override
  public void OnClickEditBAF(NewFigureModel item, int position) {

  }

  @Override
  public void OnClickEditNumber(NewFigureModel item, int position) {

  }

  @Override
  public void OnClickSplitBAF(String serieID, NewFigureModel model) {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops view references once the fragment is destroyed.
    rootView = null;
    mLayoutManager = null;
  }

  @Override
  public void onLoadSuccessful() {

    // Default comparator; generateGroupedList replaces it according to field, so the adapter only
    // receives this default when generation throws.
    mComparator = Comparatos.getGroupedSerieComparatorAlphabetical(false);

    try {
      generateGroupedList();
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().log(e.getMessage());
    }

    newSerieItemAdapter = new NewSerieItemAdapter(mContext, groupSeriesList, this, 0, mComparator);
    // Must come before setAdapter: RecyclerView rejects changing stable ids once the adapter has
    // observers.
    newSerieItemAdapter.setHasStableIds(true);

    // Replaces the manager set in setRecyclerViewLayoutManager.
    mLayoutManager = new LinearLayoutManager(mContext);

    recyclerViewFigures.setLayoutManager(mLayoutManager);
    recyclerViewFigures.setAdapter(newSerieItemAdapter);
  }

  @Override
  public void onMyCollectionChange() {

  }

  private void sortByDate() {
    Collections.sort(series, new Comparator<SerieModel>() {
      @Override
      public int compare(SerieModel o1, SerieModel o2) {

        // Integer difference of release values; order 0 gives ascending, anything else descending.
        if (order == 0)
          return o1.getRelease() - o2.getRelease();
        else
          return o2.getRelease() - o1.getRelease();
      }
    });
  }

  private void sortByName() {
    Collections.sort(series, new Comparator<SerieModel>() {
      @Override
      public int compare(SerieModel o1, SerieModel o2) {
        if (order == 0)
          return o1.getNameSerie().compareTo(o2.getNameSerie());
        else
          return o2.getNameSerie().compareTo(o1.getNameSerie());
      }
    });
  }

  private void sortByLine() {
    Collections.sort(series, new Comparator<SerieModel>() {
      @Override
      public int compare(SerieModel o1, SerieModel o2) {
        if (order == 0)
          return o1.getLine().compareTo(o2.getLine());
        else
          return o2.getLine().compareTo(o1.getLine());
      }
    });
  }

  /**
   * Sorting first is required because grouping only merges consecutive equal keys. Example with
   * field 0 and releases in years 2019, 2019, 2020: the loop collects the two 2019 series and
   * flushes group "2019" when it meets 2020. Group "2020" is added after the loop, because the
   * loop only flushes on a key change.
   */
  private void generateGroupedList() {
    ArrayList<SerieModel> serieList = new ArrayList<>();
    String groupName;
    GroupedSerie groupedSerie;

    // Both lists are cleared first so repeated calls do not duplicate entries.
    groupSeriesList.clear();
    series.clear();

    series.addAll(SerieHelper.getInstance().getSeriesFromMap());

    // A field value outside 0 to 2 leaves groupSeriesList empty.
    switch (field) {
      case 0: {
        sortByDate();
        int currentYear = Utils.getOnlyReleaseYear(series.get(0).getRelease());

        for (SerieModel serie : series) {
          if (Utils.getOnlyReleaseYear(serie.getRelease()) == currentYear) {
            serieList.add(serie);

          } else {
            groupName = String.valueOf(currentYear);
            groupedSerie = new GroupedSerie(groupName, serieList);

            groupSeriesList.add(groupedSerie);

            serieList = new ArrayList<>();
            serieList.add(serie);

            currentYear = Utils.getOnlyReleaseYear(serie.getRelease());
          }
        }

        groupName = String.valueOf(currentYear);
        groupedSerie = new GroupedSerie(groupName, serieList);
        groupSeriesList.add(groupedSerie);

        // Alphabetical group comparator, with the flag true when order is 0.
        mComparator = Comparatos.getGroupedSerieComparatorAlphabetical(order == 0);
      }
      break;

      case 1: {
        sortByName();

        // Groups by the exact first character, so 'a' and 'A' form separate groups; an empty name
        // makes charAt throw.
        char serieNameChar = series.get(0).getNameSerie().charAt(0);

        for (SerieModel serie : series) {
          if (serie.getNameSerie().charAt(0) == serieNameChar) {
            serieList.add(serie);

          } else {
            groupName = String.valueOf(serieNameChar);
            groupedSerie = new GroupedSerie(groupName, serieList);
            groupSeriesList.add(groupedSerie);

            serieList = new ArrayList<>();
            serieList.add(serie);

            serieNameChar = serie.getNameSerie().charAt(0);
          }
        }

        groupName = String.valueOf(serieNameChar);
        groupedSerie = new GroupedSerie(groupName, serieList);
        groupSeriesList.add(groupedSerie);

        mComparator = Comparatos.getGroupedSerieComparatorAlphabetical(order == 0);
      }
      break;

      case 2: {
        sortByLine();

        String currentLine = series.get(0).getLine();

        for (SerieModel serie : series) {
          if (serie.getLine().equals(currentLine)) {
            serieList.add(serie);

          } else {
            groupName = String.valueOf(currentLine);
            groupedSerie = new GroupedSerie(groupName, serieList);

            // Only line groups get a release, set from Utils.getMinValue of their bucket; year and
            // letter groups leave it unset.
            groupedSerie.setRelease(Utils.getMinValue(serieList));
            groupSeriesList.add(groupedSerie);

            serieList = new ArrayList<>();
            serieList.add(serie);

            currentLine = serie.getLine();
          }
        }

        groupName = String.valueOf(currentLine);
        groupedSerie = new GroupedSerie(groupName, serieList);
        groupedSerie.setRelease(Utils.getMinValue(serieList));
        groupSeriesList.add(groupedSerie);

        // Line groups use the chronology comparator instead of the alphabetical one.
        mComparator = Comparatos.getGroupedSerieComparatorChronology(order == 0);
      }
      break;
    }

    sortSeries();
  }

  private void sortSeries() {

    // Each bucket is sorted by release ascending whatever order is set, so inside name and line
    // groups this replaces the order from the earlier sort.
    for (int index = 0; index < groupSeriesList.size(); index++) {
      Log.d(TAG, String.format("Linea: %s | Año: %d", groupSeriesList.get(index).getGroupName(), groupSeriesList.get(index).getRelease()));

      // Sorts, in place, the list that getSeriesList returns.
      Collections.sort(groupSeriesList.get(index).getSeriesList(), new Comparator<SerieModel>() {
        @Override
        public int compare(SerieModel o1, SerieModel o2) {

          return o1.getRelease() - o2.getRelease();
        }
      });
    }
  }

  @Override
  public void onExpand(int position) {
    // Scrolls the expanded group into view.
    recyclerViewFigures.smoothScrollToPosition(position);
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    return false;
  }

  @Override
  public boolean onQueryTextChange(String searchQuery) {

    // An empty query changes nothing here; the full list comes back on collapse or through
    // closeSearchView.
    if (searchQuery.isEmpty()) {

    } else {
      Log.d(TAG, "onQueryTextChange: " + searchQuery);

      // Filters from the complete groupSeriesList on every keystroke, so deleting characters
      // widens the results again.
      final ArrayList<GroupedSerie> filteredList = filter(groupSeriesList, searchQuery);

      newSerieItemAdapter.setmListGroups(filteredList);
      newSerieItemAdapter.replaceAll(filteredList);

      newSerieItemAdapter.notifyDataSetChanged();
    }

    // Returning false leaves the SearchView's default handling in place.
    return false;
  }

  /**
   * Case-insensitive substring match on series names, lowercased with the default locale. Groups
   * left without matches are dropped, and each kept group copies its original release. Example:
   * groups "A" [Alpha, Beta] and "B" [Gamma] with query "TA" yield only "A" [Beta].
   */
  private ArrayList<GroupedSerie> filter(ArrayList<GroupedSerie> listGroupedSerie, String text) {
    String filterText = text.toLowerCase();

    ArrayList<GroupedSerie> filteredModelList = new ArrayList<>();

    for (GroupedSerie groupedSerie : listGroupedSerie) {
      ArrayList<SerieModel> filteredList = new ArrayList<>();

      for (SerieModel serie : groupedSerie.getSeriesList()) {
        if (serie.getNameSerie().toLowerCase().contains(filterText)) {
          filteredList.add(serie);
        }
      }

      if (!filteredList.isEmpty()) {
        GroupedSerie filteredGroup = new GroupedSerie(groupedSerie.getGroupName(), filteredList);
        filteredGroup.setRelease(groupedSerie.getRelease());
        filteredModelList.add(filteredGroup);
      }
    }

    return filteredModelList;
  }

  @Override
  public void onLoadFiguresSuccessful() {

  }

  @Override
  public void onLoadAllFiguresSuccessful() {

  }

  private void resetList() {

    // The adapter is null until onLoadSuccessful has run.
    if (newSerieItemAdapter != null) {
      newSerieItemAdapter.setmListGroups(groupSeriesList);
      newSerieItemAdapter.replaceAll(groupSeriesList);
    }
  }

  @Override
  public String getTAG() {
    return TAG;
  }

  @Override
  public void closeSearchView(boolean currentlyFiltered) {
    // Restores the full list only when the caller reports no filter is active.
    if (!currentlyFiltered)
      resetList();
  }

  /**
   * Sets new layout manager to RecyclerView keeping the current scroll position.
   *
   * @param recyclerView Target recycler view
   */
  private void setRecyclerViewLayoutManager(RecyclerView recyclerView) {
    int scrollPosition = 0;

    // If a layout manager has already been set, get current scroll position.
    if (recyclerView.getLayoutManager() != null)
      scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
          .findFirstCompletelyVisibleItemPosition();

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.scrollToPosition(scrollPosition);
  }
}
