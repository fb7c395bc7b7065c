/*
 * Wraps one inflated lesson video layout and keeps direct references to its seventeen child views,
 * so callers skip repeated id lookups. Either inflate overload loads the layout and passes the
 * root to bind. bind looks up each required view in a fixed order and stops at the first one that
 * is absent. Only a fully resolved set reaches the private constructor, so every public field is
 * non-null for the life of the object. An instance holds no state beyond these final view
 * references.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeLinearLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class LayoutLessonVideoLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clSpeedPanel;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivCloseSpeedPanel;

  @NonNull
  public final ShapeLinearLayout llSubtitle;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final RecyclerView rvSubtitle;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tv05;

  @NonNull
  public final TextView tv075;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final ShapeTextView tvCurrSpeed;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitleTl;

  /**
   * Private, so bind is the only way to build an instance; it stores the views exactly as bind
   * found them and checks nothing itself.
   */
  private LayoutLessonVideoLandBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clSpeedPanel, @NonNull TextView current,
      @NonNull ImageView fullscreen, @NonNull ImageView ivCloseSpeedPanel,
      @NonNull ShapeLinearLayout llSubtitle, @NonNull SeekBar progress,
      @NonNull RecyclerView rvSubtitle, @NonNull ImageView start,
      @NonNull FrameLayout surfaceContainer, @NonNull ImageView thumbImage, @NonNull TextView total,
      @NonNull TextView tv05, @NonNull TextView tv075, @NonNull TextView tv10,
      @NonNull ShapeTextView tvCurrSpeed, @NonNull TextView tvSubtitle,
      @NonNull TextView tvSubtitleTl) {
    this.rootView = rootView;
    this.clSpeedPanel = clSpeedPanel;
    this.current = current;
    this.fullscreen = fullscreen;
    this.ivCloseSpeedPanel = ivCloseSpeedPanel;
    this.llSubtitle = llSubtitle;
    this.progress = progress;
    this.rvSubtitle = rvSubtitle;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumbImage = thumbImage;
    this.total = total;
    this.tv05 = tv05;
    this.tv075 = tv075;
    this.tv10 = tv10;
    this.tvCurrSpeed = tvCurrSpeed;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitleTl = tvSubtitleTl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonVideoLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have no parent LayoutParams to
    // resolve against, and the caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonVideoLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root, while false keeps the root
    // detached so attachment happens only on request below.
    View root = inflater.inflate(R.layout.layout_lesson_video_land, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; the root joins the end of parent's
      // children with the LayoutParams built above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonVideoLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.clSpeedPanel;
      // findChildViewById searches each child of rootView and that child's subtree, not rootView
      // itself, and returns null when rootView is not a ViewGroup; a found view of another class
      // fails the implicit cast with ClassCastException.
      ConstraintLayout clSpeedPanel = ViewBindings.findChildViewById(rootView, id);
      if (clSpeedPanel == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.ivCloseSpeedPanel;
      ImageView ivCloseSpeedPanel = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSpeedPanel == null) {
        break missingId;
      }

      id = R.id.llSubtitle;
      ShapeLinearLayout llSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitle == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvSubtitle;
      RecyclerView rvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rvSubtitle == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase, so a rename in the layout must
      // be matched here.
      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Ids with underscores, such as tv0_5, map to fields with the underscores dropped, such as
      // tv05.
      id = R.id.tv0_5;
      TextView tv05 = ViewBindings.findChildViewById(rootView, id);
      if (tv05 == null) {
        break missingId;
      }

      id = R.id.tv0_75;
      TextView tv075 = ViewBindings.findChildViewById(rootView, id);
      if (tv075 == null) {
        break missingId;
      }

      id = R.id.tv1_0;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tvCurrSpeed;
      ShapeTextView tvCurrSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrSpeed == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitleTl;
      TextView tvSubtitleTl = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleTl == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a RelativeLayout
      // raises ClassCastException instead of the missing-view error.
      return new LayoutLessonVideoLandBinding((RelativeLayout) rootView, clSpeedPanel, current,
          fullscreen, ivCloseSpeedPanel, llSubtitle, progress, rvSubtitle, start, surfaceContainer,
          thumbImage, total, tv05, tv075, tv10, tvCurrSpeed, tvSubtitle, tvSubtitleTl);
    }
    // id still holds the value set just before the failed lookup; getResourceName gives the full
    // package:type/entry form, for example ending in id/tvSubtitleTl when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
