/*
 * Holds typed references to the views of the activity_speech_feature_end layout, so callers do not
 * repeat id lookups. Either inflate method builds the view tree and passes its root to bind. bind
 * looks up each required child by id, wraps the layoutChat child in an
 * ItemSpeechFeatureIntroBinding, and hands everything to the private constructor. After
 * construction the object does not change, and every public field refers to a view inside the tree
 * that getRoot returns. If any looked-up child is absent, bind throws a NullPointerException
 * naming that id, so the layout file and this class must change together.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.CircleProgressView;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivitySpeechFeatureEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleProgressView biasProgress;

  @NonNull
  public final CircleProgressView cnProgress;

  @NonNull
  public final ShapeConstraintLayout cnSpeakLayout;

  @NonNull
  public final ShapeConstraintLayout idSpeakLayout;

  @NonNull
  public final RoundImageView ivAvartarBias;

  @NonNull
  public final RoundImageView ivAvartarCn;

  @NonNull
  public final ImageView ivBiasFlag;

  @NonNull
  public final ImageView ivCnFlag;

  @NonNull
  public final ItemSpeechFeatureIntroBinding layoutChat;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvScoreDesc;

  @NonNull
  public final ShapeTextView tvStartTask;

  private ActivitySpeechFeatureEndBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressView biasProgress, @NonNull CircleProgressView cnProgress,
      @NonNull ShapeConstraintLayout cnSpeakLayout, @NonNull ShapeConstraintLayout idSpeakLayout,
      @NonNull RoundImageView ivAvartarBias, @NonNull RoundImageView ivAvartarCn,
      @NonNull ImageView ivBiasFlag, @NonNull ImageView ivCnFlag,
      @NonNull ItemSpeechFeatureIntroBinding layoutChat, @NonNull LinearLayout llLayout,
      @NonNull LinearLayout llRoot, @NonNull TextView tvScoreDesc,
      @NonNull ShapeTextView tvStartTask) {
    this.rootView = rootView;
    this.biasProgress = biasProgress;
    this.cnProgress = cnProgress;
    this.cnSpeakLayout = cnSpeakLayout;
    this.idSpeakLayout = idSpeakLayout;
    this.ivAvartarBias = ivAvartarBias;
    this.ivAvartarCn = ivAvartarCn;
    this.ivBiasFlag = ivBiasFlag;
    this.ivCnFlag = ivCnFlag;
    this.layoutChat = layoutChat;
    this.llLayout = llLayout;
    this.llRoot = llRoot;
    this.tvScoreDesc = tvScoreDesc;
    this.tvStartTask = tvStartTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeechFeatureEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechFeatureEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false even when attachToParent is true. parent is used only to resolve
    // the root's layout params, and addView below does the attaching, so root is the inflated
    // layout itself and not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_speech_feature_end, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeechFeatureEndBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first child that was
    // missing.
    int id;
    // Any lookup that returns null breaks out of this labeled block to the error path; reaching
    // the return means every required child was found.
    missingId: {
      id = R.id.biasProgress;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none of them has the id.
      CircleProgressView biasProgress = ViewBindings.findChildViewById(rootView, id);
      if (biasProgress == null) {
        break missingId;
      }

      id = R.id.cnProgress;
      CircleProgressView cnProgress = ViewBindings.findChildViewById(rootView, id);
      if (cnProgress == null) {
        break missingId;
      }

      id = R.id.cnSpeakLayout;
      ShapeConstraintLayout cnSpeakLayout = ViewBindings.findChildViewById(rootView, id);
      if (cnSpeakLayout == null) {
        break missingId;
      }

      id = R.id.idSpeakLayout;
      ShapeConstraintLayout idSpeakLayout = ViewBindings.findChildViewById(rootView, id);
      if (idSpeakLayout == null) {
        break missingId;
      }

      id = R.id.ivAvartarBias;
      RoundImageView ivAvartarBias = ViewBindings.findChildViewById(rootView, id);
      if (ivAvartarBias == null) {
        break missingId;
      }

      id = R.id.ivAvartarCn;
      RoundImageView ivAvartarCn = ViewBindings.findChildViewById(rootView, id);
      if (ivAvartarCn == null) {
        break missingId;
      }

      id = R.id.ivBiasFlag;
      ImageView ivBiasFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivBiasFlag == null) {
        break missingId;
      }

      id = R.id.ivCnFlag;
      ImageView ivCnFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCnFlag == null) {
        break missingId;
      }

      id = R.id.layoutChat;
      View layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }
      // Reached only once layoutChat is known to be non-null.
      ItemSpeechFeatureIntroBinding binding_layoutChat = ItemSpeechFeatureIntroBinding.bind(layoutChat);

      id = R.id.llLayout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      // The root gets no id lookup; if the layout root is not a LinearLayout, this cast throws
      // ClassCastException instead of the missing-id error.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvScoreDesc;
      TextView tvScoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreDesc == null) {
        break missingId;
      }

      id = R.id.tvStartTask;
      ShapeTextView tvStartTask = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTask == null) {
        break missingId;
      }

      return new ActivitySpeechFeatureEndBinding((LinearLayout) rootView, biasProgress, cnProgress,
          cnSpeakLayout, idSpeakLayout, ivAvartarBias, ivAvartarCn, ivBiasFlag, ivCnFlag,
          binding_layoutChat, llLayout, llRoot, tvScoreDesc, tvStartTask);
    }
    // For example, if tvScoreDesc were absent, id would still be R.id.tvScoreDesc here, and the
    // message would carry its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
