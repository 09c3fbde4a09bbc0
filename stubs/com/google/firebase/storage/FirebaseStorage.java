// Stand-in for Firebase Storage's FirebaseStorage: keeps the objects as files in the folder of
// setting firebase.storage.dir / FIREBASE_STORAGE_DIR (default: a new temp folder), at
// <folder>/<bucket>/o/<object path>. The bucket is the app's google_storage_bucket string when
// there is one. Download URLs are file: URIs of the stored copies, shaped like Firebase's
// ".../<bucket>/o/<encoded object path>".
package com.google.firebase.storage;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import standin.Settings;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    final File root;
    private final String bucket;

    private FirebaseStorage(File root, String bucket) {
        this.root = root;
        this.bucket = bucket;
    }

    @NonNull
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            String dir = Settings.get("firebase.storage.dir", "FIREBASE_STORAGE_DIR", null);
            File root;
            try {
                root = dir != null ? new File(dir) : Files.createTempDirectory("firebase-storage").toFile();
            } catch (IOException e) {
                throw new IllegalStateException("Could not make a storage folder", e);
            }
            root.mkdirs();
            String bucket = FirebaseApp.stringResourceOrNull("google_storage_bucket");
            // Firebase has no fallback bucket name like "local-bucket"; this stub uses one when
            // the app gives no google_storage_bucket string.
            instance = new FirebaseStorage(root.getAbsoluteFile(), bucket != null && !bucket.isEmpty() ? bucket : "local-bucket");
        }
        return instance;
    }

    @NonNull
    public StorageReference getReference() {
        return new StorageReference(this, bucket, new String[0]);
    }

    /**
     * The reference named by a gs://bucket/path URL, a Firebase download URL (.../b/bucket/o/path)
     * or a download URL of this stand-in.
     */
    @NonNull
    public StorageReference getReferenceFromUrl(@NonNull String url) {
        if (url.startsWith("gs://")) {
            String rest = url.substring(5);
            int slash = rest.indexOf('/');
            String urlBucket = slash < 0 ? rest : rest.substring(0, slash);
            if (urlBucket.isEmpty()) {
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
            return new StorageReference(this, urlBucket, StorageReference.split(slash < 0 ? "" : rest.substring(slash + 1)));
        }
        Uri uri = Uri.parse(url);
        String path = uri.getEncodedPath();
        int objects = path == null ? -1 : path.indexOf("/o/");
        if (("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()) || "file".equals(uri.getScheme())) && objects > 0) {
            String before = path.substring(0, objects);
            int slash = before.lastIndexOf('/');
            String urlBucket = Uri.decode(before.substring(slash + 1));
            boolean known = !"file".equals(uri.getScheme())
                    ? before.substring(0, slash).endsWith("/b")
                    : new File(Uri.decode(before.substring(0, Math.max(slash, 0)))).getAbsoluteFile().equals(root);
            if (known && !urlBucket.isEmpty()) {
                return new StorageReference(this, urlBucket, StorageReference.split(Uri.decode(path.substring(objects + 3))));
            }
        }
        throw new IllegalArgumentException("Firebase Storage URLs must point to an object in your Storage Bucket. "
                + "Please obtain a URL using the Firebase Console or getDownloadUrl().");
    }

    File fileOf(String bucket, String[] path) {
        return new File(new File(new File(root, bucket), "o"), String.join(File.separator, path));
    }

    Uri downloadUrlOf(String bucket, String[] path) {
        return Uri.parse(Uri.fromFile(root) + "/" + Uri.encode(bucket) + "/o/" + Uri.encode(String.join("/", path)));
    }
}
