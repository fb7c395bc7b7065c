/*
 * Binds the item_collect_sentence layout, a ShapeConstraintLayout root with five children,
 * including rvFlow and speakIcon. The two inflate overloads create the tree and hand it to bind.
 * bind resolves every child by id in declaration order. It returns a binding only when all five
 * are found. Otherwise it throws, naming the first missing id, so no caller ever receives a
 * binding with an absent view.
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
import com.garritor.px.view.NoTouchRecyclerView;
import com.garritor.px.view.SpeakRightBlackView;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ItemCollectSentenceBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ShapeTextView ivVoiceBg;

  @NonNull
  public final NoTouchRecyclerView rvFlow;

  @NonNull
  public final SpeakRightBlackView speakIcon;

  @NonNull
  public final TextView tvTl;

  /**
   * Private, so bind's presence checks always run before an instance exists.
   */
  private ItemCollectSentenceBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivCollect, @NonNull ShapeTextView ivVoiceBg,
      @NonNull NoTouchRecyclerView rvFlow, @NonNull SpeakRightBlackView speakIcon,
      @NonNull TextView tvTl) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivVoiceBg = ivVoiceBg;
    this.rvFlow = rvFlow;
    this.speakIcon = speakIcon;
    this.tvTl = tvTl;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach argument keeps the returned root the layout's own view; the parent only
    // provides layout params. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_collect_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectSentenceBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The five lookups run in the order of the fields, and the first null result ends the
      // search.
      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivVoiceBg;
      ShapeTextView ivVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBg == null) {
        break missingId;
      }

      id = R.id.rvFlow;
      NoTouchRecyclerView rvFlow = ViewBindings.findChildViewById(rootView, id);
      if (rvFlow == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SpeakRightBlackView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      id = R.id.tvTl;
      TextView tvTl = ViewBindings.findChildViewById(rootView, id);
      if (tvTl == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ShapeConstraintLayout; binding another view type
      // throws ClassCastException.
      return new ItemCollectSentenceBinding((ShapeConstraintLayout) rootView, ivCollect, ivVoiceBg,
          rvFlow, speakIcon, tvTl);
    }
    // id holds the value of the lookup that broke out. For example, with ivCollect and ivVoiceBg
    // found but rvFlow absent, the message names rvFlow's resource, and speakIcon and tvTl are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
