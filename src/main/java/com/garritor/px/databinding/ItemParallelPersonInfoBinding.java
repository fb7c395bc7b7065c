/*
 * Holds typed references to the views of a layout rooted in a FrameLayout: two RecyclerViews, two
 * LinearLayouts and two TextViews. Either inflate overload creates the layout and hands its root
 * to bind, which finds each required child by ID and builds the binding. bind can also be called
 * on a view inflated elsewhere. If any child is absent, bind throws instead of returning a partial
 * binding, so every public field is non-null once an instance exists.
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

public final class ItemParallelPersonInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView flowZh1;

  @NonNull
  public final RecyclerView flowZh2;

  @NonNull
  public final LinearLayout llCommon;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTl1;

  @NonNull
  public final TextView tvTl2;

  private ItemParallelPersonInfoBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView flowZh1, @NonNull RecyclerView flowZh2, @NonNull LinearLayout llCommon,
      @NonNull LinearLayout llTitle, @NonNull TextView tvTl1, @NonNull TextView tvTl2) {
    this.rootView = rootView;
    this.flowZh1 = flowZh1;
    this.flowZh2 = flowZh2;
    this.llCommon = llCommon;
    this.llTitle = llTitle;
    this.tvTl1 = tvTl1;
    this.tvTl2 = tvTl2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParallelPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParallelPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is added separately so that bind
    // receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_parallel_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParallelPersonInfoBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the first
    // missing view.
    int id;
    // Lookups run in field order, and a break skips the return and falls through to the exception
    // below; with flowZh1 present but flowZh2 missing, the message names flowZh2.
    missingId: {
      id = R.id.flowZh1;
      RecyclerView flowZh1 = ViewBindings.findChildViewById(rootView, id);
      if (flowZh1 == null) {
        break missingId;
      }

      id = R.id.flowZh2;
      RecyclerView flowZh2 = ViewBindings.findChildViewById(rootView, id);
      if (flowZh2 == null) {
        break missingId;
      }

      id = R.id.llCommon;
      LinearLayout llCommon = ViewBindings.findChildViewById(rootView, id);
      if (llCommon == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvTl1;
      TextView tvTl1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTl1 == null) {
        break missingId;
      }

      id = R.id.tvTl2;
      TextView tvTl2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTl2 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast fails with ClassCastException
      // if the layout root is not a FrameLayout.
      return new ItemParallelPersonInfoBinding((FrameLayout) rootView, flowZh1, flowZh2, llCommon,
          llTitle, tvTl1, tvTl2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
