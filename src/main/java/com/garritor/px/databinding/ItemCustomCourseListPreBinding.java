/*
 * Binds the item_custom_course_list_pre layout, whose LinearLayout root must hold fourteen child
 * views: shaped background, loading and lock containers, three images, two VerticalDashedLineView
 * instances, an expand row, a NoTouchRecyclerView and four texts. Callers go through inflate,
 * which hands the inflated root to bind, or call bind on an existing root. bind looks up all
 * fourteen IDs in a fixed order and either builds the binding or throws, naming the first ID it
 * could not find. Every field is final and set once in the constructor, so a binding always
 * reflects the view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.NoTouchRecyclerView;
import com.garritor.px.view.VerticalDashedLineView;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.garritor.px.view.shapeview.ShapeFrameLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ItemCustomCourseListPreBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clContentBg;

  @NonNull
  public final ShapeFrameLayout flLoading;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivExpandArrow;

  @NonNull
  public final ImageView ivStepImage;

  @NonNull
  public final VerticalDashedLineView lineStep1;

  @NonNull
  public final VerticalDashedLineView lineStep2;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llLock;

  /**
   * Needs R.id.rvChild to be a NoTouchRecyclerView in the layout; a plain RecyclerView there makes
   * the assignment in bind throw ClassCastException rather than return null.
   */
  @NonNull
  public final NoTouchRecyclerView rvChild;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final ShapeTextView tvLockText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  /**
   * Private, so the only path to an instance is bind, after all fourteen lookups have succeeded.
   */
  private ItemCustomCourseListPreBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeConstraintLayout clContentBg, @NonNull ShapeFrameLayout flLoading,
      @NonNull ImageView ivBadge, @NonNull ImageView ivExpandArrow, @NonNull ImageView ivStepImage,
      @NonNull VerticalDashedLineView lineStep1, @NonNull VerticalDashedLineView lineStep2,
      @NonNull LinearLayout llExpand, @NonNull LinearLayout llLock,
      @NonNull NoTouchRecyclerView rvChild, @NonNull TextView tvExpand,
      @NonNull ShapeTextView tvLockText, @NonNull TextView tvName, @NonNull TextView tvName2) {
    this.rootView = rootView;
    this.clContentBg = clContentBg;
    this.flLoading = flLoading;
    this.ivBadge = ivBadge;
    this.ivExpandArrow = ivExpandArrow;
    this.ivStepImage = ivStepImage;
    this.lineStep1 = lineStep1;
    this.lineStep2 = lineStep2;
    this.llExpand = llExpand;
    this.llLock = llLock;
    this.rvChild = rvChild;
    this.tvExpand = tvExpand;
    this.tvLockText = tvLockText;
    this.tvName = tvName;
    this.tvName2 = tvName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout bind received, the view a caller adds to a container or returns as
    // an item view.
    return rootView;
  }

  @NonNull
  public static ItemCustomCourseListPreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomCourseListPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root itself; passing true would return
    // parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_custom_course_list_pre, parent, false);
    // Adds the root by hand only on request. A null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomCourseListPreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single exit for every failed lookup. Each break skips the
    // constructor and lands on the exception code below, so a partial set of views is never
    // wrapped.
    missingId: {
      // id is reassigned before each lookup and read only after a break, so it always holds the ID
      // that came back null.
      id = R.id.clContentBg;
      ShapeConstraintLayout clContentBg = ViewBindings.findChildViewById(rootView, id);
      if (clContentBg == null) {
        break missingId;
      }

      id = R.id.flLoading;
      ShapeFrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivExpandArrow;
      ImageView ivExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandArrow == null) {
        break missingId;
      }

      id = R.id.ivStepImage;
      ImageView ivStepImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStepImage == null) {
        break missingId;
      }

      id = R.id.lineStep1;
      VerticalDashedLineView lineStep1 = ViewBindings.findChildViewById(rootView, id);
      if (lineStep1 == null) {
        break missingId;
      }

      id = R.id.lineStep2;
      VerticalDashedLineView lineStep2 = ViewBindings.findChildViewById(rootView, id);
      if (lineStep2 == null) {
        break missingId;
      }

      id = R.id.llExpand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.llLock;
      LinearLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.rvChild;
      // As with every lookup here, a view of the wrong class fails the assignment's implicit cast
      // with ClassCastException, which is not the missing-view exception below.
      NoTouchRecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tvLockText;
      ShapeTextView tvLockText = ViewBindings.findChildViewById(rootView, id);
      if (tvLockText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, and only after all fourteen lookups have succeeded.
      return new ItemCustomCourseListPreBinding((LinearLayout) rootView, clContentBg, flLoading,
          ivBadge, ivExpandArrow, ivStepImage, lineStep1, lineStep2, llExpand, llLock, rvChild,
          tvExpand, tvLockText, tvName, tvName2);
    }
    // Reached only by a break. If only tvName2 is missing, the message ends in tvName2's full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
