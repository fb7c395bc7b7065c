/*
 * Binds the dialog_word layout to typed fields: inflate builds the view tree and hands its root to
 * bind, which looks up seven required descendants by id and stores them with the root in a new
 * instance whose fields are all final. Both inflate paths end in bind, so a layout without one of
 * those ids fails there with an exception naming the id, and no instance with a null field is ever
 * built.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.WordView;

public final class DialogWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView ivLoading;

  /**
   * Same object as rootView: bind sets it by casting the root itself, not through a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView rvCase;

  @NonNull
  public final View viewMask;

  @NonNull
  public final WordView wordView;

  private DialogWordBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flLayout,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView ivLoading,
      @NonNull ConstraintLayout rootContainer, @NonNull RecyclerView rvCase,
      @NonNull View viewMask, @NonNull WordView wordView) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.rootContainer = rootContainer;
    this.rvCase = rvCase;
    this.viewMask = viewMask;
    this.wordView = wordView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below lets parent supply layout params while the caller decides
    // on attachment; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWordBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id at the first view not found; e.g.
    // with ivClose and rvCase both absent, the error names ivClose.
    missingId: {
      id = R.id.flLayout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.rvCase;
      RecyclerView rvCase = ViewBindings.findChildViewById(rootView, id);
      if (rvCase == null) {
        break missingId;
      }

      id = R.id.viewMask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.wordView;
      WordView wordView = ViewBindings.findChildViewById(rootView, id);
      if (wordView == null) {
        break missingId;
      }

      return new DialogWordBinding((ConstraintLayout) rootView, flLayout, ivClose, ivLoading,
          rootContainer, rvCase, viewMask, wordView);
    }
    // Resolves the int id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
