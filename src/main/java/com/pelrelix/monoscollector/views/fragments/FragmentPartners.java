/*
 * Shows a two-column grid of social partners (Facebook and YouTube entries) read once from
 * Firebase, and routes taps either to an edit screen or to the partner's link. onCreateView
 * creates an empty partnersList and starts a single-value fetch. The fetch callback fills that
 * shared list and rebuilds the adapter and image preloader around it. A swipe clears the list and
 * fetches again. Administrators and the partner's owner get a dialog that offers editing or
 * opening the link, while other users go straight to the link.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.adapters.SocialPartnerAdapter;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.models.FacebookSocialModel;
import com.pelrelix.monoscollector.models.SocialModel;
import com.pelrelix.monoscollector.models.YoutubeSocialModel;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.recyclerview.PreloadSocialPartnerProvider;
import com.pelrelix.monoscollector.utils.recyclerview.RecyclerViewPreloader;
import com.pelrelix.monoscollector.views.CustomAlertDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class FragmentPartners extends FragmentBase implements SocialPartnerAdapter.SocialPartnerClickListener {
    public static final String TAG = "FragmentPartners";

    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerViewFigures;
    /**
     * Shared by the Firebase callback, the adapter and the preload model provider. onDestroy sets
     * it to null, which the fetch callback checks before it adds anything.
     */
    private ArrayList<SocialModel> partnersList;
    private SocialPartnerAdapter socialPartnerAdapter;
    private ListPreloader.PreloadSizeProvider preloadSizeProvider;
    private ListPreloader.PreloadModelProvider preloadModelProvider;
    private RecyclerViewPreloader<SocialModel> preloader;
    private RecyclerView.LayoutManager mLayoutManager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu is never called, and the add-partner menu item
        // would not appear.
        setHasOptionsMenu(true);
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        mActivity.setTitle();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items already added to the menu, so only the partnership menu
        // is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_social_partnership, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_new_partner) {
            // Passing null opens the partner form with no existing partner to edit.
            launchNewPartnerFragment(null);
        }
        return super.onOptionsItemSelected(item);
    }

    private void launchNewPartnerFragment(SocialModel partner) {
        FragmentNewPartner fragmentNewPartner = FragmentNewPartner.newInstance(partner);
        mActivity.setFragment(false, fragmentNewPartner, FragmentNewPartner.TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_social_partnership, container, false);
        recyclerViewFigures = rootView.findViewById(R.id.rcv_figures);
        partnersList = new ArrayList<>();
        // Runs before the refresh listener is set, so the first load always happens, even if the
        // user never swipes.
        getSocialPartners();
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before fetching again; otherwise the callback would append
                // every partner a second time.
                partnersList.clear();
                getSocialPartners();

                // The spinner is hidden as soon as the request is sent, without waiting for the
                // asynchronous result.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nulling the list makes a Firebase callback that arrives after destruction return early
        // instead of touching the dead view.
        partnersList = null;
        rootView = null;
        preloader = null;
        preloadModelProvider = null;
        preloadSizeProvider = null;
    }

    private void initRecycler() {
        // Each fetch calls this method again, so the old preloader is detached first. Otherwise
        // scroll listeners would pile up, one per refresh.
        if (this.preloader != null) {
            recyclerViewFigures.removeOnScrollListener(this.preloader);
        }
        // Images are requested at a fixed 200x200 size. The preloader is given 50 as its preload
        // count.
        this.preloadSizeProvider = new FixedPreloadSizeProvider(200, 200);
        this.preloadModelProvider = new PreloadSocialPartnerProvider(partnersList, mContext);
        this.preloader = new RecyclerViewPreloader<>(Glide.with(mContext), this.preloadModelProvider, this.preloadSizeProvider, 50);

        // The adapter and provider wrap the same partnersList instance, so both see what the
        // callback has added.
        socialPartnerAdapter = new SocialPartnerAdapter(mContext, partnersList, this);
        // Two columns per row.
        mLayoutManager = new GridLayoutManager(mContext, 2);

        recyclerViewFigures.addOnScrollListener(this.preloader);
        recyclerViewFigures.setLayoutManager(this.mLayoutManager);
        recyclerViewFigures.setAdapter(socialPartnerAdapter);
        recyclerViewFigures.setHasFixedSize(true);
    }

    private void getSocialPartners() {
        // Reads the partnership node a single time, so later database changes show only after a
        // refresh or a new view.
        FirebaseCore.getInstance().getSocialPartnership().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (partnersList == null) {
                    return;
                }
                for (DataSnapshot snap : dataSnapshot.getChildren()) {
                    SocialModel socialModel;

                    // The presence of a "facebookType" child decides the model class. Every other
                    // child is read as a YouTube partner, which openLink relies on when it casts.
                    if (snap.hasChild("facebookType")) {
                        socialModel = snap.getValue(FacebookSocialModel.class);
                    } else {
                        socialModel = snap.getValue(YoutubeSocialModel.class);
                    }
                    partnersList.add(socialModel);
                }

                // Runs even when the snapshot has no children, so an empty list still gets an
                // adapter.
                initRecycler();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On failure the list keeps whatever it held, which is empty after a refresh, and
                // no adapter is rebuilt.
                Log.e(TAG, "getSocialPartners cancelled: " + error.getMessage(), error.toException());
            }
        });
    }

    public static FragmentPartners newInstance() {
        return new FragmentPartners();
    }

    @Override
    public String getTITLE() {
        return mResources.getString(R.string.menu_title_partnership);
    }

    @Override
    public void onClickPartner(SocialModel social) {
        // Matches the profile string case-insensitively, so "administrator" and "ADMINISTRATOR"
        // both count.
        boolean isAdmin = mActivity.getMyUser().getProfile().equalsIgnoreCase("Administrator");
        // Calls equals on the partner's owner id, so that id must not be null.
        boolean isOwner = social.getUserOwnerId().equals(mActivity.getMyUser().getId());

        if (isAdmin) { // Administrador
            openDialog(social); //Pop up que pregunta ir a vioa web o editar
        } else if (isOwner) { // Propietario porque es el mismo que lo creo
            openDialog(social); //Pop up que pregunta ir a vioa web o editar
        } else { // No necesito mas privilegios
            openLink(social); //Web
        }
    }

    private void openDialog(SocialModel socialModel) {
        // The accept button edits the partner and the cancel button opens its link. The button
        // texts are replaced after show() below.
        CustomAlertDialog dialog = CustomAlertDialog.newInstance(mContext, mActivity,
                mResources.getString(R.string.social_view_partner_title),
                mResources.getString(R.string.social_view_partner_text), new CustomAlertDialog.AlertDialogListener() {
                    @Override
                    public void OnAcceptClick() {
                        launchNewPartnerFragment(socialModel);
                    }

                    @Override
                    public void OnCancelClick(CustomAlertDialog customAlertDialog) {
                        // Unlike accept, this path dismisses the dialog itself after starting the
                        // link intent.
                        openLink(socialModel);

                        customAlertDialog.dismiss();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int i) {

                    }
                }, -1, R.color.eyes, false);

        // Lets the dialog be closed with back or an outside tap, in which case neither edit nor
        // link runs.
        dialog.setCancelable(true);
        dialog.show();
        // Called after show(). The labels come out as "edit" for accept and "open link" for
        // cancel.
        dialog.setAcceptText(mResources.getString(R.string.edit));
        dialog.setCancelText(mResources.getString(R.string.social_open_link));
    }

    private void openLink(SocialModel social) {
        Intent intent;

        if (social instanceof FacebookSocialModel) {
            FacebookSocialModel facebookSocialModel = (FacebookSocialModel) social;

            if (Utils.isAppInstalled()) {
                intent = new Intent(Intent.ACTION_VIEW);
                if (facebookSocialModel.getFacebookType() == 0) {//PAGE
                    intent.setData(Uri.parse("fb://page/" + facebookSocialModel.getFacebookId()));
                } else { //GROUP
                    intent.setData(Uri.parse("fb://group/" + facebookSocialModel.getFacebookId()));
                }
                startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(facebookSocialModel.getFacebookUrl()));
                startActivity(intent);
            }
        } else {
            YoutubeSocialModel youtubeSocialModel = (YoutubeSocialModel) social;
            try {
                intent = new Intent(Intent.ACTION_VIEW);
                // Scoping the intent to the YouTube package makes startActivity throw if no
                // activity in that package can handle it.
                intent.setPackage("com.google.android.youtube");
                intent.setData(Uri.parse(youtubeSocialModel.getYoutubeUrl()));
                startActivity(intent);
            } catch (Exception e) {
                Log.d(TAG, String.valueOf(e.getMessage()));

                // The fallback drops the package, so any app that handles the URL, such as a
                // browser, can open it.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(youtubeSocialModel.getYoutubeUrl()));
                startActivity(intent);
            }
        }
    }
}
