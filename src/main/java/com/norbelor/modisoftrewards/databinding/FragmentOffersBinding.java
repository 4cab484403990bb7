/*
 * Binds the fragment_offers layout to typed references. bind locates the base frame, the by-offers
 * and by-stores views, the location nav bar, the message view, the segment control and the
 * viewTobaccoOffers action button below a LinearLayout root. The two inflate methods create the
 * tree and route it through bind. Instances exist only when all seven views were found, since bind
 * throws on the first absent one before calling the private constructor.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.location_nav_bar_view.LocationNavBarView;
import com.norbelor.modisoftrewards.activities.dashboard.message_view.MessageView;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.activities.offers_flow.offers.by_offers_view.ByOffersView;
import com.norbelor.modisoftrewards.activities.offers_flow.offers.by_stores_view.ByStoresView;
import com.norbelor.modisoftrewards.controls.segmentcontrol.SegmentControlView;

public final class FragmentOffersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout baseView;

    @NonNull
    public final ByOffersView byOffersView;

    @NonNull
    public final ByStoresView byStoresView;

    @NonNull
    public final LocationNavBarView locationNavBarView;

    @NonNull
    public final MessageView messageView;

    @NonNull
    public final SegmentControlView segmentControlView;

    @NonNull
    public final PrimaryActionButton viewTobaccoOffers;

    /**
     * Only bind calls this constructor, and only after checking each view for null, which keeps
     * the non-null annotations on the public fields true.
     */
    private FragmentOffersBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout baseView,
            @NonNull ByOffersView byOffersView, @NonNull ByStoresView byStoresView,
            @NonNull LocationNavBarView locationNavBarView, @NonNull MessageView messageView,
            @NonNull SegmentControlView segmentControlView, @NonNull PrimaryActionButton viewTobaccoOffers) {
        this.rootView = rootView;
        this.baseView = baseView;
        this.byOffersView = byOffersView;
        this.byStoresView = byStoresView;
        this.locationNavBarView = locationNavBarView;
        this.messageView = messageView;
        this.segmentControlView = segmentControlView;
        this.viewTobaccoOffers = viewTobaccoOffers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root has no container layout parameters and is left
        // unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself. A non-null parent is used only for layout
        // parameters, and the explicit addView performs the attach. attachToParent set to true
        // with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_offers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOffersBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups proceed in a fixed order, each assigning id first. Leaving the labelled block
        // early keeps the id of the view that was not found, and later views are not examined.
        missingId: {
            id = R.id.base_view;
            FrameLayout baseView = ViewBindings.findChildViewById(rootView, id);
            if (baseView == null) {
                break missingId;
            }

            id = R.id.by_offers_view;
            ByOffersView byOffersView = ViewBindings.findChildViewById(rootView, id);
            if (byOffersView == null) {
                break missingId;
            }

            id = R.id.by_stores_view;
            ByStoresView byStoresView = ViewBindings.findChildViewById(rootView, id);
            if (byStoresView == null) {
                break missingId;
            }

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

            id = R.id.segment_control_view;
            SegmentControlView segmentControlView = ViewBindings.findChildViewById(rootView, id);
            if (segmentControlView == null) {
                break missingId;
            }

            // Unlike the other lookups, this id is written in the same camel case as its field, so
            // the field name mirrors the layout entry exactly.
            id = R.id.viewTobaccoOffers;
            PrimaryActionButton viewTobaccoOffers = ViewBindings.findChildViewById(rootView, id);
            if (viewTobaccoOffers == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; another root type throws
            // ClassCastException here.
            return new FragmentOffersBinding((LinearLayout) rootView, baseView, byOffersView, byStoresView,
                    locationNavBarView, messageView, segmentControlView, viewTobaccoOffers);
        }
        // Example: if by_stores_view is absent, base_view and by_offers_view have already been
        // found, id holds R.id.by_stores_view, and the message ends with that entry's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
