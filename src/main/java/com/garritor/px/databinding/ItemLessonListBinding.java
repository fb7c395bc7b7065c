/*
 * Holds typed references to the views of the item_lesson_list layout, so callers reach each child
 * without their own ID lookups. Both inflate overloads end in bind. bind checks every required
 * child ID in a fixed order and passes the views it finds to the private constructor. Calling bind
 * on a view that is already inflated gives the same result. The root must be a FrameLayout and all
 * eighteen child IDs must be found under it, or bind throws. Every field is final, so a binding
 * keeps the references it got at bind time even if the tree changes later.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.CustomProgressBar;
import com.garritor.px.view.shapeview.ShapeTextView;

/**
 * Implements ViewBinding, so generic holders reach the top view through getRoot, while the public
 * fields expose the children directly.
 */
public final class ItemLessonListBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as FrameLayout rather
   * than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Most fields come in pairs named with Left/Right or L/R suffixes, and each pair shares one
   * type; ivDashLineStart and ivFirstImg have no counterpart.
   */
  @NonNull
  public final LinearLayout flLeft;

  @NonNull
  public final LinearLayout flRight;

  @NonNull
  public final ImageView ivDashLineLeft;

  @NonNull
  public final ImageView ivDashLineRight;

  @NonNull
  public final ImageView ivDashLineStart;

  @NonNull
  public final ImageView ivFirstImg;

  @NonNull
  public final LinearLayout llLeftContent;

  @NonNull
  public final LinearLayout llRightContent;

  @NonNull
  public final CustomProgressBar progressBarL;

  @NonNull
  public final CustomProgressBar progressBarR;

  @NonNull
  public final ShapeTextView tvLessonL;

  @NonNull
  public final ShapeTextView tvLessonR;

  @NonNull
  public final TextView tvNameL;

  @NonNull
  public final TextView tvNameR;

  @NonNull
  public final TextView tvStatusL;

  @NonNull
  public final TextView tvStatusR;

  @NonNull
  public final TextView tvStudyBtnL;

  @NonNull
  public final TextView tvStudyBtnR;

  /**
   * Private, so instances come only from bind after every child argument has been checked
   * non-null; it only stores references and does no lookups.
   */
  private ItemLessonListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout flLeft,
      @NonNull LinearLayout flRight, @NonNull ImageView ivDashLineLeft,
      @NonNull ImageView ivDashLineRight, @NonNull ImageView ivDashLineStart,
      @NonNull ImageView ivFirstImg, @NonNull LinearLayout llLeftContent,
      @NonNull LinearLayout llRightContent, @NonNull CustomProgressBar progressBarL,
      @NonNull CustomProgressBar progressBarR, @NonNull ShapeTextView tvLessonL,
      @NonNull ShapeTextView tvLessonR, @NonNull TextView tvNameL, @NonNull TextView tvNameR,
      @NonNull TextView tvStatusL, @NonNull TextView tvStatusR, @NonNull TextView tvStudyBtnL,
      @NonNull TextView tvStudyBtnR) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.ivDashLineLeft = ivDashLineLeft;
    this.ivDashLineRight = ivDashLineRight;
    this.ivDashLineStart = ivDashLineStart;
    this.ivFirstImg = ivFirstImg;
    this.llLeftContent = llLeftContent;
    this.llRightContent = llRightContent;
    this.progressBarL = progressBarL;
    this.progressBarR = progressBarR;
    this.tvLessonL = tvLessonL;
    this.tvLessonR = tvLessonR;
    this.tvNameL = tvNameL;
    this.tvNameR = tvNameR;
    this.tvStatusL = tvStatusL;
    this.tvStatusR = tvStatusR;
    this.tvStudyBtnL = tvStudyBtnL;
    this.tvStudyBtnR = tvStudyBtnR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attachToParent is true. parent is still supplied so the
    // root's layout params are built for that container. Attaching is done separately so the
    // inflater returns the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_lesson_list, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException, so any caller that attaches must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating through here fails the same way as bind when the layout lacks one of the required
    // IDs.
    return bind(root);
  }

  @NonNull
  public static ItemLessonListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed, which the message below reports.
    int id;
    // Each break jumps past the return to the throw below. The block ends normally only by
    // returning, so reaching the throw means a child was missing.
    missingId: {
      // Lookups stop at the first miss. If both tvNameL and tvStatusR are absent, only tvNameL is
      // reported, because it is checked first.
      id = R.id.flLeft;
      // findChildViewById returns a generic type, so the assignment carries the cast. A layout
      // that declares another view class under this ID throws ClassCastException here.
      LinearLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.flRight;
      LinearLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ivDashLineLeft;
      ImageView ivDashLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDashLineLeft == null) {
        break missingId;
      }

      id = R.id.ivDashLineRight;
      ImageView ivDashLineRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDashLineRight == null) {
        break missingId;
      }

      id = R.id.ivDashLineStart;
      ImageView ivDashLineStart = ViewBindings.findChildViewById(rootView, id);
      if (ivDashLineStart == null) {
        break missingId;
      }

      id = R.id.ivFirstImg;
      ImageView ivFirstImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstImg == null) {
        break missingId;
      }

      id = R.id.llLeftContent;
      LinearLayout llLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (llLeftContent == null) {
        break missingId;
      }

      id = R.id.llRightContent;
      LinearLayout llRightContent = ViewBindings.findChildViewById(rootView, id);
      if (llRightContent == null) {
        break missingId;
      }

      id = R.id.progressBarL;
      CustomProgressBar progressBarL = ViewBindings.findChildViewById(rootView, id);
      if (progressBarL == null) {
        break missingId;
      }

      id = R.id.progressBarR;
      CustomProgressBar progressBarR = ViewBindings.findChildViewById(rootView, id);
      if (progressBarR == null) {
        break missingId;
      }

      id = R.id.tvLessonL;
      ShapeTextView tvLessonL = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonL == null) {
        break missingId;
      }

      id = R.id.tvLessonR;
      ShapeTextView tvLessonR = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonR == null) {
        break missingId;
      }

      id = R.id.tvNameL;
      TextView tvNameL = ViewBindings.findChildViewById(rootView, id);
      if (tvNameL == null) {
        break missingId;
      }

      id = R.id.tvNameR;
      TextView tvNameR = ViewBindings.findChildViewById(rootView, id);
      if (tvNameR == null) {
        break missingId;
      }

      id = R.id.tvStatusL;
      TextView tvStatusL = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusL == null) {
        break missingId;
      }

      id = R.id.tvStatusR;
      TextView tvStatusR = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusR == null) {
        break missingId;
      }

      id = R.id.tvStudyBtnL;
      TextView tvStudyBtnL = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyBtnL == null) {
        break missingId;
      }

      id = R.id.tvStudyBtnR;
      TextView tvStudyBtnR = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyBtnR == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a FrameLayout passes every child lookup
      // and only then throws ClassCastException.
      return new ItemLessonListBinding((FrameLayout) rootView, flLeft, flRight, ivDashLineLeft,
          ivDashLineRight, ivDashLineStart, ivFirstImg, llLeftContent, llRightContent,
          progressBarL, progressBarR, tvLessonL, tvLessonR, tvNameL, tvNameR, tvStatusL, tvStatusR,
          tvStudyBtnL, tvStudyBtnR);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception names the
    // missing view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means bind never yields a binding with a null child
    // field, which matches the @NonNull annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
