/*
 * Gives typed access to four views of the activity_custom_course_list layout, a SwipeRefreshLayout
 * and a RecyclerView among them, under a LinearLayout root. inflate() creates the tree, and bind()
 * resolves ivBack, refreshLayout, rvList and tvAddNew in that order. The first id that cannot be
 * found ends the binding with an exception, so callers never hold a half-filled instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

/**
 * Typed references to the views of the activity_custom_course_list layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityCustomCourseListBinding implements ViewBinding {
  /**
   * The view passed to bind(); only getRoot() exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAddNew;

  /**
   * Private: bind() is the only caller and stores the references as found.
   */
  private ActivityCustomCourseListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull TextView tvAddNew) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvAddNew = tvAddNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root's layout_ attributes are dropped, as with any inflate
    // against a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only for LayoutParams. When attachToParent is true the root is
    // added below, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_custom_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCourseListBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvAddNew;
      TextView tvAddNew = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNew == null) {
        break missingId;
      }

      // All four lookups passed; the root must also be a LinearLayout or this cast throws.
      return new ActivityCustomCourseListBinding((LinearLayout) rootView, ivBack, refreshLayout,
          rvList, tvAddNew);
    }
    // Example: with ivBack found and refreshLayout missing, id holds R.id.refreshLayout, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
