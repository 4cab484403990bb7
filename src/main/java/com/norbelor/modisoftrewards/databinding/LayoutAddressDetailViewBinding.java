/*
 * Binds the address detail layout so callers get typed references to its text, apartment field and
 * two buttons without searching the tree themselves. inflate builds the tree, optionally adds it
 * to a parent, and then calls bind. bind resolves the four IDs in the order address, apartment,
 * save, delete. Any missing ID stops bind with an exception naming it, so a returned binding
 * always has all four views.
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
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

/**
 * Views of layout_address_detail_view: the chosen address, its apartment line and the save and delete buttons.
 */
public final class LayoutAddressDetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTextView;

  /**
   * The binding only holds this reference; it reads no text from the field and sets none.
   */
  @NonNull
  public final CustomEditTextView apartmentCustomEditTextView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button deleteButton;

  private LayoutAddressDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTextView,
      @NonNull CustomEditTextView apartmentCustomEditTextView,
      @NonNull Button saveButton,
      @NonNull Button deleteButton) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.apartmentCustomEditTextView = apartmentCustomEditTextView;
    this.saveButton = saveButton;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for the root's layout params here; attaching is a separate
    // step below.
    View root = inflater.inflate(R.layout.layout_address_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressDetailViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address_text_view;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.apartment_custom_edit_text_view;
      CustomEditTextView apartmentCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (apartmentCustomEditTextView == null) {
        break missingId;
      }

      // findChildViewById searches only below this rootView, so an ID such as save_button that
      // other layouts also use cannot pick up a view from another tree.
      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // A layout whose root is another ViewGroup type throws ClassCastException here instead of
      // returning.
      return new LayoutAddressDetailViewBinding((LinearLayout) rootView, addressTextView, apartmentCustomEditTextView, saveButton, deleteButton);
    }
    // id still holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
