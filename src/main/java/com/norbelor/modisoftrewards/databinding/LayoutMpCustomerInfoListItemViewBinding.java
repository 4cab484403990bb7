/*
 * Binds the customer info list item layout. Its LinearLayout root holds a heading TextView, an
 * ImageView and a value TextView for each of date of birth, email, loyalty number and phone
 * number, plus a ConstraintLayout at dob_view. inflate creates the view tree and passes its root
 * to bind, which resolves all thirteen ids in a fixed order before the private constructor stores
 * them. The first id that cannot be found stops binding with a NullPointerException naming it, so
 * a returned binding never holds a null field.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

public final class LayoutMpCustomerInfoListItemViewBinding implements ViewBinding {
  /**
   * Root handed to bind and cast to LinearLayout, unlike dobView, which is a ConstraintLayout
   * found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dobHeadingTextView;

  @NonNull
  public final ImageView dobImageView;

  @NonNull
  public final TextView dobValueTextView;

  /**
   * Only the date-of-birth group has a container view bound. The email, loyalty number and phone
   * number groups have no container field in this binding.
   */
  @NonNull
  public final ConstraintLayout dobView;

  @NonNull
  public final TextView emailHeadingTextView;

  @NonNull
  public final ImageView emailImageView;

  @NonNull
  public final TextView emailValueTextView;

  @NonNull
  public final TextView loyaltyNumberHeadingTextView;

  @NonNull
  public final ImageView loyaltyNumberImageView;

  @NonNull
  public final TextView loyaltyNumberValueTextView;

  @NonNull
  public final TextView phoneNumberHeadingTextView;

  @NonNull
  public final ImageView phoneNumberImageView;

  @NonNull
  public final TextView phoneNumberValueTextView;

  /**
   * Private: bind is the only caller and passes the thirteen views in the same order as the field
   * declarations, each already checked non-null.
   */
  private LayoutMpCustomerInfoListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dobHeadingTextView, @NonNull ImageView dobImageView,
      @NonNull TextView dobValueTextView, @NonNull ConstraintLayout dobView,
      @NonNull TextView emailHeadingTextView, @NonNull ImageView emailImageView,
      @NonNull TextView emailValueTextView, @NonNull TextView loyaltyNumberHeadingTextView,
      @NonNull ImageView loyaltyNumberImageView, @NonNull TextView loyaltyNumberValueTextView,
      @NonNull TextView phoneNumberHeadingTextView, @NonNull ImageView phoneNumberImageView,
      @NonNull TextView phoneNumberValueTextView) {
    this.rootView = rootView;
    this.dobHeadingTextView = dobHeadingTextView;
    this.dobImageView = dobImageView;
    this.dobValueTextView = dobValueTextView;
    this.dobView = dobView;
    this.emailHeadingTextView = emailHeadingTextView;
    this.emailImageView = emailImageView;
    this.emailValueTextView = emailValueTextView;
    this.loyaltyNumberHeadingTextView = loyaltyNumberHeadingTextView;
    this.loyaltyNumberImageView = loyaltyNumberImageView;
    this.loyaltyNumberValueTextView = loyaltyNumberValueTextView;
    this.phoneNumberHeadingTextView = phoneNumberHeadingTextView;
    this.phoneNumberImageView = phoneNumberImageView;
    this.phoneNumberValueTextView = phoneNumberValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, which after inflate is the item's own LinearLayout, not any
    // parent it was added to.
    return rootView;
  }

  @NonNull
  public static LayoutMpCustomerInfoListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without layout params from a container, so getRoot()
    // must be added to one before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMpCustomerInfoListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the inflater returns the item's own LinearLayout. attachToParent
    // is honoured separately below and needs a non-null parent there, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_mp_customer_info_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only after the view is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutMpCustomerInfoListItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // The order of lookups decides which id is reported. With both email_image_view and
    // phone_number_value_text_view missing, the email id is named because it is checked first.
    missingId: {
      id = R.id.dob_heading_text_view;
      TextView dobHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (dobHeadingTextView == null) {
        break missingId;
      }

      id = R.id.dob_image_view;
      ImageView dobImageView = ViewBindings.findChildViewById(rootView, id);
      if (dobImageView == null) {
        break missingId;
      }

      id = R.id.dob_value_text_view;
      TextView dobValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (dobValueTextView == null) {
        break missingId;
      }

      id = R.id.dob_view;
      // findChildViewById is generic, so assigning its result to a ConstraintLayout casts at this
      // line. A view of another type at dob_view throws ClassCastException instead of breaking
      // out.
      ConstraintLayout dobView = ViewBindings.findChildViewById(rootView, id);
      if (dobView == null) {
        break missingId;
      }

      id = R.id.email_heading_text_view;
      TextView emailHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailHeadingTextView == null) {
        break missingId;
      }

      id = R.id.email_image_view;
      ImageView emailImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailImageView == null) {
        break missingId;
      }

      id = R.id.email_value_text_view;
      TextView emailValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailValueTextView == null) {
        break missingId;
      }

      id = R.id.loyalty_number_heading_text_view;
      TextView loyaltyNumberHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyNumberHeadingTextView == null) {
        break missingId;
      }

      id = R.id.loyalty_number_image_view;
      ImageView loyaltyNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyNumberImageView == null) {
        break missingId;
      }

      id = R.id.loyalty_number_value_text_view;
      TextView loyaltyNumberValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyNumberValueTextView == null) {
        break missingId;
      }

      id = R.id.phone_number_heading_text_view;
      TextView phoneNumberHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberHeadingTextView == null) {
        break missingId;
      }

      id = R.id.phone_number_image_view;
      ImageView phoneNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberImageView == null) {
        break missingId;
      }

      id = R.id.phone_number_value_text_view;
      TextView phoneNumberValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberValueTextView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded. The cast requires the layout's root
      // element to be a LinearLayout.
      return new LayoutMpCustomerInfoListItemViewBinding((LinearLayout) rootView, dobHeadingTextView,
          dobImageView, dobValueTextView, dobView, emailHeadingTextView, emailImageView,
          emailValueTextView, loyaltyNumberHeadingTextView, loyaltyNumberImageView,
          loyaltyNumberValueTextView, phoneNumberHeadingTextView, phoneNumberImageView,
          phoneNumberValueTextView);
    }
    // getResourceName yields the full package:type/entry name for the id left by the break, giving
    // the exception a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
