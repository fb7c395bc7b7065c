/*
 * Holds typed references to the sixteen child views of the fragment_speech_feature layout under a
 * FrameLayout root. inflate loads the layout and passes its root to bind. bind looks up each view
 * by ID in a fixed order and calls the private constructor only if all sixteen are found;
 * otherwise it throws, naming the first missing ID. Several fields share a type, such as three
 * SpeakRightBlackView, three SmoothRatioCurveView and three ShapeConstraintLayout fields. Views of
 * the same type are told apart only by the ID each one was found under.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.NoTouchRecyclerView;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.SmoothRatioCurveView;
import com.garritor.px.view.SpeakRightBlackView;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class FragmentSpeechFeatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeConstraintLayout cnSpeakLayout;

  @NonNull
  public final SpeakRightBlackView cnSpeakView;

  @NonNull
  public final NoTouchRecyclerView gridFlow;

  @NonNull
  public final ShapeConstraintLayout idSpeakLayout;

  @NonNull
  public final SpeakRightBlackView idSpeakView;

  @NonNull
  public final RoundImageView ivBiasAvartar;

  @NonNull
  public final ImageView ivBiasFlag;

  @NonNull
  public final RoundImageView ivCnAvartar;

  @NonNull
  public final ImageView ivCnFlag;

  /**
   * lineBias, lineCn and lineUser are all SmoothRatioCurveView. The constructor assigns them by
   * position, so the argument order in bind decides which view lands in which field.
   */
  @NonNull
  public final SmoothRatioCurveView lineBias;

  @NonNull
  public final SmoothRatioCurveView lineCn;

  @NonNull
  public final SmoothRatioCurveView lineUser;

  @NonNull
  public final ShapeTextView tvMe;

  @NonNull
  public final TextView tvTl;

  @NonNull
  public final ShapeConstraintLayout userSpeakLayout;

  @NonNull
  public final SpeakRightBlackView userSpeakView;

  /**
   * Takes all sixteen views by position. Several neighbouring parameters share a type, so swapped
   * arguments would still compile and store a view in the wrong field.
   */
  private FragmentSpeechFeatureBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeConstraintLayout cnSpeakLayout, @NonNull SpeakRightBlackView cnSpeakView,
      @NonNull NoTouchRecyclerView gridFlow, @NonNull ShapeConstraintLayout idSpeakLayout,
      @NonNull SpeakRightBlackView idSpeakView, @NonNull RoundImageView ivBiasAvartar,
      @NonNull ImageView ivBiasFlag, @NonNull RoundImageView ivCnAvartar,
      @NonNull ImageView ivCnFlag, @NonNull SmoothRatioCurveView lineBias,
      @NonNull SmoothRatioCurveView lineCn, @NonNull SmoothRatioCurveView lineUser,
      @NonNull ShapeTextView tvMe, @NonNull TextView tvTl,
      @NonNull ShapeConstraintLayout userSpeakLayout, @NonNull SpeakRightBlackView userSpeakView) {
    this.rootView = rootView;
    this.cnSpeakLayout = cnSpeakLayout;
    this.cnSpeakView = cnSpeakView;
    this.gridFlow = gridFlow;
    this.idSpeakLayout = idSpeakLayout;
    this.idSpeakView = idSpeakView;
    this.ivBiasAvartar = ivBiasAvartar;
    this.ivBiasFlag = ivBiasFlag;
    this.ivCnAvartar = ivCnAvartar;
    this.ivCnFlag = ivCnFlag;
    this.lineBias = lineBias;
    this.lineCn = lineCn;
    this.lineUser = lineUser;
    this.tvMe = tvMe;
    this.tvTl = tvTl;
    this.userSpeakLayout = userSpeakLayout;
    this.userSpeakView = userSpeakView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeechFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and false, so the root is neither given
    // container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeechFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false so that the returned view is the layout's own root and not the
    // parent. The manual addView then does any attaching, which needs parent to be non-null when
    // the flag is true.
    View root = inflater.inflate(R.layout.fragment_speech_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeechFeatureBinding bind(@NonNull View rootView) {
    // Reassigned before each of the sixteen lookups; after a break it identifies the view that
    // stopped the sequence.
    int id;
    missingId: {
      id = R.id.cnSpeakLayout;
      // Each lookup runs only after the previous one succeeded. The error therefore always reports
      // the earliest missing view in this order, even if later ones are missing too.
      ShapeConstraintLayout cnSpeakLayout = ViewBindings.findChildViewById(rootView, id);
      if (cnSpeakLayout == null) {
        break missingId;
      }

      id = R.id.cnSpeakView;
      SpeakRightBlackView cnSpeakView = ViewBindings.findChildViewById(rootView, id);
      if (cnSpeakView == null) {
        break missingId;
      }

      id = R.id.gridFlow;
      NoTouchRecyclerView gridFlow = ViewBindings.findChildViewById(rootView, id);
      if (gridFlow == null) {
        break missingId;
      }

      id = R.id.idSpeakLayout;
      ShapeConstraintLayout idSpeakLayout = ViewBindings.findChildViewById(rootView, id);
      if (idSpeakLayout == null) {
        break missingId;
      }

      id = R.id.idSpeakView;
      SpeakRightBlackView idSpeakView = ViewBindings.findChildViewById(rootView, id);
      if (idSpeakView == null) {
        break missingId;
      }

      id = R.id.ivBiasAvartar;
      RoundImageView ivBiasAvartar = ViewBindings.findChildViewById(rootView, id);
      if (ivBiasAvartar == null) {
        break missingId;
      }

      id = R.id.ivBiasFlag;
      ImageView ivBiasFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivBiasFlag == null) {
        break missingId;
      }

      id = R.id.ivCnAvartar;
      RoundImageView ivCnAvartar = ViewBindings.findChildViewById(rootView, id);
      if (ivCnAvartar == null) {
        break missingId;
      }

      id = R.id.ivCnFlag;
      ImageView ivCnFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCnFlag == null) {
        break missingId;
      }

      id = R.id.lineBias;
      SmoothRatioCurveView lineBias = ViewBindings.findChildViewById(rootView, id);
      if (lineBias == null) {
        break missingId;
      }

      id = R.id.lineCn;
      SmoothRatioCurveView lineCn = ViewBindings.findChildViewById(rootView, id);
      if (lineCn == null) {
        break missingId;
      }

      id = R.id.lineUser;
      SmoothRatioCurveView lineUser = ViewBindings.findChildViewById(rootView, id);
      if (lineUser == null) {
        break missingId;
      }

      id = R.id.tvMe;
      ShapeTextView tvMe = ViewBindings.findChildViewById(rootView, id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tvTl;
      TextView tvTl = ViewBindings.findChildViewById(rootView, id);
      if (tvTl == null) {
        break missingId;
      }

      id = R.id.userSpeakLayout;
      ShapeConstraintLayout userSpeakLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSpeakLayout == null) {
        break missingId;
      }

      id = R.id.userSpeakView;
      SpeakRightBlackView userSpeakView = ViewBindings.findChildViewById(rootView, id);
      if (userSpeakView == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list exactly. The FrameLayout cast
      // throws ClassCastException if the inflated root has another type.
      return new FragmentSpeechFeatureBinding((FrameLayout) rootView, cnSpeakLayout, cnSpeakView,
          gridFlow, idSpeakLayout, idSpeakView, ivBiasAvartar, ivBiasFlag, ivCnAvartar, ivCnFlag,
          lineBias, lineCn, lineUser, tvMe, tvTl, userSpeakLayout, userSpeakView);
    }
    // For example, if the first eleven views are found and lineUser is not, id equals
    // R.id.lineUser here. getResourceName turns it into the package:type/name string that is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
