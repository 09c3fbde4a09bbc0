/*
 * Binds the fragment_add_figures layout, a CoordinatorLayout root containing a RecyclerView.
 * inflate produces the root, and bind checks for the list view. The returned binding's
 * containerMain and getRoot() both refer to that same root.
 */
package com.pelrelix.monoscollector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrelix.monoscollector.R;

public final class FragmentAddFiguresBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout containerMain;

    @NonNull
    public final RecyclerView rcvFigures;

    private FragmentAddFiguresBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout containerMain, @NonNull RecyclerView rcvFigures) {
        this.rootView = rootView;
        this.containerMain = containerMain;
        this.rcvFigures = rcvFigures;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddFiguresBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddFiguresBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_figures, parent, false);
        // attachToParent set to true needs a non-null parent. The inflater was told not to attach,
        // so that bind receives the layout root rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddFiguresBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be named in the exception below.
        int id;
        missingId: {
            // The root doubles as containerMain, so a root that is not a CoordinatorLayout fails
            // this cast before the list is looked up.
            CoordinatorLayout containerMain = (CoordinatorLayout) rootView;

            // The layout ID comes from the imported R class, while this ID is read from
            // com.pelrelix.monoscollector.mlmo.prod.R. The list view in the layout must carry this
            // ID's value for the lookup to find it.
            id = com.pelrelix.monoscollector.mlmo.prod.R.id.rcv_figures;
            RecyclerView rcvFigures = rootView.findViewById(id);
            if (rcvFigures == null) {
                break missingId;
            }

            return new FragmentAddFiguresBinding((CoordinatorLayout) rootView, containerMain,
                    rcvFigures);
        }
        // This point is reached only when rcv_figures is absent, so the message always names that
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
