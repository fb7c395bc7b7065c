/*
 * Binds fragment_home_recommend, a ConstraintLayout root whose children include an app bar, two
 * ConstraintLayout panels, two TextViews, a LinearLayout, an included teacher header, a
 * SwipeRefreshLayout, a NestedRecyclerView and two StrokeTextViews. inflate builds the tree and
 * defers to bind. bind checks eleven child ids in order, wraps the included header in its own
 * binding, and throws on the first id it cannot find. Unlike the mine screen's binding, the
 * refresh layout here is a child located by id, not the root.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.garritor.px.R;
import com.garritor.px.view.NestedRecyclerView;
import com.garritor.px.view.StrokeTextView;

public final class FragmentHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clCustom;

  @NonNull
  public final ConstraintLayout clPractice;

  @NonNull
  public final TextView ivCustomBg;

  @NonNull
  public final TextView ivTechBg;

  @NonNull
  public final LinearLayout layoutEnter;

  /**
   * A nested binding built from the included header view, not the view itself.
   */
  @NonNull
  public final LayoutMineTopTeacherBinding layoutTeacher;

  /**
   * A child distinct from the root, so getRoot and this field return different objects.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedRecyclerView rvCourse;

  @NonNull
  public final StrokeTextView tvCustomTitle;

  @NonNull
  public final StrokeTextView tvTechTitle;

  private FragmentHomeRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout clCustom,
      @NonNull ConstraintLayout clPractice, @NonNull TextView ivCustomBg,
      @NonNull TextView ivTechBg, @NonNull LinearLayout layoutEnter,
      @NonNull LayoutMineTopTeacherBinding layoutTeacher,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedRecyclerView rvCourse,
      @NonNull StrokeTextView tvCustomTitle, @NonNull StrokeTextView tvTechTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clCustom = clCustom;
    this.clPractice = clPractice;
    this.ivCustomBg = ivCustomBg;
    this.ivTechBg = ivTechBg;
    this.layoutEnter = layoutEnter;
    this.layoutTeacher = layoutTeacher;
    this.refreshLayout = refreshLayout;
    this.rvCourse = rvCourse;
    this.tvCustomTitle = tvCustomTitle;
    this.tvTechTitle = tvTechTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // Adding is left to the explicit branch below.
    View root = inflater.inflate(R.layout.fragment_home_recommend, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so when any check breaks out of the block, id identifies the
      // view that was not found.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.clCustom;
      ConstraintLayout clCustom = ViewBindings.findChildViewById(rootView, id);
      if (clCustom == null) {
        break missingId;
      }

      id = R.id.clPractice;
      ConstraintLayout clPractice = ViewBindings.findChildViewById(rootView, id);
      if (clPractice == null) {
        break missingId;
      }

      id = R.id.ivCustomBg;
      TextView ivCustomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomBg == null) {
        break missingId;
      }

      id = R.id.ivTechBg;
      TextView ivTechBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTechBg == null) {
        break missingId;
      }

      id = R.id.layoutEnter;
      LinearLayout layoutEnter = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnter == null) {
        break missingId;
      }

      id = R.id.layoutTeacher;
      View layoutTeacher = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeacher == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found. LayoutMineTopTeacherBinding.bind
      // therefore runs, and may throw, before refreshLayout and the later ids are checked.
      LayoutMineTopTeacherBinding binding_layoutTeacher = LayoutMineTopTeacherBinding.bind(layoutTeacher);

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCourse;
      NestedRecyclerView rvCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvCourse == null) {
        break missingId;
      }

      id = R.id.tvCustomTitle;
      StrokeTextView tvCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTitle == null) {
        break missingId;
      }

      id = R.id.tvTechTitle;
      StrokeTextView tvTechTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTechTitle == null) {
        break missingId;
      }

      // The root is cast last, after all eleven children are found. A root that is not a
      // ConstraintLayout throws ClassCastException only at this point.
      return new FragmentHomeRecommendBinding((ConstraintLayout) rootView, appbar, clCustom,
          clPractice, ivCustomBg, ivTechBg, layoutEnter, binding_layoutTeacher, refreshLayout,
          rvCourse, tvCustomTitle, tvTechTitle);
    }
    // Reached only by a break. The missing id is converted to its resource name so the message
    // reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
