/*
 * Gives typed access to the views of the dialog_comment layout: an ImageView, a ShapeFrameLayout,
 * a RecyclerView and a TextView, all held under a ShapeLinearLayout root. Either inflate overload
 * builds the view tree from the layout and passes its root to bind. bind looks up each view by id
 * and wraps them, with the root, in one holder whose fields are final. bind also accepts a tree
 * inflated elsewhere, but it throws unless the root is a ShapeLinearLayout and all four views are
 * present.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeFrameLayout;
import com.garritor.px.view.shapeview.ShapeLinearLayout;

public final class DialogCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as the layout's root class, which bind enforces with a cast.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ShapeFrameLayout flInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private DialogCommentBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ShapeFrameLayout flInput, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.flInput = flInput;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so parent only supplies layout params here. The
    // explicit addView below does the attaching, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.flInput;
      ShapeFrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ShapeLinearLayout, even when all
      // four children were found.
      return new DialogCommentBinding((ShapeLinearLayout) rootView, btnClose, flInput, recyclerView,
          tvTitle);
    }
    // Checks run in field order, so when both flInput and tvTitle are missing the message names
    // flInput, the first one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
