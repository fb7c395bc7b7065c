/*
 * Gives typed access to the six child views of the item_signin layout under a ConstraintLayout
 * root. inflate creates the view tree from that layout, optionally adds it to a parent, and passes
 * the root to bind. bind resolves ivFire, lineEnd, lineStart, point, pointView and tvText in that
 * order. It builds the binding only when all six exist and otherwise throws with the first missing
 * ID. Three of the fields are plain View, so any view class under those IDs is accepted.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ItemSigninBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFire;

  /**
   * Typed as View, so bind accepts whatever class the layout uses for this ID. Callers get only
   * View methods on it unless they cast.
   */
  @NonNull
  public final View lineEnd;

  @NonNull
  public final View lineStart;

  /**
   * point is a FrameLayout while pointView is a plain View, and each is looked up separately by
   * its own ID.
   */
  @NonNull
  public final FrameLayout point;

  @NonNull
  public final View pointView;

  @NonNull
  public final TextView tvText;

  private ItemSigninBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFire,
      @NonNull View lineEnd, @NonNull View lineStart, @NonNull FrameLayout point,
      @NonNull View pointView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivFire = ivFire;
    this.lineEnd = lineEnd;
    this.lineStart = lineStart;
    this.point = point;
    this.pointView = pointView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root itself. With true it would return
    // the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSigninBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ivFire;
      ImageView ivFire = ViewBindings.findChildViewById(rootView, id);
      if (ivFire == null) {
        break missingId;
      }

      // lineEnd is checked before lineStart, so if both are absent the exception names lineEnd.
      id = R.id.lineEnd;
      View lineEnd = ViewBindings.findChildViewById(rootView, id);
      if (lineEnd == null) {
        break missingId;
      }

      id = R.id.lineStart;
      View lineStart = ViewBindings.findChildViewById(rootView, id);
      if (lineStart == null) {
        break missingId;
      }

      id = R.id.point;
      FrameLayout point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.pointView;
      View pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout unchecked, so a different root class throws
      // ClassCastException after all children were found.
      return new ItemSigninBinding((ConstraintLayout) rootView, ivFire, lineEnd, lineStart, point,
          pointView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
