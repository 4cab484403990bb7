/*
 * Binds the fragment_rewards_transaction layout to typed references for its custom nav bar, its
 * rewards recycler view and its segment control under a ConstraintLayout root. inflate builds the
 * tree and calls bind. bind finds each view below the root and constructs the binding only once
 * all three are present, and otherwise throws a NullPointerException naming the first missing one.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;
import com.norbelor.modisoftrewards.controls.segmentcontrol.SegmentControlView;

public final class FragmentRewardsTransactionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomNavBarView customNavBarView;

    @NonNull
    public final RecyclerView rewardsRecyclerView;

    @NonNull
    public final SegmentControlView segmentControlView;

    /**
     * Private, so instances come only from bind, after all three lookups have returned non-null
     * views.
     */
    private FragmentRewardsTransactionBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomNavBarView customNavBarView, @NonNull RecyclerView rewardsRecyclerView,
            @NonNull SegmentControlView segmentControlView) {
        this.rootView = rootView;
        this.customNavBarView = customNavBarView;
        this.rewardsRecyclerView = rewardsRecyclerView;
        this.segmentControlView = segmentControlView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRewardsTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container layout parameters and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRewardsTransactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the addView below. parent, when non-null, only supplies layout
        // parameters. Requesting attachment with a null parent throws a NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.fragment_rewards_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRewardsTransactionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before each search, so an early break leaves it pointing at the view
        // that was not found. Checks run in order and stop at the first absent view.
        missingId: {
            id = R.id.custom_nav_bar_view;
            CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
            if (customNavBarView == null) {
                break missingId;
            }

            id = R.id.rewards_recycler_view;
            RecyclerView rewardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rewardsRecyclerView == null) {
                break missingId;
            }

            id = R.id.segment_control_view;
            SegmentControlView segmentControlView = ViewBindings.findChildViewById(rootView, id);
            if (segmentControlView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new FragmentRewardsTransactionBinding((ConstraintLayout) rootView, customNavBarView,
                    rewardsRecyclerView, segmentControlView);
        }
        // Example: if rewards_recycler_view is missing, the nav bar has been found, id holds
        // R.id.rewards_recycler_view, and the exception message ends with that entry's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
