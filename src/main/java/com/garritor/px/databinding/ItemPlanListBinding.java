/*
 * Binds one plan list item: a root ConstraintLayout with a Banner and a CircleIndicator, an
 * explore section with its own RecyclerView and title, lock and ring images, day, description and
 * status texts, a DuoButtonLayout and a nested views layout. inflate builds item_plan_list and
 * passes the root to bind, which resolves fifteen child IDs one after another and stops at the
 * first missing one. clRoot is not looked up but taken from the root itself, so clRoot and
 * getRoot() always return the same object.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.DuoButtonLayout;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.garritor.px.view.shapeview.ShapeTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class ItemPlanListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ShapeConstraintLayout exploreLayout;

  /**
   * Typed as a plain View, so the layout may use any view class for it; only its presence is
   * checked.
   */
  @NonNull
  public final View gap;

  /**
   * bind only finds this view; it does not connect it to banner.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivRingLeft;

  @NonNull
  public final ImageView ivRingRight;

  /**
   * Uses the same ID name, layout1, as the syllable item's DuoButtonLayout, but here it resolves
   * to a ShapeConstraintLayout within item_plan_list.
   */
  @NonNull
  public final ShapeConstraintLayout layout1;

  @NonNull
  public final RecyclerView rvExplore;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExploreTitle;

  /**
   * Typed as DuoButtonLayout rather than TextView, whatever its name suggests, so callers get only
   * that class's methods.
   */
  @NonNull
  public final DuoButtonLayout tvStart;

  @NonNull
  public final ShapeTextView tvStatus;

  /**
   * A nested ConstraintLayout inside the root, distinct from clRoot.
   */
  @NonNull
  public final ConstraintLayout viewsLayout;

  /**
   * Takes seventeen arguments in field order; bind passes the root twice, once as rootView and
   * once as clRoot.
   */
  private ItemPlanListBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clRoot, @NonNull ShapeConstraintLayout exploreLayout,
      @NonNull View gap, @NonNull CircleIndicator indicator, @NonNull ImageView ivLock,
      @NonNull ImageView ivRingLeft, @NonNull ImageView ivRingRight,
      @NonNull ShapeConstraintLayout layout1, @NonNull RecyclerView rvExplore,
      @NonNull TextView tvDay, @NonNull TextView tvDesc, @NonNull TextView tvExploreTitle,
      @NonNull DuoButtonLayout tvStart, @NonNull ShapeTextView tvStatus,
      @NonNull ConstraintLayout viewsLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.clRoot = clRoot;
    this.exploreLayout = exploreLayout;
    this.gap = gap;
    this.indicator = indicator;
    this.ivLock = ivLock;
    this.ivRingLeft = ivRingLeft;
    this.ivRingRight = ivRingRight;
    this.layout1 = layout1;
    this.rvExplore = rvExplore;
    this.tvDay = tvDay;
    this.tvDesc = tvDesc;
    this.tvExploreTitle = tvExploreTitle;
    this.tvStart = tvStart;
    this.tvStatus = tvStatus;
    this.viewsLayout = viewsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the item's own view. Passing true to the inflater would
    // return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root cannot be found by its
      // own ID and is cast instead. A root that is not a ConstraintLayout throws
      // ClassCastException here, after banner has already been found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups follow field order, so when several views are missing the error names the earliest
      // in this sequence. For example, with both gap and tvDay absent, the message names gap.
      id = R.id.exploreLayout;
      ShapeConstraintLayout exploreLayout = ViewBindings.findChildViewById(rootView, id);
      if (exploreLayout == null) {
        break missingId;
      }

      id = R.id.gap;
      View gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivRingLeft;
      ImageView ivRingLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRingLeft == null) {
        break missingId;
      }

      id = R.id.ivRingRight;
      ImageView ivRingRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRingRight == null) {
        break missingId;
      }

      id = R.id.layout1;
      ShapeConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.rvExplore;
      RecyclerView rvExplore = ViewBindings.findChildViewById(rootView, id);
      if (rvExplore == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvExploreTitle;
      TextView tvExploreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExploreTitle == null) {
        break missingId;
      }

      id = R.id.tvStart;
      DuoButtonLayout tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      ShapeTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.viewsLayout;
      ConstraintLayout viewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewsLayout == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView field; the earlier cast has already
      // succeeded, so this one cannot fail.
      return new ItemPlanListBinding((ConstraintLayout) rootView, banner, clRoot, exploreLayout,
          gap, indicator, ivLock, ivRingLeft, ivRingRight, layout1, rvExplore, tvDay, tvDesc,
          tvExploreTitle, tvStart, tvStatus, viewsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
