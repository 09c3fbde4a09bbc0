/*
 * Robolectric tests that drive the app's screens and check how their widgets react. The open
 * helper loads the home activity from a catalogue file, pushes one fragment onto it and returns
 * that fragment's view. The all helper collects views of one type from a tree, which the
 * collection test uses to pair headers with the groups they fold. Each test then taps controls and
 * checks expansion state, hint text or the activity on top of the host.
 */
package com.pelrelix.monoscollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.pelrelix.monoscollector.models.ThemeLogoModel;
import com.pelrelix.monoscollector.models.enums.LogoStyle;
import com.pelrelix.monoscollector.profile.MyProfileFragment;
import com.pelrelix.monoscollector.ui.custom_logo.CustomLogo;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.pelrelix.monoscollector.views.fragments.FragmentBase;
import com.pelrelix.monoscollector.views.fragments.FragmentCollection;
import com.pelrelix.monoscollector.views.fragments.FragmentNewPartner;
import com.pelrelix.monoscollector.views.fragments.FragmentProfile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/** The app's screens and views that are built on the stand-in widgets and the jetified libraries. */
public class WidgetsTest extends AppTest {

    /**
     * Set by open and read afterwards for string lookups, so it holds an activity only once open
     * has run in the current test.
     */
    private BaseActivity home;

    /** Home of a signed-in user, then the screen pushed as the app's own navigation pushes it. */
    private View open(Supplier<FragmentBase> screen, String tag) throws Exception {
        home = (BaseActivity) home("infra-catalogue.json");
        FragmentBase fragment = screen.get();
        home.setFragment(false, fragment, tag);
        // Runs before getView, because a fragment's getView returns null until its view has been
        // created.
        host.follow();
        return fragment.getView();
    }

    /** The views of a type under v, in drawing order. */
    private static <T extends View> List<T> all(View v, Class<T> type) {
        // Pre-order and depth-first, so a parent comes before its children and earlier siblings
        // come before later ones; a header followed by its layout lands at the same index in both
        // lists.
        List<T> found = new ArrayList<>();
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        // The instanceof test comes first, so a leaf view ends the loop before the cast runs.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return found;
    }

    @Test
    public void partnerTypeSegmentsSwitchTheFormAndFoldTheFacebookPanel() throws Exception {
        View form = open(() -> FragmentNewPartner.newInstance(null), FragmentNewPartner.TAG);
        ExpandableLayout facebookType = form.findViewById(R.id.expl_facebook_type);
        TextInputLayout name = form.findViewById(R.id.txtil_social_name);

        // Choosing YouTube must fold the Facebook-type panel and give the name field the
        // channel-name hint.
        tap(form.findViewById(R.id.sgmt_social_type), "YouTube");
        assertFalse(facebookType.isExpanded());
        assertEquals(home.getString(R.string.social_youtube_channel_name), name.getHint().toString());

        tap(form.findViewById(R.id.sgmt_social_type), "Facebook");
        assertTrue(facebookType.isExpanded());
        // The Facebook sub-type is chosen only after Facebook is selected, and it changes the same
        // name hint.
        tap(form.findViewById(R.id.sgmt_facebook_type), "Group");
        assertEquals(home.getString(R.string.social_facebook_group_name), name.getHint().toString());
    }

    @Test
    public void collectionGroupsAfterTheFirstStartFoldedAndTheirHeaderOpensThem() throws Exception {
        Activity activity = home("infra-catalogue.json");
        select(3);
        View collection = view(FragmentCollection.class);
        List<ExpansionLayout> groups = all(collection, ExpansionLayout.class);
        List<ExpansionHeader> headers = all(collection, ExpansionHeader.class);
        // Exactly two groups are expected, the first open and the second folded.
        assertEquals(2, groups.size());
        assertTrue(groups.get(0).isExpanded());
        assertFalse(groups.get(1).isExpanded());

        // A header expands its layout when it is collapsed, so tapping the second header must open
        // the second group.
        tap(headers.get(1));
        assertTrue(groups.get(1).isExpanded());
    }

    /** Each style's view finds the paths and groups it recolours in its vector, and the views it names. */
    @Test
    public void everyLogoStyleTakesAThemeAndAName() {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<String> failed = new ArrayList<>();
        for (LogoStyle style : LogoStyle.values()) {
            // Failures are gathered rather than thrown, so one run reports every style that fails,
            // each with its exception.
            try {
                CustomLogo logo = style.getCustomLogo(themed);
                logo.setThemeModel(new ThemeLogoModel());
                logo.setSerieName("Wave One", 1);
            } catch (RuntimeException e) {
                failed.add(style + ": " + e);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }

    @Test
    public void profilePhotoOpensTheAlbumPicker() throws Exception {
        // The Kotlin fragment's factory is reached through its companion object, while the tag
        // comes from FragmentProfile.
        View profile = open(MyProfileFragment.Companion::newInstance, FragmentProfile.TAG);
        tap(profile.findViewById(R.id.imgv_upload_picture));
        assertEquals(AlbumActivity.class, host.top().getClass());
        // A non-empty content view shows that the picker built its layout, not just that its
        // activity was started.
        assertTrue(((ViewGroup) host.top().findViewById(android.R.id.content)).getChildCount() > 0);
    }
}
