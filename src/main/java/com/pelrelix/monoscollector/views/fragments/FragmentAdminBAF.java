/*
 * Loads the "baf_pieces" array from the bundled asset baf_resourse.json, maps it to BAFModel
 * objects with Gson, and writes each one to the BAF pieces database reference under a new push
 * key. The upload runs from onCreateView, only when there is no saved state and this instance has
 * not pushed yet. The fragment also holds a helper that draws text as a black-and-white ZXing
 * barcode bitmap, asking for UTF-8 only when some character is above 0xFF. The color field sets
 * the background of the main layout and of the root view.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.mlmo.prod.R;
import com.pelrelix.monoscollector.models.BAFModel;
import com.pelrelix.monoscollector.utils.StringUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentAdminBAF extends FragmentBase {

    public static final String TAG = "FragmentAdminBAF";

    private TextView txtv_json;
    private RecyclerView recyclerViewFigures;
    private ArrayList<BAFModel> bafList = new ArrayList<>();
    private View view;
    private int color;
    private LinearLayout linearLayoutMain;
    String codeInfo = "";
    /**
     * Set to true before the upload starts, so a later onCreateView on this same instance does not
     * push the pieces again.
     */
    private boolean piecesPushed = false;
    Bitmap bitmapQRUser;
    Bitmap myBitmap;
    ImageView myImage;

    ImageView imageViewQRUser;

    public static FragmentAdminBAF newInstance() {
        FragmentAdminBAF fragment = new FragmentAdminBAF();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_test, container, false);
        linearLayoutMain = (LinearLayout) view.findViewById(R.id.container_main);
        txtv_json = (TextView)view.findViewById(R.id.txtv_json);
        // color stays 0 unless setColor runs first, and 0 as an ARGB int is fully transparent.
        linearLayoutMain.setBackgroundColor(color);
        recyclerViewFigures = (RecyclerView)view.findViewById(R.id.rcv_figures);
        myImage = (ImageView)view.findViewById(R.id.imgv_barcode);
        imageViewQRUser = (ImageView)view.findViewById(R.id.imgv_QR_user);

        // The two checks cover different cases: a non-null bundle means the fragment was restored,
        // and piecesPushed means this instance already created its view once.
        if (savedInstanceState == null && !piecesPushed) {
            piecesPushed = true;
            getObject();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().setBackgroundColor(color);
        view.setBackgroundColor(color);

    }

    /**
     * This runs from onCreateView only the first time this fragment's view is created, so the
     * pieces in the asset are pushed once rather than again on each view recreation.
     */
    private void getObject(){
        try {
            String jsonFigures = StringUtils.loadDinamicJSONFromAsset(mActivity, "baf_resourse.json");
            JSONObject jsonRoot = new JSONObject(jsonFigures);
            JSONArray jsonArray = jsonRoot.getJSONArray("baf_pieces");
            Log.d(TAG, jsonArray.toString());
            Type listType2 = new TypeToken<ArrayList<BAFModel>>() {}.getType();
            // The TypeToken keeps the element type, so Gson builds BAFModel items rather than
            // generic maps. It also replaces bafList with a new list.
            bafList = new Gson().fromJson(jsonArray.toString(), listType2);
            for(BAFModel baf : bafList){
                // push() makes a unique child key on the client. The key is copied into the model
                // before setValue, so each stored record carries its own id.
                DatabaseReference pushRef = FirebaseCore.getInstance().getBAFPiecesDBRef().push();
                String pushid = pushRef.getKey();
                baf.setId(pushid);
                pushRef.setValue(baf);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "Size List: "+bafList.size());
    }

    private void setColor(int color_selected) {
        color = color_selected;
    }


    private static final int WHITE = Color.WHITE;
    private static final int BLACK = Color.BLACK;

    /**
     * Returns null for null contents, or when the writer rejects the format with
     * IllegalArgumentException. Other encoding failures reach the caller as WriterException.
     */
    Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int img_width, int img_height) throws WriterException {
        String contentsToEncode = contents;
        if (contentsToEncode == null) {
            return null;
        }
        // hints stays null when every character is at most 0xFF, and the writer then uses its
        // default character set.
        Map<EncodeHintType, Object> hints = null;
        String encoding = guessAppropriateEncoding(contentsToEncode);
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
        // The bitmap is sized from the returned matrix, not from the requested width and height.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row: for width 200, the module at x=3, y=2 goes to index
            // 2*200+3 = 403.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Returns "UTF-8" at the first character above 0xFF and null otherwise. For example, "é"
     * (0xE9) gives null and "€" (0x20AC) gives "UTF-8".
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        // Very crude at the moment
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }
}
