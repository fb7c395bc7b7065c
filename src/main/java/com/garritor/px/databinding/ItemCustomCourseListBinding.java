/*
 * Binds the item_custom_course_list layout: a ShapeConstraintLayout root and twelve children of
 * mixed types, from a DashedLineView and a CustomProgressBar to plain TextViews and a bare View.
 * Every path to an instance goes through bind. The inflate overloads build the tree and pass its
 * root there, and bind resolves each child in a fixed order before calling the private
 * constructor. A missing child stops the lookups and raises a NullPointerException naming that id.
 * Fields are final and set once, so each binding refers only to the tree it was bound to.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.CustomProgressBar;
import com.garritor.px.view.DashedLineView;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ItemCustomCourseListBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final DashedLineView dash;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CustomProgressBar progress;

  @NonNull
  public final ShapeTextView tvCurrent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLesson;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvStudyNum;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvWaterDate;

  @NonNull
  public final View vLine;

  /**
   * Receives all twelve children already checked for null by bind; no other caller exists.
   */
  private ItemCustomCourseListBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull DashedLineView dash, @NonNull ImageView ivIcon, @NonNull CustomProgressBar progress,
      @NonNull ShapeTextView tvCurrent, @NonNull TextView tvDate, @NonNull TextView tvLesson,
      @NonNull TextView tvName, @NonNull TextView tvStatusText, @NonNull TextView tvStudyNum,
      @NonNull TextView tvTotalNum, @NonNull TextView tvWaterDate, @NonNull View vLine) {
    this.rootView = rootView;
    this.dash = dash;
    this.ivIcon = ivIcon;
    this.progress = progress;
    this.tvCurrent = tvCurrent;
    this.tvDate = tvDate;
    this.tvLesson = tvLesson;
    this.tvName = tvName;
    this.tvStatusText = tvStatusText;
    this.tvStudyNum = tvStudyNum;
    this.tvTotalNum = tvTotalNum;
    this.tvWaterDate = tvWaterDate;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root instead of the parent; attachment, if requested,
    // is done by addView so bind always gets the item root.
    View root = inflater.inflate(R.layout.item_custom_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomCourseListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.dash;
      // dash is the first of twelve lookups. The order here decides which id is reported when
      // several are absent: with dash and vLine both missing, only dash is named.
      DashedLineView dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      // The result is assigned as CustomProgressBar, so a view with this id but another type
      // throws ClassCastException rather than taking the missing-view path.
      CustomProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      // tvCurrent must be a ShapeTextView for the same reason; a plain TextView under this id
      // fails the assignment.
      ShapeTextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLesson;
      TextView tvLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvLesson == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatusText;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.tvStudyNum;
      TextView tvStudyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyNum == null) {
        break missingId;
      }

      id = R.id.tvTotalNum;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tvWaterDate;
      TextView tvWaterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterDate == null) {
        break missingId;
      }

      id = R.id.vLine;
      // vLine is typed as View, so any view type with this id is accepted. Only its absence fails.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout's root to be
      // a ShapeConstraintLayout.
      return new ItemCustomCourseListBinding((ShapeConstraintLayout) rootView, dash, ivIcon,
          progress, tvCurrent, tvDate, tvLesson, tvName, tvStatusText, tvStudyNum, tvTotalNum,
          tvWaterDate, vLine);
    }
    // id still holds the lookup that returned null, so the message names exactly that view, e.g.
    // com.garritor.px:id/tvWaterDate when every earlier child was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
