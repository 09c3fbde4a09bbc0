/*
 * Stand-in for AttachmentManager (com.mirza.attachmentmanager): turns the result of a file pick
 * (an ACTION_GET_CONTENT result Intent: its data Uri or its ClipData Uris) into AttachmentDetails.
 * Only the Uris whose MIME type is among the gallery or file MIME types are kept (all when none
 * were given), only the first unless allowMultiple; each is copied into the cache folder
 * "attachments" so it has a file path, images with more than maxPhotoSize pixels scaled down first.
 * The builder's look-and-feel options (fragment, title, colours, bottom sheet) only concern the
 * library's chooser screen, which the app never opens; they are accepted and have no effect here.
 */
package com.mirza.attachmentmanager.managers;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.mirza.attachmentmanager.models.AttachmentDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AttachmentManager {
    private static final String TAG = "AttachmentManager";

    private final boolean allowMultiple;
    private final int maxPhotoSize;
    private final List<String> mimeTypes = new ArrayList<>();

    private AttachmentManager(AttachmentBuilder builder) {
        allowMultiple = builder.allowMultiple;
        maxPhotoSize = builder.maxPhotoSize;
        mimeTypes.addAll(Arrays.asList(builder.galleryMimeTypes));
        mimeTypes.addAll(Arrays.asList(builder.filesMimeTypes));
    }

    /** The picked files of a pick result; empty when the pick was cancelled or brought nothing. */
    public ArrayList<AttachmentDetail> manipulateAttachments(Activity activity, int resultCode, Intent data) {
        ArrayList<AttachmentDetail> details = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK || data == null) {
            return details;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String type = activity.getContentResolver().getType(uri);
            if (!mimeTypes.isEmpty() && (type == null || !mimeTypes.contains(type))) {
                continue;
            }
            try {
                File copy = copy(activity, uri, type);
                details.add(new AttachmentDetail(uri, copy.getAbsolutePath(), copy.length()));
            } catch (IOException e) {
                Log.w(TAG, "cannot read " + uri, e);
            }
            if (!allowMultiple) {
                break;
            }
        }
        return details;
    }

    private File copy(Activity activity, Uri uri, String type) throws IOException {
        File folder = new File(activity.getCacheDir(), "attachments");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File file = new File(folder, displayName(activity, uri));
        if (type != null && type.startsWith("image/") && maxPhotoSize > 0) {
            Bitmap bitmap;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap != null && (long) bitmap.getWidth() * bitmap.getHeight() > maxPhotoSize) {
                double scale = Math.sqrt((double) maxPhotoSize / ((long) bitmap.getWidth() * bitmap.getHeight()));
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)), true);
                try (OutputStream out = new FileOutputStream(file)) {
                    scaled.compress(type.equals("image/png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                }
                return file;
            }
        }
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no content for " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private static String displayName(Activity activity, Uri uri) {
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return new File(cursor.getString(0)).getName();
            }
        } catch (RuntimeException e) {
            // not a provider that knows display names (e.g. a file Uri): use the Uri's last segment
        }
        String last = uri.getLastPathSegment();
        return last == null ? "attachment" : new File(last).getName();
    }

    public static class AttachmentBuilder {
        private boolean allowMultiple;
        private int maxPhotoSize;
        private String[] galleryMimeTypes = new String[0];
        private String[] filesMimeTypes = new String[0];

        public AttachmentBuilder(Activity activity) {
        }

        public AttachmentBuilder fragment(Fragment fragment) {
            return this;
        }

        public AttachmentBuilder setUiTitle(String title) {
            return this;
        }

        public AttachmentBuilder allowMultiple(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        public AttachmentBuilder asBottomSheet(boolean asBottomSheet) {
            return this;
        }

        public AttachmentBuilder setOptionsTextColor(int colorRes) {
            return this;
        }

        public AttachmentBuilder setImagesColor(int colorRes) {
            return this;
        }

        /** Images above this many pixels are scaled down; 0 keeps them as they are. */
        public AttachmentBuilder setMaxPhotoSize(int maxPhotoSize) {
            this.maxPhotoSize = maxPhotoSize;
            return this;
        }

        public AttachmentBuilder galleryMimeTypes(String[] mimeTypes) {
            this.galleryMimeTypes = mimeTypes;
            return this;
        }

        public AttachmentBuilder filesMimeTypes(String[] mimeTypes) {
            this.filesMimeTypes = mimeTypes;
            return this;
        }

        public AttachmentManager build() {
            return new AttachmentManager(this);
        }
    }
}
