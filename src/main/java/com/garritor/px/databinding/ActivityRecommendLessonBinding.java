/*
 * Gives typed access to the views of the activity_recommend_lesson layout, whose root is a
 * LinearLayout. It exposes a ShapeFrameLayout, two images, a nested LinearLayout, a RecyclerView,
 * a TextView and two ShapeTextViews. inflate creates the tree, attaches it to the parent when
 * asked, and passes the root to bind. bind looks up the eight children in field order and builds
 * the holder only when all are present. Otherwise it throws a NullPointerException that names the
 * first missing view. Every field is final and assigned once by the private constructor.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeFrameLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivityRecommendLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeFrameLayout flList;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTeacher;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final ShapeTextView tvBackHome;

  @NonNull
  public final ShapeTextView tvReSelect;

  private ActivityRecommendLessonBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeFrameLayout flList, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llTeacher, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAnswer, @NonNull ShapeTextView tvBackHome,
      @NonNull ShapeTextView tvReSelect) {
    this.rootView = rootView;
    this.flList = flList;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.llTeacher = llTeacher;
    this.recyclerView = recyclerView;
    this.tvAnswer = tvAnswer;
    this.tvBackHome = tvBackHome;
    this.tvReSelect = tvReSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the attachToParent flag alone decides whether addView
    // runs below.
    View root = inflater.inflate(R.layout.activity_recommend_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendLessonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before testing the result, and a null result breaks out of the
    // block. The throw after the block then reports that id. For example, with flList, ivAvatar
    // and ivBack present but llTeacher absent, the message names llTeacher.
    missingId: {
      id = R.id.flList;
      ShapeFrameLayout flList = ViewBindings.findChildViewById(rootView, id);
      if (flList == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llTeacher;
      LinearLayout llTeacher = ViewBindings.findChildViewById(rootView, id);
      if (llTeacher == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvBackHome;
      ShapeTextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tvReSelect;
      ShapeTextView tvReSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvReSelect == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root has another type fails here with
      // ClassCastException.
      return new ActivityRecommendLessonBinding((LinearLayout) rootView, flList, ivAvatar, ivBack,
          llTeacher, recyclerView, tvAnswer, tvBackHome, tvReSelect);
    }
    // getResourceName gives the id's package:type/entry name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
