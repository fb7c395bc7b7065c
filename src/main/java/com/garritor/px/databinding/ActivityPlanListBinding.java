/*
 * Wraps the activity_plan_list layout and exposes eight of its views as final fields: two images,
 * two LinearLayout containers, a SlowRecyclerView, a toolbar, a ShapeTextView and a
 * TypewriterTextView. Both inflate overloads feed the inflated root into bind, so one lookup path
 * serves freshly inflated trees and trees inflated elsewhere. bind resolves the eight children in
 * a fixed order and stops at the first one missing. It then throws a NullPointerException whose
 * message carries that view's resource name. The root is kept private and exposed only through
 * getRoot.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.SlowRecyclerView;
import com.garritor.px.view.TypewriterTextView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivityPlanListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCourse;

  @NonNull
  public final LinearLayout llAnimGenerating;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final SlowRecyclerView rvList;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ShapeTextView tvRetry;

  @NonNull
  public final TypewriterTextView typewriter;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null.
   */
  private ActivityPlanListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCourse, @NonNull LinearLayout llAnimGenerating,
      @NonNull LinearLayout llRetry, @NonNull SlowRecyclerView rvList,
      @NonNull ConstraintLayout toolbar, @NonNull ShapeTextView tvRetry,
      @NonNull TypewriterTextView typewriter) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCourse = ivCourse;
    this.llAnimGenerating = llAnimGenerating;
    this.llRetry = llRetry;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvRetry = tvRetry;
    this.typewriter = typewriter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout-param resolution; attachToRoot is false so that
    // attaching stays under the attachToParent flag.
    View root = inflater.inflate(R.layout.activity_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share the one throw after it. id is reassigned
    // before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCourse;
      ImageView ivCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivCourse == null) {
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
      // The lookup returns whatever view carries this id, cast to SlowRecyclerView by the generic
      // return type. If the id is present but on a different view class, a ClassCastException
      // occurs rather than the missing-view error.
      SlowRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      ShapeTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.typewriter;
      TypewriterTextView typewriter = ViewBindings.findChildViewById(rootView, id);
      if (typewriter == null) {
        break missingId;
      }

      // The root is cast, not searched for; the lookups above search beneath it, so the root's own
      // id is never matched by them.
      return new ActivityPlanListBinding((ConstraintLayout) rootView, ivBack, ivCourse,
          llAnimGenerating, llRetry, rvList, toolbar, tvRetry, typewriter);
    }
    // getResourceName maps the failed id to its package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
