/*
 * Displays a series or pack catalogue in a RecyclerView as a list of rows sorted by number. Rows
 * whose figure id is "header" or that are flagged as BAF show one series header with three bulk
 * buttons; all other rows show a swipeable figure card. On each bind, the adapter looks up the
 * figure in FiguresHelper's map, its ownership record in CollectionHelper's map, and wish-list
 * membership in WishListHelper, all by the row's figure id. Clicks and swipes never edit those
 * maps here: they build FigureInCollectionModel queues for the FigureListener or call
 * CollectionHelper directly, so a row shows new state only when it is bound again.
 */
package com.pelrelix.monoscollector.adapters;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.common.DoubleClick;
import com.pelrelix.monoscollector.common.DoubleClickListener;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.WishListHelper;
import com.pelrelix.monoscollector.enums.Event;
import com.pelrelix.monoscollector.enums.FigureType;
import com.pelrelix.monoscollector.enums.KeysEnum;
import com.pelrelix.monoscollector.holders.FigureHeaderViewHolder;
import com.pelrelix.monoscollector.holders.FigureItemViewHolder;
import com.pelrelix.monoscollector.interfaces.FigureListener;
import com.pelrelix.monoscollector.interfaces.RecyclerViewClickItem;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieBAFItemModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.ui.FieldView;
import com.pelrelix.monoscollector.ui.IconButton;
import com.pelrelix.monoscollector.utils.GlideConfiguration;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.pelrelix.monoscollector.views.activities.FigureActivity2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zerobranch.layout.SwipeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

