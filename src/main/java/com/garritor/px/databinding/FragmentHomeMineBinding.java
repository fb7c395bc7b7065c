/*
 * Holds typed references to the views of the fragment_home_mine layout: a SwipeRefreshLayout root
 * containing an app bar, an included teacher header, two RecyclerViews and a TextView. Callers
 * either use an inflate method, which inflates the layout and hands the root to bind, or call bind
 * directly on a view that is already inflated. bind looks up each required child by id in a fixed
 * order and builds the object only when every one is found. Otherwise it throws, naming the first
 * missing id. All fields are final and set once in the private constructor.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.garritor.px.R;
import com.garritor.px.view.NestedRecyclerView;

public final class FragmentHomeMineBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A nested binding built from the included view, not the raw view itself.
   */
  @NonNull
  public final LayoutMineTopTeacherBinding layoutTeacher;

  /**
   * The same object as rootView (see bind), so this field and getRoot return one instance.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCustomCourse;

  @NonNull
  public final NestedRecyclerView rvGoodCourse;

  @NonNull
  public final TextView tvCustomMore;

  private FragmentHomeMineBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LayoutMineTopTeacherBinding layoutTeacher,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvCustomCourse,
      @NonNull NestedRecyclerView rvGoodCourse, @NonNull TextView tvCustomMore) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.layoutTeacher = layoutTeacher;
    this.refreshLayout = refreshLayout;
    this.rvCustomCourse = rvCustomCourse;
    this.rvGoodCourse = rvGoodCourse;
    this.tvCustomMore = tvCustomMore;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. A given parent only supplies
    // layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_home_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMineBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id being searched, so
    // the exception after it names exactly the first missing view. A full successful pass returns
    // from inside the block instead.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.layoutTeacher;
      View layoutTeacher = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeacher == null) {
        break missingId;
      }
      LayoutMineTopTeacherBinding binding_layoutTeacher = LayoutMineTopTeacherBinding.bind(layoutTeacher);

      // The root is itself the refresh layout, so it is cast rather than looked up, because
      // findChildViewById searches only the root's children. A root of another type throws
      // ClassCastException here, after the appbar and layoutTeacher lookups have already run.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.rvCustomCourse;
      RecyclerView rvCustomCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomCourse == null) {
        break missingId;
      }

      id = R.id.rvGoodCourse;
      NestedRecyclerView rvGoodCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodCourse == null) {
        break missingId;
      }

      id = R.id.tvCustomMore;
      TextView tvCustomMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomMore == null) {
        break missingId;
      }

      return new FragmentHomeMineBinding((SwipeRefreshLayout) rootView, appbar,
          binding_layoutTeacher, refreshLayout, rvCustomCourse, rvGoodCourse, tvCustomMore);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
