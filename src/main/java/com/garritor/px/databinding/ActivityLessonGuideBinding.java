/*
 * Binds the activity_lesson_guide layout under a ConstraintLayout root. It holds two shape-styled
 * text views, two image views, a PAGView from the libpag library, a RecyclerView and a
 * DuoButtonLayout. inflate builds the layout and hands the root to bind. bind resolves the seven
 * ids in field order and throws a NullPointerException naming the first one that is absent. Only a
 * fully resolved set reaches the private constructor, so every public field of a returned instance
 * is non-null.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.DuoButtonLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

import org.libpag.PAGView;

public final class ActivityLessonGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView gradient;

  @NonNull
  public final ShapeTextView gradient2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTutorBg;

  /**
   * Typed as PAGView, so the view under playerView must be that class or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final PAGView playerView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as DuoButtonLayout rather than a text view, so the view with id tvContinue must be that
   * layout class.
   */
  @NonNull
  public final DuoButtonLayout tvContinue;

  /**
   * The constructor is private, so instances come only from bind once every view has been found.
   */
  private ActivityLessonGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView gradient, @NonNull ShapeTextView gradient2, @NonNull ImageView ivBack,
      @NonNull ImageView ivTutorBg, @NonNull PAGView playerView, @NonNull RecyclerView rvList,
      @NonNull DuoButtonLayout tvContinue) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.gradient2 = gradient2;
    this.ivBack = ivBack;
    this.ivTutorBg = ivTutorBg;
    this.playerView = playerView;
    this.rvList = rvList;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done separately through addView, so
    // the view is added once.
    View root = inflater.inflate(R.layout.activity_lesson_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonGuideBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gradient;
      ShapeTextView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.gradient2;
      ShapeTextView gradient2 = ViewBindings.findChildViewById(rootView, id);
      if (gradient2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTutorBg;
      ImageView ivTutorBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorBg == null) {
        break missingId;
      }

      id = R.id.playerView;
      PAGView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      DuoButtonLayout tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups succeed. A root of another type
      // throws ClassCastException here.
      return new ActivityLessonGuideBinding((ConstraintLayout) rootView, gradient, gradient2, ivBack,
          ivTutorBg, playerView, rvList, tvContinue);
    }
    // id still holds the id that failed. getResourceName gives its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
