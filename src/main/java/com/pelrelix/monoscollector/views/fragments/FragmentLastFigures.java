/*
 * Shows the figures from the helper's last-figures map in a three-column grid and lets the user
 * toggle each one in the wish list or the collection, or open its detail screen. The list is built
 * from the map in onCreate and reversed. onCreateView hands that list to the adapter and registers
 * this fragment as the list listener of the app's wish list and collection. addSerie and
 * removeSerie later swap a freshly built list into the adapter. The click listener writes changes
 * to Firebase, then updates the local helper maps, redraws the grid and closes the loading dialog
 * once the write completes.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.adapters.FigureGridtemAdapter;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.WishListHelper;
import com.pelrelix.monoscollector.enums.Event;
import com.pelrelix.monoscollector.enums.FigureType;
import com.pelrelix.monoscollector.enums.ParamKey;
import com.pelrelix.monoscollector.interfaces.ListListener;
import com.pelrelix.monoscollector.mlmo.prod.R;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.views.activities.FigureActivity2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class FragmentLastFigures extends FragmentBase implements ListListener {
	public static final String TAG = "FragmentLastFigures";

	/**
	 * Starts empty and is replaced in onCreate, addSerie and removeSerie. Each replacement is a
	 * new list, so it must be passed to the adapter again through setmListFigures.
	 */
	private ArrayList<NewFigureModel> figuresList = new ArrayList<>();
	private FigureGridtemAdapter figureItemAdapter;
	private RecyclerView recyclerViewFigures;
	private View view;

	/**
	 * The arguments bundle stays empty. The title goes into the TITLE field instead.
	 */
	public static FragmentLastFigures newInstance(String title) {
		FragmentLastFigures f = new FragmentLastFigures();
		Bundle args = new Bundle();
		f.setArguments(args);
		f.TITLE = title;
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(getTAG(), "onCreate");
		setHasOptionsMenu(true);
		// The list is built from the map and then reversed, so the grid shows the helper's order
		// backwards. addSerie and removeSerie repeat these same two steps.
		figuresList = FiguresHelper.getInstance().getListFiguresFromMapAlt(FiguresHelper.getInstance().getLastFiguresMap());
		Collections.reverse(figuresList);
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(getTAG(), "onResume");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the view references held by the fragment once it is destroyed.
		recyclerViewFigures = null;
		view = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(com.pelrelix.monoscollector.R.layout.fragment_last_figures, container, false);
		recyclerViewFigures = (RecyclerView) view.findViewById(R.id.rcv_figures);

		final FigureGridtemAdapter.WishListAdapterClickListener listener = initWishListAdapterClickListener();

		figureItemAdapter = new FigureGridtemAdapter(mContext, figuresList, listener, 1);
		GridLayoutManager manager = new GridLayoutManager(mContext, 3);
		// RecyclerView only accepts the stable-ids flag while the adapter has no observers, so
		// this must come before setAdapter.
		figureItemAdapter.setHasStableIds(true);
		recyclerViewFigures.setLayoutManager(manager);
		recyclerViewFigures.setAdapter(figureItemAdapter);

		// These listeners are registered only after figureItemAdapter exists. addSerie and
		// removeSerie dereference the adapter, so they need it in place.
		coreApp.getMyWishList().setLastFiguresListener(this);
		coreApp.getMyCollection().setLastFiguresListener(this);

		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning false whatever the item lets the normal menu handling go on after the help
		// tutorial is shown.
		if (item.getItemId() == com.pelrelix.monoscollector.R.id.menu_help) {
			showTutorial();
		}
		return false;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing first leaves only the help item, dropping anything added earlier to the same
		// menu.
		menu.clear();
		inflater.inflate(com.pelrelix.monoscollector.R.menu.menu_help, menu);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private FigureGridtemAdapter.WishListAdapterClickListener initWishListAdapterClickListener() {
		return new FigureGridtemAdapter.WishListAdapterClickListener() {
			@Override
			public void OnClickWishLitIcon(final String figureId) {
				mActivity.showLoadingDialog(
						mResources.getString(com.pelrelix.monoscollector.R.string.dialog_adding_title),
						mResources.getString(com.pelrelix.monoscollector.R.string.dialog_wait_text));

				SerieModel serieModel = FiguresHelper.getInstance().getSerieParent(figureId);
				// A figure without a parent series writes nothing and only closes the dialog.
				if (serieModel == null) {
					mActivity.dismissLoadingDialog();
					return;
				}
				String serieId = serieModel.getId();
				DatabaseReference wishListDBRef = FirebaseCore.getInstance().getUsersWishListDBRef(userId).child(serieId).child(figureId);
				if (WishListHelper.getInstance().getFiguresInMyWishList().containsKey(figureId)) {
					wishListDBRef.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
						@Override
						public void onComplete(Task<Void> task) {
							// onComplete also fires when the task fails, so the local entry is
							// dropped only when the delete succeeded.
							if (task.isSuccessful()) {
								// onComplete also runs after a failed delete, so the local entry
								// is dropped only when the removal succeeded.
								WishListHelper.getInstance().getFiguresInMyWishList().remove(figureId);
							} else {
								Log.e(getTAG(), "Wish list remove failed", task.getException());
							}
							figureItemAdapter.notifyDataSetChanged();
							mActivity.dismissLoadingDialog();
						}
					});
				} else {
					// Adding stores the figure id as the node value. The grid is redrawn whether
					// or not the write succeeded.
					wishListDBRef.setValue(figureId).addOnCompleteListener(new OnCompleteListener<Void>() {
						@Override
						public void onComplete(Task<Void> task) {
							figureItemAdapter.notifyDataSetChanged();
							mActivity.dismissLoadingDialog();
						}
					});
				}
			}

			@Override
			public void OnClickCollectionIcon(final String figureId) {
				mActivity.showLoadingDialog(
						mResources.getString(com.pelrelix.monoscollector.R.string.dialog_adding_title),
						mResources.getString(com.pelrelix.monoscollector.R.string.dialog_wait_text));

				DatabaseReference collectionDBRef = FirebaseCore.getInstance().getUsersCollectionDBRef(userId).child(Objects.requireNonNull(FiguresHelper.getInstance().getMapFiguresSeries().get(figureId))).child(figureId);
				// Counts as owned only when an entry exists and is marked in hand. Any other entry
				// takes the add branch, and setValue overwrites it.
				if (isFigureInMyCollection(figureId)) {
					collectionDBRef.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
						@Override
						public void onComplete(Task<Void> task) {
							if (task.isSuccessful()) {
								CollectionHelper.getInstance().getFiguresInMyCollection().remove(figureId);
							} else {
								Log.e(getTAG(), "Collection remove failed", task.getException());
							}
							figureItemAdapter.notifyDataSetChanged();
							mActivity.dismissLoadingDialog();
						}
					});
				} else {
					// A new collection entry needs the figure's item from its series list. Without
					// one, nothing is written.
					SerieBAFItemModel bafItemModel = getSerieBAFItem(figureId);
					if (bafItemModel != null) {
						NewFigureModel figureModel = FiguresHelper.getInstance().getAllFigures().get(figureId);

						// Success and failure are handled separately here. The local collection
						// map is not changed in this branch.
						collectionDBRef.setValue(new FigureInCollectionModel(figureModel, bafItemModel))
						.addOnSuccessListener(new OnSuccessListener<Void>() {
							@Override
							public void onSuccess(Void aVoid) {
								figureItemAdapter.notifyDataSetChanged();
								mActivity.dismissLoadingDialog();
							}
						})
						.addOnFailureListener(new OnFailureListener() {
							@Override
							public void onFailure(Exception e) {
								Log.e(getTAG(), "Collection add failed", e);
								mActivity.dismissLoadingDialog();
							}
						});
					} else {
						mActivity.dismissLoadingDialog();
					}
				}
			}

			@Override
			public void OnClickFigure(NewFigureModel figureModel) {
				String parentPackId = FiguresHelper.getInstance().getMapFiguresSeries().get(figureModel.getId());
				NewFigureModel parentPackModel = FiguresHelper.getInstance().getAllFigures().get(parentPackId);
				SerieModel serieModel = FiguresHelper.getInstance().getSerieParent(figureModel.getId());
				
				int figurePosition = 0;
				if (figureModel.getFigureType() == FigureType.BAF) {
					figurePosition = FiguresHelper.getInstance().getFigurePosition(serieModel.getId(), figureModel.getId());
				} else if (parentPackModel != null) {
					figurePosition = FiguresHelper.getInstance().getFigurePosition(serieModel.getId(), parentPackModel.getId());
				} else {
					figurePosition = FiguresHelper.getInstance().getFigurePosition(serieModel.getId(), figureModel.getId());
				}

				Log.d(FigureActivity2.TAG, "parentPackId     : " + parentPackId);

				Intent intent = new Intent(mActivity, FigureActivity2.class);
				intent.putExtra("figureModel", figureModel);
				intent.putExtra("serieModel", serieModel);
				intent.putExtra("figurePosition", figurePosition);
				intent.putExtra("detailType", 0);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				Bundle bundle = new Bundle();
				bundle.putString(ParamKey.SERIE_ID.toString(), serieModel.getId());
				bundle.putString(ParamKey.SERIE_NAME.toString(), serieModel.getNameSerie());
				bundle.putString(ParamKey.FIGURE_ID.toString(), figureModel.getId());
				bundle.putString(ParamKey.FIGURE_NAME.toString(), figureModel.getCharacterName());
				// Reports Event.VIEW_FIGURE with the series and figure ids and names through the
				// activity before the detail screen starts.
				mActivity.sendEvent(Event.VIEW_FIGURE, bundle);

				startActivity(intent);
			}
		};
	}

	/**
	 * Looks up the figure's series id, then scans that series' item list in order and returns the
	 * first item whose figure id matches. Returns null when the series is missing or nothing
	 * matches.
	 */
	private SerieBAFItemModel getSerieBAFItem(String figureId) {
		// This containsKey guard is what lets the requireNonNull below pass. A key mapped to null
		// would still throw.
		if (FiguresHelper.getInstance().getFiguresBySerieMapV2().containsKey(FiguresHelper.getInstance().getMapFiguresSeries().get(figureId))) {
			ArrayList<SerieBAFItemModel> items = Objects.requireNonNull(FiguresHelper.getInstance().getFiguresBySerieMapV2().get(FiguresHelper.getInstance().getMapFiguresSeries().get(figureId)));
			for (SerieBAFItemModel itemModel : items) {
				if (itemModel.getFigureId().equals(figureId)) {
					return itemModel;
				}
			}
		}
		return null;
	}

	@Override
	public String getTAG() {
		return TAG;
	}

	@Override
	public void addSerie(String figureId) {
		figuresList = FiguresHelper.getInstance().getListFiguresFromMapAlt(FiguresHelper.getInstance().getLastFiguresMap());
		Collections.reverse(figuresList);
		figureItemAdapter.setmListFigures(figuresList);
		figureItemAdapter.notifyDataSetChanged();
	}

	@Override
	public void removeSerie(String figureId) {
		figuresList = FiguresHelper.getInstance().getListFiguresFromMapAlt(FiguresHelper.getInstance().getLastFiguresMap());
		Collections.reverse(figuresList);
		figureItemAdapter.setmListFigures(figuresList);
		figureItemAdapter.notifyDataSetChanged();
		// Unlike addSerie, this also closes the loading dialog.
		mActivity.dismissLoadingDialog();
	}

	/**
	 * Returns true only when the collection map has the figure and its entry is marked in hand.
	 */
	private boolean isFigureInMyCollection(String figureId) {
		if (CollectionHelper.getInstance().getFiguresInMyCollection().containsKey(figureId)) {
			return Objects.requireNonNull(CollectionHelper.getInstance().getFiguresInMyCollection().get(figureId)).isFigureInHand();
		}
		return false;
	}
}
