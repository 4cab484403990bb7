/*
 * Wraps the order type item layout in typed view references: inflate builds the tree from
 * layout_order_types_list_list_item_view and passes its root to bind, which finds the card and the
 * name text and stores them with the root in final fields. Code holding an already inflated root
 * can call bind alone; both paths either return a full binding or throw.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import com.norbelor.modisoftrewards.R;

/**
 * Binding for one order type chip: a card background and the type name, both required.
 */
public final class LayoutOrderTypesListListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView backView;

  @NonNull
  public final TextView orderTypeNameTextView;

  private LayoutOrderTypesListListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView backView, @NonNull TextView orderTypeNameTextView) {
    this.rootView = rootView;
    this.backView = backView;
    this.orderTypeNameTextView = orderTypeNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderTypesListListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached until
    // the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderTypesListListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_order_types_list_list_item_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the view is added before bind runs, so if
      // bind throws it stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderTypesListListItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.back_view;
      // findChildViewById searches below the root, not the root itself, so a root that is not a
      // ViewGroup fails here and the message names back_view.
      MaterialCardView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.order_type_name_text_view;
      TextView orderTypeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeNameTextView == null) {
        break missingId;
      }

      return new LayoutOrderTypesListListItemViewBinding((LinearLayout) rootView, backView,
          orderTypeNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
