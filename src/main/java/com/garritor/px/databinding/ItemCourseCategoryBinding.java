/*
 * Binds the item_course_category layout, whose FrameLayout root contains one ShapeTextView,
 * tvName. inflate builds the tree, optionally adds it to the parent and passes the root to bind.
 * bind looks up tvName, then wraps both views.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ItemCourseCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView tvName;

  /**
   * Private; instances come only from bind after tvName has been found.
   */
  private ItemCourseCategoryBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachment is done by addView so that
    // bind gets the item root.
    View root = inflater.inflate(R.layout.item_course_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tvName;
      // Assigned as ShapeTextView, so a view with this id but another type throws
      // ClassCastException instead of reaching the error path.
      ShapeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout.
      return new ItemCourseCategoryBinding((FrameLayout) rootView, tvName);
    }
    // Only tvName can be missing, so the message always carries its qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
