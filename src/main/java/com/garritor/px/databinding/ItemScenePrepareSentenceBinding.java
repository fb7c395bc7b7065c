/*
 * Gives typed access to the five required children of the item_scene_prepare_sentence layout under
 * its ConstraintLayout root: an ImageView, a ShapeTextView, a NoTouchRecyclerView, a
 * SpeakRightBlackView and a TextView. inflate creates the tree and delegates to bind. bind walks
 * the IDs one by one and calls the private constructor only when every lookup succeeds, so no
 * instance ever has a null field.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.NoTouchRecyclerView;
import com.garritor.px.view.SpeakRightBlackView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ItemScenePrepareSentenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private, so the only way to get an instance is bind, which has already checked each argument
   * for null.
   */
  private ItemScenePrepareSentenceBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenePrepareSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, addView appends the view after inflation, placing it last among
   * parent's children. Passing a null parent with true fails at that call.
   */
  @NonNull
  public static ItemScenePrepareSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_prepare_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenePrepareSentenceBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      // ivVoiceBg is declared as a ShapeTextView, and the generic findChildViewById result is cast
      // to the variable's type. A layout that gives this ID a different view class therefore
      // throws ClassCastException here instead of returning null.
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

      return new ItemScenePrepareSentenceBinding((ConstraintLayout) rootView, ivCollect, ivVoiceBg,
          rvFlow, speakIcon, tvTl);
    }
    // Reached only after a break, with id set to the ID of the absent view. For example, it holds
    // R.id.speakIcon when the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
