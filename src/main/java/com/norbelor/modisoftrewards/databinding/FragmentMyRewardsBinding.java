/*
 * Binds the fragment_my_rewards layout to typed references for its nine child views and its
 * LinearLayout root. inflate builds the tree and delegates to bind. bind looks up the app bar,
 * base frame, location nav bar, coordinator layout, punch card list, rewards header, rewards list,
 * segment control and collapsing toolbar. It passes all of them to the private constructor only
 * when every lookup succeeds, so the public fields are never null on a constructed binding. A
 * missing view ends binding with a NullPointerException that names it.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.location_nav_bar_view.LocationNavBarView;
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view.MyPunchCardListView;
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_header_view.MyRewardsHeaderView;
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsListView;
import com.norbelor.modisoftrewards.controls.segmentcontrol.SegmentControlView;

public final class FragmentMyRewardsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout baseView;

    @NonNull
    public final LocationNavBarView locationNavBarView;

    @NonNull
    public final CoordinatorLayout mainLayout;

    @NonNull
    public final MyPunchCardListView myPunchCardListView;

    @NonNull
    public final MyRewardsHeaderView myRewardsHeaderView;

    @NonNull
    public final MyRewardsListView myRewardsListView;

    @NonNull
    public final SegmentControlView segmentControlView;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    /**
     * Reachable only from bind, which supplies every argument after its null checks. The fields
     * are final, so a binding keeps pointing at the views of the tree it was built from, even if
     * that tree is later replaced.
     */
    private FragmentMyRewardsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
                                     @NonNull FrameLayout baseView, @NonNull LocationNavBarView locationNavBarView,
                                     @NonNull CoordinatorLayout mainLayout, @NonNull MyPunchCardListView myPunchCardListView,
                                     @NonNull MyRewardsHeaderView myRewardsHeaderView,
                                     @NonNull MyRewardsListView myRewardsListView,
                                     @NonNull SegmentControlView segmentControlView,
                                     @NonNull CollapsingToolbarLayout toolbarLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.baseView = baseView;
        this.locationNavBarView = locationNavBarView;
        this.mainLayout = mainLayout;
        this.myPunchCardListView = myPunchCardListView;
        this.myRewardsHeaderView = myRewardsHeaderView;
        this.myRewardsListView = myRewardsListView;
        this.segmentControlView = segmentControlView;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching. The root then carries no container layout
        // parameters, and the caller decides where to add getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attaching is always done by hand below rather than by the inflater. parent is still
        // passed so the root's layout attributes are resolved against it. Passing true with a null
        // parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_my_rewards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyRewardsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The nine lookups run in a fixed order, and id is overwritten before each one. A break
        // therefore leaves id at the first view that could not be found.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // Example of the ordering: if both base_view and toolbar_layout are absent, binding
            // stops here and reports base_view; toolbar_layout is never looked up.
            id = R.id.base_view;
            FrameLayout baseView = ViewBindings.findChildViewById(rootView, id);
            if (baseView == null) {
                break missingId;
            }

            id = R.id.location_nav_bar_view;
            LocationNavBarView locationNavBarView = ViewBindings.findChildViewById(rootView, id);
            if (locationNavBarView == null) {
                break missingId;
            }

            id = R.id.main_layout;
            CoordinatorLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.my_punch_card_list_view;
            MyPunchCardListView myPunchCardListView = ViewBindings.findChildViewById(rootView, id);
            if (myPunchCardListView == null) {
                break missingId;
            }

            id = R.id.my_rewards_header_view;
            MyRewardsHeaderView myRewardsHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (myRewardsHeaderView == null) {
                break missingId;
            }

            id = R.id.my_rewards_list_view;
            MyRewardsListView myRewardsListView = ViewBindings.findChildViewById(rootView, id);
            if (myRewardsListView == null) {
                break missingId;
            }

            id = R.id.segment_control_view;
            SegmentControlView segmentControlView = ViewBindings.findChildViewById(rootView, id);
            if (segmentControlView == null) {
                break missingId;
            }

            // This is the last required view. Once it is found, every local is non-null and
            // construction can proceed.
            id = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout; a different root type
            // throws ClassCastException instead of the missing-view error.
            return new FragmentMyRewardsBinding((LinearLayout) rootView, appBarLayout, baseView, locationNavBarView,
                    mainLayout, myPunchCardListView, myRewardsHeaderView, myRewardsListView, segmentControlView,
                    toolbarLayout);
        }
        // The resource id is turned into its full resource name, so the message reads as the
        // missing entry's name rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
