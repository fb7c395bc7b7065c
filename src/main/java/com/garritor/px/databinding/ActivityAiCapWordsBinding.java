/*
 * Binds the views of the activity_ai_cap_words layout to typed fields so callers can use them
 * without lookups by id. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root to bind directly. bind looks up each of
 * the eighteen child views in turn and passes them with the root to the private constructor, which
 * stores them in final fields; getRoot hands back that root. If any one lookup fails, no object is
 * built and a NullPointerException names the missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeLinearLayout;

public final class ActivityAiCapWordsBinding implements ViewBinding {
  /**
   * The inflated layout's root, cast to ConstraintLayout in bind and returned by getRoot; unlike
   * the other fields it is private.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPictureBottom;

  @NonNull
  public final ConstraintLayout flTitle;

  @NonNull
  public final ImageView ivAnimRecog;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivPictureCancel;

  @NonNull
  public final ImageView ivPictureConfirm;

  @NonNull
  public final ImageView ivTeacherAvatar;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView ivTitlePinyin;

  @NonNull
  public final ImageView ivTitleTranslate;

  @NonNull
  public final ConstraintLayout llPicture;

  @NonNull
  public final ShapeLinearLayout llTalkTeacher;

  /**
   * Declared with its full name but of the same ShapeLinearLayout type as llTalkTeacher.
   */
  @NonNull
  public final com.garritor.px.view.shapeview.ShapeLinearLayout resultDialog;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvRecogText;

  @NonNull
  public final TextView tvTalkTeacher;

  @NonNull
  public final TextView tvsbjg;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout parameters
   * from a parent.
   */
  @NonNull
  public static ActivityAiCapWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCapWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: with true, LayoutInflater would return the parent
    // instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_ai_cap_words, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to the parent before bind runs, so if bind throws for a missing view the
    // root stays attached.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private so that instances only come from bind, which reaches here only after every view has
   * been found.
   */
  private ActivityAiCapWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPictureBottom, @NonNull ConstraintLayout flTitle,
      @NonNull ImageView ivAnimRecog, @NonNull ImageView ivPicture,
      @NonNull ImageView ivPictureCancel, @NonNull ImageView ivPictureConfirm,
      @NonNull ImageView ivTeacherAvatar, @NonNull ImageView ivTitleBack,
      @NonNull ImageView ivTitlePinyin, @NonNull ImageView ivTitleTranslate,
      @NonNull ConstraintLayout llPicture, @NonNull ShapeLinearLayout llTalkTeacher,
      @NonNull com.garritor.px.view.shapeview.ShapeLinearLayout resultDialog,
      @NonNull RecyclerView rvWords, @NonNull TextView tvRecogText, @NonNull TextView tvTalkTeacher,
      @NonNull TextView tvsbjg, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clPictureBottom = clPictureBottom;
    this.flTitle = flTitle;
    this.ivAnimRecog = ivAnimRecog;
    this.ivPicture = ivPicture;
    this.ivPictureCancel = ivPictureCancel;
    this.ivPictureConfirm = ivPictureConfirm;
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.ivTitleBack = ivTitleBack;
    this.ivTitlePinyin = ivTitlePinyin;
    this.ivTitleTranslate = ivTitleTranslate;
    this.llPicture = llPicture;
    this.llTalkTeacher = llTalkTeacher;
    this.resultDialog = resultDialog;
    this.rvWords = rvWords;
    this.tvRecogText = tvRecogText;
    this.tvTalkTeacher = tvTalkTeacher;
    this.tvsbjg = tvsbjg;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityAiCapWordsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup breaks out of this block on null; success returns from inside it, so reaching
    // the code after the block always means a view is missing.
    missingId: {
      id = R.id.clPictureBottom;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches.
      ConstraintLayout clPictureBottom = ViewBindings.findChildViewById(rootView, id);
      if (clPictureBottom == null) {
        break missingId;
      }

      id = R.id.flTitle;
      ConstraintLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first gap: if ivAnimRecog and rvWords were both
      // absent, only ivAnimRecog would be reported.
      id = R.id.ivAnimRecog;
      ImageView ivAnimRecog = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimRecog == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivPictureCancel;
      ImageView ivPictureCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureCancel == null) {
        break missingId;
      }

      id = R.id.ivPictureConfirm;
      ImageView ivPictureConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureConfirm == null) {
        break missingId;
      }

      id = R.id.ivTeacherAvatar;
      ImageView ivTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.ivTitleBack;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.ivTitlePinyin;
      ImageView ivTitlePinyin = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlePinyin == null) {
        break missingId;
      }

      id = R.id.ivTitleTranslate;
      ImageView ivTitleTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleTranslate == null) {
        break missingId;
      }

      id = R.id.llPicture;
      ConstraintLayout llPicture = ViewBindings.findChildViewById(rootView, id);
      if (llPicture == null) {
        break missingId;
      }

      id = R.id.llTalkTeacher;
      ShapeLinearLayout llTalkTeacher = ViewBindings.findChildViewById(rootView, id);
      if (llTalkTeacher == null) {
        break missingId;
      }

      id = R.id.resultDialog;
      com.garritor.px.view.shapeview.ShapeLinearLayout resultDialog = ViewBindings.findChildViewById(rootView, id);
      if (resultDialog == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvRecogText;
      TextView tvRecogText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecogText == null) {
        break missingId;
      }

      id = R.id.tvTalkTeacher;
      TextView tvTalkTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkTeacher == null) {
        break missingId;
      }

      id = R.id.tvsbjg;
      TextView tvsbjg = ViewBindings.findChildViewById(rootView, id);
      if (tvsbjg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException even when every child view exists.
      return new ActivityAiCapWordsBinding((ConstraintLayout) rootView, clPictureBottom, flTitle,
          ivAnimRecog, ivPicture, ivPictureCancel, ivPictureConfirm, ivTeacherAvatar, ivTitleBack,
          ivTitlePinyin, ivTitleTranslate, llPicture, llTalkTeacher, resultDialog, rvWords,
          tvRecogText, tvTalkTeacher, tvsbjg, viewPager);
    }
    // getResourceName turns the numeric id into a package:type/name string, so with flTitle absent
    // the message ends in the package name followed by :id/flTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a partly filled binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
