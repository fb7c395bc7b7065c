/*
 * Gives typed, non-null access to the views of the activity_select_teacher layout, among them a
 * media3 PlayerView, a RecyclerView and the download progress views. inflate builds the view tree
 * and delegates to bind, which resolves fifteen child views by ID in a fixed order and passes them
 * to the private constructor. Instances therefore exist only when every one of those views was
 * found. The root is held separately and returned by getRoot.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.CustomProgressBar;
import com.garritor.px.view.DuoButtonLayout;
import com.garritor.px.view.shapeview.ShapeLinearLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivitySelectTeacherBinding implements ViewBinding {
  /**
   * Unlike the public fields, the root is private and reached only through getRoot. bind casts it
   * to ConstraintLayout, so a layout with another root type cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout dialogProgress;

  @NonNull
  public final CustomProgressBar downloadProgress;

  @NonNull
  public final ConstraintLayout flDownload;

  @NonNull
  public final FrameLayout flNameBottom;

  @NonNull
  public final FrameLayout flNameRight;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView rvTeacher;

  @NonNull
  public final DuoButtonLayout tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTeachNum;

  @NonNull
  public final ShapeTextView tvTip;

  @NonNull
  public final TextView tvUniversity;

  @NonNull
  public final View vColor1;

  @NonNull
  public final ShapeTextView vColor2;

  /**
   * Only bind calls this, after every argument has been checked for null, so the public fields
   * never hold null.
   */
  private ActivitySelectTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout dialogProgress, @NonNull CustomProgressBar downloadProgress,
      @NonNull ConstraintLayout flDownload, @NonNull FrameLayout flNameBottom,
      @NonNull FrameLayout flNameRight, @NonNull PlayerView playerView,
      @NonNull RecyclerView rvTeacher, @NonNull DuoButtonLayout tvConfirm,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvTeachNum,
      @NonNull ShapeTextView tvTip, @NonNull TextView tvUniversity, @NonNull View vColor1,
      @NonNull ShapeTextView vColor2) {
    this.rootView = rootView;
    this.dialogProgress = dialogProgress;
    this.downloadProgress = downloadProgress;
    this.flDownload = flDownload;
    this.flNameBottom = flNameBottom;
    this.flNameRight = flNameRight;
    this.playerView = playerView;
    this.rvTeacher = rvTeacher;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTeachNum = tvTeachNum;
    this.tvTip = tvTip;
    this.tvUniversity = tvUniversity;
    this.vColor1 = vColor1;
    this.vColor2 = vColor2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container, and the
    // caller is responsible for attaching the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, so the parent only shapes layout parameters and the returned view
    // is always the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_select_teacher, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent ends here in a NullPointerException, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTeacherBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Each step first records the ID in id, so a break leaves id pointing at the missing view.
      // If only tvTip is absent, the lookups before it succeed and the message is built from
      // R.id.tvTip.
      id = R.id.dialogProgress;
      ShapeLinearLayout dialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgress == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      CustomProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.flDownload;
      ConstraintLayout flDownload = ViewBindings.findChildViewById(rootView, id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.flNameBottom;
      FrameLayout flNameBottom = ViewBindings.findChildViewById(rootView, id);
      if (flNameBottom == null) {
        break missingId;
      }

      id = R.id.flNameRight;
      FrameLayout flNameRight = ViewBindings.findChildViewById(rootView, id);
      if (flNameRight == null) {
        break missingId;
      }

      // The resource ID is player_view while the field is playerView, so a missing-view error
      // names player_view. Renaming the ID in the layout requires changing this reference as well.
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rvTeacher;
      RecyclerView rvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacher == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      DuoButtonLayout tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTeachNum;
      TextView tvTeachNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTeachNum == null) {
        break missingId;
      }

      id = R.id.tvTip;
      ShapeTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvUniversity;
      TextView tvUniversity = ViewBindings.findChildViewById(rootView, id);
      if (tvUniversity == null) {
        break missingId;
      }

      id = R.id.vColor1;
      View vColor1 = ViewBindings.findChildViewById(rootView, id);
      if (vColor1 == null) {
        break missingId;
      }

      id = R.id.vColor2;
      ShapeTextView vColor2 = ViewBindings.findChildViewById(rootView, id);
      if (vColor2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, and
      // it runs only after all fifteen child lookups have succeeded.
      return new ActivitySelectTeacherBinding((ConstraintLayout) rootView, dialogProgress,
          downloadProgress, flDownload, flNameBottom, flNameRight, playerView, rvTeacher,
          tvConfirm, tvDesc, tvName, tvTeachNum, tvTip, tvUniversity, vColor1, vColor2);
    }
    // Converts the numeric ID into its package:type/entry resource name, so the error text
    // identifies the view in the layout rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null keeps the non-null contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
