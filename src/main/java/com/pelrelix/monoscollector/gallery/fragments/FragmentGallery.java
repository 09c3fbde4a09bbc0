/*
 * Shows one figure's photos full screen. It requests the photos through FiguresHelper, stores them
 * in the shared GalleryPresenterImpl, and pages them in a ViewPager whose background fades toward
 * a colour sampled from the visible bitmap. Before building the pager, setMainPicture makes sure
 * the figure's own picture is in the list; for administrators it writes a placeholder entry and
 * waits for onCompleteUpdateReference. Tapping a page hides or shows the bottom panel and the
 * activity's app bar. Administrators can pick a new image, and its path is held until onResume
 * opens FragmentNewPictureGallery.
 */
package com.pelrelix.monoscollector.gallery.fragments;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.SlidingImageGalleryAdapter;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.databinding.ViewImageDialogBinding;
import com.pelrelix.monoscollector.gallery.models.GalleryPhoto;
import com.pelrelix.monoscollector.gallery.presenters.GalleryPresenterImpl;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.UserModel;
import com.pelrelix.monoscollector.ui.NoPageTransformer;
import com.pelrelix.monoscollector.utils.StringUtils;
import com.pelrelix.monoscollector.views.activities.FigureActivity2;
import com.pelrelix.monoscollector.views.fragments.FragmentAdminFigures;
import com.pelrelix.monoscollector.views.fragments.FragmentBase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragmentGallery extends FragmentBase implements SlidingImageGalleryAdapter.OnBitmapReady, FiguresHelper.PictureManagerHelperListener {

    public static final String TAG = "FragmentGallery";
    private ViewImageDialogBinding binding;

    private FiguresHelper.PictureManagerHelperListener pictureManagerHelperListener;

    private SlidingImageGalleryAdapter slidingImage_adapter;

    /**
     * Height of the app bar saved when it is collapsed and used to restore it; it is 0 until the
     * first collapse.
     */
    private int originalHeight;

    private Animation animationSlideOutTop;
    private Animation animationSlideInTop;
    private Animation animationSlideInBottom;
    private Animation animationSlideOutBottom;

    /**
     * Starts true, so the first tap hides the panels, which saves originalHeight before any
     * restore reads it.
     */
    private boolean panelsShowing = true;

    private SlidingImageGalleryAdapter.OnClickImageListener mClickListener;

    /**
     * Page to open first. It is set by newInstance and is not kept in instance state, so a
     * recreated fragment opens page 0.
     */
    private int mPosition = 0;

    private NewFigureModel mNewFigureModel;

    /**
     * Path chosen in the album picker, consumed by onResume through imageSelected.
     */
    String pictureFigureSelectedPath = "";

    /**
     * Taken from the singleton in onResume. The gallery callbacks read the photo list from it, so
     * they need onResume to have run first.
     */
    GalleryPresenterImpl mPresenter;

    /**
     * Last target background colour. It starts at 0, so the first fade begins from transparent
     * black.
     */
    int currentColor = 0;

    /**
     * The figure and the position go straight into fields; the argument bundle stays empty.
     */
    public static FragmentGallery newInstance(NewFigureModel NewFigureModel, int position) {
        FragmentGallery fragment = new FragmentGallery();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setFigureModel(NewFigureModel);
        fragment.setPosition(position);
        return fragment;
    }

    /**
     * Set when the album picker returns a result, so that onResume opens the new picture screen
     * once; imageSelected clears it.
     */
    private boolean pendingShowImage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the figure saved in onSaveInstanceState under "figureModel"; the start position
        // is not restored.
        if (savedInstanceState != null) {
            mNewFigureModel = (NewFigureModel) savedInstanceState.getSerializable("figureModel");
        }

        Log.i(TAG, "onCreate");

        if (mActivity.getMyUser() != null)
            Log.i(TAG, "getMyUser " + mActivity.getMyUser().toString());
        else
            Log.i(TAG, "MyUser is null");
    }

    private void initPictureManagerListener() {
        // Listener for the gallery request made in onCreateView; only the photo-list callback does
        // any work.
        pictureManagerHelperListener = new FiguresHelper.PictureManagerHelperListener() {
            @Override
            public void onCompleteUploadInStorage(String path, String whichFigure) {

            }

            @Override
            public void onCompleteUpdateReference() {

            }

            @Override
            public void onCompleteGetAllPictures(ArrayList<GalleryPhoto> photoList) {
                // Stores the loaded list in the presenter first, because setMainPicture and
                // initViewPager read it from there.
                mPresenter.setGalleryPhotosList(photoList);
                setMainPicture();
            }
        };
    }

    /**
     * Builds a placeholder for the figure's own picture. Its gallery id equals the figure id, so
     * setMainPicture recognises it, and it is authored by the current user and stamped with the
     * current time.
     */
    private GalleryPhoto createTempPhoto() {
        GalleryPhoto galleryPhoto = new GalleryPhoto();
        galleryPhoto.setTitle(mResources.getString(R.string.title_image_promo));
        galleryPhoto.setUserAuthorId(mActivity.getMyUser().getId());
        galleryPhoto.setUrlPhoto(mNewFigureModel.getUrlPhoto());
        galleryPhoto.setGalleryPhotoId(mNewFigureModel.getId());
        galleryPhoto.setTimeStamp(System.currentTimeMillis());

        return galleryPhoto;
    }

    private void setMainPicture() {

        boolean isPrincipalPicture = false;

        // validate that the gallery have the main picture inside
        for (GalleryPhoto picture : mPresenter.getGalleryPhotosList()) {
            // The figure's main picture is the entry whose gallery id equals the figure id.
            if (picture.getGalleryPhotoId().equals(mNewFigureModel.getId())) {
                isPrincipalPicture = true;
                break;
            }
        }

        // if not exits
        if (!isPrincipalPicture) {

            // if user is admin the temp photo reference is updated in data base
            if (mActivity.getMyUser().getProfile().equals("Administrator")) {
                // For administrators the placeholder is written through FiguresHelper with this
                // fragment as listener, and the pager is built only once onCompleteUpdateReference
                // fires. A separate createTempPhoto instance is also put at index 0 of the local
                // list, so the main picture becomes the first page.
                FiguresHelper.getInstance().newGalleryPicture(mNewFigureModel.getId(), mNewFigureModel.getId(), createTempPhoto(), this);
                mPresenter.getGalleryPhotosList().add(0, createTempPhoto());
            } else {
                // other users only see the gallery as it is
                initViewPager();
            }
        } else {
            initViewPager();
        }
    }

    private void initViewPager() {
        // Stops when the view was destroyed before an async callback arrived, since every step
        // below writes to views.
        if (binding == null) {
            return;
        }

        // Makes sure there is at least one page, so get(0) below works; for example, an empty
        // gallery becomes a single placeholder page.
        if (mPresenter.getGalleryPhotosList().isEmpty()) {
            mPresenter.getGalleryPhotosList().add(createTempPhoto());
        }

        // Set up the view pager
        slidingImage_adapter = new SlidingImageGalleryAdapter(mContext, getOnlyUrls(), mClickListener, this);
        // The pager was hidden in onCreateView; it is shown here and the loader is hidden.
        binding.homePagerMain.setVisibility(View.VISIBLE);
        binding.mkloader.setVisibility(View.GONE);
        binding.homePagerMain.setPageTransformer(true, new NoPageTransformer());
        binding.homePagerMain.setAdapter(slidingImage_adapter);
        binding.homePagerMain.measure(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT);
        binding.dotsIndicator.setViewPager(binding.homePagerMain);

        // Shows the first entry's info; page changes after the listener below is added refresh it.
        setPhotoInfo(mPresenter.getGalleryPhotosList().get(0));

        binding.homePagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The same index works in the presenter list and the pager, because getOnlyUrls
                // keeps the list order.
                mPresenter.setCurrentPosition(position);
                getCurrentImage(binding.homePagerMain.getCurrentItem());
                // Author, date and title follow the selected page.
                setPhotoInfo(mPresenter.getGalleryPhotosList().get(position));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Negative positions clamp to 0, so -1 opens the first page.
        binding.homePagerMain.setCurrentItem(Math.max(mPosition, 0));
        // The bitmap may not be loaded yet; in that case bitmapReady recolours the background when
        // it arrives.
        getCurrentImage(Math.max(mPosition, 0));
    }

    private void getCurrentImage(int position) {
        // When the adapter has no bitmap for this page yet, the background colour is left as it
        // is.
        Bitmap bitmap = slidingImage_adapter.getCurrentBitmap(position);
        if (bitmap != null) {
            // Samples the pixel at (10,10), so the bitmap must be at least 11 pixels wide and tall
            // or getPixel throws.
            changeColor(bitmap.getPixel(10, 10), binding.container);
        }
    }

    private void changeColor(int to, final View container) {
        ValueAnimator valueAnimator = new ValueAnimator();
        // Starts from the last target rather than the colour on screen, so a fade cut short jumps
        // to the new start.
        valueAnimator.setIntValues(currentColor, to);
        valueAnimator.setEvaluator(new ArgbEvaluator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                container.setBackgroundColor((int) animator.getAnimatedValue() );
                // Records the target on every frame, so the next change fades from it.
                currentColor = to;
            }
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    /**
     * Returns the RGB of the swatch covering the most pixels, or Color.CYAN when Palette finds no
     * swatch.
     */
    public static int getDominantColor(Bitmap bitmap) {
        List<Palette.Swatch> swatchesTemp = Palette.from(bitmap).generate().getSwatches();
        List<Palette.Swatch> swatches = new ArrayList<Palette.Swatch>(swatchesTemp);
        Collections.sort(swatches, new Comparator<Palette.Swatch>() {
            @Override
            public int compare(Palette.Swatch swatch1, Palette.Swatch swatch2) {
                // Sorts by population with the largest first; populations 120 and 300 put the 300
                // swatch at index 0.
                return swatch2.getPopulation() - swatch1.getPopulation();
            }
        });
        return swatches.size() > 0 ? swatches.get(0).getRgb() : Color.CYAN;
    }

    /**
     * Keeps the presenter list's order, so page i shows entry i.
     */
    private ArrayList<String> getOnlyUrls() {
        ArrayList<String> urls = new ArrayList<>();
        for (GalleryPhoto photo : mPresenter.getGalleryPhotosList()) {
            urls.add(photo.getUrlPhoto());
        }
        return urls;
    }

    private void selectNameForDisplay(UserModel user) {
        // Photos by administrators are credited with the profile text instead of a personal name;
        // this comparison ignores case.
        if (user.getProfile().equalsIgnoreCase("Administrator")) {
            binding.txtvAuthor.setText(user.getProfile());
        } else {
            binding.txtvAuthor.setText(user.getFullName());
        }
    }

    private void getAuthor(String authorId) {
        // The current user's name is shown directly; any other author is looked up asynchronously.
        if (authorId.equalsIgnoreCase(mActivity.getMyUser().getId())) {
            selectNameForDisplay(mActivity.getMyUser());
        } else {
            FirebaseCore.getInstance().searchUser(authorId, new FirebaseCore.SearchUserListener() {
                @Override
                public void onGetUser(UserModel user) {
                    // The lookup may finish after the view is gone, so binding is checked before
                    // writing.
                    if (binding != null) {
                        selectNameForDisplay(user);
                    }
                }
            });
        }
    }

    private void setPhotoInfo(GalleryPhoto galleryPhoto) {
        getAuthor(galleryPhoto.getUserAuthorId());
        binding.txtvDate.setText(StringUtils.getDateFromTimeStamp(galleryPhoto.getTimeStamp(), mContext));
        binding.txtvTitle.setText(galleryPhoto.getTitle());
    }

    private void collapseToolbar(boolean out) {
        if (out) {
            mActivity.getAppBarLayout().setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_top));
            // The app bar's layout params must be RelativeLayout.LayoutParams, or this cast
            // throws.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mActivity.getAppBarLayout().getLayoutParams();
            // Saves the height before setting it to zero, so the show branch can put it back.
            originalHeight = layoutParams.height;
            layoutParams.height = 0;
            mActivity.getAppBarLayout().setLayoutParams(layoutParams);
            mActivity.getAppBarLayout().setExpanded(false, true);
        } else {
            mActivity.getAppBarLayout().setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_int_to_top));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mActivity.getAppBarLayout().getLayoutParams();
            // Restores the height saved by the most recent hide.
            layoutParams.height = originalHeight;
            mActivity.getAppBarLayout().setLayoutParams(layoutParams);
            mActivity.getAppBarLayout().setExpanded(true, true);
        }
    }


    public ArrayList<GalleryPhoto> getGalleryPhotosList() {
        return mPresenter.getGalleryPhotosList();
    }

    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");

        // The picker result arrives while the fragment is in the background, so the new picture
        // screen opens when it returns to the foreground.
        if (pendingShowImage) {
            imageSelected(pictureFigureSelectedPath);
        }

        mPresenter = GalleryPresenterImpl.getInstance();

        if (mPresenter.getSerieModel() != null) {
            Log.d(TAG, "Serie: " + mPresenter.getSerieModel().getId());
            // Reads the figure model whenever the series is set, so both are expected to be
            // present together.
            Log.d(TAG, "Figure: " + mPresenter.getNewFigureModel().getId());
        } else {
            Log.d(TAG, "Serie is null: ");
        }


    }

    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
    }

    public void onPause() {
        Log.i(TAG, "onPause");
        super.onPause();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        binding = ViewImageDialogBinding.inflate(inflater, container, false);

        binding.linlAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        // Only an exact, case-sensitive "Administrator" profile shows the add-photo button.
        if (mActivity.getMyUser().getProfile().equals("Administrator")) {
            binding.linlAddPhoto.setVisibility(View.VISIBLE);
        } else {
            binding.linlAddPhoto.setVisibility(View.GONE);
        }

        // Taps on pager pages come through the adapter to this listener and toggle the panels.
        mClickListener = new SlidingImageGalleryAdapter.OnClickImageListener() {
            @Override
            public void onClick() {
                Log.d(TAG, "onclick binding.homePagerMain");
                toogleShowPanels();
            }
        };

        binding.imgvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });

        binding.imgvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int page = binding.homePagerMain.getCurrentItem();
                // Wraps around: on the last page it goes to page 0, so with 3 photos page 2 moves
                // to 0.
                binding.homePagerMain.setCurrentItem(page < mPresenter.getGalleryPhotosList().size() - 1 ? ++page : 0, true);
            }
        });

        binding.imgvPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int page = binding.homePagerMain.getCurrentItem();
                // Wraps backwards: page 0 moves to the last page, so with 3 photos it goes to page
                // 2.
                binding.homePagerMain.setCurrentItem(page > 0 ? --page : mPresenter.getGalleryPhotosList().size() - 1, true);
            }
        });

        binding.imgvNext.setVisibility(View.GONE);
        binding.imgvPrevious.setVisibility(View.GONE);
        // Stays hidden until initViewPager has a list to show.
        binding.homePagerMain.setVisibility(View.GONE);

        initPictureManagerListener();

        try {
            // Starts the load; the result arrives through the anonymous listener's
            // onCompleteGetAllPictures.
            FiguresHelper.getInstance().getGallery(mNewFigureModel.getId(), pictureManagerHelperListener);
        } catch (Exception e) {
            // A failure here, such as a null figure, is only logged to Crashlytics, and the pager
            // stays hidden with the loader showing.
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }


        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that later async callbacks see null and skip their view work.
        binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the figure under the key that onCreate reads back.
        outState.putSerializable("figureModel", this.mNewFigureModel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setFigureModel(NewFigureModel newFigureModel) {
        this.mNewFigureModel = newFigureModel;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    private void toogleShowPanels() {
        if (panelsShowing) {
            hidePanels();
            panelsShowing = false;
        } else {
            showPanels();
            panelsShowing = true;
        }
    }

    private void hideBottomPanel() {
        // Each animation is loaded once and reused on later toggles.
        if (animationSlideOutBottom == null) {
            animationSlideOutBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_bottom);
        }
        animationSlideOutBottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel leaves the layout only after the slide-out has finished.
                binding.frmlBottomContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.frmlBottomContainer.startAnimation(animationSlideOutBottom);
    }

    private void showTopPanel() {
        if (animationSlideInTop == null) {
            animationSlideInTop = AnimationUtils.loadAnimation(getContext(), R.anim.slide_int_to_top);
        }
        binding.frmlTopContainer.startAnimation(animationSlideInTop);
        // Made visible at once so the slide-in can be seen.
        binding.frmlTopContainer.setVisibility(View.VISIBLE);
    }

    private void showBottomPanel() {
        if (animationSlideInBottom == null) {
            animationSlideInBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_to_bottom);
        }
        binding.frmlBottomContainer.startAnimation(animationSlideInBottom);
        binding.frmlBottomContainer.setVisibility(View.VISIBLE);
    }

    private void hidePanels() {
        hideBottomPanel();
        collapseToolbar(true);
    }

    private void showPanels() {
        showBottomPanel();
        collapseToolbar(false);
    }


    /**
     * The gallery list goes to the anonymous listener instead; this fragment is passed only to
     * newGalleryPicture.
     */
    public void onCompleteGetAllPictures(ArrayList<GalleryPhoto> photoList) {
        // Not Implemented
    }

    public void onCompleteUploadInStorage(String path, String whichFigure) {
        // Not Implemented
    }

    public void onCompleteUpdateReference() {
        // Runs after the administrator's placeholder is written, and builds the pager with the
        // placeholder at index 0.
        initViewPager();
    }

    private void imageSelected(String path) {

        FragmentNewPictureGallery fragmentPicture = FragmentNewPictureGallery.newInstance(path, mNewFigureModel);

        // Opens the screen through FigureActivity2's own setFragment when the host is that
        // activity.
        if (mActivity instanceof FigureActivity2) {
            ((FigureActivity2) mActivity).setFragment(false, fragmentPicture, FragmentNewPictureGallery.TAG);
        } else {
            mActivity.setFragment(false, fragmentPicture, FragmentNewPictureGallery.TAG);
        }

        // Cleared so that the next onResume does not open the screen again.
        pendingShowImage = false;
    }

    public void searchImage() {

        String[] mimeTypes = {"image/jpg", "image/jpeg", "image/png"};

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The result comes back in onActivityResult, which only logs the URI.
        startActivityForResult(Intent.createChooser(intent, "Select a file"), FragmentAdminFigures.RC_PICK_UP_A_DOCUMENT);
    }

    public void selectImage() {
        Album.image(this) // Image selection.
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .widget(
                        createNewWidget()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Reset first, so a result with no files leaves the path empty.
                        pictureFigureSelectedPath = "";

                        for (AlbumFile albumFile : result) {
                            Log.i(TAG, albumFile.getPath()); //Print Log
                            // Single choice gives one file; if there were more, the last path
                            // would win.
                            pictureFigureSelectedPath = albumFile.getPath();
                        }

                        pendingShowImage = true;
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // A cancelled pick opens nothing on the next resume.
                        pendingShowImage = false;
                    }
                })
                .start();
    }

    private Widget createNewWidget() {
        return Widget.newDarkBuilder(mContext)
                .title("Selecciona")
                .statusBarColor(getResources().getColor(R.color.primary_dark))
                .toolBarColor(getResources().getColor(R.color.accent))
                .mediaItemCheckSelector(Color.WHITE, Color.WHITE)
                .bucketItemCheckSelector(getResources().getColor(R.color.white), getResources().getColor(R.color.accent))
                .buttonStyle(
                        Widget.ButtonStyle.newDarkBuilder(mContext)
                                .setButtonSelector(Color.WHITE, Color.WHITE)
                                .build()
                )
                .build();
    }

    @Override
    public void bitmapReady(Bitmap bitmap, int position) {
        // Called by the adapter when a page's bitmap loads. It recolours only for mPosition, the
        // page opened first, because onPageSelected handles later pages; mPosition does not change
        // on swipes.
        if (bitmap != null && binding != null) {
            int color = bitmap.getPixel(10, 10);
            if (position == mPosition) {
                changeColor(color, binding.container);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FragmentAdminFigures.RC_PICK_UP_A_DOCUMENT) {
            // Only the document picker's request code is handled, and a null intent is skipped.
            if (data != null) {
                Uri uri = data.getData();
                Log.d(TAG, "uri: " + uri);
            }
        }
        Log.d(TAG, "RC_PICK_UP_A_DOCUMENT");
    }
}