public class CatalogueFigureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


	public static final String TAG = "CatalogueFigureAdapter";

	/**
	 * The adapter's own list: constructors and setmListFigures copy rows into it, so sorting never
	 * reorders the caller's list. Positions used by binding and callbacks index into this list.
	 */
	private ArrayList<SerieBAFItemModel> mListFigures;
	/**
	 * Set only by the pack constructor when a pack is given; when it is non-null, removing a
	 * figure from the collection also passes this pack's id.
	 */
	private NewFigureModel mPackModel;
	/**
	 * Only written through setFigureBAF; the row click handler reads whether it is null to decide
	 * the reported position.
	 */
	private SerieBAFItemModel mFigureBAF;
	/**
	 * Replaced on every figure bind, so these two fields hold the adapters of the most recently
	 * bound row only.
	 */
	private BafListAdapter simpleStringAdapterBAFAccessories;
	private BafListAdapter simpleStringAdapterBAFPieces;
	private final Context contextParent ;
	private final FigureListener mFigureListener;
	private RecyclerViewClickItem recyclerViewClickItem;
	private int mListType;
	/**
	 * Highest position animated so far; starting at -1 makes position 0 the first row to animate.
	 */
	private int lastPosition = -1;
	/**
	 * Refreshed from the series' piece count each time a header row is bound.
	 */
	private int bafPieces = 0;
	/**
	 * Never null after construction: both constructors fall back to a new SerieModel.
	 */
	private SerieModel serieModel;
	/**
	 * The swipe layout opened by the last double-click, kept so the next double-click can close it
	 * first.
	 */
	private SwipeLayout currentSwipeLayout;

	/**
	 * Pack variant: keeps the pack model for deletions and uses an empty SerieModel for header
	 * binding and the release check.
	 */
	public CatalogueFigureAdapter(Context context, ArrayList<SerieBAFItemModel> figureArrayList, RecyclerViewClickItem itemClick, FigureListener mFigureListener, int listType, NewFigureModel packModel) {
		contextParent = context;
		this.mFigureListener = mFigureListener;
		this.recyclerViewClickItem = itemClick;
		mListFigures = new ArrayList<>();
		if (figureArrayList != null) {
			mListFigures.clear();
			mListFigures.addAll(figureArrayList);
		}
		mListType = listType;

		if (packModel != null) {
			this.mPackModel = packModel;
		}

		this.serieModel = new SerieModel();
		// Rows are ordered by number before the first bind, so adapter positions follow the
		// catalogue numbering.
		sortList();
	}

	/**
	 * Series variant: the given series drives the header, the swipe enablement and the series id
	 * sent with deletions; there is no pack id.
	 */
	public CatalogueFigureAdapter(Context context, ArrayList<SerieBAFItemModel> figureArrayList, RecyclerViewClickItem itemClick, FigureListener mFigureListener, int listType, SerieModel serie) {
		contextParent = context;
		this.mFigureListener = mFigureListener;
		this.recyclerViewClickItem = itemClick;
		mListFigures = new ArrayList<>();
		if (figureArrayList != null) {
			mListFigures.addAll(figureArrayList);
		}
		Log.d(FigureActivity2.TAG, TAG + " | " + "mListFigures: " + mListFigures.size());

		mListType = listType;

		if (serie != null) {
			this.serieModel = serie;
		} else {
			this.serieModel = new SerieModel();
		}

		sortList();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder;
		View view;

		if (viewType == -2) {
			 view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.new_serie_detail_header, parent, false);
			viewHolder = new FigureHeaderViewHolder(view);

		} else {
			 view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.figure_item_catalogue, parent, false);
			viewHolder = new FigureItemViewHolder(view);
		}


		return viewHolder;
	}

	@Override
	public int getItemViewType(int position) {
		  if( mListFigures.get(position).getFigureId().equalsIgnoreCase("header") || mListFigures.get(position).isFigureBAF()  ) {
			return -2;
		} else if (mListFigures.get(position).getFigureId().equalsIgnoreCase("header_pack")) {
			return -3;
		}
		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Any exception thrown while binding is printed and swallowed, which can leave a recycled
		// row showing partly stale content.
		try {
			setAnimation(holder.itemView, position);

			int viewType = getItemViewType(position);
			if (viewType == -2) {
				// Header rows are bound from serieModel, not from the row item, so every header
				// row shows the same series.
				bafPieces = serieModel.getNumberPieces();
				onBindHeader((FigureHeaderViewHolder) holder, serieModel);
			} else if (mListFigures != null) {
				// The row carries only an id and BAF lists; the full figure model is fetched from
				// the shared figures map on every bind.
				NewFigureModel figure = (NewFigureModel) FiguresHelper.getInstance().getAllFigures().get(mListFigures.get(position).getFigureId());
				// The tag set here is what setFigureImage compares against before it loads the
				// picture.
				setTagAllViewImages((FigureItemViewHolder) holder, figure);

				onBindFigure((FigureItemViewHolder) holder, figure, position);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	private void setTagAllViewImages(FigureItemViewHolder holder, NewFigureModel figure) {
		holder.imageViewFigure.setTag(figure);
	}


	private void onBindHeader(FigureHeaderViewHolder viewHolder, SerieModel serie) {


		// The holder fills in the series fields. The steps below style the buttons and attach
		// click handlers based on the current collection state.
		viewHolder.onBindHeader(serie);

		int colorFrom = ContextCompat.getColor(contextParent, R.color.serperior_accent);
		int colorTo = ContextCompat.getColor(contextParent, R.color.red_glowing);
		ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
		colorAnimation.setDuration(250); // milliseconds
		colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				viewHolder.mButtonAddCompleteWave.setBackgroundColor((int) animator.getAnimatedValue());
			}

		});

		// The header image is loaded only when the series has a BAF photo URL; otherwise the view
		// keeps whatever image it already had.
		if (serie.getUrlPhotoBAF() != null) {
			setSerieImage(serie, viewHolder);
		}

		if (serieModel.getTheme() != null) {
			Utils.configThemeTextView(viewHolder.textViewSerieName, contextParent, serieModel);
		}

		// Each config call sets its button's label and colour from the collection state at bind
		// time. The click handlers re-check that state when clicked.
		configAddBAF(viewHolder);
		configAddAllFigures(viewHolder);
		configAddCompleteWave(viewHolder);

		viewHolder.linearLayoutImageContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Tapping the image opens the series' BAF figure through the click callback at
				// position 0; nothing happens if the series has none.
				NewFigureModel figure = FiguresHelper.getInstance().getFigureBAFFromSerie(serie.getId());

				if (figure != null) {
					recyclerViewClickItem.OnClickFigure(figure, 0, viewHolder.imageViewSerieLogo, contextParent.getResources().getString(R.string.figure_image));
				}
			}
		});
	}

	/**
	 * A toggle: when every row's BAF pieces are already owned, clicking removes them; otherwise
	 * clicking adds them. The check runs again at click time.
	 */
	private void configAddBAF(FigureHeaderViewHolder viewHolder) {

		setButtonState(viewHolder.mButtonAddBAF);
		viewHolder.mButtonAddBAF.setOnClickListener(view -> {

			if (checkAllBAFPieces())
				removeFigureBAF();
			else
				addFigureBAF();

		});

	}

	private void configAddAllFigures(FigureHeaderViewHolder viewHolder) {

		setButtonState(viewHolder.mButtonAddAllFigures);

		viewHolder.mButtonAddAllFigures.setOnClickListener(view -> {
			// true means every non-header row is in hand, so this click removes figures instead of
			// adding them.
			if (checkAllFigures()) {

				if (mFigureListener != null) {
					Queue<FigureInCollectionModel> listToRemove = new LinkedList<>();
					for (SerieBAFItemModel serieBAFItemModel : mListFigures) {

						// Only rows with both BAF maps non-null and an existing record go into the
						// removal queue; each is sent as a copy with figureInHand set to false.
						if (serieBAFItemModel.getBafPiecesList() != null && serieBAFItemModel.getBafAccessoriesList() != null &&
								CollectionHelper.getInstance().getFiguresInMyCollection().get(serieBAFItemModel.getFigureId()) != null) {

							FigureInCollectionModel figure = new FigureInCollectionModel(CollectionHelper.getInstance().getFiguresInMyCollection().get(serieBAFItemModel.getFigureId()));
							figure.setFigureInHand(false);
							listToRemove.add(figure);
						}
					}

					// Removal reuses the same "add list" callback; the in-hand flag of false is
					// what marks these figures as removed.
					mFigureListener.onSwipeAddFiguresListToCollection(listToRemove);
				}


			} else {

				Queue<FigureInCollectionModel> listToAdd = new LinkedList<>();


				// Add path: every non-header row becomes a collection entry carrying its catalogue
				// number.
				for (SerieBAFItemModel figureItem : mListFigures) {
					if (!figureItem.isHeader()) {
						FigureInCollectionModel figureAux = CollectionHelper.getInstance().getFiguresInMyCollection().get(figureItem.getFigureId());

						NewFigureModel figureModel = FiguresHelper.getInstance().getAllFigures().get(figureItem.getFigureId());
						try {
							FigureInCollectionModel figureInCol = new FigureInCollectionModel(figureModel, figureItem.getNumber());

							// Copies the BAF lists the user already owns, so adding the figure
							// does not clear pieces or accessories already recorded.
							if (figureAux != null ) {
								figureInCol.setBafPiecesList(figureAux.getBafPiecesList());
								figureInCol.setBafAccessoriesList(figureAux.getBafAccessoriesList());
							}
							listToAdd.add(figureInCol);

						} catch (Exception e) {
							Log.d(TAG, String.valueOf(e.getMessage()));
						}
					}
				}

				if (mFigureListener != null) {
					mFigureListener.onSwipeAddFiguresListToCollection(listToAdd);
				}
			}

		});
	}

	private void configAddCompleteWave(FigureHeaderViewHolder viewHolder) {

		setButtonState(viewHolder.mButtonAddCompleteWave);
		// Simulates both buttons, BAF first. When the wave is not complete, only the buttons whose
		// part is incomplete are clicked, so nothing is removed.
		viewHolder.mButtonAddCompleteWave.setOnClickListener( view -> {

			// Worked cases: BAF complete and figures incomplete clicks only the figures button,
			// which adds. Both complete clicks both buttons, and each removes. Both incomplete
			// clicks both, and each adds.
			boolean allBAFPieces = checkAllBAFPieces();
			boolean allFigures = checkAllFigures();
			boolean completeWave = allBAFPieces && allFigures;
			if (completeWave || !allBAFPieces)
				viewHolder.mButtonAddBAF.performClick();
			if (completeWave || !allFigures)
				viewHolder.mButtonAddAllFigures.performClick();

		});
	}

	/**
	 * Every button gets the same drawable tint. Each of the three known ids then gets red "remove"
	 * styling when its completeness check holds, and accent "add" styling otherwise. Any other id
	 * only receives the tint.
	 */
	private void setButtonState(AppCompatButton view) {
		view.setCompoundDrawableTintList(ContextCompat.getColorStateList(contextParent,R.color.zekrom_primary));

		switch (view.getId()) {
			case R.id.btn_add_baf_figure:

				if (checkAllBAFPieces()) {
					view.setBackgroundTintList(ContextCompat.getColorStateList(contextParent, android.R.color.holo_red_light));
					view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.remove_icon, 0, 0, 0);
					view.setText(contextParent.getText(R.string.remove_baf_figure));

				} else {
					view.setBackgroundTintList(ContextCompat.getColorStateList(contextParent, R.color.serperior_accent));
					view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_icon, 0, 0, 0);
					view.setText(contextParent.getText(R.string.add_baf_figure));
				}
				break;
			case R.id.btn_add_all_figures:

				if (checkAllFigures()) {
					view.setBackgroundTintList(ContextCompat.getColorStateList(contextParent, android.R.color.holo_red_light));
					view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.remove_icon, 0, 0, 0);
					view.setText(contextParent.getText(R.string.remove_all_figures));
				} else {
					view.setBackgroundTintList(ContextCompat.getColorStateList(contextParent, R.color.serperior_accent));
					view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_icon, 0, 0, 0);
					view.setText(contextParent.getText(R.string.add_all_figures));
				}
				break;

			case R.id.btn_add_complete_wave:

				if (checkAllFigures() && checkAllBAFPieces()) {
					view.setBackgroundTintList(ContextCompat.getColorStateList(contextParent, android.R.color.holo_red_light));
					view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.remove_icon, 0, 0, 0);
					view.setText(contextParent.getText(R.string.remove_complete_wave));
				} else {
					view.setBackgroundTintList(ContextCompat.getColorStateList(contextParent, R.color.serperior_accent));
					view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_icon, 0, 0, 0);
					view.setText(contextParent.getText(R.string.add_complete_wave));
				}
				break;
				default:
					break;
		}
	}

	/**
	 * Checks BAF pieces only, not accessories. A row passes when its record holds every piece key.
	 * A row with no record passes only if it lists no pieces. An empty list returns true. Example:
	 * the row needs pieces {a, b} and the record has {a}, so the result is false.
	 */
	private boolean checkAllBAFPieces() {
		Log.d(TAG, "checkAllBAFPieces");
		Log.d(TAG, "mListFigures size: " + mListFigures.size() );
		for (SerieBAFItemModel figure : mListFigures) {
			Log.d(TAG, "figureId: " + figure.getFigureId());

			if (!figure.getFigureId().equalsIgnoreCase("header")) {

				FigureInCollectionModel figureCol = CollectionHelper.getInstance().getFiguresInMyCollection().get(figure.getFigureId());

				if (figureCol != null) {

					if (!isCompleteBAF(figure.getBafPiecesList(), figureCol.getBafPiecesList())) {
						return false;
					}
				} else {
					if ((figure.getBafPiecesList() != null && !figure.getBafPiecesList().isEmpty())) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * True only when every row except those with id "header" has a record marked in hand;
	 * BAF-flagged and "header_pack" rows are checked too. An empty list returns true.
	 */
	private boolean checkAllFigures() {

		for (SerieBAFItemModel figure : mListFigures) {
			if (!figure.getFigureId().equalsIgnoreCase("header")) {
				FigureInCollectionModel figureCol = CollectionHelper.getInstance().getFiguresInMyCollection().get(figure.getFigureId());

				if (figureCol == null || !figureCol.isFigureInHand()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Sends one entry for each row with both BAF maps non-null, built from the row's lists. Its
	 * in-hand flag ends up equal to the existing record's flag, or false when there is no record.
	 */
	private void addFigureBAF() {
		Queue<FigureInCollectionModel> listFiguresBAF = new LinkedList<>();

		for (SerieBAFItemModel figureBaf : mListFigures) {
			if (figureBaf.getBafPiecesList() != null && figureBaf.getBafAccessoriesList() != null) {

				FigureInCollectionModel  figureAux = CollectionHelper.getInstance().getFiguresInMyCollection().get(figureBaf.getFigureId());

				FigureInCollectionModel figure = new FigureInCollectionModel(figureBaf, false);
				if (figureAux != null ) {
					if (figureAux.isFigureBAF()) {
						figure.setFigureInHand(true);
					}
					figure.setFigureInHand(figureAux.isFigureInHand());
				}

				listFiguresBAF.add(figure);
			}
		}

		if (mFigureListener != null) {
			// The event value tells the listener this queue adds the series' BAF figure rather
			// than a single piece or accessory.
			mFigureListener.onSwipeAddBAFPiecesListToCollection(listFiguresBAF, Event.ADD_BAF_FIGURE_COLLECTION);
		}
	}

	/**
	 * For each row with both BAF maps and an existing record, sends a copy of that record with its
	 * piece and accessory maps emptied. BAF-flagged records are also marked in hand.
	 */
	private void removeFigureBAF() {
		Queue<FigureInCollectionModel> listToRemove = new LinkedList<>();
		for (SerieBAFItemModel serieBAFItemModel : mListFigures) {

			if (serieBAFItemModel.getBafPiecesList() != null && serieBAFItemModel.getBafAccessoriesList() != null &&
					CollectionHelper.getInstance().getFiguresInMyCollection().get(serieBAFItemModel.getFigureId()) != null) {

				FigureInCollectionModel figure = new FigureInCollectionModel(CollectionHelper.getInstance().getFiguresInMyCollection().get(serieBAFItemModel.getFigureId()));

				if (figure.isFigureBAF()) {
					figure.setFigureInHand(true);
				}
				Log.d(TAG, "id: " + figure.getId() + " - BAF = " + figure.isFigureBAF());
				figure.clearBAFPiecesList();
				figure.clearBAFAccessoriesList();
				listToRemove.add(figure);

			}
		}

		if (mFigureListener != null) {
			mFigureListener.onSwipeAddBAFPiecesListToCollection(listToRemove, Event.DELETE_BAF_FIGURE_COLLECTION);
		}
	}

	/**
	 * Pack rows show a single "N pack" field with a box icon and hide the accessories field.
	 * Figure rows show the piece and accessory fields only when the row lists entries for them.
	 */
	private void confingApparence(FigureItemViewHolder viewHolder, NewFigureModel figure, int position, SerieBAFItemModel figureItem) {

		if (figure.getFigureType() == FigureType.PACK) {
			viewHolder.fieldViewBafPieces.setVisibility(View.VISIBLE);
			viewHolder.fieldViewBafAccessories.setVisibility(View.GONE);
			viewHolder.fieldViewBafPieces.setIcon(R.drawable.ic_box,viewHolder.fieldViewBafPieces.getImageViewLeftIcon());
			viewHolder.fieldViewBafPieces.changeType(contextParent.getResources().getInteger(R.integer.field_single_value), false);
			viewHolder.fieldViewBafPieces.setSingleTitle(String.format(Locale.getDefault(),"%d pack",figure.getContent()));

			// The badge shows only for numbers 1 to 98, so 0 or 99 hides it. The range is checked
			// on the figure model, but the text comes from the row's number.
			if (figure.getNumber() > 0 && figure.getNumber() < 99) {
				viewHolder.linearLayoutFigureNumber.setVisibility(View.VISIBLE);
				viewHolder.textViewNumber.setText(String.valueOf(figureItem.getNumber()));
			} else {
				viewHolder.linearLayoutFigureNumber.setVisibility(View.GONE);
			}

		} else {

			viewHolder.fieldViewBafPieces.setIcon(R.drawable.ic_baf_piece_alt,viewHolder.fieldViewBafPieces.getImageViewLeftIcon());

			if (figureItem.getBafPiecesList() == null || figureItem.getBafPiecesList().isEmpty()) {
				viewHolder.fieldViewBafPieces.setVisibility(View.GONE);
			} else {
				viewHolder.fieldViewBafPieces.setVisibility(View.VISIBLE);
			}

			if (figureItem.getBafAccessoriesList() == null || figureItem.getBafAccessoriesList().isEmpty()) {
				viewHolder.fieldViewBafAccessories.setVisibility(View.GONE);
			} else {
				viewHolder.fieldViewBafAccessories.setVisibility(View.VISIBLE);
			}

			if (figure.getNumber() > 0 && figure.getNumber() < 99) {
				viewHolder.linearLayoutFigureNumber.setVisibility(View.VISIBLE);
				viewHolder.textViewNumber.setText(String.valueOf(figureItem.getNumber()));
			} else {
				viewHolder.linearLayoutFigureNumber.setVisibility(View.GONE);
			}
		}

		// Stamping the views with the figure id's hash matters because the config methods below
		// only touch a view whose stamp equals the id they are given.
		viewHolder.fieldViewCharacterName.setIconVariantStatus(figure.getVariant());
		viewHolder.fieldViewCharacterName.setHasId(figure.getId().hashCode());

		int fieldId = figure.getId().hashCode();
		boolean isInCollection = false;
		// A single figure counts as collected when its record is in hand. A pack counts only when
		// all of its content figures are in hand.
		if (figure.getFigureType() == FigureType.FIGURE) {
			if (mListFigures != null && isFigureInMyCollection(figure.getId())) {
				isInCollection = true;

			}
		} else {
			if (mListFigures != null && isPackCompleteInMyCollection(figure.getId(), figure.getContent())) {
				isInCollection = true;
			}
		}

		// The swipe view receives the negated flag, while the buttons below receive it as is.
		viewHolder.collectionForSwipeView.changeStatus(!isInCollection);

		boolean isInCollectionBtnWishList = false;

		if (mListFigures != null && isFigureInMyWishList(figure.getId())) {
			isInCollectionBtnWishList = true;

		}

		configIconButton(isInCollection,viewHolder.fieldViewCharacterName,fieldId);

		viewHolder.iconButtonFigure.setHasId(fieldId);
		viewHolder.iconButtonWishList.setHasId(figure.getId().hashCode());

		viewHolder.iconButtonBafPieces.setHasId(figure.getId().hashCode());
		viewHolder.iconButtonBafAccessories.setHasId(figure.getId().hashCode());

		configIconButton(isInCollection,viewHolder.iconButtonFigure,fieldId);
		configIconButton(isInCollectionBtnWishList,viewHolder.iconButtonWishList,figure.getId().hashCode());

		// The row background reflects wish-list membership, not collection ownership.
		viewHolder.changeBackgroundColor(contextParent, isInCollectionBtnWishList);

		// The record is read again here, so the BAF buttons compare the row's required lists with
		// what the user owns right now.
		FigureInCollectionModel figureCol = CollectionHelper.getInstance().getFiguresInMyCollection().get(figureItem.getFigureId());

		configBAFIconButton(figureItem.getBafPiecesList(), figureCol, false, viewHolder.iconButtonBafPieces, figure.getId().hashCode());
		configBAFIconButton(figureItem.getBafAccessoriesList(), figureCol, true, viewHolder.iconButtonBafAccessories, figure.getId().hashCode());

	}

	/**
	 * No required list, or an empty one, disables the button. Otherwise the button is enabled and
	 * marked complete only when the record holds every required key. With no record it is marked
	 * incomplete. isAccessories chooses which of the record's maps is compared.
	 */
	private void configBAFIconButton(Map<String, String> bafList, FigureInCollectionModel figureInCollection, boolean isAccessories, IconButton iconButton, int fieldId) {

		if (fieldId == iconButton.getHasId()) {
			if (bafList == null || bafList.isEmpty()) {
				iconButton.setEnabled(false);
				iconButton.disable();
			} else {

				iconButton.setEnabled(true);

				if (figureInCollection != null) {

					if (isAccessories) {
						iconButton.changeStatus(isCompleteBAF(bafList,figureInCollection.getBafAccessoriesList()));
					} else {
						iconButton.changeStatus(isCompleteBAF(bafList,figureInCollection.getBafPiecesList()));
					}
				} else {
					iconButton.changeStatus(false);
				}
			}
		}



	}

	/**
	 * Two overloads share one rule: the mark changes only when the view's stamped id matches
	 * idField.
	 */
	private void configIconButton(boolean isInCollection, FieldView fieldView, int idField) {

		if (idField == fieldView.getHasId()) {
			fieldView.setInCollectionMarkStatus(isInCollection);
		}

	}

	private void configIconButton(boolean isInCollection, IconButton iconButton, int idField) {
		if (idField == iconButton.getHasId()) {
			iconButton.changeStatus(isInCollection);
		}

	}

	private void onBindFigure(FigureItemViewHolder viewHolder, NewFigureModel figure, int position) {

		// figureItem and figureCol are captured at bind time and reused by the click handlers
		// below, so those handlers see the record as it was at this bind.
		SerieBAFItemModel figureItem = mListFigures.get(position);

		FigureInCollectionModel figureCol = CollectionHelper.getInstance().getFiguresInMyCollection().get(figureItem.getFigureId());

		boolean visibility;

	 	// Swiping is allowed only for single figures in a released series; packs and unreleased
	 	// series cannot be swiped.
	 	if (figure.getFigureType() == FigureType.FIGURE && serieModel.isReleased()) {
			visibility = true;
		} else {
			visibility = false;
		}

		viewHolder.swipeLayoutContainer.setEnabledSwipe(visibility);
		viewHolder.linearLayoutMoreContainer.setEnabled(visibility);
		// Closing without animation resets a recycled row that was left open by a previous item.
		viewHolder.swipeLayoutContainer.close(true);


		if (figure.getFigureType() == FigureType.FIGURE) {
			viewHolder.fieldViewCharacterName.setSingleTitle(figure.getCharacterName());
		} else {
			viewHolder.fieldViewCharacterName.setSingleTitle(figure.getPrincipalName());
		}



		 try {
			 confingApparence(viewHolder, figure, position, figureItem);
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().log(e.getMessage());
		}

		viewHolder.linearLayoutRowContainer.setOnClickListener(new DoubleClick(new DoubleClickListener() {
			@Override
			public void onSingleClickEvent(View view) {


				// A single click first closes an open left swipe. Only when none is open does it
				// report the click.
				if (viewHolder.swipeLayoutContainer.isLeftOpen()) {
					viewHolder.swipeLayoutContainer.close();
				} else {
					if (recyclerViewClickItem != null) {

						// position is the adapter position captured at bind time, not re-read at
						// click time.
						int itemPosition = position;

						// In a BAF series with no BAF figure set, the position reported is one
						// less than the adapter position (row 0 is the "header" placeholder).
						if (mFigureBAF == null) {
							if (serieModel.getType().equals("BAF")){
								Log.d(FigureActivity2.TAG, "mFigureBAF is null");
								itemPosition = itemPosition - 1;
							}

						}
						if (figure.getFigureType() == FigureType.FIGURE) {
							recyclerViewClickItem.OnClickFigure(figure, itemPosition, viewHolder.imageViewFigure,contextParent.getResources().getString(R.string.figure_image));
						} else {
							// Packs pass their own id as the last argument; figures pass the
							// figure_image string.
							recyclerViewClickItem.OnClickFigure(figure, itemPosition, viewHolder.imageViewFigure, figure.getId());
						}
					}
				}
			}

			@Override
			public void onDoubleClickEvent(View view) {
				// Only one double-click-opened row is kept open: the previous one is closed before
				// this one opens.
				if (currentSwipeLayout != null) {
					currentSwipeLayout.close();
				}

				// The direction is set to 2 before opening, and onClose resets it to 1; the swipe
				// listener below acts only on direction 1.
				viewHolder.swipeLayoutContainer.setCurrentDirection(2);
				viewHolder.swipeLayoutContainer.openLeft();
				currentSwipeLayout = viewHolder.swipeLayoutContainer;

			}
		}, 500));


		viewHolder.iconButtonWishList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mFigureListener != null) {
					// Membership is checked at click time, so the same button adds or removes
					// depending on the current wish list.
					if (mListFigures != null && isFigureInMyWishList(figure.getId())) {
						mFigureListener.onSwipeDeleteFromWishList(figure.getId(), position);
					} else {
						mFigureListener.onSwipeAddToList(figure.getId(), position);
					}
				}
			}
		}
		);

		viewHolder.iconButtonBafPieces.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mFigureListener != null) {
						// Deletes the pieces only when the row needs some and the bind-time record
						// already holds them all. Otherwise it sends an add request.
						if (figureItem.getBafPiecesList() != null && !figureItem.getBafPiecesList().isEmpty() && figureCol != null && isCompleteBAF(figureItem.getBafPiecesList(), figureCol.getBafPiecesList()) ) {
							mFigureListener.onDeleteBAFPieceOrAccessory(serieModel.getId(), figureItem.getFigureId(), KeysEnum.bafPiecesList.toString());
						} else {
							Queue<FigureInCollectionModel> listToAdd = new LinkedList<>();

							FigureInCollectionModel figureAux = CollectionHelper.getInstance().getFiguresInMyCollection().get(figureItem.getFigureId());

							// The second argument, 0, builds an entry for pieces. The accessories
							// handler passes 1.
							FigureInCollectionModel figureInCol = new FigureInCollectionModel(figureItem, 0);

							if (figureAux != null ) {
								// The in-hand flag and the other BAF map are copied from the fresh
								// record, so adding pieces keeps owned accessories.
								figureInCol.setFigureInHand(figureAux.isFigureInHand());
								figureInCol.setBafAccessoriesList(figureAux.getBafAccessoriesList());
							}

							listToAdd.add(figureInCol);
							mFigureListener.onSwipeAddBAFPiecesListToCollection(listToAdd, Event.ADD_BAF_PIECE_COLLECTION );
						}
				}
			}
		});

		viewHolder.iconButtonBafAccessories.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mFigureListener != null) {

						// Mirror of the pieces handler: the deletion targets the accessories key,
						// and the add path keeps owned pieces.
						if (figureItem.getBafAccessoriesList() != null && !figureItem.getBafAccessoriesList().isEmpty() &&  figureCol != null && isCompleteBAF(figureItem.getBafAccessoriesList(), figureCol.getBafAccessoriesList())  ) {
							mFigureListener.onDeleteBAFPieceOrAccessory(serieModel.getId(), figureItem.getFigureId(), KeysEnum.bafAccessoriesList.toString());
						} else {
							Queue<FigureInCollectionModel> listToAdd = new LinkedList<>();

							FigureInCollectionModel figureAux = CollectionHelper.getInstance().getFiguresInMyCollection().get(figureItem.getFigureId());

							FigureInCollectionModel figureInCol = new FigureInCollectionModel(figureItem, 1);
							if (figureAux != null) {
								figureInCol.setFigureInHand(figureAux.isFigureInHand());
								figureInCol.setBafPiecesList(figureAux.getBafPiecesList());
							}
							listToAdd.add(figureInCol);
							mFigureListener.onSwipeAddBAFPiecesListToCollection(listToAdd, Event.ADD_BAF_ACCESSORY_COLLECTION );
						}
				}
			}
		});

		viewHolder.iconButtonFigure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mFigureListener != null) {
					// Toggles the figure in hand. Removal goes straight through CollectionHelper
					// and names the figureInHand field. Adding goes through the listener.
					if (mListFigures != null && isFigureInMyCollection(figure.getId())) {

						// A pack adapter also passes the pack's id so the removal is tied to that
						// pack.
						if (mPackModel != null) {
							CollectionHelper.getInstance().deleteFigureFromMyCollection(serieModel.getId(),figure.getId(), KeysEnum.figureInHand.toString(), mPackModel.getId());
						} else {
							CollectionHelper.getInstance().deleteFigureFromMyCollection(serieModel.getId(),figure.getId(), KeysEnum.figureInHand.toString());
						}


						viewHolder.swipeLayoutContainer.close();
					} else {
						try {
							ArrayList<String> listFigures = new ArrayList<>();

							Queue<FigureInCollectionModel> listToAdd = new LinkedList<>();
							FigureInCollectionModel figureInCol = new FigureInCollectionModel(figure, figureItem.getNumber());
							listToAdd.add(figureInCol);
							mFigureListener.onSwipeAddFiguresListToCollection(listToAdd);
						} catch (Exception e) {
							FirebaseCrashlytics.getInstance().log(e.getMessage());
						}
					}
				}

			}
		});

		// BAF Pieces
		prepareBAFPiecesAdapter(figureItem, CollectionHelper.getInstance().getFiguresInMyCollection().get(figureItem.getFigureId()), viewHolder);
		// BAF Accessories
		prepareBAFAccessoriesAdapter(figureItem, CollectionHelper.getInstance().getFiguresInMyCollection().get(figureItem.getFigureId()), viewHolder);
		// The tag is set again just before the image load, so the equality check in setFigureImage
		// passes for this figure.
		viewHolder.imageViewFigure.setTag(figure);

		viewHolder.linearLayoutMoreContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// setFigureImage loads the image only when the view's tag equals this figure.
		setFigureImage(figure, viewHolder);


		viewHolder.swipeLayoutContainer.setOnActionsListener(new SwipeLayout.SwipeActionsListener() {
			@Override
			public void onOpen(int direction, boolean isContinuous) {
				// Only a swipe in direction 1 toggles the figure in the collection
				if (direction == 1) {
					viewHolder.swipeLayoutContainer.close();
					if (mFigureListener != null) {
						if (isFigureInMyCollection(figure.getId())) {
							// Removal passes the bind-time position. Adding passes both the full
							// figure model and the row.
							mFigureListener.onSwipeDeleteFromCollection(figure.getId(), position);
						} else {
							mFigureListener.onSwipeAddToCollection(figure, figureItem);

						}
					}
				}
			}

			@Override
			public void onClose() {
				viewHolder.swipeLayoutContainer.setCurrentDirection(1);
			}
		});
	}

	/**
	 * A new list adapter is created on each bind. With no record an empty owned map is passed;
	 * with a record, its pieces map is passed as it is.
	 */
	private void prepareBAFPiecesAdapter(SerieBAFItemModel figure, FigureInCollectionModel figureBAF, FigureItemViewHolder viewHolder) {

		Map<String, String> listPieces = new HashMap<>();
		if (figureBAF != null) {
			listPieces = figureBAF.getBafPiecesList();
		}

		simpleStringAdapterBAFPieces =
				new BafListAdapter(contextParent, Utils.getArrayListFromMap(figure.getBafPiecesList()), listPieces, false, null, false);

		LinearLayoutManager bafPiecesManager = new LinearLayoutManager (contextParent);
		viewHolder.fieldViewBafPieces.initRecyclerList(bafPiecesManager, simpleStringAdapterBAFPieces);

	}

