/*
 * Exposes the views of the item_ai_home_my_course layout, under a LinearLayout root: two
 * RecyclerViews, an empty-state FrameLayout, a ShapeFrameLayout, a container LinearLayout and two
 * text views. inflate hands the root to bind, which resolves all seven IDs in a fixed order and
 * throws naming the first that is absent. Only then does bind call the private constructor.
 * Nothing here configures the lists or toggles the empty state; callers work on the returned
 * fields.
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

public final class ItemAiHomeMyCourseBinding implements ViewBinding {
  /**
   * Returned by getRoot; the type follows the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final ShapeFrameLayout flGo;

  @NonNull
  public final LinearLayout llMyCourseMore;

  @NonNull
  public final RecyclerView rvMyCourse;

  @NonNull
  public final RecyclerView rvMyCourseTab;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvEmptyGoText;

  private ItemAiHomeMyCourseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout emptyLayout, @NonNull ShapeFrameLayout flGo,
      @NonNull LinearLayout llMyCourseMore, @NonNull RecyclerView rvMyCourse,
      @NonNull RecyclerView rvMyCourseTab, @NonNull TextView tv, @NonNull TextView tvEmptyGoText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.flGo = flGo;
    this.llMyCourseMore = llMyCourseMore;
    this.rvMyCourse = rvMyCourse;
    this.rvMyCourseTab = rvMyCourseTab;
    this.tv = tv;
    this.tvEmptyGoText = tvEmptyGoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiHomeMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiHomeMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done separately with addView, so
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_home_my_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiHomeMyCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is assigned before its lookup, so a break leaves id on the first view not found in
    // the order emptyLayout, flGo, llMyCourseMore, rvMyCourse, rvMyCourseTab, tv, tvEmptyGoText.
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

      id = R.id.llMyCourseMore;
      LinearLayout llMyCourseMore = ViewBindings.findChildViewById(rootView, id);
      if (llMyCourseMore == null) {
        break missingId;
      }

      id = R.id.rvMyCourse;
      // The RecyclerViews are only located here; no adapter or layout manager is set on them in
      // this class.
      RecyclerView rvMyCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvMyCourse == null) {
        break missingId;
      }

      id = R.id.rvMyCourseTab;
      RecyclerView rvMyCourseTab = ViewBindings.findChildViewById(rootView, id);
      if (rvMyCourseTab == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvEmptyGoText;
      TextView tvEmptyGoText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyGoText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root must be a LinearLayout or the cast
      // throws.
      return new ItemAiHomeMyCourseBinding((LinearLayout) rootView, emptyLayout, flGo,
          llMyCourseMore, rvMyCourse, rvMyCourseTab, tv, tvEmptyGoText);
    }
    // Names the missing view by its resource name rather than its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
