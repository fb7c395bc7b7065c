/*
 * Binds the activity_recommend_lesson_v3 layout, whose root is a LinearLayout, to nine typed child
 * views. These are a ShapeFrameLayout, two images, a nested LinearLayout, a RecyclerView, two
 * TextViews and two ShapeTextViews. Either inflate overload inflates the layout, optionally adds
 * it to a parent, and calls bind. bind can also take a tree inflated elsewhere. bind resolves the
 * nine ids in field order and returns the holder only if all are found. On the first absent id it
 * throws a NullPointerException carrying that id's resource name.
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

public final class ActivityRecommendLessonV3Binding implements ViewBinding {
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
  public final TextView tvFeedback;

  @NonNull
  public final ShapeTextView tvReSelect;

  @NonNull
  public final ShapeTextView tvStudy;

  /**
   * The constructor is private, so only bind creates instances, and it does so after all nine
   * lookups succeed.
   */
  private ActivityRecommendLessonV3Binding(@NonNull LinearLayout rootView,
      @NonNull ShapeFrameLayout flList, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llTeacher, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAnswer, @NonNull TextView tvFeedback, @NonNull ShapeTextView tvReSelect,
      @NonNull ShapeTextView tvStudy) {
    this.rootView = rootView;
    this.flList = flList;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.llTeacher = llTeacher;
    this.recyclerView = recyclerView;
    this.tvAnswer = tvAnswer;
    this.tvFeedback = tvFeedback;
    this.tvReSelect = tvReSelect;
    this.tvStudy = tvStudy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendLessonV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendLessonV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout-param resolution only; attaching is done by the addView
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recommend_lesson_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendLessonV3Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects every failed lookup into the one throw that follows. Because id
    // is reassigned before each lookup, after a break it names the failed view. For example, if
    // the first six are found but tvFeedback is absent, id equals R.id.tvFeedback.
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

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvReSelect;
      ShapeTextView tvReSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvReSelect == null) {
        break missingId;
      }

      id = R.id.tvStudy;
      ShapeTextView tvStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvStudy == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view message.
      return new ActivityRecommendLessonV3Binding((LinearLayout) rootView, flList, ivAvatar, ivBack,
          llTeacher, recyclerView, tvAnswer, tvFeedback, tvReSelect, tvStudy);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
