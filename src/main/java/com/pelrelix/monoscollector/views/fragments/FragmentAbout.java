package com.pelrelix.monoscollector.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.enums.KeysEnum;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

public class FragmentAbout extends FragmentBase {

    public static final String TAG = "FragmentAbout";
    public static String FACEBOOK_URL = "https://facebook.com/example-page";
    public static String FACEBOOK_PAGE_ID = "examplepage";
    private View rootView;
    private ArrayList<AlbumFile> mAlbumFiles;

    private LinearLayout linearLayoutFacebookAction;
    private TextView textViewFacebookTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called for this fragment, where the menu is cleared of
        // whatever items were already in it.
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
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_about, container, false);

        // Both views must be looked up before getSocialInfo runs, because its callback writes to
        // them.
        linearLayoutFacebookAction = (LinearLayout) rootView.findViewById(R.id.linl_facebook_action);
        textViewFacebookTitle = (TextView) rootView.findViewById(R.id.txtv_facebook_title);

        getSocialInfo();
        return rootView;
    }

    /**
     * addListenerForSingleValueEvent delivers the node's current value once and then stops
     * listening, so later database changes do not update this screen.
     */
    private void getSocialInfo() {
        FirebaseCore.getInstance().getSocialInfo().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // A missing child yields a null value; the title then keeps the text from the
                // layout.
                if (snapshot.child(KeysEnum.facebook_page_name.toString()).getValue() != null) {
                    String title = snapshot.child(KeysEnum.facebook_page_name.toString()).getValue(String.class);
                    textViewFacebookTitle.setText(title);
                }

                // Prefer opening the page by id in the Facebook app, otherwise fall back to its URL
                if (snapshot.child(KeysEnum.facebook_id.toString()).getValue() != null) {
                    Long id = snapshot.child(KeysEnum.facebook_id.toString()).getValue(Long.class);
                    linearLayoutFacebookAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                            facebookIntent.setData(Uri.parse("fb://page/" + String.valueOf(id)));
                            startActivity(facebookIntent);
                        }
                    });
                } else {
                    // Reached only when no id is stored; the URL is used only as a fallback.
                    if (snapshot.child(KeysEnum.facebook_url.toString()).getValue() != null) {
                        String url = snapshot.child(KeysEnum.facebook_url.toString()).getValue(String.class);
                        linearLayoutFacebookAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                                // The stored URL is appended as-is as the href query value,
                                // without encoding.
                                facebookIntent.setData(Uri.parse("fb://facewebmodal/f?href=" + url));
                                startActivity(facebookIntent);
                            }
                        });
                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Only logs the failure, so the title and the row stay as the layout defines them.
                Log.e(TAG, "getSocialInfo cancelled: " + error.getMessage(), error.toException());
            }
        });
    }

    public static FragmentAbout newInstance() {

        return new FragmentAbout();
    }

    @Override
    public String getTITLE() {
        // The screen title is the app name, not a screen-specific string.
        return mResources.getString(R.string.app_name);
    }

}
