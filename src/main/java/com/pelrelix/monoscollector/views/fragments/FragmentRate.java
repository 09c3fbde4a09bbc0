/*
 * Lets the signed-in user score one figure in four categories (sculpt, paint, articulation,
 * accessories) and saves the scores to Firebase. onCreate reads the stored rating once and pushes
 * each score through updateRate, which colours that category's row and recomputes the total shown
 * on the progress arc. Tapping a row opens a RateDialog, and onAccept stores the picked score both
 * in a field and in rateModel. The accept button writes rateModel back to the same database node,
 * then shows a themed Snackbar and finishes the activity once it is dismissed. The read callback
 * uses the views and colour table set up in onCreateView, so that setup has to be done before the
 * callback arrives.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.RateModel;
import com.pelrelix.monoscollector.ui.ProgressArc;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorButton;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;
import com.pelrelix.monoscollector.views.RateDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the RateDialog listener: the dialog reports the chosen score through onAccept and a
 * cancel through onCancel.
 */
public class FragmentRate extends FragmentBase implements RateDialog.RateDialogListener {
    public static final String TAG = FragmentRate.class.getSimpleName();

    private CollectorTextView collectorTextViewSculptRate,collectorTextViewPaintRate,collectorTextViewArticulationRate,
            collectorTextViewAccessoriesRate,collectorTextViewTotalRate,collectorTextViewTotalRateDecimal;

    private ImageView imageViewSculptArrow,imageViewArticulationArrow,imageViewPaintArrow,imageViewAccessoriesArrow;

    private GradientDrawable drawableSculpt,drawablePaint,drawableArticulation,drawableAccessories;

    /**
     * The current score for each category, used by updateRate to compute the total and passed to
     * the dialog as its starting value; rateAccessories starts at the int default of 0.
     */
    private int rateSculpt = 0,ratePaint = 0,rateArticulation = 0,rateAccessories;

    /**
     * Ten colour resource ids filled by generate(), looked up by score/10, so a score of 57 uses
     * entry 5.
     */
    private final int[] range = new int[10];
    private View rootView;
    private ProgressArc progressArc;

    private String userId;

    private String figureId;

    private float totalRate = 0;

    /**
     * Starts as an empty model, so a missing stored record leaves its default values; the read
     * callback replaces it with the stored record, and the accept button saves it.
     */
    private RateModel rateModel = new RateModel();

    private Map<String,Integer> mThemeColors;

    private NewFigureModel mFigureModel;

    /**
     * Set when the read is cancelled; the accept button then does nothing, so scores that were
     * never loaded are not written back over the stored record.
     */
    private boolean rateReadFailed = false;

