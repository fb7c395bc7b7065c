/*
 * Binds the activity_speech_feature_intro layout, a LinearLayout root holding a RecyclerView and a
 * ShapeTextView, to typed fields. The inflate overloads build the tree and delegate to bind, which
 * checks each required child and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivitySpeechFeatureIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView; it is the root cast to LinearLayout, not a looked-up
   * child.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ShapeTextView tvStartTask;

  private ActivitySpeechFeatureIntroBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rvList,
      @NonNull ShapeTextView tvStartTask) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rvList = rvList;
    this.tvStartTask = tvStartTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeechFeatureIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechFeatureIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root itself; attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_speech_feature_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeechFeatureIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // rather than the missing-id error.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvStartTask;
      ShapeTextView tvStartTask = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTask == null) {
        break missingId;
      }

      return new ActivitySpeechFeatureIntroBinding((LinearLayout) rootView, llRoot, rvList,
          tvStartTask);
    }
    // id is whichever of rvList or tvStartTask just returned null, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
