/*
 * Feeds a RecyclerView with one series of a user's collection: a header row followed by figure
 * rows. The constructor filters the incoming entries against the FiguresHelper catalogue. Each
 * entry's view type (-2 for an id of "header", the default type otherwise) picks the layout and
 * holder used for it. The header sums up the filtered list (owned count, build-a-figure pieces,
 * total cost) and shows a logo. Figure rows show name, number, image, price and purchase mode, and
 * forward taps and swipes to the listener interfaces passed in; the mBAFisInCollection flag set
 * during filtering is read again by getBAFPieces when the header is bound.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.enums.FigureType;
import com.pelrelix.monoscollector.holders.FigureInCollectionHeaderViewHolder;
import com.pelrelix.monoscollector.holders.FigureItemInCollectionViewHolder;
import com.pelrelix.monoscollector.interfaces.FigureListener;
import com.pelrelix.monoscollector.interfaces.RecyclerViewClickItem;
import com.pelrelix.monoscollector.models.FigureInCollectionModel;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.models.enums.LogoStyle;
import com.pelrelix.monoscollector.ui.custom_logo.CustomLogo;
import com.pelrelix.monoscollector.ui.custom_logo.NoneCustomLogo;
import com.pelrelix.monoscollector.utils.GlideConfiguration;
import com.pelrelix.monoscollector.utils.StringUtils;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zerobranch.layout.SwipeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class CollectionFigureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = CollectionFigureAdapter.class.getSimpleName();
    /**
     * Rows in display order after filtering; onBindHeader subtracts one from its size to account
     * for the header entry.
     */
    private ArrayList<FigureInCollectionModel> mListFigures = new ArrayList<FigureInCollectionModel>();
    private int mListType;
    private final Context contextParent;
    private final FigureListener mFigureListener;

    private RecyclerViewClickItem mRecyclerViewClickItem;
    private SerieModel serieModel;

    /**
     * Set only when the series has a theme; it stays null otherwise.
     */
    Map<String, Integer> mThemeColors;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    FigureInCollectionListener figureInCollectionListener;
    /**
     * Raised by filterList once a BAF entry has been kept; it decides which later figures are kept
     * and how getBAFPieces counts pieces.
     */
    boolean mBAFisInCollection = false;
    int bafPieces = 0;

    public interface FigureInCollectionListener {
        void onClickEditPurchasePrice(String figureId, String currentPrice);
        void onClickEditPurchaseMode(String figureId, String purchaseMode);
    }

    /**
     * Requires a non-null serie, since its theme is read here, and a loaded FiguresHelper
     * catalogue, since filterList looks up every non-header id. The listeners may be null, because
     * each handler checks its listener before calling it.
     */
    public CollectionFigureAdapter(Context c, ArrayList<FigureInCollectionModel> list, FigureListener mFigureListener, FigureInCollectionListener figureInCollectionListener, RecyclerViewClickItem mRecyclerViewClickItem, SerieModel serie) {
        contextParent = c;

        this.mFigureListener = mFigureListener;

        mListFigures.clear();
        filterList(list);

        this.mRecyclerViewClickItem = mRecyclerViewClickItem;
        this.figureInCollectionListener = figureInCollectionListener;
        serieModel = serie;
        Log.d(TAG, "Size: " + mListFigures.size());

        if(serie.getTheme() != null) {
            mThemeColors = Utils.getCombinationColors(c, serie);
        }
    }

    /**
     * Appends the entries to show to mListFigures, in input order. Header entries always pass.
     * Entries whose id is missing from the catalogue, or whose type is neither BAF nor FIGURE, are
     * dropped. BAF entries pass and raise mBAFisInCollection. FIGURE entries pass if in hand, or
     * if no BAF entry came earlier. Example: [header, A not in hand, BAF, B not in hand] keeps
     * header, A and the BAF but drops B.
     */
    private void filterList(ArrayList<FigureInCollectionModel> list) {
        Log.i("TAG_ADD_FIGURES", "Size: " + list.size());
        mBAFisInCollection = false;

        for(FigureInCollectionModel model : list) {
            if(model.getId().equalsIgnoreCase("header")) {
                mListFigures.add(model);
            } else {
                NewFigureModel figure;
                figure = FiguresHelper.getInstance().getAllFigures().get(model.getId());
                if (figure != null) {
                    if (figure.getFigureType() == FigureType.BAF) {
                        mListFigures.add(model);
                        mBAFisInCollection = true;
                    } else if(figure.getFigureType() == FigureType.FIGURE){
                        if(model.isFigureInHand()) {
                            mListFigures.add(model);
                        } else {
                            if(!mBAFisInCollection) {
                                mListFigures.add(model);
                            }
                        }
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;
        // -2 marks the series header row
        if(viewType == -2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.serie_header_detail_collection, parent, false);
            result = new FigureInCollectionHeaderViewHolder(view);
        } else {
            // Any type other than -2 gets the figure row layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.figure_item_my_collection, parent, false);
            Log.d(TAG, "Type: figure_item_my_collection");
            result = new FigureItemInCollectionViewHolder(view);
        }

        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // Header entries are matched by id, ignoring case; every other row gets the default type
        // 0, which onCreateViewHolder treats as a figure row.
        if(mListFigures.get(position).getId().equalsIgnoreCase("header"))
            return -2;
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        try {
            // Called on every bind; setAnimation itself decides whether the row actually animates.
            setAnimation(viewHolder.itemView, i);
            if (getItemViewType(i) == -2) {
                onBindHeader((FigureInCollectionHeaderViewHolder) viewHolder, serieModel);
            } else {
                // Repeats filterList's catalogue lookup; if the id has no entry, figure is null,
                // the switch throws, and the catch below prints it, leaving the row as it was.
                NewFigureModel figure = FiguresHelper.getInstance().getAllFigures().get(mListFigures.get(i).getId());
                switch (figure.getFigureType()) {
                    case BAF:
                        onBindFigure((FigureItemInCollectionViewHolder) viewHolder, figure, mListFigures.get(i), i);
                        break;
                    case FIGURE:
                        // A FIGURE entry not in hand is left unbound here; filterList keeps such
                        // entries only when no BAF entry came before them.
                        if (mListFigures.get(i).isFigureInHand()) {
                            onBindFigure((FigureItemInCollectionViewHolder) viewHolder, figure, mListFigures.get(i), i);
                        }
                        break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the exclusive-store field only when the series has a store id that resolves to a named
     * store; an empty or unknown id hides it.
     */
    private void setExclusiveInfo(FigureInCollectionHeaderViewHolder viewHolder){
        if( serieModel.getExclusiveInfo() != null && !serieModel.getExclusiveInfo().isEmpty()){
            String storeName = getStoreName(serieModel.getExclusiveInfo());
            if(!storeName.isEmpty()){
                viewHolder.fieldViewExclusiveInfo.setSingleTitle(storeName);
                viewHolder.fieldViewExclusiveInfo.setVisibility(View.VISIBLE);
            }else{
                viewHolder.fieldViewExclusiveInfo.setVisibility(View.GONE);
            }
        }else{
            viewHolder.fieldViewExclusiveInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the store's name, or an empty string when FirebaseCore finds no store for the id.
     */
    private String getStoreName(String idStore){
        if(FirebaseCore.getInstance().getStoreInfoFromId(idStore) == null){
            return "";
        }

        return FirebaseCore.getInstance().getStoreInfoFromId(idStore).getName();

    }

    private void onBindHeader(FigureInCollectionHeaderViewHolder holder, SerieModel serie) {
        holder.onBindHeader(serie);
        setExclusiveInfo(holder);
        // Clears the logo container before a logo is added, so a recycled header holder does not
        // show two logos.
        holder.linearLayoutLogoContainer.removeAllViewsInLayout();

        // BAF series show the build-a-figure photo; all other series show the themed or plain
        // logo.
        if(serie.getType().equals("BAF")) {
            setSerieImage(serie, holder);
        } else {
            setCustomLogo(holder);
        }

        int totalFigures = serieModel.getFiguresInSerie();
        int totalPieces = serieModel.getNumberPieces();
        // Subtracts the one header row: a header plus 5 figures reports 5 owned.
        int numberOfFigures = mListFigures.size() - 1;
        int bafPiecesCount = getBAFPieces();

        if(!serieModel.getType().equals("BAF")) {
            holder.fieldViewBAFPieces.setVisibility(View.GONE);
        } else {
            holder.fieldViewBAFPieces.setVisibility(View.VISIBLE);
        }
        // The pieces text is set even when the field is hidden; for 3 pieces out of 7 it reads
        // "3/7".
        holder.fieldViewBAFPieces.setSingleTitle(String.format(Locale.getDefault(), "%d/%d", bafPiecesCount, totalPieces));
        holder.fieldViewFiguresNumber.setSingleTitle(String.format(Locale.getDefault(), "%d/%d", numberOfFigures, totalFigures));
        holder.textViewTotalCost.setText("$ " + StringUtils.fixPriceFormat(Double.valueOf(calculateTotalCost())));
    }

    /**
     * Adds up each row's price. A row with no per-currency map adds its base purchase price,
     * summed in a float; a row with a map adds getMyPurchasePrice. Header rows go through the loop
     * as well. Example: one row without a map at 10.5 and one with a map whose own price is 20
     * give 30.5.
     */
    private double calculateTotalCost() {
        Double myPrice =0.0;
        float usualPrice = 0;
        for (FigureInCollectionModel mListFigure : mListFigures) {
            Log.d("debug_user", mListFigure.getId());
            if(mListFigure.getPurchasePriceByCurrency() == null || mListFigure.getPurchasePriceByCurrency().isEmpty()) {
                usualPrice += mListFigure.getPurchasePrice();
            } else{
                myPrice += mListFigure.getMyPurchasePrice();
            }
        }
        return usualPrice + myPrice;
    }

    /**
     * With a theme logo model, its style builds the logo view. NONE style loads the series photo
     * into that view; other styles get the theme model. Only VINTAGE prefers a non-empty alias as
     * the name. Without a theme model, a plain NoneCustomLogo is used if the series has a photo
     * URL; with neither, the container stays empty.
     */
    private void setCustomLogo(FigureInCollectionHeaderViewHolder holder) {
        if(serieModel.getThemeLogoModel() != null) {
            CustomLogo viewLogo = serieModel.getThemeLogoModel().getStyle().getCustomLogo(contextParent);
            if(serieModel.getThemeLogoModel().getStyle() == LogoStyle.NONE) {
                viewLogo.setImage(serieModel.getUrlPhoto());
            } else {
                viewLogo.setThemeModel(serieModel.getThemeLogoModel());
            }

            if(serieModel.getThemeLogoModel().getStyle() == LogoStyle.VINTAGE) {
                if(serieModel.getAlias() != null && !serieModel.getAlias().isEmpty()) {
                    viewLogo.setSerieName(serieModel.getAlias(), serieModel.getThemeLogoModel().getTextLines());
                } else {
                    viewLogo.setSerieName(serieModel.getNameSerie(), serieModel.getThemeLogoModel().getTextLines());
                }
            } else {
                viewLogo.setSerieName(serieModel.getNameSerie(), serieModel.getThemeLogoModel().getTextLines());
            }

            holder.linearLayoutLogoContainer.addView(viewLogo);
            holder.linearLayoutLogoContainer.invalidate();
        } else if(serieModel.getUrlPhoto() != null && !serieModel.getUrlPhoto().isEmpty()) {
            NoneCustomLogo viewLogo = new NoneCustomLogo(contextParent);
            viewLogo.setImage(serieModel.getUrlPhoto());
            holder.linearLayoutLogoContainer.addView(viewLogo);
            holder.linearLayoutLogoContainer.invalidate();
        }
    }

    private void setSerieImage(SerieModel serie, FigureInCollectionHeaderViewHolder holder) {
        // The BAF photo URL is used as is only when it contains both the storage bucket string and
        // the storage URL prefix string; in every other case it goes through
        // BaseActivity.builBucketdUrl.
        String imageUrl = (serie.getUrlPhotoBAF().contains(contextParent.getString(R.string.google_storage_bucket)) ?
                (serie.getUrlPhotoBAF().contains(contextParent.getString(R.string.firebase_storage_start)) ? new String(serie.getUrlPhotoBAF()) :
                        new String(BaseActivity.builBucketdUrl(serie.getUrlPhotoBAF(), contextParent)))
                : new String(BaseActivity.builBucketdUrl(serie.getUrlPhotoBAF(), contextParent)));

        NoneCustomLogo viewLogo = new NoneCustomLogo(contextParent);
        viewLogo.setImage(imageUrl);

        holder.linearLayoutLogoContainer.addView(viewLogo);
        holder.linearLayoutLogoContainer.invalidate();
    }

    /**
     * Installs new listeners on every bind; each click handler captures this bind's figure,
     * collection entry and position.
     */
    private void onBindFigure(final FigureItemInCollectionViewHolder viewHolder,
                              final NewFigureModel figure,
                              final FigureInCollectionModel figureInCollectionModel,
                              final int position) {
        viewHolder.fieldViewCharacterName.setSingleTitle(figure.getCharacterName());

        viewHolder.linearLayoutMoreContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets direction 2 before opening to the left; onClose below resets it to 1, so
                // the next swipe is treated as direction 1.
                viewHolder.swipeLayoutContainer.setCurrentDirection(2);
                viewHolder.swipeLayoutContainer.openLeft();
            }
        });

        viewHolder.fieldViewPurchaseMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(figureInCollectionListener != null) {
                    // Passes the catalogue figure id along with the stored purchase mode, which
                    // may be null or empty.
                    figureInCollectionListener.onClickEditPurchaseMode(figure.getId(), figureInCollectionModel.getPurchaseMode());
                }
            }
        });

        viewHolder.fieldViewPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(figureInCollectionListener != null){

                    Double price = 0.00;
                    if(figureInCollectionModel.getPurchasePriceByCurrency() != null && !figureInCollectionModel.getPurchasePriceByCurrency().isEmpty()){
                        // The currency map is keyed by the app currency's toString(); without a
                        // price in it the base price is used, as calculateTotalCost does.
                        price = figureInCollectionModel.getPurchasePriceByCurrency().get(CoreApp.getInstance().getCurrency().toString());
                        if (price == null) price = Double.valueOf(figureInCollectionModel.getPurchasePrice());
                    }else{
                        price = Double.valueOf(figureInCollectionModel.getPurchasePrice());
                    }
                    figureInCollectionListener.onClickEditPurchasePrice(figureInCollectionModel.getId(),
                            StringUtils.fixPriceFormat(price));
                }
            }
        });

        viewHolder.linearLayoutRowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecyclerViewClickItem != null) {
                    mRecyclerViewClickItem.OnClickFigureInMyCollection(figure, figureInCollectionModel, position);
                }
            }
        });

        // A figure number of 0 hides the number block.
        if(figure.getNumber() != 0){
            viewHolder.textViewNumber.setText(String.valueOf(figure.getNumber()));
        }else{
            viewHolder.linearLayoutFigureNumber.setVisibility(View.GONE);
        }

        // setFigureImage reads this tag back and loads the image only when it matches this figure.
        viewHolder.imageViewFigure.setTag(figure);
        if(figure.getUrlPhoto() != null){
            setFigureImage(figure, viewHolder);
        }

        bindPrice(figureInCollectionModel, viewHolder);
        // A null or empty purchase mode shows the no-info text.
        if(figureInCollectionModel.getPurchaseMode() != null && !figureInCollectionModel.getPurchaseMode().isEmpty()){
            viewHolder.fieldViewPurchaseMode.setSingleTitle(figureInCollectionModel.getPurchaseMode());
        }else{
            viewHolder.fieldViewPurchaseMode.setSingleTitle(contextParent.getResources().getString(R.string.default_figure_no_info));
        }

        viewHolder.swipeLayoutContainer.setOnActionsListener(new SwipeLayout.SwipeActionsListener() {
            @Override
            public void onOpen(int direction, boolean isContinuous) {
                // A swipe that opens in direction 1 closes the row again and asks the figure
                // listener to delete the figure from the collection, with 0 as the second
                // argument.
                if(direction == 1) {
                    Log.d(TAG, "pack = " + isFigureFromPack(figure.getId()));
                    isFigureFromPack(figure.getId()).isEmpty();
                    viewHolder.swipeLayoutContainer.close();
                    if (mFigureListener != null) {
                        mFigureListener.onSwipeDeleteFromCollection(figure.getId(), 0);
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
     * A non-empty per-currency map switches to getMyPurchasePrice, narrowed through float; without
     * one the base price is shown, as calculateTotalCost counts it. A price of exactly 0 shows the
     * "no info" text.
     */
    private void bindPrice(FigureInCollectionModel figureInCollectionModel, FigureItemInCollectionViewHolder viewHolder) {
        double purchasePrice;
        if(figureInCollectionModel.getPurchasePriceByCurrency() != null && !figureInCollectionModel.getPurchasePriceByCurrency().isEmpty()) {
            purchasePrice = figureInCollectionModel.getMyPurchasePrice().floatValue();
        } else {
            purchasePrice = figureInCollectionModel.getPurchasePrice();
        }

        if(purchasePrice != 0.0){
            viewHolder.fieldViewPrice.setSingleTitle(StringUtils.getPriceFormatWithCurrency(Double.valueOf(purchasePrice)));
        }else{
            viewHolder.fieldViewPrice.setSingleTitle(contextParent.getResources().getString(R.string.default_figure_no_info));
        }
    }

    /**
     * Follows mapFiguresSeries from the figure id to a linked id. Returns that id when its
     * catalogue entry exists and is not a plain FIGURE; returns an empty string otherwise,
     * including when no link exists.
     */
    private String isFigureFromPack(String id) {
        String idAs;

        if(FiguresHelper.getInstance().getMapFiguresSeries().get(id) != null){
            idAs = FiguresHelper.getInstance().getMapFiguresSeries().get(id);
            if (FiguresHelper.getInstance().getAllFigures().get(idAs) != null &&
                    FiguresHelper.getInstance().getAllFigures().get(idAs).getFigureType() != FigureType.FIGURE) {
                return FiguresHelper.getInstance().getAllFigures().get(idAs).getId();
            }
        }

        return "";
    }

    /**
     * Builds the photo URL with BaseActivity.builBucketdUrl and loads it through
     * GlideConfiguration, but only while the view's tag still equals this figure.
     */
    private void setFigureImage(NewFigureModel figureModel, final FigureItemInCollectionViewHolder viewHolder) {
        Log.d(TAG, figureModel.getUrlPhoto());

        RequestOptions requestOptionsGlide = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false).placeholder(R.drawable.marvel_legends_logo)
                .fitCenter();

        NewFigureModel modelImages = (NewFigureModel) viewHolder.imageViewFigure.getTag();

        if(Objects.equals(modelImages, figureModel)){
            GlideConfiguration.setImage(contextParent,
                    BaseActivity.builBucketdUrl(figureModel.getUrlPhoto(), contextParent),
                    viewHolder.imageViewFigure);
        }
    }

    @Override
    public int getItemCount() {
        return mListFigures.size();
    }

    private void sortList(){
        if(mListFigures != null){
            // Orders rows by ascending getNumber, comparing by subtracting the two numbers.
            Collections.sort(mListFigures, new Comparator<FigureInCollectionModel>(){
                @Override
                public int compare(FigureInCollectionModel figure1, FigureInCollectionModel figure2){
                    return figure1.getNumber() - figure2.getNumber();
                }
            });
        }
    }

    /**
     * Replaces the rows without going through filterList and without notifying the RecyclerView,
     * so the caller must notify it; mBAFisInCollection keeps the value set by the constructor's
     * filtering.
     */
    public void setmListFigures(ArrayList<FigureInCollectionModel> list) {
        mListFigures.clear();
        mListFigures.addAll(list);
    }

    private void setAnimation(View view, int position)
    {
        // Animates only a position beyond every one animated before: binding 0, 1, 2 animates all
        // three, but binding 1 again after scrolling back does not.
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(contextParent, R.anim.slide_in_top);
            view.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * When a BAF entry was kept, every piece counts as owned and the series total is returned.
     * Otherwise the sizes of each row's bafPiecesList are summed; rows with 2 and 1 pieces give 3.
     */
    private int getBAFPieces() {
        if(mBAFisInCollection) {
            return serieModel.getNumberPieces();
        } else {
            int pieces = 0;
            for (FigureInCollectionModel model : mListFigures) {
                if(model.getBafPiecesList() != null && model.getBafPiecesList().size() != 0) {
                    pieces = pieces + model.getBafPiecesList().size();
                }
            }
            return pieces;
        }
    }
}