    /**
     * Figure id, theme colours and figure model go into the arguments Bundle too, so onCreate sets
     * them again on a fragment the system recreates.
     */
    public static FragmentRate newInstance (NewFigureModel model,Map<String,Integer> themeColors){
        FragmentRate fragmentRate = new FragmentRate();
        Bundle args = new Bundle();
        args.putString("figureId", model.getId());
        args.putSerializable("themeColors", (Serializable) themeColors);
        args.putSerializable("figure", model);
        fragmentRate.setArguments(args);
        fragmentRate.setFigureId(model.getId());
        fragmentRate.setmThemeColors(themeColors);
        fragmentRate.setmFigureModel(model);
        return fragmentRate;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring from the arguments Bundle also covers a fragment the system recreated, where
        // the setters in newInstance never ran.
        if (getArguments() != null) {
            figureId = getArguments().getString("figureId");
            mThemeColors = (Map<String, Integer>) getArguments().getSerializable("themeColors");
            mFigureModel = (NewFigureModel) getArguments().getSerializable("figure");
        }
        userId = mActivity.getMyUser().getId();
        Log.i(TAG,"onCreate");
        Log.i(TAG,"userId: "+userId);
        Log.i(TAG,"figureId: "+figureId);
        // A single read of this user's rating for this figure; the listener is not kept attached
        // for later changes.
        FirebaseCore.getInstance().getRateDBRef(figureId, userId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Log.i(TAG,"onRead firebase");
                // A null value means no rating is stored yet, so rateModel keeps its defaults and
                // every category shows its default score.
                if(dataSnapshot.getValue() != null){
                    rateModel = dataSnapshot.getValue(RateModel.class);
                }

                rateSculpt = rateModel.getRateSculpt();
                ratePaint = rateModel.getRatePaint();
                rateArticulation = rateModel.getRateArticulation();
                rateAccessories = rateModel.getRateAcceossories();
                // This stored total is only provisional: each updateRate call below recomputes
                // totalRate from the four scores.
                totalRate = rateModel.getTotalRate();

                // Each call redraws one row and recomputes the total; the value on screen after
                // the fourth call covers all four scores.
                updateRate(collectorTextViewSculptRate,rateSculpt,imageViewSculptArrow,drawableSculpt);
                updateRate(collectorTextViewArticulationRate,rateArticulation,imageViewArticulationArrow,drawableArticulation);
                updateRate(collectorTextViewPaintRate,ratePaint,imageViewPaintArrow,drawablePaint);
                updateRate(collectorTextViewAccessoriesRate,rateAccessories,imageViewAccessoriesArrow,drawableAccessories);

                Log.d(TAG,rateModel.toString());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                rateReadFailed = true;
                Log.e(TAG, "read rate " + figureId + ": " + databaseError.getMessage());
                FirebaseCrashlytics.getInstance().log("read rate " + figureId + ": " + databaseError.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG,"onResume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG,"onCreateView");

        rootView = inflater.inflate(R.layout.fragment_rate, container, false);
        progressArc = rootView.findViewById(R.id.progress_arc);
        // Gives the arc an initial colour before any score has been loaded.
        progressArc.setArcStrokeColor(mActivity.getResources().getColor(R.color.color9));

        LinearLayout linearLayoutSculpt = rootView.findViewById(R.id.linl_sculpt);
        LinearLayout linearLayoutPaint = rootView.findViewById(R.id.linl_paint);
        LinearLayout linearLayoutArticulation = rootView.findViewById(R.id.linl_articulation);
        LinearLayout linearLayoutAccessories = rootView.findViewById(R.id.linl_accessories);

        collectorTextViewSculptRate = rootView.findViewById(R.id.txtv_sculpt_rate);
        collectorTextViewPaintRate = rootView.findViewById(R.id.txtv_paint_rate);
        collectorTextViewArticulationRate = rootView.findViewById(R.id.txtv_articulation_rate);
        collectorTextViewAccessoriesRate = rootView.findViewById(R.id.txtv_accessories_rate);
        collectorTextViewTotalRate = rootView.findViewById(R.id.txtv_total_rate_integer);
        collectorTextViewTotalRateDecimal = rootView.findViewById(R.id.txtv_total_rate_decimals);

        imageViewSculptArrow = rootView.findViewById(R.id.imgv_icon_next_sculpt);
        imageViewPaintArrow = rootView.findViewById(R.id.imgv_icon_next_paint);
        imageViewArticulationArrow = rootView.findViewById(R.id.imgv_icon_next_articulation);
        imageViewAccessoriesArrow = rootView.findViewById(R.id.imgv_icon_next_accessories);

        // The row backgrounds must be GradientDrawable shapes for this cast to succeed; updateRate
        // later changes their stroke colour.
        drawableSculpt = (GradientDrawable) linearLayoutSculpt.getBackground();
        drawableArticulation = (GradientDrawable) linearLayoutArticulation.getBackground();
        drawablePaint = (GradientDrawable) linearLayoutPaint.getBackground();
        drawablePaint = (GradientDrawable) linearLayoutPaint.getBackground();
        drawableAccessories = (GradientDrawable) linearLayoutAccessories.getBackground();

        CollectorButton collectorButtonAccept = rootView.findViewById(R.id.btn_accept);

        // Fills the colour table before any updateRate call, because updateRate indexes into it.
        generate();

        collectorButtonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rateReadFailed){
                    return;
                }
                // Saves the whole model, including the total that updateRate stored in it, at this
                // user's node for the figure.
                FirebaseCore.getInstance().getRateDBRef(figureId,userId).setValue(rateModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if(task.isSuccessful()){
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(com.pelrelix.monoscollector.mlmo.prod.R.id.container_main),
                                    mResources.getString(R.string.rate_update_message), Snackbar.LENGTH_SHORT);
                            snackbar.getView().setPadding(0, 0, 0, 0);
                            View snack = snackbar.getView();
                            // Finishing the activity in onDismissed closes the screen only after
                            // the confirmation has been shown.
                            snackbar.addCallback(new Snackbar.Callback() {

                                @Override
                                public void onDismissed(Snackbar snackbar, int event) {
                                    mActivity.finish();
                                }

                                @Override
                                public void onShown(Snackbar sb) {

                                }
                            });
                            // The theme map needs "background" and "text" entries; a missing key
                            // yields null, which cannot be unboxed to an int colour.
                            snack.setBackgroundColor(mThemeColors.get("background"));
                            TextView textView = snack.findViewById(R.id.snackbar_text);
                            Typeface font = ResourcesCompat.getFont(mContext, R.font.myriadpro_semibold);
                            if(textView != null){
                                textView.setTypeface(font);
                                textView.setTextColor(mThemeColors.get("text"));

                            }
                            snackbar.show();
                        }
                    }
                });

            }
        });

        // The category numbers 0 to 3 passed here must match the cases in onAccept.
        linearLayoutSculpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchDialog(0, mResources.getString(R.string.rate_sculpt_title), rateSculpt);
            }
        });
        linearLayoutPaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchDialog(1, mResources.getString(R.string.rate_paint_title), ratePaint);
            }
        });

        linearLayoutArticulation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchDialog(2, mResources.getString(R.string.rate_articulation_title), rateArticulation);
            }
        });
        linearLayoutAccessories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchDialog(3, mResources.getString(R.string.rate_accessories_title), rateAccessories);
            }
        });

        // The accessories row is hidden when the figure has no accessories; without a figure model
        // it keeps the visibility set in the layout.
        if(mFigureModel != null){
            if(mFigureModel.getAccessories() != null && !mFigureModel.getAccessories().isEmpty()){
                linearLayoutAccessories.setVisibility(View.VISIBLE);
            }else{
                linearLayoutAccessories.setVisibility(View.GONE);
            }
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Because the dialog cannot be cancelled, it closes only through its own buttons, which report
     * back via onAccept or onCancel on this fragment.
     */
    private void launchDialog(int category, String title, int rate){
        RateDialog dialog = RateDialog.newInstance(mContext,mActivity,title,category,rate,this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
    }

    @Override
    public void onAccept(int rate, int category) {
        switch (category){
            case 0:
                rateSculpt = rate;
                rateModel.setRateSculpt(rate);
                updateRate(collectorTextViewSculptRate,rateSculpt,imageViewSculptArrow,drawableSculpt);
                break;
            case 1:
                ratePaint = rate;
                rateModel.setRatePaint(rate);
                updateRate(collectorTextViewPaintRate,ratePaint,imageViewPaintArrow,drawablePaint);
                break;
            case 2:
                rateArticulation = rate;
                rateModel.setRateArticulation(rate);
                updateRate(collectorTextViewArticulationRate,rateArticulation,imageViewArticulationArrow,drawableArticulation);
                break;
            case 3:
                rateAccessories = rate;
                rateModel.setRateAcceossories(rate);
                updateRate(collectorTextViewAccessoriesRate,rateAccessories,imageViewAccessoriesArrow,drawableAccessories);
                break;
        }
    }

    @Override
    public void onCancel(RateDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Sets one row's number and colour, then recomputes the overall total from all four score
     * fields, so it can be called for any single row.
     */
    private void updateRate(CollectorTextView collectorTextView, int rate, ImageView imageView, GradientDrawable gradientDrawable) {

        // Picks the colour band from the tens digit; a score of 100 gives 10, which is moved down
        // to 9 to stay inside the ten-entry table.
        int position = rate/10;
        if(position == 10){
            position--;
        }

        collectorTextView.setText(String.valueOf(rate));
        gradientDrawable.setStroke(2, mActivity.getResources().getColor(range[position]));
        imageView.setColorFilter(mActivity.getResources().getColor(range[position]));

        // Averages the three main scores and adds a fifth of the accessories score as a bonus; for
        // example 80, 70 and 60 average to 70, and accessories of 50 add 10 for a total of 80.
        totalRate = ((float)rateSculpt+ratePaint+rateArticulation)/3;

        if(rateAccessories > 0){
            totalRate += (float)rateAccessories/5;
        }

        // The accessories bonus can push the total past 100: four scores of 100 give 100 + 20 =
        // 120, which is capped at 100.
        if(totalRate > 100){
            totalRate = 100;
        }

        // Fixed locale so the decimal separator is always '.'
        String totalRateString = String.format(Locale.US,"%.2f",totalRate);
        // The total shows in two views: 66.666 becomes "66.67", the whole part "66" goes to one
        // view and the decimals "67" to the other.
        int decimalPosition = totalRateString.indexOf(".");

        // A failure while splitting or setting the text is logged to Crashlytics and does not stop
        // the arc update below.
        try {
            collectorTextViewTotalRate.setText(totalRateString.substring(0, decimalPosition));
            collectorTextViewTotalRateDecimal.setText(totalRateString.substring(decimalPosition).replace(".", ""));
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log("set rate " + figureId);
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        }
        // Keeps the model's total the same as the total on screen, so it matches when saved.
        rateModel.setTotalRate(totalRate);

        progressArc.setProgress(totalRate);
        // Chooses the arc colour the same way as a row colour, with a total of 100 moved from band
        // 10 to band 9.
        int totalPosition =(int) (totalRate/10);

        if(totalPosition == 10){
            totalPosition--;
        }

        progressArc.setArcStrokeColor(mActivity.getResources().getColor(range[totalPosition]));

        progressArc.invalidate();

    }

    /**
     * Copies the resource ids of the first ten entries in the colors_star array; an entry that is
     * not a resource gives 0, the fallback passed in. The TypedArray is recycled once it has been
     * read.
     */
    private void generate(){
        final TypedArray typedArray = mActivity.getResources().obtainTypedArray(R.array.colors_star);
        for (int i = 0; i < range.length; i++){
            range[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
    }
    private void setFigureId (String id){
        this.figureId = id;
    }

    private void setmThemeColors(Map<String, Integer> mThemeColors) {
        this.mThemeColors = mThemeColors;
    }

    public void setmFigureModel(NewFigureModel mFigureModel) {
        this.mFigureModel = mFigureModel;
    }
}
