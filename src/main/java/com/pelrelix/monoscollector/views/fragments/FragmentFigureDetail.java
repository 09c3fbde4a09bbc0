/*
 * Shows one figure's details, coloured from its series theme: photo, name, description, variant
 * and exclusive info, character, design, UPC, price, item, assortment, accessories, rating and
 * tags. newInstance hands the figure, series, transition name and pending flag over through
 * setters rather than the arguments bundle, so onSaveInstanceState and onCreate are what carry
 * them across recreation. onCreateView binds the views and fills the static fields through
 * setInfo. onResume then chains two single Firebase reads, updateRate followed by getTags, and
 * clears requiredUpdate once the tags load. The options menu is inflated only for administrator
 * profiles and drives editing and uploading; uploading writes the figure to the figures node and
 * then removes its pending entry.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.AccessoriesAdapter;
import com.pelrelix.monoscollector.configuration.ui.ConfigurationSettingsActivity;
import com.pelrelix.monoscollector.configuration.ui.ConfigurationSettingsFragment;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.database.models.TagModel;
import com.pelrelix.monoscollector.enums.FigureType;
import com.pelrelix.monoscollector.enums.ParamKey;
import com.pelrelix.monoscollector.gallery.GalleryActivity;
import com.pelrelix.monoscollector.gallery.fragments.FragmentGallery;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.RateModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.models.enums.Language;
import com.pelrelix.monoscollector.ui.FieldView;
import com.pelrelix.monoscollector.utils.CustomToast;
import com.pelrelix.monoscollector.utils.GlideConfiguration;
import com.pelrelix.monoscollector.utils.StringUtils;
import com.pelrelix.monoscollector.utils.UserUtils;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.Utilskt;
import com.pelrelix.monoscollector.utils.fontmanager.LegendsTextView;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.pelrelix.monoscollector.views.activities.FigureActivity2;
import com.pelrelix.monoscollector.views.activities.RateActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class FragmentFigureDetail extends FragmentBase {

	public static final String TAG = "FragmentFigureDetail";

	/**
	 * Root view inflated in onCreateView; initViews looks up every child through it, so initViews
	 * must run after inflation. onDestroy sets it back to null.
	 */
	@SuppressWarnings("unused")
	private View view;

	/**
	 * Built from the figure's accessories map only when a figure model is present; otherwise it
	 * stays null when handed to the accessories list.
	 */
	private AccessoriesAdapter accessoriesAdapter;

	@SuppressWarnings("unused")
	private FieldView fieldViewCharacter, fieldViewDescription, fieldViewAccessories, fieldViewUPC, fieldViewDesign, fieldViewPrice, fieldViewItem, fieldViewAsst;

	@SuppressWarnings("unused")
    private FieldView fieldViewRate, fieldViewTags ,fieldViewVariant, fieldViewExclusive;

	/**
	 * Tags resolved from the figure's tag ids in getTags and passed to FragmentEditFigure on edit,
	 * so the edit screen receives an empty list if getTags has not yet finished.
	 */
	private ArrayList<TagModel> tagList = new ArrayList<>();

	private LinearLayout linearLayoutFigureName;
	private LegendsTextView textViewFigureName;
	private ImageView imageViewFigure;	
	
	private SerieModel mSerieModel;
	private NewFigureModel mNewFigureModel;
	
	/**
	 * Filled by Utils.getCombinationColors in onCreateView; the code reads the "background" and
	 * "text" keys and passes the whole map to CustomToast.
	 */
	private Map<String,Integer> mThemeColors;
	/**
	 * Per-language tag labels shown in the tags segmented control, rebuilt on each getTags call.
	 */
	private ArrayList<String> tagListByLanguage = new ArrayList<>();

	/**
	 * Average of all ratings computed in updateRate, kept as a field so the anonymous listener can
	 * assign it.
	 */
	private float totalRate;
	/**
	 * Picks the pending-admin menu over the normal admin menu and is passed on to the edit screen.
	 */
	private boolean isPending = false;

	/**
	 * Stays true until getTags succeeds, so onResume repeats the rating and tag reads until one
	 * full pass completes.
	 */
	private boolean requiredUpdate = true;

	/**
	 * Applied to the figure image so the shared-element transition started by the caller finds a
	 * view with a matching name.
	 */
	private String mImageTransitionName;

	/**
	 * The arguments bundle stays empty; the values live only in fields, so a recreated fragment
	 * gets them back solely through onSaveInstanceState and onCreate.
	 */
	public static FragmentFigureDetail newInstance(NewFigureModel pNewFigureModel, SerieModel pSerieModel, String imageTransitionName, boolean pending) {
		FragmentFigureDetail mFragmentFigureDetail = new FragmentFigureDetail();
		Bundle args = new Bundle();
		mFragmentFigureDetail.setArguments(args);
		mFragmentFigureDetail.setNewFigureModel(pNewFigureModel);
		mFragmentFigureDetail.setmSerieModel(pSerieModel);
		mFragmentFigureDetail.setmImageTransitionName(imageTransitionName);
		mFragmentFigureDetail.setPending(pending);
		return mFragmentFigureDetail;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// A recreated fragment has no setter calls, so the saved state is the only source of the
		// models, transition name and pending flag.
		if (savedInstanceState != null) {
			// restore fragment's state
			mSerieModel = (SerieModel) savedInstanceState.getSerializable("serieModel");
			mNewFigureModel = (NewFigureModel) savedInstanceState.getSerializable("figureModel");
            mImageTransitionName = savedInstanceState.getString("imageTransitionName");
            isPending = savedInstanceState.getBoolean("isPending",false);
		}
		// Any exception while setting the crash-report keys is swallowed, so reporting never
		// interrupts onCreate.
		try {
		    FirebaseCrashlytics.getInstance().setCustomKey(ParamKey.FIGURE_ID.toString(), mNewFigureModel.getId());
		    FirebaseCrashlytics.getInstance().setCustomKey(ParamKey.FIGURE_NAME.toString(), mNewFigureModel.getPrincipalName());
        } catch (Exception e){
        }
		Log.d(TAG, "onCreate");
		Log.d(TAG, "Name: " + mNewFigureModel.getPrincipalName());
		Log.d(TAG, "Type: " + mNewFigureModel.getFigureType());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save fragment state here
        outState.putSerializable("serieModel", mSerieModel);
        outState.putSerializable("figureModel", mNewFigureModel);
        outState.putString("imageTransitionName", mImageTransitionName);
        outState.putBoolean("isPending", isPending);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// mResources is read by updateRate, the upload action and getTITLE, so those depend on
		// this having run.
		mResources = mContext.getResources();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing first keeps items inflated by the activity or an earlier fragment from mixing
		// with this screen's menu.
		menu.clear();

		// Only the profile "Administrator", compared ignoring case, gets a menu; every other user
		// is left with the cleared menu and only the toolbar styling below.
		if (UserUtils.getInstance().getUser().getProfile().equalsIgnoreCase("Administrator")) {
		    if(this.isPending){
                inflater.inflate(R.menu.menu_pending_figure_admin, menu);
            } else {
                inflater.inflate(R.menu.menu_figure_admin, menu);
            }
		}

		// A series with a logo model uses the activity's toolbar setup; one with only a theme is
		// styled through Utils; a series with neither leaves the toolbar untouched.
		if(mSerieModel != null) {
			if (mSerieModel.getThemeLogoModel() != null) {
				mActivity.newConfigToolbars(menu);
			} else if (mSerieModel.getTheme() != null) {
				Utils.configThemeToolbar(mActivity.getToolbar(), mActivity.getTextViewToolbarTitle(), mContext, mSerieModel, mActivity.getDrawerArrow(), menu, mActivity);
			}
		}
	}

	/**
	 * Overwrites whatever is stored under the figure's id in the figures node with the whole
	 * model. The caller shows the loading dialog beforehand, and every success and failure path
	 * below dismisses it.
	 */
	private void updateNewFigure(NewFigureModel packModel){
	    FirebaseCore.getInstance().getFiguresBRef().child(packModel.getId()).setValue(packModel).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The pending entry is removed only after the write to the figures node succeeds,
                // so a figure leaves pending only once it has been stored. The loading dialog is
                // dismissed when both steps succeed or either fails.
                FirebaseCore.getInstance().getPendingFiguresDBRef().child(packModel.getId()).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        mActivity.dismissLoadingDialog();
                    }
                }).addOnFailureListener(e -> {
                    Log.e(TAG, "Pending figure removal failed", e);
                    mActivity.dismissLoadingDialog();
                });
            }
        }).addOnFailureListener(e -> {
            Log.e(TAG, "Figure write failed", e);
            mActivity.dismissLoadingDialog();
        });
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		FragmentEditFigure mFragmentEditFigure = null;
		switch (item.getItemId()) {
		case R.id.menu_edit:
			// The edit screen receives the model, theme colours, the tags loaded so far, the
			// series and the pending flag. FigureActivity2 is called with false and other
			// activities with true; setFragment decides what that flag means.
			mFragmentEditFigure = FragmentEditFigure.newInstance(mNewFigureModel, mThemeColors, tagList, mSerieModel, this.isPending);
			if(mActivity instanceof FigureActivity2) {
				((FigureActivity2)mActivity).setFragment(false, mFragmentEditFigure, FragmentEditFigure.TAG);
			}
			else{
		    mActivity.setFragment(true, mFragmentEditFigure, FragmentEditFigure.TAG);
			}
			break;
		// Home and add reach the final return true, so the event is consumed without doing
		// anything.
		case android.R.id.home:
		case R.id.menu_add:
			break;
		// Shows the loading dialog before the write starts; updateNewFigure dismisses it on every
		// outcome, and this case returns true directly.
		case R.id.menu_upload:
		    mActivity.showLoadingDialog(mResources.getString(R.string.dialog_adding_title), "Espere un momento");
		    if(mNewFigureModel != null) {
                Log.d(TAG, String.format("[%s]  [%s]",mNewFigureModel.getId(),mNewFigureModel.getPrincipalName()));
            updateNewFigure(mNewFigureModel);
            }
		    else {
		        Log.d(TAG, String.format("[%s]  [%s]",mNewFigureModel.getId(),mNewFigureModel.getPrincipalName()));
		        updateNewFigure(mNewFigureModel);
            }

		    return true;
		// Unhandled items return false so the activity or other fragments can still handle them.
		default:
			return false;
		}
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// After the first complete load requiredUpdate is false, so returning from RateActivity
		// does not re-read the rating.
		if (requiredUpdate)
			updateRate();
		Log.i(TAG, "onResume");
	}


	/**
	 * Reads every rating of the figure once, averages each entry's total rate into totalRate and
	 * writes the result into the rate field. getTags is called from both the success and the
	 * cancel path, so tags always load after the rating attempt.
	 */
	private void updateRate() {
		if (mNewFigureModel == null) {
			return;
		}
		FirebaseCore.getInstance().getRateDBRef(mNewFigureModel.getId()).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				// The divisor is the number of children. With no ratings it is 0, and 0f / 0 gives
				// NaN, which fails the > 0 test below and shows the no-rate text.
				long countValues = dataSnapshot.getChildrenCount();
				totalRate = 0f;

				for (DataSnapshot rdv : dataSnapshot.getChildren()) {
					if (rdv.getValue() != null) {
						RateModel rateModel = rdv.getValue(RateModel.class);
						totalRate += rateModel.getTotalRate();
					}
				}

				totalRate = totalRate / countValues;

				mActivity.dismissLoadingDialog();
				if (totalRate > 0) {
					// Example: ratings 4.0 and 5.0 average to 4.5 and format as "4.50 (2 …)". In
					// locales that use a decimal comma the replace turns "4,50" into "4.50", and
					// it also changes any comma in the resource text.
					String htmlRate = String.format(Locale.getDefault(), "%.2f (%d %s)", totalRate, countValues, mResources.getString(R.string.default_figure_users_rated));
					htmlRate = htmlRate.replace(",", ".");
					fieldViewRate.setSingleTitle(htmlRate);
				} else {
					fieldViewRate.setSingleTitle(mContext.getResources().getString(R.string.default_figure_no_rate));
				}
				getTags();

				Log.i(TAG, "updateRate finish");
			}

			@Override
			public void onCancelled(DatabaseError databaseError) {
				Log.e(TAG, "updateRate cancelled: " + databaseError.getMessage());
				mActivity.dismissLoadingDialog();
				fieldViewRate.setSingleTitle(mContext.getResources().getString(R.string.default_figure_no_rate));
				getTags();
			}
		});

	}

	/**
	 * Resets both lists, reads the figure's tag ids once and resolves each id through the tag map
	 * held by FiguresHelper. It then shows either a segmented control of labels or the no-tag
	 * text.
	 */
	private void getTags() {
		tagList = new ArrayList<>();
		tagListByLanguage = new ArrayList<>();
		FirebaseCore.getInstance().getTagsByFigureDBRef(mNewFigureModel.getId())
				.addListenerForSingleValueEvent(new ValueEventListener() {

					@Override
					public void onDataChange(final DataSnapshot dataSnapshot) {
						tagList = new ArrayList<>();
						for (DataSnapshot item : dataSnapshot.getChildren()) {
							String mTagID = item.getValue(String.class);
							// Ids missing from the map are skipped; a repeated id adds the same
							// tag twice.
							TagModel mTagModel = FiguresHelper.getInstance().getMapAllTags().get(mTagID);
							if (mTagModel != null)
								tagList.add(mTagModel);
						}

						mActivity.dismissLoadingDialog();

						if (tagList != null && !tagList.isEmpty()) {
							Language currentLanguage = CoreApp.getInstance().getLanguage();

							// Language index: ES gives 1, PT gives 2, FR keeps the initial 3 and
							// every other language gives 0. Utils.getListOfTagByLanguage uses it
							// to pick each tag's label.
							int lPosition = 3;
							switch (currentLanguage) {
								case ES:
									lPosition = 1;
									break;
                                case FR:
                                    break;
								case PT:
								    lPosition = 2;
								    break;
								default:
									lPosition = 0;
									break;
							}

							tagListByLanguage = Utils.getListOfTagByLanguage(tagList, lPosition);
							fieldViewTags.initSegmentedControl(tagListByLanguage);
						}
						else{
                            // With no resolved tags, the field switches to the single-value type
                            // before taking the no-tag text.
                            fieldViewTags.changeType(mContext.getResources().getInteger(R.integer.field_single_value));
                            fieldViewTags.setSingleTitle(mContext.getResources().getString(R.string.default_no_tag));
						}
						// Only this success path clears the flag; a cancelled read leaves it true,
						// so the next onResume repeats both the rating and the tag reads.
						requiredUpdate = false;
					}

					@Override
					public void onCancelled(DatabaseError databaseError) {
						mActivity.dismissLoadingDialog();
					}
				});
	}

	/**
	 * Every later view access relies on these fields, so this must follow inflation and come
	 * before setInfo or any listener setup.
	 */
	private void initViews(){
		fieldViewCharacter =   (FieldView) view.findViewById(R.id.fldv_character);
		fieldViewDescription = (FieldView) view.findViewById(R.id.fldv_description);
		fieldViewAccessories = (FieldView) view.findViewById(R.id.fldv_accessories);
		fieldViewUPC =         (FieldView) view.findViewById(R.id.fldv_upc);
		fieldViewTags =        (FieldView) view.findViewById(R.id.fldv_figure_tags);
		fieldViewPrice =       (FieldView) view.findViewById(R.id.fldv_price);
		fieldViewRate =        (FieldView) view.findViewById(R.id.fldv_rate);
		fieldViewDesign =      (FieldView) view.findViewById(R.id.fldv_figure_design);
		fieldViewVariant =     (FieldView) view.findViewById(R.id.fldv_variant);
		fieldViewExclusive =   (FieldView) view.findViewById(R.id.fldv_exclusive);
		fieldViewItem =        (FieldView) view.findViewById(R.id.fldv_item);
		fieldViewAsst =        (FieldView) view.findViewById(R.id.fldv_asst);
		linearLayoutFigureName = (LinearLayout) view.findViewById(R.id.linl_figure_name);
		textViewFigureName =     (LegendsTextView) view.findViewById(R.id.txtv_figure_name);
		imageViewFigure = (ImageView) view.findViewById(R.id.imgv_figure);
	}


	/**
	 * Each field's left icon shows a themed toast with that field's label. The theme colours are
	 * read when the icon is tapped, and onCreateView sets them before this call.
	 */
	private void initConfigToast(){
		configToast(fieldViewCharacter.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_character_name));
		configToast(fieldViewDescription.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_description));
		configToast(fieldViewAccessories.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_accessories));
		configToast(fieldViewUPC.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_upc));
		configToast(fieldViewPrice.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_release_price));
		configToast(fieldViewRate.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_rate));
		configToast(fieldViewTags.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_tags));
		configToast(fieldViewDesign.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_design));
        configToast(fieldViewVariant.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_variant));
        configToast(fieldViewExclusive.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_exclusive));
        configToast(fieldViewItem.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_item));
        configToast(fieldViewAsst.getImageViewLeftIcon(), mContext.getResources().getString(R.string.tag_figure_asst));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: views first, then theme colours, which the toasts, the rate click and
		// setInfo's header colours all read.
		view = inflater.inflate(R.layout.fragment_figure_detail, container, false);
		initViews();
		mThemeColors = Utils.getCombinationColors(mContext, mSerieModel);
		initConfigToast();
		// Opens RateActivity with the theme colours and both models so it can match this screen's
		// styling.
		fieldViewRate.getImageViewRightIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
		    	Bundle bundle = new Bundle();
	            bundle.putInt("background", mThemeColors.get("background"));
	            bundle.putInt("text", mThemeColors.get("text"));
	            bundle.putSerializable("figureModel",mNewFigureModel);
	            bundle.putSerializable("serieModel",mSerieModel);
	            mActivity.start(RateActivity.class, false, bundle);
			}
		});
		fieldViewDescription.getLinearLayoutRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the state from before the toggle, which toogleDescription uses to pick
                // the arrow's direction.
                toogleDescription(fieldViewDescription.getExpandableTextView().isExpanded());
            }
        });
		imageViewFigure.setTransitionName(mImageTransitionName);

		// Inside FigureActivity2 the gallery opens as its own activity; in other activities a
		// FragmentGallery starting at image index 0 replaces this fragment.
		imageViewFigure.setOnClickListener(view -> {
		    if(mActivity instanceof FigureActivity2){
		        initGalleryActivity();
            } else {
                FragmentGallery mFragmentGallery = FragmentGallery.newInstance(mNewFigureModel, 0);
                mActivity.setFragment(false, mFragmentGallery, FragmentGallery.TAG);
            }
        });
		if (mNewFigureModel!= null)
			accessoriesAdapter = new AccessoriesAdapter(mContext, Utilskt.Companion.mapToArray(mNewFigureModel.getAccessories()), true, null);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
		fieldViewAccessories.initRecyclerList(linearLayoutManager, accessoriesAdapter);

		// Without a figure model the views keep their layout defaults.
		if (mNewFigureModel != null)
			setInfo();
		return view;
	}


	/**
	 * The extras use the same keys as the saved state ("figureModel", "serieModel").
	 */
	private void initGalleryActivity(){
	    Intent mIntent = new Intent(mActivity, GalleryActivity.class);
	    mIntent.putExtra("figureModel", mNewFigureModel);
        mIntent.putExtra("serieModel", mSerieModel);
        startActivity(mIntent);
    }

	/**
	 * isExpanded is the state before toggling. An expanded text collapses and the arrow rotates
	 * back to 0; a collapsed text expands and the arrow turns to 180, each over 200 ms.
	 */
	private void toogleDescription(boolean isExpanded)
	{
		if (isExpanded){
			fieldViewDescription.getImageViewRightIcon().animate().setDuration(200).rotation( 0).start();
		} else {
			fieldViewDescription.getImageViewRightIcon().animate().setDuration(200).rotation( 180).start();
		}
		fieldViewDescription.getExpandableTextView().toggle();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		view = null;
		mThemeColors = null;
		tagList = null;
	}

	private String selectedDescription(Language language){
		return mNewFigureModel.getDescriptionByLanguage().get(language);
	}

    /**
     * BAF figures hide the description. Other figures look it up by the language's string form. A
     * missing or empty entry falls back to "MX" for ES and to EN for every other language, and if
     * that is also empty the field shows the no-info text.
     */
    private void setDescriptionInfo(){
	    if(mNewFigureModel.getFigureType() == FigureType.BAF)
        {
            fieldViewDescription.setVisibility(View.GONE);
        } else {
	        Language currentLanguage = CoreApp.getInstance().getLanguage();
            Log.d(TAG, "currentLanguage: " + currentLanguage);
	        mNewFigureModel.getDescriptionByLanguage();

            String selectedDescription = mNewFigureModel.getDescriptionByLanguage().get(currentLanguage.toString());
            if(selectedDescription == null || selectedDescription.isEmpty()){
                if(currentLanguage == Language.ES)
                    selectedDescription = mNewFigureModel.getDescriptionByLanguage().get("MX");
                else
                    selectedDescription = mNewFigureModel.getDescriptionByLanguage().get(Language.EN.toString());
            }
            setDataInTextView(fieldViewDescription, selectedDescription);
        }
    }

    /**
     * Uses the series' BAF photo. A URL containing both the bucket string and the storage-start
     * string is used as given; every other URL goes through builBucketdUrl before
     * GlideConfiguration loads it.
     */
    private void useBAFImage()
    {
        StringBuilder imageUri = new StringBuilder();
        if(mSerieModel.getUrlPhotoBAF().contains(mContext.getString(R.string.google_storage_bucket))){
            if(mSerieModel.getUrlPhotoBAF().contains(mContext.getString(R.string.firebase_storage_start)))
                imageUri = new StringBuilder(mSerieModel.getUrlPhotoBAF());
            else{
                imageUri = new StringBuilder(BaseActivity.builBucketdUrl(mSerieModel.getUrlPhotoBAF(), mContext));
            }
        } else
            imageUri = new StringBuilder(BaseActivity.builBucketdUrl(mSerieModel.getUrlPhotoBAF(), mContext));
        String url = imageUri.toString();
        Log.d(TAG, "header url: " + url);
        GlideConfiguration.setImage(mContext, url, imageViewFigure);

    }
	/**
	 * The figure's own photo wins. Without one, BAF and BAF_ACCESSORY figures fall back to the
	 * series BAF image, and any other type leaves the image view as the layout set it.
	 */
	private void setInfo() {
        String imageUri = "";
        Log.d(TAG, "id  : " + mNewFigureModel.getId());
        Log.d(TAG, "Name: " + mNewFigureModel.getPrincipalName());
		if(mNewFigureModel.getUrlPhoto() != null && !mNewFigureModel.getUrlPhoto().isEmpty()) {
		    imageViewFigure.setVisibility(View.VISIBLE);
			imageUri = mNewFigureModel.getUrlPhoto();
            Log.d(TAG, BaseActivity.builBucketdUrl(imageUri, mContext));
            Glide.with(mContext).load(BaseActivity.builBucketdUrl(imageUri, mContext)).into(imageViewFigure);
        } else if (mNewFigureModel.getFigureType() == FigureType.BAF || mNewFigureModel.getFigureType() == FigureType.BAF_ACCESSORY) {
            imageViewFigure.setVisibility(View.VISIBLE);
            useBAFImage();
        }

		setDataInTextView(textViewFigureName, mNewFigureModel.getPrincipalName());
		setDescriptionInfo();
        Log.d(TAG, "expanded :" + fieldViewDescription.getExpandableTextView().isExpanded());
        // The variant and exclusive fields show only when their flags are set; otherwise they are
        // removed from the layout with GONE.
        if(mNewFigureModel.getVariant()){
		    fieldViewVariant.setVisibility(View.VISIBLE);
            setDataInTextView(fieldViewVariant, mNewFigureModel.getVariantInfo());
        } else {
            fieldViewVariant.setVisibility(View.GONE);
        }

        if(mNewFigureModel.getExclusive()) {
            fieldViewExclusive.setVisibility(View.VISIBLE);
            setDataInTextView(fieldViewExclusive, mNewFigureModel.getExclusiveInfo());
        } else {
            fieldViewExclusive.setVisibility(View.GONE);
        }
		setDataInTextView(fieldViewCharacter, mNewFigureModel.getCharacterName());
		setDataInTextView(fieldViewDesign, mNewFigureModel.getInspiredDesign());

		// BAF figures hide both UPC and price.
		if(mNewFigureModel.getFigureType() == FigureType.BAF)
        {
            fieldViewUPC.setVisibility(View.GONE);
            fieldViewPrice.setVisibility(View.GONE);
        } else {
            setDataInTextView(fieldViewUPC, mNewFigureModel.getUpc());

            // The price lookup is keyed by the currency's string form. With no currency chosen,
            // the settings screen opens instead. A missing or zero price shows the no-info text,
            // and an empty price map leaves the field as the layout set it.
            if (mNewFigureModel.getPricesByCurrency() != null && !mNewFigureModel.getPricesByCurrency().isEmpty()) {

                if (CoreApp.getInstance().getCurrency() == null) {
                    Log.d(ConfigurationSettingsFragment.Companion.getTAG(), CoreApp.getInstance().getCountryConfig().toString());
                    mActivity.start(ConfigurationSettingsActivity.class, true);
                } else {
                    String currencyCode = CoreApp.getInstance().getCurrency().toString();
                    Log.d(TAG, currencyCode);
                    Double priceByCurrency = mNewFigureModel.getPricesByCurrency().get(currencyCode);

                    if (priceByCurrency != null && priceByCurrency > 0) {
                        String mPriceString = StringUtils.fixPriceFormatWithCurrency(priceByCurrency);
                        setDataInTextView(fieldViewPrice, mPriceString);
                    } else
                        setDataInTextView(fieldViewPrice, mContext.getResources().getString(R.string.default_figure_no_info));
                }
            }
        }


		setDataInTextView(fieldViewItem, mNewFigureModel.getItem());
		setDataInTextView(fieldViewAsst, mNewFigureModel.getAsst());
		

		// An empty or missing accessories map shows a single "no accessories" line; otherwise the
		// field switches to list mode and shows the adapter built in onCreateView.
		if(mNewFigureModel.getAccessories() == null || mNewFigureModel.getAccessories().isEmpty()){
			fieldViewAccessories.changeType(mContext.getResources().getInteger(R.integer.field_single_value));
			fieldViewAccessories.setSingleTitle(mContext.getResources().getString(R.string.default_figure_no_accessories));
		}
		else{
			fieldViewAccessories.changeType(mContext.getResources().getInteger(R.integer.field_list_value));
		}

		// Header colours come from the theme map and require the "background" and "text" keys.
		linearLayoutFigureName.setBackgroundColor(mThemeColors.get("background"));
		textViewFigureName.setTextColor(mThemeColors.get("text"));
	}

	/**
	 * This TextView overload keeps the view's existing text when the value is null or empty.
	 */
	private void setDataInTextView(TextView pTextView, String pString) {
		if (pString != null && !pString.isEmpty()) {
			pTextView.setText(pString);
		}
	}

	/**
	 * This FieldView overload always writes something: the value, or the no-info text when the
	 * value is null or empty.
	 */
	private void setDataInTextView(FieldView fv, String text) {
		fv.setSingleTitle((text != null && !text.isEmpty()) ? text : mContext.getResources().getString(R.string.default_figure_no_info));
	}

	@Override
	public String getTITLE() {
		// If the resources are unavailable, the failure is logged to Crashlytics and the title
		// becomes "context: true" or "context: false", depending on whether mContext is null.
		try {
			return mResources.getString(R.string.figure_detail_title);
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().log(e.getMessage());
			return "context: " + (mContext == null);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * newInstance calls this before the fragment is attached; after recreation onCreate restores
	 * the value from saved state instead.
	 */
	public void setmSerieModel(SerieModel mSerieModel) {
		this.mSerieModel = mSerieModel;
	}
	
	public void setNewFigureModel(NewFigureModel mNewFigureModel) {
		this.mNewFigureModel = mNewFigureModel;
	}

    private void setmImageTransitionName(String mImageTransitionName) {
        this.mImageTransitionName = mImageTransitionName;
    }

    private void setPending(boolean pending) {
        isPending = pending;
    }

    /**
     * The listener captures the title but reads mThemeColors when tapped, so the toast uses the
     * colours current at that moment.
     */
    private void configToast(final ImageView imageView, final String title){
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomToast.show(mContext, title,  false, mThemeColors);
            }
        });
    }
}
