/*
 * Shows a list of PictureItem records as cards, each with its published-at text and an image
 * decoded from a local file path. onCreateViewHolder inflates one card layout for every row, and
 * onBindViewHolder hands the item at that position to PhotoHolder.bindPhoto. A tap on the image
 * opens PhotoActivity with the item passed as a JSON string. The list is kept by reference, so the
 * caller's changes to it appear only after the adapter is notified.
 */
package com.pelrelix.monoscollector.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.models.PictureItem;
import com.pelrelix.monoscollector.views.PhotoActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.List;

public class PhotoItemAdapter extends RecyclerView.Adapter<PhotoItemAdapter.PhotoHolder> {

    private final Context contextParent;
    /**
     * Stored as given, not copied; getItemCount and onBindViewHolder read it directly.
     */
    private List<PictureItem> mListPictureItem;


    public PhotoItemAdapter(Context contextParent, List<PictureItem> mListPictureItem) {
        this.contextParent = contextParent;
        this.mListPictureItem = mListPictureItem;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_card_view, parent, false);
        return new PhotoItemAdapter.PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        // Any exception from binding is printed and swallowed, so one bad item leaves its row
        // partly updated instead of ending the app.
        try {
            holder.bindPhoto(mListPictureItem.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        return mListPictureItem.size();
    }
    /**
     * Builds a default Gson on each call and converts the object's fields to JSON; the click
     * handler uses it to pass a PictureItem to PhotoActivity as an intent extra.
     */
    public static <T> String serializeToJson(T object) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(object);

    }

    public class PhotoHolder extends  RecyclerView.ViewHolder{

        private TextView publishedAt;
        private ImageView picture;

        public PhotoHolder(@NonNull View view) {

            super(view);
            publishedAt = view.findViewById(R.id.pd_publishedAt);
            picture = view.findViewById(R.id.pd_picture);
        }


       public void bindPhoto(final PictureItem photoIn) {
           publishedAt.setText(photoIn.getPublishedAt());
           // getPicture is read as a filesystem path, and the bitmap is decoded from the whole
           // file at full size.
           File imgFile = new File(photoIn.getPicture());
           // When the file is missing the ImageView is cleared, so a recycled holder does not keep
           // the previous item's bitmap.
           if (imgFile.exists()) {
               Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
               picture.setImageBitmap(myBitmap);
           } else {
               picture.setImageDrawable(null);
           }
           // photoIn is captured on each bind, so every rebind replaces the listener and a tap
           // sends the item currently shown.
           picture.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // The activity is started from contextParent, the Context given to the
                   // constructor, and the JSON goes under the extra key "photoDescription".
                   Intent intent = new Intent(contextParent, PhotoActivity.class);
                   intent.putExtra("photoDescription", serializeToJson(photoIn));
                   contextParent.startActivity(intent);

               }
           });

       }
    }


}
