package com.pelrelix.monoscollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.models.ThemeLogoModel;
import com.pelrelix.monoscollector.models.enums.LogoStyle;
import com.pelrelix.monoscollector.profile.MyProfileFragment;
import com.pelrelix.monoscollector.ui.custom_logo.CustomLogo;
import com.pelrelix.monoscollector.views.FigureAmountDialog;
import com.pelrelix.monoscollector.views.RateDialog;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.pelrelix.monoscollector.views.fragments.FragmentBase;
import com.pelrelix.monoscollector.views.fragments.FragmentCapture;
import com.pelrelix.monoscollector.views.fragments.FragmentCollection;
import com.pelrelix.monoscollector.views.fragments.FragmentNewLogo;
import com.pelrelix.monoscollector.views.fragments.FragmentNewPartner;
import com.pelrelix.monoscollector.views.fragments.FragmentProfile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;

/** The app's screens and views that are built on the stand-in widgets and the jetified libraries. */
public class WidgetsTest extends AppTest {

    private BaseActivity home;

    /** Home of a signed-in user, then the screen pushed as the app's own navigation pushes it. */
    private View open(Supplier<FragmentBase> screen, String tag) throws Exception {
        home = (BaseActivity) home("infra-catalogue.json");
        FragmentBase fragment = screen.get();
        home.setFragment(false, fragment, tag);
        host.follow();
        return fragment.getView();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The views of a type under v, in drawing order. */
    private static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return found;
    }

    private void tap(View v) {
        assertNotNull(v);
        v.performClick();
        host.follow();
    }

    @Test
    public void partnerTypeSegmentsSwitchTheFormAndFoldTheFacebookPanel() throws Exception {
        View form = open(() -> FragmentNewPartner.newInstance(null), FragmentNewPartner.TAG);
        ExpandableLayout facebookType = form.findViewById(R.id.expl_facebook_type);
        TextInputLayout name = form.findViewById(R.id.txtil_social_name);

        tap(withText(form.findViewById(R.id.sgmt_social_type), "YouTube"));
        assertFalse(facebookType.isExpanded());
        assertEquals(home.getString(R.string.social_youtube_channel_name), name.getHint().toString());

        tap(withText(form.findViewById(R.id.sgmt_social_type), "Facebook"));
        assertTrue(facebookType.isExpanded());
        tap(withText(form.findViewById(R.id.sgmt_facebook_type), "Group"));
        assertEquals(home.getString(R.string.social_facebook_group_name), name.getHint().toString());
    }

    @Test
    public void collectionGroupsAfterTheFirstStartFoldedAndTheirHeaderOpensThem() throws Exception {
        Activity activity = home("infra-catalogue.json");
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(3).select();
        host.follow();
        View collection = null;
        for (Fragment f : ((BaseActivity) activity).getSupportFragmentManager().getFragments()) {
            collection = f instanceof FragmentCollection ? f.getView() : collection;
        }
        List<ExpansionLayout> groups = all(collection, ExpansionLayout.class);
        List<ExpansionHeader> headers = all(collection, ExpansionHeader.class);
        assertEquals(2, groups.size());
        assertTrue(groups.get(0).isExpanded());
        assertFalse(groups.get(1).isExpanded());

        tap(headers.get(1));
        assertTrue(groups.get(1).isExpanded());
    }

    @Test
    public void amountPickerChangesTheAmountTheDialogGives() throws Exception {
        Activity activity = home("infra-catalogue.json");
        List<Integer> accepted = new ArrayList<>();
        FigureAmountDialog.newInstance(activity, (BaseActivity) activity, "Amount", 2, accepted::add).show();
        AppHost.settle();
        View dialog = host.screen();
        tap(withText(dialog.findViewById(R.id.nump_amount), "+"));
        tap(dialog.findViewById(R.id.btn_accept));
        assertEquals("[3]", accepted.toString());
    }

    @Test
    public void ratingStarsSetTheRateTheDialogGives() throws Exception {
        Activity activity = home("infra-catalogue.json");
        List<Integer> accepted = new ArrayList<>();
        RateDialog.newInstance(activity, activity, "Paint", 2, 35, new RateDialog.RateDialogListener() {
            @Override
            public void onAccept(int rate, int rateType) {
                accepted.add(rate);
                accepted.add(rateType);
            }

            @Override
            public void onCancel(RateDialog rateDialog) {
            }
        }).show();
        AppHost.settle();
        View dialog = host.screen();
        ViewGroup stars = dialog.findViewById(R.id.properRatingBar);
        assertEquals("35", ((TextView) dialog.findViewById(R.id.txtv_total_rate)).getText().toString());

        tap(stars.getChildAt(7));
        assertEquals("80", ((TextView) dialog.findViewById(R.id.txtv_total_rate)).getText().toString());
        tap(dialog.findViewById(R.id.btn_accept));
        assertEquals("[80, 2]", accepted.toString());
    }

    /** Each style's view recolours the paths and groups its vector names, and shows the serie's name. */
    @Test
    public void everyLogoStyleTakesAThemeAndAName() {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<String> failed = new ArrayList<>();
        for (LogoStyle style : LogoStyle.values()) {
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
    public void colorPickerChoiceGoesIntoTheLogoField() throws Exception {
        List<ThemeLogoModel> created = new ArrayList<>();
        View screen = open(() -> FragmentNewLogo.newInstance(created::add,
                SerieHelper.getInstance().getAllSeries().get("s1")), FragmentNewLogo.TAG);
        TextInputLayout lineBg = screen.findViewById(R.id.txil_line_bg_color_1);

        tap(lineBg.findViewById(com.google.android.material.R.id.text_input_end_icon));
        List<SeekBar> rgb = all(host.screen(), SeekBar.class);
        rgb.get(0).setProgress(255);
        rgb.get(1).setProgress(0);
        rgb.get(2).setProgress(0);
        tap(withText(host.screen(), home.getString(android.R.string.ok)));

        assertEquals("FF0000", lineBg.getEditText().getText().toString());
        home.onBackPressed();
        host.follow();
        assertEquals(0xFFFF0000, created.get(0).getLineBgColor1());
    }

    /**
     * The camera opens (its opening sizes and shows the capture frame) and the fingerprint helper
     * starts with the screen; a tap on the frame takes a picture, whose text (none: the stand-in
     * camera's picture is blank) goes back as the name, and the screen closes.
     */
    @Test
    public void cameraCaptureHandsTheReadNameBack() throws Exception {
        List<String> names = new ArrayList<>();
        FragmentCapture.CaptureFigureListener listener = new FragmentCapture.CaptureFigureListener() {
            @Override
            public void onCaptureFigureName(String name) {
                names.add(name);
            }

            @Override
            public void onCaptureFigureDescription(String description, int type) {
            }

            @Override
            public void onCaptureFigureUPC(String upc) {
            }
        };
        View capture = open(() -> FragmentCapture.newInstance(listener, null, 1), FragmentCapture.TAG);
        assertEquals(View.VISIBLE, capture.findViewById(R.id.llin_overlay).getVisibility());

        tap(capture.findViewById(R.id.llin_capture));
        assertEquals(1, names.size());
        assertEquals("", names.get(0));
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void profilePhotoOpensTheAlbumPicker() throws Exception {
        View profile = open(MyProfileFragment.Companion::newInstance, FragmentProfile.TAG);
        tap(profile.findViewById(R.id.imgv_upload_picture));
        assertEquals(AlbumActivity.class, host.top().getClass());
        assertTrue(((ViewGroup) host.top().findViewById(android.R.id.content)).getChildCount() > 0);
    }
}
