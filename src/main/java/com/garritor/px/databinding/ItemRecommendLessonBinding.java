/*
 * Binds a recommended lesson item: a root ConstraintLayout holding a RoundImageView, two
 * ShapeTextViews and four plain TextViews. The inflate overloads create item_recommend_lesson and
 * delegate to bind. bind looks up the seven children in the order ivImg, tvBadge, tvDesc,
 * tvGoStudy, tvStatus, tvStudyNum, tvTitle and throws on the first one missing.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ItemRecommendLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivImg;

  /**
   * Two fields, tvBadge and tvGoStudy, are ShapeTextView; the other text fields are plain
   * TextView.
   */
  @NonNull
  public final ShapeTextView tvBadge;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapeTextView tvGoStudy;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStudyNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root first and then the children in alphabetical order of field name, the same order
   * in which bind finds them.
   */
  private ItemRecommendLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivImg, @NonNull ShapeTextView tvBadge, @NonNull TextView tvDesc,
      @NonNull ShapeTextView tvGoStudy, @NonNull TextView tvStatus, @NonNull TextView tvStudyNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvBadge = tvBadge;
    this.tvDesc = tvDesc;
    this.tvGoStudy = tvGoStudy;
    this.tvStatus = tvStatus;
    this.tvStudyNum = tvStudyNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root its layout params; passing false stops the inflater
    // from returning the parent, so bind receives the item's own root.
    View root = inflater.inflate(R.layout.item_recommend_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendLessonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      id = R.id.ivImg;
      // If a child exists but has a different class in the layout, the typed assignment throws
      // ClassCastException instead of the missing-view error.
      RoundImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      ShapeTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGoStudy;
      ShapeTextView tvGoStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvGoStudy == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStudyNum;
      TextView tvStudyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRecommendLessonBinding((ConstraintLayout) rootView, ivImg, tvBadge, tvDesc,
          tvGoStudy, tvStatus, tvStudyNum, tvTitle);
    }
    // Example: if the layout lacks tvStudyNum, the five earlier lookups pass, id is left at
    // R.id.tvStudyNum, and the exception names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
