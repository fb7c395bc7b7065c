/*
 * Binds the view_word layout to a typed holder exposing five required children: a button
 * container, a grid, a collect icon, a voice background and a speak icon. inflate creates the root
 * detached, optionally adds it to a parent, then passes it to bind, which resolves each child by
 * id and builds the holder only when all five are present.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.NoTouchRecyclerView;
import com.garritor.px.view.SpeakRightBlackView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ViewWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btns;

  @NonNull
  public final NoTouchRecyclerView gridFlow;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ShapeTextView ivVoiceBg;

  @NonNull
  public final SpeakRightBlackView speakIcon;

  private ViewWordBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btns,
      @NonNull NoTouchRecyclerView gridFlow, @NonNull ImageView ivCollect,
      @NonNull ShapeTextView ivVoiceBg, @NonNull SpeakRightBlackView speakIcon) {
    this.rootView = rootView;
    this.btns = btns;
    this.gridFlow = gridFlow;
    this.ivCollect = ivCollect;
    this.ivVoiceBg = ivVoiceBg;
    this.speakIcon = speakIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root. Adding it
    // afterwards is what makes the attach option work, and that option requires a non-null parent.
    View root = inflater.inflate(R.layout.view_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child so its id can be reported.
    int id;
    missingId: {
      // Lookups run in a fixed order: btns, gridFlow, ivCollect, ivVoiceBg, speakIcon. When
      // several children are missing, the error names only the first one in that order.
      id = R.id.btns;
      ConstraintLayout btns = ViewBindings.findChildViewById(rootView, id);
      if (btns == null) {
        break missingId;
      }

      id = R.id.gridFlow;
      NoTouchRecyclerView gridFlow = ViewBindings.findChildViewById(rootView, id);
      if (gridFlow == null) {
        break missingId;
      }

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

      id = R.id.speakIcon;
      SpeakRightBlackView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ViewWordBinding((ConstraintLayout) rootView, btns, gridFlow, ivCollect, ivVoiceBg,
          speakIcon);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into the readable name shown in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
