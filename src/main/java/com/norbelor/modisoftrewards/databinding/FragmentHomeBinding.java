/*
 * Binds the fragment_home layout to typed view references. The two inflate methods build the view
 * tree and hand its root to bind. bind finds the location nav bar, message view and recycler view
 * below that root and passes them, with the root cast to FrameLayout, to the private constructor.
 * Because bind throws before constructing when any view is absent, every instance holds all three
 * views non-null.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.location_nav_bar_view.LocationNavBarView;
import com.norbelor.modisoftrewards.activities.dashboard.message_view.MessageView;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LocationNavBarView locationNavBarView;

    @NonNull
    public final MessageView messageView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so bind is the only path to an instance, and it calls this only after all three
     * lookups have succeeded.
     */
    private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull LocationNavBarView locationNavBarView,
            @NonNull MessageView messageView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.locationNavBarView = locationNavBarView;
        this.messageView = messageView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout parameters from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach. A non-null parent here only supplies layout
        // parameters, and the addView below does the attaching. A true attachToParent therefore
        // needs a non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its resource id in id before searching. When a view is missing, the
        // break leaves id naming exactly that view. Lookups stop at the first gap, so only one
        // absent view is reported even if several are missing.
        missingId: {
            id = R.id.location_nav_bar_view;
            LocationNavBarView locationNavBarView = ViewBindings.findChildViewById(rootView, id);
            if (locationNavBarView == null) {
                break missingId;
            }

            id = R.id.message_view;
            MessageView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new FragmentHomeBinding((FrameLayout) rootView, locationNavBarView, messageView, recyclerView);
        }
        // Example: if message_view is absent, id still holds R.id.message_view, so the exception
        // message ends with that entry's full resource name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
