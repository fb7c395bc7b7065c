/*
 * Wraps an inflated activity_chinese_name_detail view tree. inflate() builds the tree from the
 * layout and hands it to bind(), which looks up eleven child views by id in a fixed order and
 * keeps them in final fields. A missing id stops the lookups at the first gap and fails with a
 * NullPointerException naming that id. A root that is not a ConstraintLayout fails with a
 * ClassCastException. The fields are set once, so views swapped into the tree later are not
 * reflected in them.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.SpeakRightWhiteView;

/**
 * Typed references to the views of the activity_chinese_name_detail layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityChineseNameDetailBinding implements ViewBinding {
  /**
   * The root as passed to bind(). It is kept private and exposed through getRoot() with its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout speakContainer;

  @NonNull
  public final SpeakRightWhiteView speakIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSaveGallary;

  /**
   * Private, so bind() is the only way to get an instance; it stores the already checked views as
   * they are.
   */
  private ActivityChineseNameDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivImg, @NonNull ImageView ivShare, @NonNull ScrollView scrollView,
      @NonNull FrameLayout speakContainer, @NonNull SpeakRightWhiteView speakIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvSaveGallary) {
    this.rootView = rootView;
    this.card = card;
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.ivImg = ivImg;
    this.ivShare = ivShare;
    this.scrollView = scrollView;
    this.speakContainer = speakContainer;
    this.speakIcon = speakIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvSaveGallary = tvSaveGallary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChineseNameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the layout_ attributes on the XML root have nothing to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChineseNameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent only supplies LayoutParams.
    // The add happens below, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_chinese_name_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChineseNameDetailBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    // Every lookup breaks out of this block on its first null, so the code after it runs only when
    // a view is missing; a full pass returns from inside.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.speakContainer;
      FrameLayout speakContainer = ViewBindings.findChildViewById(rootView, id);
      if (speakContainer == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SpeakRightWhiteView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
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

      id = R.id.tvSaveGallary;
      TextView tvSaveGallary = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveGallary == null) {
        break missingId;
      }

      // Reached only with all eleven views found. The cast also requires the layout's root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ActivityChineseNameDetailBinding((ConstraintLayout) rootView, card, contentLayout,
          ivBack, ivImg, ivShare, scrollView, speakContainer, speakIcon, tvDesc, tvName,
          tvSaveGallary);
    }
    // Example: if ivShare is missing, card through ivImg were found and id still holds
    // R.id.ivShare. The message then ends with its resource name in package:id/ivShare form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
