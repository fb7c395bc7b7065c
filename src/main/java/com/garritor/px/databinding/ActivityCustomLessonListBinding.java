/*
 * Holds eight views of the activity_custom_lesson_list layout under a ConstraintLayout root, two
 * of them project view classes (a ShapeTextView and a TypewriterTextView). inflate() creates the
 * tree, and bind() resolves the ids from ivAvatar to typewriter in field order. A layout change
 * that drops one of these ids therefore shows up as an exception when the binding is built, not
 * later on use.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.TypewriterTextView;
import com.garritor.px.view.shapeview.ShapeTextView;

/**
 * Typed references to the views of the activity_custom_lesson_list layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityCustomLessonListBinding implements ViewBinding {
  /**
   * Private; getRoot() returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAnimGenerating;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvRetry;

  @NonNull
  public final TypewriterTextView typewriter;

  /**
   * Takes the views already found by bind(), the only caller.
   */
  private ActivityCustomLessonListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAnimGenerating, @NonNull LinearLayout llRetry,
      @NonNull RecyclerView rvList, @NonNull TextView tvName, @NonNull ShapeTextView tvRetry,
      @NonNull TypewriterTextView typewriter) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.llAnimGenerating = llAnimGenerating;
    this.llRetry = llRetry;
    this.rvList = rvList;
    this.tvName = tvName;
    this.tvRetry = tvRetry;
    this.typewriter = typewriter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and the root gets no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added below instead, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_lesson_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomLessonListBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    // A null at any step jumps past this block to the error code; the return inside is reached
    // only if all eight lookups succeed.
    missingId: {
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

      id = R.id.llAnimGenerating;
      LinearLayout llAnimGenerating = ViewBindings.findChildViewById(rootView, id);
      if (llAnimGenerating == null) {
        break missingId;
      }

      id = R.id.llRetry;
      LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      ShapeTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.typewriter;
      // A view with this id but a class other than TypewriterTextView makes this assignment throw
      // ClassCastException rather than yield null.
      TypewriterTextView typewriter = ViewBindings.findChildViewById(rootView, id);
      if (typewriter == null) {
        break missingId;
      }

      // The root must also be a ConstraintLayout, or the cast throws.
      return new ActivityCustomLessonListBinding((ConstraintLayout) rootView, ivAvatar, ivBack,
          llAnimGenerating, llRetry, rvList, tvName, tvRetry, typewriter);
    }
    // Example: with ivAvatar through rvList found and tvName missing, id is R.id.tvName. The
    // message names tvName and says nothing of tvRetry or typewriter, which were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
