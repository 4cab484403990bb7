/*
 * Gives typed access to the notes editor layout: a close button, a custom text area, a save button
 * and a title, under a LinearLayout root. Both inflate overloads create the tree without attaching
 * it, optionally add it to a parent, and pass it to bind. bind finds the four children in a fixed
 * order and builds the binding only when none is null; otherwise it throws, naming the first ID it
 * could not find.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.controls.text_area.CustomTextAreaView;

/**
 * Binds R.layout.layout_add_edit_item_notes_view.
 */
public final class LayoutAddEditItemNotesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById is generic and returns whatever view has this ID; if that view is not an
   * ImageButton, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton crossImageView;

  @NonNull
  public final CustomTextAreaView notesCustomTextAreaView;

  /**
   * Declared as PrimaryActionButton, so the layout's save_button must be that class or a subclass
   * of it.
   */
  @NonNull
  public final PrimaryActionButton saveButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Receives only non-null views, because bind breaks out before this call on any failed lookup.
   */
  private LayoutAddEditItemNotesViewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton crossImageView, @NonNull CustomTextAreaView notesCustomTextAreaView, @NonNull PrimaryActionButton saveButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.crossImageView = crossImageView;
    this.notesCustomTextAreaView = notesCustomTextAreaView;
    this.saveButton = saveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddEditItemNotesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddEditItemNotesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_edit_item_notes_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddEditItemNotesViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of four lookups, and whichever fails first decides the message: a layout without
      // cross_image_view reports that ID even if title_text_view is also missing.
      id = R.id.cross_image_view;
      ImageButton crossImageView = ViewBindings.findChildViewById(rootView, id);
      if (crossImageView == null) {
        break missingId;
      }

      id = R.id.notes_custom_text_area_view;
      CustomTextAreaView notesCustomTextAreaView = ViewBindings.findChildViewById(rootView, id);
      if (notesCustomTextAreaView == null) {
        break missingId;
      }

      id = R.id.save_button;
      PrimaryActionButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new LayoutAddEditItemNotesViewBinding((LinearLayout) rootView, crossImageView, notesCustomTextAreaView, saveButton, titleTextView);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
