/*
 * Holds references to the item_scene_intro layout: a FrameLayout root with the RecyclerViews
 * flowZh1, flowZh2 and flowZh3, the LinearLayouts llCommon, llTask and llTitle, and the TextViews
 * tvTl1, tvTl2 and tvTl3. The inflate overloads inflate the layout and hand the root to bind,
 * which must find all nine children or throw. The binding only stores the views. It sets no
 * adapters, text or visibility, leaving all of that to the code that holds it.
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

public final class ItemSceneIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three flow lists are separate RecyclerView instances, and each needs its own adapter and
   * layout manager from the caller.
   */
  @NonNull
  public final RecyclerView flowZh1;

  @NonNull
  public final RecyclerView flowZh2;

  @NonNull
  public final RecyclerView flowZh3;

  @NonNull
  public final LinearLayout llCommon;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTl1;

  @NonNull
  public final TextView tvTl2;

  @NonNull
  public final TextView tvTl3;

  private ItemSceneIntroBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView flowZh1,
      @NonNull RecyclerView flowZh2, @NonNull RecyclerView flowZh3, @NonNull LinearLayout llCommon,
      @NonNull LinearLayout llTask, @NonNull LinearLayout llTitle, @NonNull TextView tvTl1,
      @NonNull TextView tvTl2, @NonNull TextView tvTl3) {
    this.rootView = rootView;
    this.flowZh1 = flowZh1;
    this.flowZh2 = flowZh2;
    this.flowZh3 = flowZh3;
    this.llCommon = llCommon;
    this.llTask = llTask;
    this.llTitle = llTitle;
    this.tvTl1 = tvTl1;
    this.tvTl2 = tvTl2;
    this.tvTl3 = tvTl3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form passes no parent, so the root gets no layout parameters from a parent
   * until a caller adds it somewhere.
   */
  @NonNull
  public static ItemSceneIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the item view itself; attaching, if
    // asked, happens next through addView.
    View root = inflater.inflate(R.layout.item_scene_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are nine lookups, in field order. The identifier is overwritten before each one, so
    // after a break it names exactly the missing view. For example, it names llTask when the three
    // lists and llCommon were found.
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

      id = R.id.flowZh3;
      RecyclerView flowZh3 = ViewBindings.findChildViewById(rootView, id);
      if (flowZh3 == null) {
        break missingId;
      }

      id = R.id.llCommon;
      LinearLayout llCommon = ViewBindings.findChildViewById(rootView, id);
      if (llCommon == null) {
        break missingId;
      }

      id = R.id.llTask;
      LinearLayout llTask = ViewBindings.findChildViewById(rootView, id);
      if (llTask == null) {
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

      id = R.id.tvTl3;
      TextView tvTl3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTl3 == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeeded. The FrameLayout cast is the last
      // check and throws ClassCastException for any other root type.
      return new ItemSceneIntroBinding((FrameLayout) rootView, flowZh1, flowZh2, flowZh3, llCommon,
          llTask, llTitle, tvTl1, tvTl2, tvTl3);
    }
    // getResourceName gives the package:type/entry form of the missing identifier, and that name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
