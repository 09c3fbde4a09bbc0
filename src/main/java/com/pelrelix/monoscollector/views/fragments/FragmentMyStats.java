/*
 * Computes collection statistics once, when the view is created, from the series, figures and
 * collection helpers. These are the series and figure totals, started and completed series,
 * in-hand figures split into variant, regular and exclusive, and their total price in the app
 * currency. The in-hand count and the total price are also saved through UserUtils. The results
 * fill text views and percentage bars. A switch shows or hides the price panel and stores its
 * state under "showTotalPrice". Nothing is recomputed on resume.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.firebase.CollectionHelper;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.enums.CustomCurrency;
import com.pelrelix.monoscollector.ui.PercentageBar;
import com.pelrelix.monoscollector.utils.UserUtils;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FragmentMyStats extends FragmentBase {
	public static final String TAG = "FragmentMyStats";

	private Switch swithButtonShowPrice;
	private ExpandableLayout expandableLayoutShowPrice;
	private CollectorTextView textViewAllSeries, textViewAllFigures, textViewTotalPrice;
	private PercentageBar percentageBarStarted, percentageBarCompleted;
	private PercentageBar percentageBarRegularFigures, percentageBarVariantFigures, percentageBarExclusiveFigures;
	/**
	 * Every counter is reassigned or reset to zero in each onCreateView, so a recreated view does
	 * not add onto old totals.
	 */
	private int totalSeries, totalFigures, totalStarted, totalCompleted;
	private int totalFgiuresInMyCollection, totalRegularFgiures, totalVariantFigures, totalExclusiveFigures;
	/**
	 * The sum is kept as a Double for display and copied into totalCoast as a float for saving.
	 */
	private Double doubleTotalCoast = 0d;
	private float totalCoast;

	private View rootView;

	public static FragmentMyStats newInstance() {
		FragmentMyStats f = new FragmentMyStats();
		Bundle args = new Bundle();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		Log.i(getTAG(), "onCreate");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(getTAG(), "onResume");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menu.clear();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Wrapping the inflater applies StatsTheme to this layout whatever the activity's theme
		// is.
		ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(mActivity, R.style.StatsTheme);
		LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
		rootView = localInflater.inflate(R.layout.fragment_my_stats, container, false);
		textViewAllSeries = (CollectorTextView) rootView.findViewById(R.id.txtv_all_series);
		textViewAllFigures = (CollectorTextView) rootView.findViewById(R.id.txtv_all_figures);
		textViewTotalPrice = (CollectorTextView) rootView.findViewById(R.id.txtv_total_price);
		percentageBarStarted = (PercentageBar) rootView.findViewById(R.id.perb_started_series);
		percentageBarCompleted = (PercentageBar) rootView.findViewById(R.id.perb_completed);
		percentageBarRegularFigures = (PercentageBar) rootView.findViewById(R.id.perb_regular_figures);
		percentageBarExclusiveFigures = (PercentageBar) rootView.findViewById(R.id.perb_exclusive_figures);
		percentageBarVariantFigures = (PercentageBar) rootView.findViewById(R.id.perb_variant_figures);
		expandableLayoutShowPrice = (ExpandableLayout) rootView.findViewById(R.id.expl_total_price);
		swithButtonShowPrice = (Switch) rootView.findViewById(R.id.switch_show);

		totalSeries = SerieHelper.getInstance().getAllSeries().size();
		totalFigures = FiguresHelper.getInstance().getTotalFigures();
		// Starts as one per collection key. The loop then subtracts each key that is a pack.
		totalStarted = CollectionHelper.getInstance().getCollection().size();
		totalFgiuresInMyCollection = CollectionHelper.getInstance().getOnlyInHandFiguresInMyCollection().size();
		totalCompleted = totalRegularFgiures = totalVariantFigures = totalExclusiveFigures = 0;
		doubleTotalCoast = 0d;

		ArrayList<FigureInCollectionModel> figuresInCollection = null;
		NewFigureModel figureModel = null;
		int figuresInSerie;
		for (Map.Entry<String, ArrayList<FigureInCollectionModel>> entry : CollectionHelper.getInstance().getCollection().entrySet()) {
			figuresInCollection = entry.getValue();
			// An unknown series gets -1. Any in-hand count, even 0, is then at least -1, so such a
			// key counts as completed unless it is a pack.
			if (SerieHelper.getInstance().getAllSeries().get(entry.getKey()) != null) {
				figuresInSerie = SerieHelper.getInstance().getAllSeries().get(entry.getKey()).getFiguresInSerie();
			} else {
				figuresInSerie = -1;
			}

			int figuresInCollectionHands = 0;
			for (FigureInCollectionModel figureCollectionModel : figuresInCollection) {
				// Only entries with a non-empty id that are in hand count. Each adds its price and
				// one to either variant or regular. Exclusive is counted on its own, so a variant
				// exclusive figure raises both the variant and the exclusive totals.
				if ((figureCollectionModel.getId() != null && !figureCollectionModel.getId().isEmpty()) && figureCollectionModel.isFigureInHand()) {
					figuresInCollectionHands++;
					figureModel = FiguresHelper.getInstance().getAllFigures().get(figureCollectionModel.getId());
					doubleTotalCoast += getFigurePrice(figureModel);
					if (figureModel.getVariant()) totalVariantFigures++;
					else totalRegularFgiures++;
					if (figureModel.getExclusive()) totalExclusiveFigures++;
				}
			}
			// packs are not counted as started or completed series
			if (serieIsPack(entry.getKey())) totalStarted--;
			// A series is completed when its in-hand count reaches its figure count. For example,
			// 5 of 5 completes it, while 4 of 5 does not.
			if (figuresInCollectionHands >= figuresInSerie && !serieIsPack(entry.getKey())) {
				totalCompleted++;
			}
		}

		// The switch defaults to on when nothing has been saved yet. The listener is attached
		// after setChecked, so this initial state is not saved back.
		swithButtonShowPrice.setChecked(UserUtils.getInstance().get("showTotalPrice", true));
		expandableLayoutShowPrice.setExpanded(swithButtonShowPrice.isChecked());
		swithButtonShowPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				UserUtils.getInstance().save("showTotalPrice", b);
				if (b) {
					expandableLayoutShowPrice.setExpanded(b);
				} else {
					expandableLayoutShowPrice.setExpanded(b);
				}
			}
		});
		// Saves the in-hand count and the float copy of the price total.
		UserUtils.getInstance().save("totalFiguresInMyCollection", totalFgiuresInMyCollection);
		totalCoast = doubleTotalCoast.floatValue();
		UserUtils.getInstance().save("totalInverted", totalCoast);

		textViewAllSeries.setText(String.valueOf(totalSeries));
		// Currency.getInstance needs a valid ISO 4217 code and throws IllegalArgumentException
		// otherwise, so the app currency's toString must give one.
		Currency currency = Currency.getInstance(CoreApp.getInstance().getCurrency().toString());
		// Number layout follows the default locale, while the currency symbol comes from the app
		// currency set below.
		NumberFormat dollarFormat = NumberFormat.getCurrencyInstance();
		dollarFormat.setCurrency(currency);
		Log.d(TAG, dollarFormat.format(doubleTotalCoast));
		textViewTotalPrice.setText(dollarFormat.format(doubleTotalCoast));

		// Both bars are measured against every series, including those with nothing in the
		// collection.
		percentageBarStarted.setPercentVale(totalStarted, totalSeries);
		percentageBarCompleted.setPercentVale(totalCompleted, totalSeries);

		textViewAllFigures.setText(String.valueOf(totalFigures));
		// This bar shows the total in-hand count from the helper over all figures.
		percentageBarRegularFigures.setPercentVale(totalFgiuresInMyCollection, totalFigures);
		percentageBarVariantFigures.setPercentVale(totalVariantFigures, totalFigures);
		percentageBarExclusiveFigures.setPercentVale(totalExclusiveFigures, totalFigures);

		return rootView;
	}

	/**
	 * Returns the figure's price under the app currency's key. It returns 0 when the price map is
	 * null or empty or has no such key. For example, a map holding only EUR gives 0 while the app
	 * currency is USD.
	 */
	private Double getFigurePrice(NewFigureModel figureModel) {
		Double price = 0d;
		if (figureModel.getPricesByCurrency() != null && !figureModel.getPricesByCurrency().isEmpty()) {
			CustomCurrency currency = CoreApp.getInstance().getCurrency();
			if (figureModel.getPricesByCurrency().get(currency.toString()) != null) {
				price = figureModel.getPricesByCurrency().get(currency.toString());
			}
		}
		return price;
	}

	/**
	 * A collection key counts as a pack when the same id is also a figure in getAllFigures.
	 */
	private boolean serieIsPack(String serieId) {
		return FiguresHelper.getInstance().getAllFigures().get(serieId) != null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public String getTITLE() {
		return mResources.getString(R.string.menu_title_my_stats);
	}
}