/**
 * Same as the pieces version, but it shows the accessory lists and passes true as the accessories
 * flag.
 */
private void prepareBAFAccessoriesAdapter(SerieBAFItemModel figure, FigureInCollectionModel figureBAF, FigureItemViewHolder viewHolder) {
	 Map<String, String> listPieces = new HashMap<>();
	 if (figureBAF != null) {
		 listPieces = figureBAF.getBafAccessoriesList();
	 }
	 simpleStringAdapterBAFAccessories =
				new BafListAdapter(contextParent, Utils.getArrayListFromMap(figure.getBafAccessoriesList()), listPieces, true, null, false);

		LinearLayoutManager bafAccessoriesManager = new LinearLayoutManager (contextParent);
	viewHolder.fieldViewBafAccessories.initRecyclerList(bafAccessoriesManager, simpleStringAdapterBAFAccessories);

	}


	@Override
	public int getItemCount() {
		return mListFigures.size();
	}

	/**
	 * Looks up the figures listed under the pack id in the series map. Any figure without a record
	 * makes the pack incomplete. Otherwise it counts the in-hand figures and compares the count to
	 * size. Example: size 3 with three records, two of them in hand, gives 2 != 3, so false.
	 */
	private boolean isPackCompleteInMyCollection(String packId, int size) {

		ArrayList<FigureInCollectionModel> listFiguresPack = new ArrayList<>();

		for (SerieBAFItemModel serieBAFItemModel : FiguresHelper.getInstance().getFiguresBySerieMapV2().get(packId)) {
			FigureInCollectionModel figureInMyCollection =  CollectionHelper.getInstance().getFiguresInMyCollection().get(serieBAFItemModel.getFigureId());

			if (figureInMyCollection != null) {
				if (figureInMyCollection.isFigureInHand() ) {
					listFiguresPack.add(figureInMyCollection);
				}
			 } else {
				return false;
			}
		}

		if (listFiguresPack.size() == size) {
			return true;
		}
		return false;
	}


	private boolean isFigureInMyCollection(String figureId) {
		// A record that exists but is not in hand counts as not collected.
		if (CollectionHelper.getInstance().getFiguresInMyCollection().containsKey(figureId)) {
			FigureInCollectionModel figureInCollection = CollectionHelper.getInstance().getFiguresInMyCollection().get(figureId);
			return figureInCollection.isFigureInHand();
		}

		return false;
	}

	private boolean isFigureInMyWishList(String id) {
		return WishListHelper.getInstance().isFigureInMyWishList(id);
	}


	/**
	 * Ascending by number. Collections.sort is stable, so rows with equal numbers keep their input
	 * order.
	 */
	private void sortList() {
		if (mListFigures != null) {
			Collections.sort(mListFigures, new Comparator<SerieBAFItemModel>() {
				@Override
				public int compare(SerieBAFItemModel lhs, SerieBAFItemModel rhs) {

					return lhs.getNumber() - rhs.getNumber();
				}
			});
		}
	}


	/**
	 * Replaces the rows and re-sorts them. This method does not notify the RecyclerView itself.
	 */
	public void setmListFigures(ArrayList<SerieBAFItemModel> mListFigures) {
		this.mListFigures.clear();
		this.mListFigures.addAll(mListFigures);
		sortList();
	}

	/**
	 * Only positions beyond the highest one seen get animated. For example, after binding 0 to 5,
	 * scrolling back to 3 shows no animation, while reaching 6 does.
	 */
	private void setAnimation(View viewToAnimate, int position) {
		// If the bound view wasn't previously displayed on screen, it's animated
		if (position > lastPosition) {

			Animation animation = AnimationUtils.loadAnimation(contextParent, R.anim.slide_in_top);
			viewToAnimate.startAnimation(animation);
			lastPosition = position;
		}
	}

	private void setFigureImage(NewFigureModel figure, FigureItemViewHolder viewHolder) {
		NewFigureModel figureTag = (NewFigureModel) viewHolder.imageViewFigure.getTag();
		if (Objects.equals(figureTag, figure)) {

			GlideConfiguration.setImage(contextParent, BaseActivity.builBucketdUrl(figure.getUrlPhoto(), contextParent), viewHolder.imageViewFigure);
		}
	}

	/**
	 * A URL that already names the storage bucket and the storage prefix is used as it is. Any
	 * other URL goes through builBucketdUrl first.
	 */
	private void setSerieImage(SerieModel serie, FigureHeaderViewHolder viewHolder) {
		String urlWithGeneratedToken = "";

		if (serie.getUrlPhotoBAF().contains(contextParent.getString(R.string.google_storage_bucket))) {

			if (serie.getUrlPhotoBAF().contains(contextParent.getString(R.string.firebase_storage_start))) {
				urlWithGeneratedToken = new String(serie.getUrlPhotoBAF());
			} else {
				urlWithGeneratedToken = new String(BaseActivity.builBucketdUrl(serie.getUrlPhotoBAF(), contextParent));
			}

		} else {
			urlWithGeneratedToken = new String(BaseActivity.builBucketdUrl(serie.getUrlPhotoBAF(), contextParent));
		}
		Log.d(TAG, "header url: " + urlWithGeneratedToken);
		GlideConfiguration.setImage(contextParent, urlWithGeneratedToken, viewHolder.imageViewSerieLogo);
	}


	/**
	 * Compares keys only; values are ignored and extra owned keys do not matter. An empty or null
	 * required map is complete; a null owned map with requirements is not. Example: required {a,
	 * b} with owned {a, b, c} gives true, and with owned {a} gives false.
	 */
	private boolean isCompleteBAF(Map<String, String> listBafPieces, Map<String, String>  listBAFPiecesInMyCollection) {
		boolean isCompleted = true;

		if (listBafPieces != null && !listBafPieces.isEmpty()){
			if (listBAFPiecesInMyCollection == null) {
				isCompleted = false;
				return isCompleted;
			}

			for (Map.Entry<String, String> baf : listBafPieces.entrySet() ) {
				if (!listBAFPiecesInMyCollection.containsKey(baf.getKey())) {
					isCompleted = false;
					return isCompleted;
				}
			}
		}


		return isCompleted;
	}

	/**
	 * A null value here makes row clicks in a "BAF" series report the position one lower.
	 */
	public void setFigureBAF(SerieBAFItemModel mFigureBAF) {
		this.mFigureBAF = mFigureBAF;
	}
}
