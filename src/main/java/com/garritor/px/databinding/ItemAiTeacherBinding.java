/*
 * Holds the badge image, the rounded image and the stroke view of the item_ai_teacher layout,
 * under a FrameLayout root. inflate passes the new root to bind, which looks each view up in a
 * fixed order and throws on the first one missing. Otherwise bind builds the instance whose fields
 * callers use directly.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundImageView;

public final class ItemAiTeacherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final RoundImageView ivImg;

  /**
   * Typed as plain View, so the layout may use any view class for this ID without this field
   * changing.
   */
  @NonNull
  public final View vStroke;

  private ItemAiTeacherBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBadge,
      @NonNull RoundImageView ivImg, @NonNull View vStroke) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.ivImg = ivImg;
    this.vStroke = vStroke;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only for layout params; attaching is done by addView when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTeacherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the missing view, checked in the
    // order ivBadge, ivImg, vStroke.
    missingId: {
      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivImg;
      RoundImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.vStroke;
      View vStroke = ViewBindings.findChildViewById(rootView, id);
      if (vStroke == null) {
        break missingId;
      }

      // Reached only with all three views found; the root must be a FrameLayout or the cast
      // throws.
      return new ItemAiTeacherBinding((FrameLayout) rootView, ivBadge, ivImg, vStroke);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
