/*
 * Downloads an image from a URL in the background, saves it under external storage and returns the
 * decoded Bitmap. As an AsyncTask, onPreExecute shows a spinner dialog on the UI thread,
 * doInBackground fetches and saves, and onPostExecute dismisses the dialog. execute needs two
 * strings: the URL and a base file name. getUri gives the saved file's path without downloading
 * anything.
 */
package com.pelrelix.monoscollector.server;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoadImage extends AsyncTask<String, Void, Bitmap> {

    Context mContext;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it exists only during one run.
     */
    ProgressDialog pDialog;

    public LoadImage(Context context) {
        super();
        mContext = context;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(this.mContext);
        pDialog.setMessage("Cargando Imagenes");
        pDialog.setCancelable(true);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.show();
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        Bitmap imagenBitmap = null;

        Log.i("doInBackground", "Entra en doInBackground");

        // Needs two params; a single argument throws ArrayIndexOutOfBoundsException here.
        imagenBitmap = descargarImagen(params[0],params[1]);

        return imagenBitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        pDialog.dismiss();
    }

    /**
     * Nested finally blocks close the stream and then disconnect, even if decoding throws. On
     * IOException the trace is printed and null is returned. The file is written only when
     * decoding gave a Bitmap.
     */
    private Bitmap descargarImagen(String imageHttpAddress, String filename) {
        URL imageUrl = null;
        Bitmap imagen = null;
        try {

            imageUrl = new URL(imageHttpAddress);
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            try {
                conn.connect();
                InputStream in = conn.getInputStream();
                try {
                    imagen = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
            if (imagen != null) {
                saveImageFile(imagen, filename);
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return imagen;
    }



    /**
     * Writes PNG data (the quality value 100 has no effect on PNG) to the path getFilename builds,
     * and returns that path even if opening the file failed.
     */
    public  String saveImageFile(Bitmap image, String filename) {
        String imageFileName = getFilename(filename);
        File imageFile = new File(imageFileName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(imageFile);
            image.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return imageFileName;
    }

    /**
     * Ensures a "TestFolder" directory exists under external storage and appends ".jpg". For "abc"
     * this gives "<storage>/TestFolder/abc.jpg".
     */
    private static String getFilename(String filename) {

        File path = new File(Environment.getExternalStorageDirectory()
                .getPath(), "TestFolder");

        if (!path.exists()) {
            path.mkdirs();
        }

        return path.getAbsolutePath() + "/"
                + filename+".jpg";
    }

    /**
     * Gives the same path saveImageFile writes for that name, so callers can find a downloaded
     * image.
     */
    public static String getUri(String filename){
        return getFilename(filename);
    }


}
