/*
 * Gives typed access to the root and six children of view_student_speeking_portrait; the fields
 * match the landscape binding one for one. Inflation always goes through bind, which fills every
 * field or throws with the resource name of the first view it cannot find. getRoot returns the
 * root as a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

/**
 * Typed references to the views of the view_student_speeking_portrait layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ViewStudentSpeekingPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDesc;

  private ViewStudentSpeekingPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView flow, @NonNull ImageView ivClose, @NonNull ImageView ivLoading,
      @NonNull ImageView ivSend, @NonNull TextView tvCountdown, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.flow = flow;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.ivSend = ivSend;
    this.tvCountdown = tvCountdown;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudentSpeekingPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentSpeekingPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate. The parent only supplies layout params, and
    // adding the root is left to the branch below.
    View root = inflater.inflate(R.layout.view_student_speeking_portrait, parent, false);
    // When true, the parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStudentSpeekingPortraitBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      // Each step stores its id before searching, so when a search returns null the break leaves
      // id pointing at exactly that view. For a layout that lacks only tvCountdown, the message
      // names tvCountdown.
      id = R.id.flow;
      RecyclerView flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after every lookup, so a wrong root type shows up as
      // ClassCastException rather than as a missing-view error.
      return new ViewStudentSpeekingPortraitBinding((ConstraintLayout) rootView, flow, ivClose,
          ivLoading, ivSend, tvCountdown, tvDesc);
    }
    // Only a break reaches this line; getResourceName turns the failing id into its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
