/*
 * Displays one picture's details, passed as a JSON string in the PHOTO_DESCRIPTION intent extra.
 * onCreate turns the extra into a PictureItem with Gson, then initViews fills the title, comment
 * and publish text. initViews loads the image from a local file whose path LoadImage.getUri
 * derives from the item's id.
 */
package com.pelrelix.monoscollector.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.models.PictureItem;
import com.pelrelix.monoscollector.server.LoadImage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

public class PhotoActivity extends AppCompatActivity {
    /**
     * Intent extra key under which the caller must put the PictureItem JSON.
     */
    public static final String PHOTO_DESCRIPTION = "photoDescription";
    TextView txtViewTitle, txtViewComment, txtViewPublishedAt;
    ImageView imgViewPicture;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_description);
        String stringPhotoDescription = getIntent().getStringExtra(PHOTO_DESCRIPTION);
        PictureItem pictureItem = (PictureItem) deserializeFromJson(stringPhotoDescription, PictureItem.class);
        initViews(pictureItem);
    }

    private void initViews(PictureItem pictureItem) {
        txtViewTitle = findViewById(R.id.pd_title);
        txtViewComment = findViewById(R.id.pd_comment);
        txtViewPublishedAt = findViewById(R.id.pd_publishedAt);
        imgViewPicture = findViewById(R.id.pd_picture);
        txtViewTitle.setText(pictureItem.getTitle());
        txtViewComment.setText(pictureItem.getComment());
        txtViewPublishedAt.setText(pictureItem.getPublishedAt());
        String imgName = pictureItem.getId();
        // The picture id is turned into a file path; the image view is set only when that file
        // exists, otherwise it keeps whatever the layout gives it.
        String uriString = LoadImage.getUri(imgName);
        File imgFile = new File(uriString);
        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            imgViewPicture.setImageBitmap(myBitmap);
        }
    }

    /**
     * Generic Gson helper that builds a fresh Gson on each call and maps jsonData onto clazz.
     */
    public static <T> T deserializeFromJson(String jsonData, Class<T> clazz) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(jsonData, clazz);
    }
}
