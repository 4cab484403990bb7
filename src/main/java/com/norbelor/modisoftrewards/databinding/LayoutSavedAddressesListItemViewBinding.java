/*
 * Binds the views of one saved-address list row. inflate builds the row's view tree and hands it
 * to bind, which looks up each child by ID and wraps the results in a holder whose root is the
 * row's LinearLayout. Callers then read the public fields to fill in the address text and to wire
 * the edit, delete and set-as-default buttons. All references are final once constructed, so a
 * binding belongs to exactly one inflated row.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

public final class LayoutSavedAddressesListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTextView;

  /**
   * May be null, because bind stores whatever the lookup returns for this ID without checking it;
   * callers must null-check it before use.
   */
  @Nullable
  public final View buttonsSeparatorView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final View leftDefaultIndicatorView;

  @NonNull
  public final Button setAsDefaultButton;

  private LayoutSavedAddressesListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTextView, @Nullable View buttonsSeparatorView,
      @NonNull Button deleteButton, @NonNull Button editButton,
      @NonNull View leftDefaultIndicatorView, @NonNull Button setAsDefaultButton) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.buttonsSeparatorView = buttonsSeparatorView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.leftDefaultIndicatorView = leftDefaultIndicatorView;
    this.setAsDefaultButton = setAsDefaultButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSavedAddressesListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSavedAddressesListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach. The parent still
    // supplies layout parameters, but the child is added only by the explicit addView below.
    View root = inflater.inflate(R.layout.layout_saved_addresses_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSavedAddressesListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break out of this block leaves id naming the
    // missing view. For example, a row without the edit button exits at that check, and the
    // exception below names edit_button.
    missingId: {
      id = R.id.address_text_view;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      id = R.id.buttons_separator_view;
      View buttonsSeparatorView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.left_default_indicator_view;
      View leftDefaultIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (leftDefaultIndicatorView == null) {
        break missingId;
      }

      id = R.id.set_as_default_button;
      Button setAsDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (setAsDefaultButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutSavedAddressesListItemViewBinding((LinearLayout) rootView, addressTextView,
          buttonsSeparatorView, deleteButton, editButton, leftDefaultIndicatorView,
          setAsDefaultButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
