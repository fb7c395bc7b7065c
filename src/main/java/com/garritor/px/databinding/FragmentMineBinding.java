/*
 * Binds the views of the fragment_mine layout into one object whose final fields give typed access
 * to named children under a NestedScrollView root. Callers either inflate the layout through one
 * of the two inflate methods or pass an already inflated view to bind, and both routes end in
 * bind. bind looks up every required child by id and only then calls the private constructor. If
 * any child is absent, no binding is made and a NullPointerException naming the first absent id is
 * thrown instead. The instance holds no state beyond these references.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShapeConstraintLayout bg;

  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * Declared as plain View, so a child of any view class with this id satisfies the lookup and no
   * ClassCastException can arise for it.
   */
  @NonNull
  public final View collectRedDot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CircularImageView ivAvatar;

  @NonNull
  public final ImageView ivVipGift;

  @NonNull
  public final LinearLayoutCompat llAboutUs;

  @NonNull
  public final LinearLayoutCompat llChangeLanguage;

  @NonNull
  public final LinearLayoutCompat llCollect;

  @NonNull
  public final LinearLayoutCompat llContactUs;

  @NonNull
  public final LinearLayoutCompat llFeedback;

  @NonNull
  public final LinearLayoutCompat llFiles;

  @NonNull
  public final LinearLayoutCompat llList;

  @NonNull
  public final LinearLayoutCompat llLogout;

  @NonNull
  public final LinearLayoutCompat llOrder;

  @NonNull
  public final ConstraintLayout llSign;

  @NonNull
  public final RecyclerView rvSignIn;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final ImageView tvRule;

  @NonNull
  public final TextView tvSignInAll;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvvip1;

  @NonNull
  public final TextView tvvip2;

  @NonNull
  public final ConstraintLayout vip;

  private FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeConstraintLayout bg, @NonNull ConstraintLayout clUserInfo,
      @NonNull View collectRedDot, @NonNull ImageView ivArrow, @NonNull CircularImageView ivAvatar,
      @NonNull ImageView ivVipGift, @NonNull LinearLayoutCompat llAboutUs,
      @NonNull LinearLayoutCompat llChangeLanguage, @NonNull LinearLayoutCompat llCollect,
      @NonNull LinearLayoutCompat llContactUs, @NonNull LinearLayoutCompat llFeedback,
      @NonNull LinearLayoutCompat llFiles, @NonNull LinearLayoutCompat llList,
      @NonNull LinearLayoutCompat llLogout, @NonNull LinearLayoutCompat llOrder,
      @NonNull ConstraintLayout llSign, @NonNull RecyclerView rvSignIn,
      @NonNull TextView tvExpiredDate, @NonNull TextView tvNickName, @NonNull ImageView tvRule,
      @NonNull TextView tvSignInAll, @NonNull TextView tvVersion, @NonNull TextView tvvip1,
      @NonNull TextView tvvip2, @NonNull ConstraintLayout vip) {
    this.rootView = rootView;
    this.bg = bg;
    this.clUserInfo = clUserInfo;
    this.collectRedDot = collectRedDot;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivVipGift = ivVipGift;
    this.llAboutUs = llAboutUs;
    this.llChangeLanguage = llChangeLanguage;
    this.llCollect = llCollect;
    this.llContactUs = llContactUs;
    this.llFeedback = llFeedback;
    this.llFiles = llFiles;
    this.llList = llList;
    this.llLogout = llLogout;
    this.llOrder = llOrder;
    this.llSign = llSign;
    this.rvSignIn = rvSignIn;
    this.tvExpiredDate = tvExpiredDate;
    this.tvNickName = tvNickName;
    this.tvRule = tvRule;
    this.tvSignInAll = tvSignInAll;
    this.tvVersion = tvVersion;
    this.tvvip1 = tvvip1;
    this.tvvip2 = tvvip2;
    this.vip = vip;
  }

  /**
   * Returns the same view that was passed to bind, typed as NestedScrollView so callers need no
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the top view has no container to build LayoutParams from, and nothing is
    // attached; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies LayoutParams and inflate
    // returns the layout root rather than parent; attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order, so the exception names the earliest missing id: if tvvip1 and
    // vip were both absent, the break happens at tvvip1 and the message names that one, not vip.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id whose lookup
      // failed.
      id = R.id.bg;
      ShapeConstraintLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.clUserInfo;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.collectRedDot;
      View collectRedDot = ViewBindings.findChildViewById(rootView, id);
      if (collectRedDot == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The layout id is in snake case while the field is camel case; the lookup goes by
      // R.id.iv_avatar, not by the field name.
      id = R.id.iv_avatar;
      CircularImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivVipGift;
      ImageView ivVipGift = ViewBindings.findChildViewById(rootView, id);
      if (ivVipGift == null) {
        break missingId;
      }

      id = R.id.ll_about_us;
      LinearLayoutCompat llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_change_language;
      LinearLayoutCompat llChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llChangeLanguage == null) {
        break missingId;
      }

      id = R.id.llCollect;
      LinearLayoutCompat llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_contact_us;
      LinearLayoutCompat llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      LinearLayoutCompat llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_files;
      LinearLayoutCompat llFiles = ViewBindings.findChildViewById(rootView, id);
      if (llFiles == null) {
        break missingId;
      }

      id = R.id.llList;
      LinearLayoutCompat llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayoutCompat llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.llOrder;
      LinearLayoutCompat llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.llSign;
      ConstraintLayout llSign = ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.rvSignIn;
      RecyclerView rvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (rvSignIn == null) {
        break missingId;
      }

      id = R.id.tvExpiredDate;
      TextView tvExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvRule;
      ImageView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvSignInAll;
      TextView tvSignInAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInAll == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvvip1;
      TextView tvvip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvvip1 == null) {
        break missingId;
      }

      id = R.id.tvvip2;
      TextView tvvip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvvip2 == null) {
        break missingId;
      }

      id = R.id.vip;
      ConstraintLayout vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the cast throws ClassCastException if the root
      // passed in is not a NestedScrollView.
      return new FragmentMineBinding((NestedScrollView) rootView, bg, clUserInfo, collectRedDot,
          ivArrow, ivAvatar, ivVipGift, llAboutUs, llChangeLanguage, llCollect, llContactUs,
          llFeedback, llFiles, llList, llLogout, llOrder, llSign, rvSignIn, tvExpiredDate,
          tvNickName, tvRule, tvSignInAll, tvVersion, tvvip1, tvvip2, vip);
    }
    // Turns the numeric id into its package:type/entry name, so the message shows which child is
    // missing, for example one ending in id/tvvip1 rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that drops a required view fails at bind time instead of leaving
    // a null field for later code to hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
