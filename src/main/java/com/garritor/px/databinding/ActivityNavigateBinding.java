/*
 * Binds the activity_navigate layout: its ConstraintLayout root and nine named children, among
 * them a media3 PlayerView, a checkbox and two DuoButtonLayout views. inflate builds the view tree
 * and passes it to bind. bind resolves each id in turn and throws, naming the first id it cannot
 * find. Otherwise it returns a binding whose fields never change.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.DuoButtonLayout;
import com.garritor.px.view.SocialLoginView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivityNavigateBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so this binding can only wrap a tree whose top
   * view is of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llCheckServiceAgreement;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SocialLoginView social;

  /**
   * Despite the tv prefix, this field and tvRegist are DuoButtonLayout, so the views with these
   * ids must be of that class for bind to succeed.
   */
  @NonNull
  public final DuoButtonLayout tvLogin;

  @NonNull
  public final DuoButtonLayout tvRegist;

  @NonNull
  public final TextView tvServiceAgreement;

  @NonNull
  public final ShapeTextView tvSwitchLanguage;

  private ActivityNavigateBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull ImageView ivCover, @NonNull LinearLayout llCheckServiceAgreement,
      @NonNull PlayerView playerView, @NonNull SocialLoginView social,
      @NonNull DuoButtonLayout tvLogin, @NonNull DuoButtonLayout tvRegist,
      @NonNull TextView tvServiceAgreement, @NonNull ShapeTextView tvSwitchLanguage) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.ivCover = ivCover;
    this.llCheckServiceAgreement = llCheckServiceAgreement;
    this.playerView = playerView;
    this.social = social;
    this.tvLogin = tvLogin;
    this.tvRegist = tvRegist;
    this.tvServiceAgreement = tvServiceAgreement;
    this.tvSwitchLanguage = tvSwitchLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach; the root stays outside any
   * view hierarchy until the caller places it.
   */
  @NonNull
  public static ActivityNavigateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent still reaches the inflater for layout params, but attach stays false there; addView
   * does the attach, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_navigate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      // Several ids here are snake_case (cb_check, ll_check_service_agreement,
      // tv_service_agreement, tv_switch_language) while the fields are camelCase, so the lookup
      // uses the layout's id, not the field name.
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_check_service_agreement;
      LinearLayout llCheckServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llCheckServiceAgreement == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.social;
      SocialLoginView social = ViewBindings.findChildViewById(rootView, id);
      if (social == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      DuoButtonLayout tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvRegist;
      DuoButtonLayout tvRegist = ViewBindings.findChildViewById(rootView, id);
      if (tvRegist == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      TextView tvServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      id = R.id.tv_switch_language;
      ShapeTextView tvSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLanguage == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded; the cast here is the one that requires a
      // ConstraintLayout root.
      return new ActivityNavigateBinding((ConstraintLayout) rootView, cbCheck, ivCover,
          llCheckServiceAgreement, playerView, social, tvLogin, tvRegist, tvServiceAgreement,
          tvSwitchLanguage);
    }
    // For example, if tv_switch_language is absent and every earlier view is present, id still
    // holds R.id.tv_switch_language here, and the message ends with ":id/tv_switch_language".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
