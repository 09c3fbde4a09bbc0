package com.pelrelix.monoscollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.pelrelix.monoscollector.utils.UserUtils;
import com.pelrelix.monoscollector.views.activities.FigureActivity2;
import com.pelrelix.monoscollector.views.activities.NewCameraActivity;
import com.pelrelix.monoscollector.views.fragments.FragmentLastFigures;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

import org.junit.Test;

/**
 * An admin captures text for the editors: a figure's description from the camera or a picked
 * photo (read by the ML Vision stand-in, which finds no text), a pack's name or UPC with the
 * pack editor's camera (Play services' detectors, not operational here).
 */
public class CaptureTest extends AppTest {

    @Test
    public void cameraPictureOfADescriptionIsReadForItsLanguage() throws Exception {
        FragmentActivity figure = descriptions();
        TextInputLayout es = figure.findViewById(R.id.txtil_figure_description_es);
        int read = readImages();

        Activity camera = captureFrom(es, R.id.linl_capture_from_camera);
        assertEquals(NewCameraActivity.class, camera.getClass());
        assertEquals("ES", camera.getIntent().getStringExtra(FigureActivity2.EXTRA_LANGUAGE_TO_CAPTURE));

        assertSame(figure, tap(camera.findViewById(R.id.captureImg)));
        String path = shadowOf(camera).getResultIntent().getStringExtra(FigureActivity2.CAPTURED_IMAGE_PATH);
        assertReadLast(read, BitmapFactory.decodeFile(path));
        // No text found: every description keeps what it had.
        assertEquals("Un héroe", es.getEditText().getText().toString());
        assertEquals("A hero", ((TextInputLayout) figure.findViewById(R.id.txtil_figure_description_en))
                .getEditText().getText().toString());
    }

    @Test
    public void pickedAndCroppedPhotoOfADescriptionIsRead() throws Exception {
        FragmentActivity figure = descriptions();
        int read = readImages();

        Activity album = captureFrom(figure.findViewById(R.id.txtil_figure_description_es), R.id.linl_capture_from_gallery);
        // Album's part once the user picked a photo and its thumbnails are built.
        Activity crop = pickImage(picture(new File(album.getCacheDir(), "photo.jpg"), 320, 200));
        assertEquals(UCropActivity.class, crop.getClass());
        // uCrop's part (its image loading needs JDK access the test run does not open): the
        // crop is written where the app asked and that place is returned.
        Uri output = crop.getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Bitmap cropped = BitmapFactory.decodeFile(picture(new File(output.getPath()), 160, 90).getPath());
        crop.setResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        crop.finish();

        assertSame(figure, host.follow());
        assertReadLast(read, cropped);
    }

    @Test
    public void packNameCaptureReturnsToTheEditor() throws Exception {
        FragmentActivity figure = packEditor();
        tapRightIcon(figure.findViewById(R.id.txtet_figure_name));
        host.follow();

        tap(figure.findViewById(R.id.llin_capture));
        assertNull(figure.findViewById(R.id.camera));
        // The text recognizer read nothing; the editor, built again on return, shows the pack's name.
        assertEquals("Two Pack", ((EditText) figure.findViewById(R.id.txtet_figure_name)).getText().toString());
    }

    @Test
    public void upcCaptureStaysOnTheCameraWithoutAnOperationalBarcodeDetector() throws Exception {
        FragmentActivity figure = packEditor();
        tapRightIcon(figure.findViewById(R.id.txtet_figure_figure_upc));
        host.follow();

        tap(figure.findViewById(R.id.llin_capture));
        assertNotNull(figure.findViewById(R.id.camera));
        assertNull(figure.findViewById(R.id.txtet_figure_figure_upc));
    }

    /** Home → a figure of the latest additions → FigureActivity2, its serie's pages. */
    private FragmentActivity figurePages() throws Exception {
        home("capture-figure.json");
        return (FragmentActivity) tap(((RecyclerView) view(FragmentLastFigures.class).findViewById(R.id.rcv_figures)).getChildAt(0));
    }

    /** The figure's Edit → its Spanish description → the descriptions editor. */
    private FragmentActivity descriptions() throws Exception {
        FragmentActivity figure = figurePages();
        menu(R.id.menu_edit);
        tap(figure.findViewById(R.id.spanish));
        return figure;
    }

    /** For a user who turned the tutorial off: the pack's page (a swipe to page 2), its Edit → the pack editor. */
    private FragmentActivity packEditor() throws Exception {
        UserUtils.getInstance().save("showTutorialFragmentSerieDetail", false);
        FragmentActivity figure = figurePages();
        ((ViewPager) figure.findViewById(R.id.viewpager)).setCurrentItem(1);
        host.follow();
        menu(R.id.menu_edit);
        return figure;
    }

    /** A description's start icon, then an option of the sheet it opens. */
    private Activity captureFrom(TextInputLayout field, int option) {
        tap(field.findViewById(com.google.android.material.R.id.text_input_start_icon));
        return tap(host.screen().findViewById(option));
    }

    /** A tap on the icon at the right end of a field. */
    private static void tapRightIcon(EditText field) {
        long t = SystemClock.uptimeMillis();
        float x = field.getRight() - 2;
        float y = field.getHeight() / 2f;
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int readImages() {
        return FirebaseVisionTextRecognizer.getProcessedImages().size();
    }

    /** The text recognizer read one more image since, and that image is this picture. */
    private static void assertReadLast(int before, Bitmap picture) {
        assertEquals(before + 1, readImages());
        Bitmap read = FirebaseVisionTextRecognizer.getProcessedImages().get(before).getBitmap();
        assertEquals(picture.getWidth() + "x" + picture.getHeight(), read.getWidth() + "x" + read.getHeight());
    }
}
