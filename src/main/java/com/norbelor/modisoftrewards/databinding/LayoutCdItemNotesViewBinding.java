/*
 * inflate loads the notes layout and hands its root to bind, which finds the button and the text
 * by id and builds the binding only when both exist; otherwise it throws, naming the missing id.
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

/**
 * Binds R.layout.layout_cd_item_notes_view: a cart line's notes and its add/edit button.
 */
public final class LayoutCdItemNotesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addEditNotesButton;

  @NonNull
  public final TextView notesTextView;

  /**
   * Only bind calls this, with views it has already found.
   */
  private LayoutCdItemNotesViewBinding(@NonNull LinearLayout rootView, @NonNull Button addEditNotesButton, @NonNull TextView notesTextView) {
    this.rootView = rootView;
    this.addEditNotesButton = addEditNotesButton;
    this.notesTextView = notesTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCdItemNotesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCdItemNotesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate keeps the return value the layout root whether or not attachToParent is
    // set.
    View root = inflater.inflate(R.layout.layout_cd_item_notes_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCdItemNotesViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed; the button is checked before the text, so
    // it is named when both are missing.
    missingId: {
      id = R.id.add_edit_notes_button;
      Button addEditNotesButton = ViewBindings.findChildViewById(rootView, id);
      if (addEditNotesButton == null) {
        break missingId;
      }

      id = R.id.notes_text_view;
      TextView notesTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesTextView == null) {
        break missingId;
      }

      return new LayoutCdItemNotesViewBinding((LinearLayout) rootView, addEditNotesButton, notesTextView);
    }
    // The message uses the resource name, not the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
