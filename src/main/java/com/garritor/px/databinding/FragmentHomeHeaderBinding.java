/*
 * Binds the fragment_home_header layout, rooted at a ConstraintLayout, to a holder of nine typed
 * child views. inflate builds the tree and passes it to bind, which resolves the children one id
 * at a time. bind builds the holder only if none is missing; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

/**
 * Its fields point into the tree returned by getRoot(), so that tree must be the one on screen for
 * changes made through them to be seen.
 */
public final class FragmentHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCustomTitle;

  @NonNull
  public final FrameLayout flTeacherChat;

  @NonNull
  public final ImageView ivTeacherBg;

  @NonNull
  public final ImageView ivTeacherImage;

  @NonNull
  public final LinearLayout llbtns;

  @NonNull
  public final RecyclerView rvCustomCourse;

  @NonNull
  public final TextView tvCustomMore;

  @NonNull
  public final TextView tvCustomText1;

  @NonNull
  public final TextView tvCustomText2;

  /**
   * Only bind constructs this, after checking each of the nine children.
   */
  private FragmentHomeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCustomTitle, @NonNull FrameLayout flTeacherChat,
      @NonNull ImageView ivTeacherBg, @NonNull ImageView ivTeacherImage,
      @NonNull LinearLayout llbtns, @NonNull RecyclerView rvCustomCourse,
      @NonNull TextView tvCustomMore, @NonNull TextView tvCustomText1,
      @NonNull TextView tvCustomText2) {
    this.rootView = rootView;
    this.flCustomTitle = flCustomTitle;
    this.flTeacherChat = flTeacherChat;
    this.ivTeacherBg = ivTeacherBg;
    this.ivTeacherImage = ivTeacherImage;
    this.llbtns = llbtns;
    this.rvCustomCourse = rvCustomCourse;
    this.tvCustomMore = tvCustomMore;
    this.tvCustomText1 = tvCustomText1;
    this.tvCustomText2 = tvCustomText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root; parent contributes only layout
    // params for it.
    View root = inflater.inflate(R.layout.fragment_home_header, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws; when attaching works, the root is added before
      // bind validates it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so that the error path can name it.
    int id;
    // Each step searches below rootView for one id and exits at the first null. For example, a
    // layout lacking llbtns leaves the block with id set to R.id.llbtns, and rvCustomCourse onward
    // are skipped.
    missingId: {
      id = R.id.flCustomTitle;
      FrameLayout flCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (flCustomTitle == null) {
        break missingId;
      }

      id = R.id.flTeacherChat;
      FrameLayout flTeacherChat = ViewBindings.findChildViewById(rootView, id);
      if (flTeacherChat == null) {
        break missingId;
      }

      id = R.id.ivTeacherBg;
      ImageView ivTeacherBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherBg == null) {
        break missingId;
      }

      id = R.id.ivTeacherImage;
      ImageView ivTeacherImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherImage == null) {
        break missingId;
      }

      id = R.id.llbtns;
      LinearLayout llbtns = ViewBindings.findChildViewById(rootView, id);
      if (llbtns == null) {
        break missingId;
      }

      id = R.id.rvCustomCourse;
      RecyclerView rvCustomCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomCourse == null) {
        break missingId;
      }

      id = R.id.tvCustomMore;
      TextView tvCustomMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomMore == null) {
        break missingId;
      }

      id = R.id.tvCustomText1;
      TextView tvCustomText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomText1 == null) {
        break missingId;
      }

      id = R.id.tvCustomText2;
      TextView tvCustomText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomText2 == null) {
        break missingId;
      }

      // All nine children were found; the cast throws ClassCastException if the root is another
      // type.
      return new FragmentHomeHeaderBinding((ConstraintLayout) rootView, flCustomTitle, flTeacherChat,
          ivTeacherBg, ivTeacherImage, llbtns, rvCustomCourse, tvCustomMore, tvCustomText1,
          tvCustomText2);
    }
    // The resource name makes the message identify the view rather than show a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
