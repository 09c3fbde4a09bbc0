/*
 * Shows the user's wish list as figures grouped by series, with the latest release first, in a
 * RecyclerView, and lets the user toggle wish-list and collection membership from each row.
 * onCreateView registers this fragment as a listener on the wish-list and collection stores held
 * by coreApp, then onLoadSuccessful derives the series, sorts them, rebuilds groupedFiguresList
 * and attaches a new adapter. addSerie and removeSerie repeat that derivation when series are
 * added or removed. The row click listener writes each toggle to Firebase and regroups when the
 * write completes. The toolbar search view filters groupedFiguresList into a separate list for the
 * adapter, and resetList hands the full list back.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.animation.LayoutTransition;
import android.content.Intent;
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.FigureGridtemAdapter;
import com.pelrelix.monoscollector.adapters.WishlitFiguresAdapter;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.core.firebase.WishListHelper;
import com.pelrelix.monoscollector.interfaces.ListListener;
import com.pelrelix.monoscollector.interfaces.RecyclerViewClickItem;
import com.pelrelix.monoscollector.interfaces.SerieLoaderListener;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.GroupedFigure;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.PackModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.utils.Comparatos;
import com.pelrelix.monoscollector.utils.UserUtils;
import com.pelrelix.monoscollector.views.activities.FigureActivity;
import com.pelrelix.monoscollector.views.activities.HomeActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FragmentWishlist extends FragmentBase implements
        RecyclerViewClickItem,
        SerieLoaderListener,
        ListListener,
        SearchView.OnQueryTextListener {

    public static final String TAG = FragmentWishlist.class.getSimpleName();
    private View view;
    private RecyclerView recyclerViewFigures;
    private WishlitFiguresAdapter wishlitFiguresAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private FigureGridtemAdapter.WishListAdapterClickListener wishListAdapterClickListener;
    private int color;
    private LinearLayout linearLayoutMain;
    private ArrayList<SerieModel> series = new ArrayList<>();
    /**
     * Nothing in this class assigns it after initialisation, so sortByDate always puts the latest
     * release first.
     */
    private boolean ascendant = Boolean.FALSE;
    /**
     * The same list object is cleared and refilled by generateGroupedList and passed to the
     * adapter again after each rebuild; filter never modifies it, so it stays the unfiltered
     * source that search starts from and resetList restores.
     */
    private final ArrayList<GroupedFigure> groupedFiguresList = new ArrayList<>();
    private String currentSearch = new String();
    ImageView myImage;
    ImageView imageViewQRUser;
    SearchView searchView;
    MenuItem item;

    public static FragmentWishlist newInstance(String TITLE) {
        // The title goes on the inherited TITLE field directly; the arguments Bundle is left
        // empty.
        FragmentWishlist mDetailColFrg = new FragmentWishlist();
        mDetailColFrg.setArguments(new Bundle());
        mDetailColFrg.TITLE =TITLE;
        return mDetailColFrg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops items already in the menu, so only one profile menu is shown; the
        // profile is compared with "Administrator" ignoring case.
        menu.clear();
        if(UserUtils.getInstance().getUser().getProfile().equalsIgnoreCase("Administrator")){
            inflater.inflate(R.menu.menu_home_admin, menu);
        }else{
            inflater.inflate(R.menu.menu_home_user, menu);
        }
        // The search item is looked up in the activity toolbar's menu, not the menu argument; if
        // it is missing, no query listener is attached and search does nothing here.
        item =mActivity.getToolbar().getMenu().findItem(R.id.menu_search);
        if (item != null) {
            searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("Buscar");

            searchView.setOnQueryTextListener(this);

            // The LayoutTransition animates the search bar's child views as they appear and
            // disappear while the bar expands.
            LinearLayout linearLayout = searchView.findViewById(R.id.search_bar);
            LayoutTransition layoutTransition = new LayoutTransition();
            linearLayout.setLayoutTransition(layoutTransition);

            item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

                @Override
                public boolean onMenuItemActionExpand(MenuItem arg0) {
                    return true;
                }

                // Collapsing the search shows the unfiltered groups again; returning true lets the
                // collapse go ahead.
                @Override
                public boolean onMenuItemActionCollapse(MenuItem arg0) {
                    Log.d(HomeActivity.TAG, "Collapse search");
                    resetList();
                    return true;
                }
            });

        }else{
            Log.d(TAG, "item is null");

        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the help item is handled; false is returned in every case, so normal menu handling
        // continues after this method.
        switch (item.getItemId()) {
            case R.id.menu_help:
                showTutorial();
                break;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are cached first, because onLoadSuccessful at the end of this method needs
        // recyclerViewFigures to attach the adapter.
        view = inflater.inflate(R.layout.fragment_test, container, false);
        linearLayoutMain = (LinearLayout) view.findViewById(R.id.container_main);
        recyclerViewFigures = (RecyclerView) view.findViewById(R.id.rcv_figures);
        myImage = (ImageView) view.findViewById(R.id.imgv_barcode);
        imageViewQRUser = (ImageView) view.findViewById(R.id.imgv_QR_user);
        // Listeners are registered before the first build, so later addSerie and removeSerie calls
        // reach this fragment.
        coreApp.getMyWishList().setSerieLoaderListener(this);
        coreApp.getMyWishList().setWishlistListener(this);
        coreApp.getMyCollection().setWishlistListener(this);
        // This listener must exist before onLoadSuccessful, because each adapter is constructed
        // with it.
        wishListAdapterClickListener = initWishListAdapterClickListener();
        onLoadSuccessful();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onLoadSuccessful() {
        // The series are derived from the wish list as it stands now, then sorted and grouped; a
        // new adapter and layout manager replace any earlier ones on every call.
        series = WishListHelper.getInstance().getSeriesFromMyWishList(coreApp.getMyWishList().getWishList());
        sortByDate();
        generateGroupedList();
        wishlitFiguresAdapter = new WishlitFiguresAdapter(mContext, groupedFiguresList, wishListAdapterClickListener, null, recyclerViewFigures, Comparatos.getGroupedFigureComparatorAlphabetical(false));
        mLayoutManager = new LinearLayoutManager(mContext);
        recyclerViewFigures.setLayoutManager(mLayoutManager);
        recyclerViewFigures.setAdapter(wishlitFiguresAdapter);
        recyclerViewFigures.setHasFixedSize(true);
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty query returns early and leaves the current list as it is; the full list comes
        // back through resetList when the search collapses.
        if (newText.isEmpty()) return false;

        // Each change filters the full groupedFiguresList rather than the list on screen, so
        // deleting characters widens the results again. For example, "cab" followed by "ca" both
        // start from all groups.
        ArrayList<GroupedFigure> list = filter(groupedFiguresList, newText);

        wishlitFiguresAdapter.setmListGroups(list);
        wishlitFiguresAdapter.replaceAll(list);

        return false;
    }

    /**
     * Case-insensitive substring match on character name or principal name. A group is kept only
     * if at least one figure matches, and it is rebuilt holding just those figures (and its theme,
     * which the group's row needs for its colours). For example,
     * query "ab" keeps a figure named "Cable" and drops a group with no match.
     */
    private ArrayList<GroupedFigure> filter(ArrayList<GroupedFigure> models, String query) {
        // The query is lowercased once. Every figure must have a non-null character name, since
        // that name is lowercased without a check; the principal name may be null and is then
        // skipped.
        final String lowerCaseQuery = query.toLowerCase();

        ArrayList<GroupedFigure> filteredModelList = new ArrayList<>();

        for(GroupedFigure g : models){
            ArrayList<NewFigureModel> arrayList = new ArrayList<NewFigureModel>();
            for(NewFigureModel newFigureModel: g.getSeriesList()){
                if (newFigureModel.getCharacterName().toLowerCase().contains(lowerCaseQuery)
                        || (newFigureModel.getPrincipalName() != null
                        && newFigureModel.getPrincipalName().toLowerCase().contains(lowerCaseQuery))) {
                    arrayList.add(newFigureModel);
                }
            }
            if(!arrayList.isEmpty()) {
                // The rebuilt group keeps the original name and release, so the adapter can still
                // order it like the unfiltered group.
                GroupedFigure filtered = new GroupedFigure(g.getGroupName(), g.getRelease(), arrayList);
                filtered.setTheme(g.getTheme());
                filteredModelList.add(filtered);
            }
        }
        return filteredModelList;
    }

    @Override
    public void closeSearchView(boolean isMain) {
        // The full list is restored only when isMain is false; for the main view this callback
        // does nothing.
        if(!isMain) {
            this.resetList();
        }
    }

    public void resetList() {
        // The adapter is null until onLoadSuccessful has run, and this method can be reached from
        // the search collapse before that.
        if(wishlitFiguresAdapter != null) {
            wishlitFiguresAdapter.setmListGroups(groupedFiguresList);
        }
    }

    @Override
    public void OnClick(SerieModel serieModel) {

    }



    @Override
    public void OnClickFigure(NewFigureModel model, int pos, ImageView img, String serieName) {

    }

    @Override
    public void OnClickFigure(PackModel model, int pos, ImageView img, String serieName) {

    }

    @Override
    public void OnClickEditNumber(NewFigureModel figureModel, int pos) {

    }

    @Override
    public void OnClickFigureInMyCollection(NewFigureModel newFigureModel, FigureInCollectionModel figureInCollection, int pos) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The search view belongs to the activity toolbar, so the query listener is set to this
        // fragment again and the current query is reapplied, making the shown list match the text
        // when the page becomes visible.
        if (isVisibleToUser) {
            if (searchView != null) {
                searchView.setOnQueryTextListener(this);
                if(wishlitFiguresAdapter != null) {
                    onQueryTextChange(searchView.getQuery().toString());
                }
            }
        }
    }

    @Override
    public void OnClickEditBAF(NewFigureModel figureId, int pos) {

    }

    @Override
    public void OnClickSplitBAF(String figureId, NewFigureModel newFigureModel) {

    }

    private void sortByDate(){
        //If ascendant is true the series are sorted by release ascending, otherwise descending
        Collections.sort(series, new Comparator<SerieModel>() {
            @Override
            public int compare(SerieModel model1, SerieModel model2) {

                // With ascendant false and releases 2019 and 2021, compare returns 2021 - 2019 =
                // 2, which is positive, so 2021 sorts first.
                if (ascendant == true)
                    return model1.getRelease() - model2.getRelease();
                else return model2.getRelease() - model1.getRelease();

            }
        });
    }

    @Override
    public void onMyCollectionChange() {

    }

    /**
     * Builds one group per entry of series, in sorted order, taking the figures from the
     * WishListHelper wish-list map by series id. Every series must have an entry in that map,
     * because new ArrayList throws NullPointerException on a null collection. The figures are
     * copied first, so removing nulls does not change the helper's own list.
     */
    private void generateGroupedList(){

        groupedFiguresList.clear();
        Log.d(WishListHelper.TAG, "-------------------------------");

        for(SerieModel serie : series){
            Log.d(WishListHelper.TAG, String.format("%s -> %d", serie.getNameSerie(),serie.getRelease()));

            ArrayList<NewFigureModel> newFigureModels = new ArrayList<>(WishListHelper.getInstance().getWishList().get(serie.getId()));
            // Every null element is removed, not just the first; for example, [a, null, b] becomes
            // [a, b].
            newFigureModels.removeAll(Collections.singleton(null));
            Log.d(WishListHelper.TAG, String.format("Size: %d ",newFigureModels.size()));
            // This loop only logs each figure's principal name and id; it does not change the
            // group.
            for(NewFigureModel figure : newFigureModels){
                if(figure.getPrincipalName()!=null){
                    if(figure.getId()!=null)
                        Log.d(WishListHelper.TAG, String.format("%s - %s", figure.getPrincipalName(), figure.getId()));
                }else{
                    Log.d(WishListHelper.TAG, String.format("%s", figure.getId()));
                }


            }
            // The theme is copied onto the group because filter carries it over to rebuilt groups
            // for the row colours.
            GroupedFigure groupedFigure = new GroupedFigure(serie.getNameSerie(), serie.getRelease(), newFigureModels);
            groupedFigure.setTheme(serie.getTheme());
            groupedFiguresList.add(groupedFigure);


        }
    }

    /**
     * Returns the listener the adapter calls for row actions: the wish-list icon, the collection
     * icon and a figure tap.
     */
    private FigureGridtemAdapter.WishListAdapterClickListener initWishListAdapterClickListener(){

        return new FigureGridtemAdapter.WishListAdapterClickListener() {
            @Override
            public void OnClickWishLitIcon(String figureId) {
                // The loading dialog is shown before any lookup; every path below dismisses it,
                // either right away or in a completion callback.
                mActivity.showLoadingDialog(mResources.getString(R.string.dialog_adding_title),
                        mResources.getString(R.string.dialog_wait_text));

                SerieModel serieModel = FiguresHelper.getInstance().getSerieParent(figureId);
                // A figure with no parent series cannot be given a database path, so the click
                // ends with no write.
                if (serieModel == null) {
                    mActivity.dismissLoadingDialog();
                    return;
                }
                String serieId = serieModel.getId();

                // The entry lives at the user's wish-list node, then series id, then figure id.
                DatabaseReference wishListDBRef = FirebaseCore.getInstance().getUsersWishListDBRef(userId)
                        .child(serieId)
                        .child(figureId);

                // Whether to add or remove is decided by the local WishListHelper map, not by
                // reading the database.
                if(WishListHelper.getInstance().getFiguresInMyWishList().containsKey(figureId)){

                    wishListDBRef.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                            // The rebuild runs whether or not the write succeeded, and it reuses
                            // the current series field without deriving it again.
                            generateGroupedList();
                            wishlitFiguresAdapter.setmListGroups(groupedFiguresList);

                            mActivity.dismissLoadingDialog();

                        }
                    });

                }else{

                    wishListDBRef.setValue(figureId).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                            generateGroupedList();
                            wishlitFiguresAdapter.setmListGroups(groupedFiguresList);

                            mActivity.dismissLoadingDialog();

                        }
                    });

                }

            }

            @Override
            public void OnClickCollectionIcon(String figureId) {
                mActivity.showLoadingDialog(mResources.getString(R.string.dialog_adding_title),
                        mResources.getString(R.string.dialog_wait_text));

                // The collection entry path is the user's collection node, then the figure's
                // series id from the figure-to-series map, then the figure id.
                DatabaseReference userReference = FirebaseCore.getInstance().getUsersCollectionDBRef(userId)
                        .child(FiguresHelper.getInstance().getMapFiguresSeries().get(figureId))
                        .child(figureId);

                // Only an entry whose isFigureInHand is true counts as owned; an entry that exists
                // but is not in hand takes the add branch and is overwritten by setValue.
                if(isFigureInMyCollection(figureId)) {//I OWN THE FIGURE

                    userReference.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                            // The local collection map entry is removed only after the delete
                            // succeeds, so a failed delete leaves local state as it was.
                            if(task.isSuccessful() && CollectionHelper.getInstance().getFiguresInMyCollection().containsKey(figureId))
                                CollectionHelper.getInstance().getFiguresInMyCollection().remove(figureId);

                            generateGroupedList();
                            wishlitFiguresAdapter.setmListGroups(groupedFiguresList);

                            mActivity.dismissLoadingDialog();


                        }
                    });

                }else{

                    // Adding needs the series item for this figure; without one, nothing is
                    // written and the dialog is simply dismissed.
                    SerieBAFItemModel serieBAFItemModel = getSerieBAFItem(figureId);

                    if(serieBAFItemModel!=null) {

                        NewFigureModel newFigureModel = FiguresHelper.getInstance().getAllFigures().get(figureId);
                        // The stored value combines the catalogue figure with its series item.
                        FigureInCollectionModel figureInCollectionModel = new FigureInCollectionModel(newFigureModel, serieBAFItemModel);

                        // Regrouping and dismissing the dialog happen on success or failure, like
                        // the wish list toggle.
                        userReference.setValue(figureInCollectionModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {

                                generateGroupedList();
                                wishlitFiguresAdapter.setmListGroups(groupedFiguresList);

                                mActivity.dismissLoadingDialog();

                            }
                        });

                    }else{
                        mActivity.dismissLoadingDialog();
                    }

                }

            }

            @Override
            public void OnClickFigure(NewFigureModel model) {

                // The series extra is null when the figure has no mapped series id or the id is
                // empty; FigureActivity still opens in that case.
                Intent intent = new Intent(mActivity, FigureActivity.class);
                intent.putExtra("figureModel", model);

                SerieModel  serieModel =null;
                String serieId = FiguresHelper.getInstance().getMapFiguresSeries().get(model.getId());

                if(serieId!=null && !serieId.isEmpty()){
                    serieModel = SerieHelper.getInstance().getAllSeries().get(serieId);
                }

                intent.putExtra("serieModel", serieModel);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);

            }
        };

    }

    /**
     * Returns true only when the figure has a collection entry and that entry is in hand; for
     * example, an absent figure gives false.
     */
    private boolean isFigureInMyCollection(String figureId){
        boolean inCollection = false;

        if(CollectionHelper.getInstance().getFiguresInMyCollection().containsKey(figureId)){
            FigureInCollectionModel figureInCollectionModel = CollectionHelper.getInstance().getFiguresInMyCollection().get(figureId);
            inCollection = figureInCollectionModel.isFigureInHand();
        }

        return inCollection;
    }

    /**
     * Looks up the figure's series id, then scans that series' items in order and returns the
     * first item whose figure id matches. Returns null when the series is not in the map or no
     * item matches.
     */
    private SerieBAFItemModel getSerieBAFItem(String figureId){

        if(FiguresHelper.getInstance().getFiguresBySerieMapV2().containsKey(FiguresHelper.getInstance().getMapFiguresSeries().get(figureId))){
            for(SerieBAFItemModel serieBAFItemModel : FiguresHelper.getInstance().getFiguresBySerieMapV2().get(FiguresHelper.getInstance().getMapFiguresSeries().get(figureId))){

                if(serieBAFItemModel.getFigureId().equals(figureId)){
                    return serieBAFItemModel;
                }
            }
        }

        return null;
    }

    @Override
    public void onLoadFiguresSuccessful() {

    }

    @Override
    public void onLoadAllFiguresSuccessful() {

    }

    @Override
    public void addSerie(String inserted) {
        // A null argument only tells the adapter to redraw; the series and groups are not derived
        // again.
        if(inserted==null){
            wishlitFiguresAdapter.notifyDataSetChanged();
        }else {
            series = WishListHelper.getInstance().getSeriesFromMyWishList(WishListHelper.getInstance().getWishList());
            sortByDate();
            generateGroupedList();
            // With exactly one series, for example the first series added to an empty wish list,
            // the adapter and layout manager are created anew as in onLoadSuccessful; otherwise
            // the rebuilt list goes to the existing adapter.
            if(series.size()==1) {
                wishlitFiguresAdapter = new WishlitFiguresAdapter(mContext, groupedFiguresList, wishListAdapterClickListener, null, recyclerViewFigures, Comparatos.getGroupedFigureComparatorAlphabetical(false));
                mLayoutManager = new LinearLayoutManager(mContext);
                recyclerViewFigures.setLayoutManager(mLayoutManager);
                recyclerViewFigures.setAdapter(wishlitFiguresAdapter);
            }else {
                wishlitFiguresAdapter.setmListGroups(groupedFiguresList);
            }
        }
    }

    @Override
    public void removeSerie(String removed) {
        // A null argument only redraws; otherwise the series are derived again, regrouped, handed
        // to the adapter and a full redraw is requested.
        if(removed==null){
            wishlitFiguresAdapter.notifyDataSetChanged();
        }else {
            series = WishListHelper.getInstance().getSeriesFromMyWishList(WishListHelper.getInstance().getWishList());
            sortByDate();
            generateGroupedList();
            wishlitFiguresAdapter.setmListGroups(groupedFiguresList);
            wishlitFiguresAdapter.notifyDataSetChanged();
        }
    }
}
