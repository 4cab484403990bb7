/*
 * Binds one segment item: inflate builds layout_segment_control_item and bind resolves the image,
 * the title, the border line and the bottom view in that order, returning a binding only when all
 * four exist. The two line views are held as plain View, so their layout classes are not
 * constrained.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

/**
 * Binds one segment: its image, its title, the border line and the bottom selection bar, all
 * required, under a LinearLayout root.
 */
public final class LayoutSegmentControlItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView segmentImageView;

  @NonNull
  public final TextView segmentTextView;

  /**
   * Plain View type, so any view class with view_border_line passes the lookup.
   */
  @NonNull
  public final View viewBorderLine;

  @NonNull
  public final View viewBottom;

  private LayoutSegmentControlItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView segmentImageView, @NonNull TextView segmentTextView,
      @NonNull View viewBorderLine, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.segmentImageView = segmentImageView;
    this.segmentTextView = segmentTextView;
    this.viewBorderLine = viewBorderLine;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSegmentControlItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach; the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSegmentControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_segment_control_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here; addView precedes bind, so a bind
      // failure leaves the root attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSegmentControlItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.segment_image_view;
      // Typed lookups cast the found view, so a segment_image_view that is not an ImageView throws
      // ClassCastException, not the missing view error.
      ImageView segmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (segmentImageView == null) {
        break missingId;
      }

      id = R.id.segment_text_view;
      TextView segmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (segmentTextView == null) {
        break missingId;
      }

      id = R.id.view_border_line;
      // No cast narrower than View here, so this step can fail only by the id being absent.
      View viewBorderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBorderLine == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The root cast is checked only after all four lookups pass.
      return new LayoutSegmentControlItemBinding((LinearLayout) rootView, segmentImageView,
          segmentTextView, viewBorderLine, viewBottom);
    }
    // If view_bottom alone is missing, id holds that constant from its assignment and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
