/*
 * Binds the layout_words tree: a RecyclerView, a collect ImageView, a ShapeTextView and a
 * SpeakRightBlackView under a ConstraintLayout root. inflate builds the tree and hands it to bind,
 * and bind can also wrap a tree built elsewhere. bind finds each child in a fixed order and builds
 * the object only when all four are present; otherwise it throws a NullPointerException naming the
 * first id not found.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.SpeakRightBlackView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class LayoutWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gridFlow;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ShapeTextView ivVoiceBg;

  @NonNull
  public final SpeakRightBlackView speakIcon;

  private LayoutWordsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView gridFlow,
      @NonNull ImageView ivCollect, @NonNull ShapeTextView ivVoiceBg,
      @NonNull SpeakRightBlackView speakIcon) {
    this.rootView = rootView;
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
  public static LayoutWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWordsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Lookups run in the order gridFlow, ivCollect, ivVoiceBg, speakIcon, and the first null stops
    // the search, so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.gridFlow;
      RecyclerView gridFlow = ViewBindings.findChildViewById(rootView, id);
      if (gridFlow == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivVoiceBg;
      // findChildViewById returns the type the variable asks for, so a view with this id that is
      // not a ShapeTextView fails with ClassCastException rather than the missing-view error.
      ShapeTextView ivVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBg == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SpeakRightBlackView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all four children have
      // already been found.
      return new LayoutWordsBinding((ConstraintLayout) rootView, gridFlow, ivCollect, ivVoiceBg,
          speakIcon);
    }
    // id holds the id whose lookup failed, and the resource name is built from it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
