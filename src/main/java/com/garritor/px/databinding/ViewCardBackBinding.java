/*
 * Turns the view_card_back layout, a FrameLayout root with six required children, into one object
 * with typed fields. The children are a FrameLayout, a NoTouchRecyclerView, a ShapeTextView, a
 * speak icon view and two TextViews. inflate builds the tree and hands it to bind. bind looks up
 * each child in a fixed order and calls the private constructor only when all six are found, so
 * every instance has all its fields set. getRoot returns the same FrameLayout that bind received.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.NoTouchRecyclerView;
import com.garritor.px.view.SpeakRightBlackView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ViewCardBackBinding implements ViewBinding {
  /**
   * Private so the root can be reached only through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flVoice;

  @NonNull
  public final NoTouchRecyclerView gridFlow;

  @NonNull
  public final ShapeTextView ivVoiceBg;

  @NonNull
  public final SpeakRightBlackView speakIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvWordTl;

  private ViewCardBackBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flVoice,
      @NonNull NoTouchRecyclerView gridFlow, @NonNull ShapeTextView ivVoiceBg,
      @NonNull SpeakRightBlackView speakIcon, @NonNull TextView tvDesc,
      @NonNull TextView tvWordTl) {
    this.rootView = rootView;
    this.flVoice = flVoice;
    this.gridFlow = gridFlow;
    this.ivVoiceBg = ivVoiceBg;
    this.speakIcon = speakIcon;
    this.tvDesc = tvDesc;
    this.tvWordTl = tvWordTl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards only on request, so a null parent is
    // allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.view_card_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardBackBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Lookup order decides which id the error reports. If gridFlow and tvDesc are both absent,
    // flVoice is found, id becomes R.id.gridFlow, the block exits, and only gridFlow is named.
    missingId: {
      id = R.id.flVoice;
      FrameLayout flVoice = ViewBindings.findChildViewById(rootView, id);
      if (flVoice == null) {
        break missingId;
      }

      id = R.id.gridFlow;
      NoTouchRecyclerView gridFlow = ViewBindings.findChildViewById(rootView, id);
      if (gridFlow == null) {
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

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvWordTl;
      TextView tvWordTl = ViewBindings.findChildViewById(rootView, id);
      if (tvWordTl == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six lookups succeed, so a root of another
      // type fails with ClassCastException, not with the missing-view error.
      return new ViewCardBackBinding((FrameLayout) rootView, flVoice, gridFlow, ivVoiceBg,
          speakIcon, tvDesc, tvWordTl);
    }
    // getResourceName turns the int id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
