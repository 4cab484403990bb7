/*
 * Binds six required children of a LinearLayout root: two button-and-container pairs (add to
 * order, save), a ChangeQtyView quantity control and a RecyclerView of ingredients. inflate builds
 * the tree and defers to bind, which resolves each ID in a fixed order. If any lookup finds
 * nothing, bind throws naming that ID, so no instance ever holds a null child.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.change_qty_view.ChangeQtyView;

/**
 * Views of fragment_select_item_ingredients, built only through inflate or bind.
 */
public final class FragmentSelectItemIngredientsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addToOrderButton;

  @NonNull
  public final LinearLayout addToOrderView;

  @NonNull
  public final ChangeQtyView changeQtyView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final LinearLayout saveView;

  @NonNull
  public final RecyclerView selectItemIngredientsRecyclerView;

  /**
   * Private; bind supplies each argument after checking it is non-null. Two Buttons, and three
   * LinearLayouts counting the root, share types, so only the parameter order keeps them apart.
   */
  private FragmentSelectItemIngredientsBinding(@NonNull LinearLayout rootView,
      @NonNull Button addToOrderButton,
      @NonNull LinearLayout addToOrderView,
      @NonNull ChangeQtyView changeQtyView,
      @NonNull Button saveButton,
      @NonNull LinearLayout saveView,
      @NonNull RecyclerView selectItemIngredientsRecyclerView) {
    this.rootView = rootView;
    this.addToOrderButton = addToOrderButton;
    this.addToOrderView = addToOrderView;
    this.changeQtyView = changeQtyView;
    this.saveButton = saveButton;
    this.saveView = saveView;
    this.selectItemIngredientsRecyclerView = selectItemIngredientsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectItemIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectItemIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the root is added afterwards when asked. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_select_item_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectItemIngredientsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First lookup. If both add_to_order_button and save_view were missing, the message would
      // name add_to_order_button.
      id = R.id.add_to_order_button;
      Button addToOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (addToOrderButton == null) {
        break missingId;
      }

      // The button and its container are separate required IDs, so a layout that drops only the
      // container still fails here.
      id = R.id.add_to_order_view;
      LinearLayout addToOrderView = ViewBindings.findChildViewById(rootView, id);
      if (addToOrderView == null) {
        break missingId;
      }

      id = R.id.change_qty_view;
      // A view with this ID that is not a ChangeQtyView throws ClassCastException at this
      // assignment rather than the missing-view error.
      ChangeQtyView changeQtyView = ViewBindings.findChildViewById(rootView, id);
      if (changeQtyView == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_view;
      LinearLayout saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.select_item_ingredients_recycler_view;
      RecyclerView selectItemIngredientsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectItemIngredientsRecyclerView == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly, since swapping the two Buttons or the
      // two LinearLayouts would still compile.
      return new FragmentSelectItemIngredientsBinding((LinearLayout) rootView, addToOrderButton, addToOrderView, changeQtyView, saveButton, saveView, selectItemIngredientsRecyclerView);
    }
    // Only reached by a break; getResourceName gives a full name such as
    // com.norbelor.modisoftrewards:id/save_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
