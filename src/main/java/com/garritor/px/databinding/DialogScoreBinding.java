/*
 * Wraps the dialog_score layout in typed, final references to its required child views, so callers
 * need no id lookups of their own. Both inflate overloads end in bind, and bind can also be used
 * on a root inflated elsewhere. bind finds each child in a fixed order inside a labeled block and
 * only builds the binding when every lookup succeeds. The first missing id ends the search and is
 * reported by name through a NullPointerException. The root must be a FrameLayout: it is both the
 * value of getRoot and the rootContainer field.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.CircleProgressView;
import com.garritor.px.view.DashedLineView;
import com.garritor.px.view.SpeakRightBlackView;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.garritor.px.view.shapeview.ShapeFrameLayout;
import com.garritor.px.view.shapeview.ShapeLinearLayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class DialogScoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * aiSpeakIcon and speakIcon have the same type, as do many later fields, so their order matters
   * wherever they are passed positionally.
   */
  @NonNull
  public final SpeakRightBlackView aiSpeakIcon;

  @NonNull
  public final ShapeConstraintLayout clLayout;

  @NonNull
  public final ShapeConstraintLayout clScore;

  @NonNull
  public final DashedLineView dashPronounceSuggest;

  @NonNull
  public final DashedLineView dashPureSuggest;

  @NonNull
  public final ShapeConstraintLayout flAiSpeak;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout flPureProgress;

  @NonNull
  public final QMUIFrameLayout flPureScore;

  @NonNull
  public final ShapeFrameLayout flSpeak;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivBadgePure;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeLinearLayout llPronounceSuggest;

  @NonNull
  public final ShapeLinearLayout llPureSuggest;

  @NonNull
  public final ShapeLinearLayout lllayout2;

  @NonNull
  public final ShapeLinearLayout lllayout3;

  @NonNull
  public final CircleProgressView progress;

  @NonNull
  public final CircleProgressView progressPure;

  @NonNull
  public final Group pureGroup;

  /**
   * Not found by id. bind assigns the root itself here, so this always refers to the same
   * FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvScore;

  @NonNull
  public final SpeakRightBlackView speakIcon;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvPronounceSuggest;

  @NonNull
  public final TextView tvPronounceSuggestTip;

  @NonNull
  public final TextView tvPureScore;

  @NonNull
  public final TextView tvPureScoreTip;

  @NonNull
  public final TextView tvPureSuggest;

  @NonNull
  public final TextView tvPureSuggestTip;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final TextView tvTotalScoreTip;

  @NonNull
  public final TextView tvai;

  /**
   * Declared as a plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewMask;

  /**
   * Private, so bind is the only way to build one. It takes 36 references by position and stores
   * each one unchanged.
   */
  private DialogScoreBinding(@NonNull FrameLayout rootView, @NonNull SpeakRightBlackView aiSpeakIcon,
      @NonNull ShapeConstraintLayout clLayout, @NonNull ShapeConstraintLayout clScore,
      @NonNull DashedLineView dashPronounceSuggest, @NonNull DashedLineView dashPureSuggest,
      @NonNull ShapeConstraintLayout flAiSpeak, @NonNull FrameLayout flProgress,
      @NonNull FrameLayout flPureProgress, @NonNull QMUIFrameLayout flPureScore,
      @NonNull ShapeFrameLayout flSpeak, @NonNull ImageView ivBadge, @NonNull ImageView ivBadgePure,
      @NonNull ImageView ivClose, @NonNull ShapeLinearLayout llPronounceSuggest,
      @NonNull ShapeLinearLayout llPureSuggest, @NonNull ShapeLinearLayout lllayout2,
      @NonNull ShapeLinearLayout lllayout3, @NonNull CircleProgressView progress,
      @NonNull CircleProgressView progressPure, @NonNull Group pureGroup,
      @NonNull FrameLayout rootContainer, @NonNull RecyclerView rvList,
      @NonNull RecyclerView rvScore, @NonNull SpeakRightBlackView speakIcon, @NonNull TextView tv1,
      @NonNull TextView tvPronounceSuggest, @NonNull TextView tvPronounceSuggestTip,
      @NonNull TextView tvPureScore, @NonNull TextView tvPureScoreTip,
      @NonNull TextView tvPureSuggest, @NonNull TextView tvPureSuggestTip,
      @NonNull TextView tvTotalScore, @NonNull TextView tvTotalScoreTip, @NonNull TextView tvai,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.aiSpeakIcon = aiSpeakIcon;
    this.clLayout = clLayout;
    this.clScore = clScore;
    this.dashPronounceSuggest = dashPronounceSuggest;
    this.dashPureSuggest = dashPureSuggest;
    this.flAiSpeak = flAiSpeak;
    this.flProgress = flProgress;
    this.flPureProgress = flPureProgress;
    this.flPureScore = flPureScore;
    this.flSpeak = flSpeak;
    this.ivBadge = ivBadge;
    this.ivBadgePure = ivBadgePure;
    this.ivClose = ivClose;
    this.llPronounceSuggest = llPronounceSuggest;
    this.llPureSuggest = llPureSuggest;
    this.lllayout2 = lllayout2;
    this.lllayout3 = lllayout3;
    this.progress = progress;
    this.progressPure = progressPure;
    this.pureGroup = pureGroup;
    this.rootContainer = rootContainer;
    this.rvList = rvList;
    this.rvScore = rvScore;
    this.speakIcon = speakIcon;
    this.tv1 = tv1;
    this.tvPronounceSuggest = tvPronounceSuggest;
    this.tvPronounceSuggestTip = tvPronounceSuggestTip;
    this.tvPureScore = tvPureScore;
    this.tvPureScoreTip = tvPureScoreTip;
    this.tvPureSuggest = tvPureSuggest;
    this.tvPureSuggestTip = tvPureSuggestTip;
    this.tvTotalScore = tvTotalScore;
    this.tvTotalScoreTip = tvTotalScoreTip;
    this.tvai = tvai;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has nothing to build LayoutParams from, so its layout_
    // attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout root that bind expects. If
    // a parent is given, it only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_score, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // When attaching, bind runs after addView, so the binding wraps a view that is already in the
    // parent.
    return bind(root);
  }

  /**
   * Resolves 34 children by id in field order, plus the root itself. It stops at the first missing
   * child, so one call reports at most one missing id even if several are absent.
   */
  @NonNull
  public static DialogScoreBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Every break jumps past the return to the error path below. The block can only be left
    // normally by returning a complete binding.
    missingId: {
      // Each id is written before its lookup, so after a break the variable holds exactly the id
      // that was not found.
      id = R.id.aiSpeakIcon;
      // The lookup's result type is inferred from this declaration. A view with the right id but a
      // different class fails here with ClassCastException instead of the missing-view message.
      SpeakRightBlackView aiSpeakIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiSpeakIcon == null) {
        break missingId;
      }

      id = R.id.clLayout;
      ShapeConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.clScore;
      ShapeConstraintLayout clScore = ViewBindings.findChildViewById(rootView, id);
      if (clScore == null) {
        break missingId;
      }

      id = R.id.dashPronounceSuggest;
      DashedLineView dashPronounceSuggest = ViewBindings.findChildViewById(rootView, id);
      if (dashPronounceSuggest == null) {
        break missingId;
      }

      id = R.id.dashPureSuggest;
      DashedLineView dashPureSuggest = ViewBindings.findChildViewById(rootView, id);
      if (dashPureSuggest == null) {
        break missingId;
      }

      id = R.id.flAiSpeak;
      ShapeConstraintLayout flAiSpeak = ViewBindings.findChildViewById(rootView, id);
      if (flAiSpeak == null) {
        break missingId;
      }

      id = R.id.flProgress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.flPureProgress;
      FrameLayout flPureProgress = ViewBindings.findChildViewById(rootView, id);
      if (flPureProgress == null) {
        break missingId;
      }

      id = R.id.flPureScore;
      QMUIFrameLayout flPureScore = ViewBindings.findChildViewById(rootView, id);
      if (flPureScore == null) {
        break missingId;
      }

      id = R.id.flSpeak;
      ShapeFrameLayout flSpeak = ViewBindings.findChildViewById(rootView, id);
      if (flSpeak == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivBadgePure;
      ImageView ivBadgePure = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgePure == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llPronounceSuggest;
      ShapeLinearLayout llPronounceSuggest = ViewBindings.findChildViewById(rootView, id);
      if (llPronounceSuggest == null) {
        break missingId;
      }

      id = R.id.llPureSuggest;
      ShapeLinearLayout llPureSuggest = ViewBindings.findChildViewById(rootView, id);
      if (llPureSuggest == null) {
        break missingId;
      }

      id = R.id.lllayout2;
      ShapeLinearLayout lllayout2 = ViewBindings.findChildViewById(rootView, id);
      if (lllayout2 == null) {
        break missingId;
      }

      id = R.id.lllayout3;
      ShapeLinearLayout lllayout3 = ViewBindings.findChildViewById(rootView, id);
      if (lllayout3 == null) {
        break missingId;
      }

      id = R.id.progress;
      CircleProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressPure;
      CircleProgressView progressPure = ViewBindings.findChildViewById(rootView, id);
      if (progressPure == null) {
        break missingId;
      }

      id = R.id.pureGroup;
      // A ConstraintLayout Group is a helper that refers to other views by id. It must still be
      // present like any other child for bind to succeed.
      Group pureGroup = ViewBindings.findChildViewById(rootView, id);
      if (pureGroup == null) {
        break missingId;
      }

      // No lookup is needed because this is the root. The cast runs before the remaining lookups,
      // so a root that is not a FrameLayout throws ClassCastException here whenever all earlier
      // views were found.
      FrameLayout rootContainer = (FrameLayout) rootView;

      // Example: if every view through pureGroup exists but rvList does not, id equals R.id.rvList
      // at the break. The message then names rvList, and rvScore onward are never searched.
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvScore;
      RecyclerView rvScore = ViewBindings.findChildViewById(rootView, id);
      if (rvScore == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SpeakRightBlackView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvPronounceSuggest;
      TextView tvPronounceSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvPronounceSuggest == null) {
        break missingId;
      }

      id = R.id.tvPronounceSuggestTip;
      TextView tvPronounceSuggestTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPronounceSuggestTip == null) {
        break missingId;
      }

      id = R.id.tvPureScore;
      TextView tvPureScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPureScore == null) {
        break missingId;
      }

      id = R.id.tvPureScoreTip;
      TextView tvPureScoreTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPureScoreTip == null) {
        break missingId;
      }

      id = R.id.tvPureSuggest;
      TextView tvPureSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvPureSuggest == null) {
        break missingId;
      }

      id = R.id.tvPureSuggestTip;
      TextView tvPureSuggestTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPureSuggestTip == null) {
        break missingId;
      }

      id = R.id.tvTotalScore;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.tvTotalScoreTip;
      TextView tvTotalScoreTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScoreTip == null) {
        break missingId;
      }

      id = R.id.tvai;
      TextView tvai = ViewBindings.findChildViewById(rootView, id);
      if (tvai == null) {
        break missingId;
      }

      id = R.id.viewMask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Neighbours often
      // share a type such as TextView or ShapeLinearLayout, so a swap would still compile but bind
      // the wrong view to a field.
      return new DialogScoreBinding((FrameLayout) rootView, aiSpeakIcon, clLayout, clScore,
          dashPronounceSuggest, dashPureSuggest, flAiSpeak, flProgress, flPureProgress, flPureScore,
          flSpeak, ivBadge, ivBadgePure, ivClose, llPronounceSuggest, llPureSuggest, lllayout2,
          lllayout3, progress, progressPure, pureGroup, rootContainer, rvList, rvScore, speakIcon,
          tv1, tvPronounceSuggest, tvPronounceSuggestTip, tvPureScore, tvPureScoreTip,
          tvPureSuggest, tvPureSuggestTip, tvTotalScore, tvTotalScoreTip, tvai, viewMask);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception means callers need no try block. It surfaces as soon as the layout
    // lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
