/*
 * Binds the lesson list layout, a LinearLayout root with a category container, a back image, two
 * RecyclerViews and a title, to typed non-null fields. Each inflate overload creates the tree and
 * passes its root to bind. bind resolves the five children by id in field order and either builds
 * the binding or throws an error naming the first one missing.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

/**
 * Typed references to the views of the activity_lesson_list layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityLessonListBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, and the only object getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout found by id under the root, separate from the root itself.
   */
  @NonNull
  public final FrameLayout flCategory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView tvTitle;

  private ActivityLessonListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCategory,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvCategory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flCategory = flCategory;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.rvCategory = rvCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's root and not the parent; a given
    // parent still provides layout parameters.
    View root = inflater.inflate(R.layout.activity_lesson_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonListBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      id = R.id.flCategory;
      FrameLayout flCategory = ViewBindings.findChildViewById(rootView, id);
      if (flCategory == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // recyclerView and rvCategory are both RecyclerViews under distinct ids, each checked on its
      // own.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all five lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityLessonListBinding((LinearLayout) rootView, flCategory, ivBack,
          recyclerView, rvCategory, tvTitle);
    }
    // Reached only by a break, so id names the missing view, for example R.id.tvTitle when the
    // four views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
