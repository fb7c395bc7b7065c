/*
 * Binds the item_lesson_list_content_child layout, whose root is a ShapeConstraintLayout holding
 * two ImageViews, a ShapeTextView and a TextView. inflate builds the tree and hands it to bind.
 * bind looks up the four child IDs in order and builds the binding only when all of them are
 * found; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ItemLessonListContentChildBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivBage;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeTextView tvGoStudy;

  @NonNull
  public final TextView tvName;

  private ItemLessonListContentChildBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivBage, @NonNull ImageView ivIcon, @NonNull ShapeTextView tvGoStudy,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBage = ivBage;
    this.ivIcon = ivIcon;
    this.tvGoStudy = tvGoStudy;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonListContentChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonListContentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params fit it. Attaching waits for the
    // attachToParent check, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lesson_list_content_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonListContentChildBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the ID that failed. With ivIcon and tvName both absent, the
    // message names ivIcon, which is checked second.
    missingId: {
      id = R.id.ivBage;
      ImageView ivBage = ViewBindings.findChildViewById(rootView, id);
      if (ivBage == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvGoStudy;
      // tvGoStudy must be a ShapeTextView; a plain TextView under this ID makes the assignment
      // throw ClassCastException.
      ShapeTextView tvGoStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvGoStudy == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ShapeConstraintLayout is reported only
      // after every child was found.
      return new ItemLessonListContentChildBinding((ShapeConstraintLayout) rootView, ivBage, ivIcon,
          tvGoStudy, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
