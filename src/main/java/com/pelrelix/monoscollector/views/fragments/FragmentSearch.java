/*
 * Holds a fragment layout with a figure list and two image views, plus helpers that render a
 * string as a barcode or QR bitmap using ZXing. encodeAsBitmap picks a character set with
 * guessAppropriateEncoding, encodes the text into a BitMatrix and copies it into an ARGB bitmap,
 * one pixel per matrix cell. The fragment replaces the activity menu with the help menu, and both
 * drawable click positions open the same loading dialog.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.interfaces.DrawableClickListener;
import com.pelrelix.monoscollector.mlmo.prod.R;
import com.pelrelix.monoscollector.models.FigureModelTesting;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorEditText;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

public class FragmentSearch extends FragmentBase implements DrawableClickListener {
    //Etiqueta
    public static final String TAG = FragmentSearch.class.getSimpleName();
    CollectorEditText autoCompleteTextViewTest;
    //LinearLayout principal
    private LinearLayout linearLayoutMain;
    //RecyclerView
    private RecyclerView recyclerViewFigures;
    //Menú de la actividad
    private Menu menu;
    //Lista de figuras
    private ArrayList<FigureModelTesting> series = new ArrayList<>();
    //Color
    private int color;
    private TextView txtv_json;
    private View view;

    ImageView myImage,imageViewQRUser;

    Bitmap myBitmap;

    Bitmap bitmapQRUser;

    String codeInfo = "";

    /**
     * The colour is kept only in the field, not in the empty arguments Bundle.
     */
    public static FragmentSearch newInstance(int color){
        FragmentSearch fragment = new FragmentSearch();
        fragment.setArguments(new Bundle());
        fragment.setColor(color);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG,"onCreate");
        // Without this call onCreateOptionsMenu below is not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG,"onResume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_test, container, false);

        linearLayoutMain = view.findViewById(R.id.container_main);

        txtv_json = view.findViewById(R.id.txtv_json);

        recyclerViewFigures = view.findViewById(R.id.rcv_figures);
        myImage = view.findViewById(R.id.imgv_barcode);
        imageViewQRUser = view.findViewById(R.id.imgv_QR_user);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes items added earlier by the activity or other fragments, so only
        // the help menu is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_help, menu);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    private void setColor(int color) {
        this.color = color;
    }

    /**
     * Returns null when the contents are null or the writer rejects the format with
     * IllegalArgumentException; a WriterException raised while encoding goes to the caller.
     */
    Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int img_width, int img_height) throws WriterException {
        String contentsToEncode = contents;
        if (contentsToEncode == null) {
            return null;
        }
        Map<EncodeHintType, Object> hints = null;
        String encoding = guessAppropriateEncoding(contentsToEncode);
        // Hints are passed only when UTF-8 is needed; otherwise the writer gets null and uses its
        // own default character set.
        if (encoding != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            result = writer.encode(contentsToEncode, format, img_width, img_height, hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        // The pixel array is row-major: cell (x, y) goes to index y * width + x, so in a
        // 200-pixel-wide matrix cell (5, 2) lands at index 405.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }

        // ARGB_8888 keeps the fully opaque black and white values exactly as written.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;

    }

    private static String guessAppropriateEncoding(CharSequence contents) {
        // Any character beyond Latin-1 needs UTF-8
        for (int i = 0; i < contents.length(); i++) {
            // Returns at the first character above 0xFF; null means every character fits in a
            // single byte.
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    /**
     * Opaque white and black in ARGB form, used for unset and set matrix cells.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;


    @Override
    public void onClick(DrawableClickListener.DrawablePosition target) {
        // Both sides open the same loading dialog; any other position matches no case and does
        // nothing.
        switch (target) {
            case LEFT:
                mActivity.showLoadingDialog("Test", "Test");
                break;
            case RIGHT:
                mActivity.showLoadingDialog("Test", "Test");
                break;
        }
    }

    @Override
    public String getTAG() {
        return TAG;
    }
}
