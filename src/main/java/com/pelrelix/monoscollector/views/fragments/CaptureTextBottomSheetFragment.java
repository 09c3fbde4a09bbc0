/*
 * Bottom sheet offering two ways to capture text, from the camera or from the gallery, which
 * reports the choice to a listener and then closes. The listener travels in the fragment arguments
 * as a Parcelable, so it reaches the sheet only through newInstance; onCreate reads it back, and
 * each option's click handler calls it when present.
 */
package com.pelrelix.monoscollector.views.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrelix.monoscollector.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CaptureTextBottomSheetFragment extends BottomSheetDialogFragment {
    private CaptureDialogListener mCaptureDialogListener;

    private LinearLayout linearLayoutFromCamera;
    private LinearLayout linearLayoutFromGallery;

    /**
     * Stores the listener under the key that onCreate reads; the interface extends Parcelable
     * because putParcelable needs it.
     */
    public static CaptureTextBottomSheetFragment newInstance(CaptureDialogListener listener) {
        CaptureTextBottomSheetFragment fragment = new CaptureTextBottomSheetFragment();

        Bundle args = new Bundle();
        args.putParcelable("listener", listener);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCaptureDialogListener = getArguments().getParcelable("listener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_bottom_sheet, container, false);
        this.linearLayoutFromCamera = view.findViewById(R.id.linl_capture_from_camera);
        this.linearLayoutFromGallery = view.findViewById(R.id.linl_capture_from_gallery);

        this.linearLayoutFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a click only closes the sheet. dismissAllowingStateLoss
                // closes it even after state has been saved, where plain dismiss would throw.
                if (mCaptureDialogListener != null) {
                    mCaptureDialogListener.onSelectCaptureFromCamera();
                }
                dismissAllowingStateLoss();
            }
        });

        this.linearLayoutFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCaptureDialogListener != null) {
                    mCaptureDialogListener.onSelectCaptureFromImage();
                }
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    /**
     * Implemented by whoever opens the sheet; each click calls one method, then the sheet is
     * dismissed.
     */
    public interface CaptureDialogListener extends Parcelable {
        void onSelectCaptureFromCamera();

        void onSelectCaptureFromImage();
    }
}
