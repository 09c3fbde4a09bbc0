// Stand-in for Firebase Storage's StorageReference: an object path in a bucket of the storage
// stand-in, whose bytes are a file in the storage folder (see FirebaseStorage). Uploads, deletes
// and listings work on those files at once and return completed Tasks.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String bucket;
    private final String[] path;

    StorageReference(FirebaseStorage storage, String bucket, String[] path) {
        this.storage = storage;
        this.bucket = bucket;
        this.path = path;
    }

    static String[] split(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                segments.add(s);
            }
        }
        return segments.toArray(new String[0]);
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        // An empty or all-slash pathString leaves the path as it is here, while the real child
        // throws IllegalArgumentException for an empty one.
        String[] child = split(pathString);
        String[] joined = Arrays.copyOf(path, path.length + child.length);
        System.arraycopy(child, 0, joined, path.length, child.length);
        return new StorageReference(storage, bucket, joined);
    }

    @NonNull
    public String getBucket() {
        return bucket;
    }

    /** The object path with a leading slash, e.g. /figures/f1.jpg ("/" for the root). */
    @NonNull
    public String getPath() {
        return "/" + String.join("/", path);
    }

    @NonNull
    public String getName() {
        return path.length == 0 ? "" : path[path.length - 1];
    }

    @NonNull
    public UploadTask putBytes(@NonNull byte[] bytes) {
        return new UploadTask(this, bytes, null);
    }

    @NonNull
    public UploadTask putFile(@NonNull Uri uri) {
        try (InputStream in = open(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new UploadTask(this, bytes.toByteArray(), null);
        } catch (IOException e) {
            return new UploadTask(this, null, new FirebaseException("Could not read " + uri, e));
        }
    }

    /** A file: URI of the stored copy; fails when nothing is stored here. */
    @NonNull
    public Task<Uri> getDownloadUrl() {
        if (!file().isFile()) {
            return Tasks.forException(notFound());
        }
        return Tasks.forResult(storage.downloadUrlOf(bucket, path));
    }

    @NonNull
    public Task<Void> delete() {
        if (!file().isFile() || !file().delete()) {
            return Tasks.forException(notFound());
        }
        return Tasks.forResult(null);
    }

    /** The objects right under this path (items) and the folders under it (prefixes), by name. */
    @NonNull
    public Task<ListResult> listAll() {
        List<StorageReference> items = new ArrayList<>();
        List<StorageReference> prefixes = new ArrayList<>();
        File[] files = file().listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                (f.isDirectory() ? prefixes : items).add(child(f.getName()));
            }
        }
        return Tasks.forResult(new ListResult(items, prefixes));
    }

    File file() {
        return storage.fileOf(bucket, path);
    }

    /**
     * Failures here are plain FirebaseExceptions, whereas the real library fails with
     * StorageException, a FirebaseException subclass that carries an error code such as
     * object-not-found, so code checking for that type or code sees no match.
     */
    private FirebaseException notFound() {
        return new FirebaseException("Object does not exist at location: " + this);
    }

    private static InputStream open(Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        Context context = FirebaseApp.contextOrNull();
        InputStream in = context == null ? null : context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    /** gs://bucket/path */
    @Override
    public String toString() {
        return "gs://" + bucket + getPath();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
