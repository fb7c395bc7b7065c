/*
 * Binds the everyday-home layout, whose root is a ConstraintLayout, and exposes its required views
 * as final fields. inflate builds the tree and passes it to bind. bind fills ten fields by id
 * lookup and one by casting the root. It returns an instance only when every lookup succeeds,
 * otherwise it throws with the first missing id. llRoot and getRoot() return the same object, so
 * code may use either to reach the container.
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
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.SpeakRightGoldView;
import com.garritor.px.view.shapeview.ShapeTextView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class ViewEverydayHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIFrameLayout flMainLayout;

  @NonNull
  public final ImageView ivAnimCookie;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundImageView ivImg;

  /**
   * Not a child: bind assigns the root view itself to this field, so it is always identical to the
   * value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final SpeakRightGoldView speakIcon;

  @NonNull
  public final ShapeTextView tvCollect;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public static ViewEverydayHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller receives a detached root and is responsible for
    // adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEverydayHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so it can produce layout params, but attaching is done below.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.view_everyday_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewEverydayHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIFrameLayout flMainLayout, @NonNull ImageView ivAnimCookie,
      @NonNull ImageView ivClose, @NonNull RoundImageView ivImg,
      @NonNull ConstraintLayout llRoot, @NonNull RecyclerView rvWords,
      @NonNull SpeakRightGoldView speakIcon, @NonNull ShapeTextView tvCollect,
      @NonNull TextView tvDesc, @NonNull TextView tvLang, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.flMainLayout = flMainLayout;
    this.ivAnimCookie = ivAnimCookie;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.llRoot = llRoot;
    this.rvWords = rvWords;
    this.speakIcon = speakIcon;
    this.tvCollect = tvCollect;
    this.tvDesc = tvDesc;
    this.tvLang = tvLang;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @NonNull
  public static ViewEverydayHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and id is updated before each one. A break therefore carries the
    // id of the first missing child to the error path, and later views are not checked.
    missingId: {
      id = R.id.flMainLayout;
      QMUIFrameLayout flMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (flMainLayout == null) {
        break missingId;
      }

      id = R.id.ivAnimCookie;
      ImageView ivAnimCookie = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimCookie == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImg;
      RoundImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The root carries this id itself, so it is taken by cast instead of a lookup and can never
      // trigger the missing-view error. id is not updated here, so a later failure still reports
      // its own id.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SpeakRightGoldView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      ShapeTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The same cast as llRoot; both fields end up pointing at one ConstraintLayout.
      return new ViewEverydayHomeBinding((ConstraintLayout) rootView, flMainLayout, ivAnimCookie,
          ivClose, ivImg, llRoot, rvWords, speakIcon, tvCollect, tvDesc, tvLang, tvTitle1,
          tvTitle2);
    }
    // Translates the numeric id from the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
