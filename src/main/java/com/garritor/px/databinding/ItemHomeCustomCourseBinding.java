/*
 * Binds the item_home_custom_course layout, a LinearLayout root with four required children, to
 * typed fields. inflate creates the tree and calls bind, which finds each child by ID and builds
 * the binding only when all four exist, so the public fields are non-null on any constructed
 * instance.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeFrameLayout;

public final class ItemHomeCustomCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final ShapeFrameLayout flGo;

  @NonNull
  public final RecyclerView rvMyCourse;

  @NonNull
  public final TextView tvEmptyGoText;

  @NonNull
  public static ItemHomeCustomCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCustomCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_custom_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemHomeCustomCourseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout emptyLayout, @NonNull ShapeFrameLayout flGo,
      @NonNull RecyclerView rvMyCourse, @NonNull TextView tvEmptyGoText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.flGo = flGo;
    this.rvMyCourse = rvMyCourse;
    this.tvEmptyGoText = tvEmptyGoText;
  }

  @NonNull
  public static ItemHomeCustomCourseBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks to the error path with id still set to that view's ID.
    missingId: {
      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.flGo;
      ShapeFrameLayout flGo = ViewBindings.findChildViewById(rootView, id);
      if (flGo == null) {
        break missingId;
      }

      id = R.id.rvMyCourse;
      // rvMyCourse is returned as found; this binding sets no adapter or layout manager on it.
      RecyclerView rvMyCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvMyCourse == null) {
        break missingId;
      }

      id = R.id.tvEmptyGoText;
      TextView tvEmptyGoText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyGoText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a different root type
      // gives ClassCastException instead of the missing-view message.
      return new ItemHomeCustomCourseBinding((LinearLayout) rootView, emptyLayout, flGo, rvMyCourse,
          tvEmptyGoText);
    }
    // Example: if flGo is absent, emptyLayout was found, id holds R.id.flGo, and its resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
