/*
 * Gives typed access to the views of the dialog_everyday layout under a LinearLayout root: a
 * DashedLineView, a QMUIFrameLayout, four ImageViews, a RecyclerView, a ShapeTextView, a
 * SpeakRightGoldView and two TextViews. inflate builds the tree from the layout and hands its root
 * to bind. bind looks up all eleven views by id in declaration order. It returns one holder only
 * when every lookup succeeds and the root is a LinearLayout. Any gap stops the chain at that id
 * and throws with its resource name, and the views after it are never looked up.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.DashedLineView;
import com.garritor.px.view.SpeakRightGoldView;
import com.garritor.px.view.shapeview.ShapeTextView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class DialogEverydayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashedLineView dash;

  /**
   * A QMUIFrameLayout from the QMUI library. As with the other fields, the lookup assigns to this
   * type, so the layout must declare a class assignable to it under this id.
   */
  @NonNull
  public final QMUIFrameLayout flMainLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final ShapeTextView saveAlbum;

  @NonNull
  public final SpeakRightGoldView speakIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLang;

  private DialogEverydayBinding(@NonNull LinearLayout rootView, @NonNull DashedLineView dash,
      @NonNull QMUIFrameLayout flMainLayout, @NonNull ImageView ivClose, @NonNull ImageView ivImg,
      @NonNull ImageView ivLogo, @NonNull ImageView ivQrcode, @NonNull RecyclerView rvWords,
      @NonNull ShapeTextView saveAlbum, @NonNull SpeakRightGoldView speakIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvLang) {
    this.rootView = rootView;
    this.dash = dash;
    this.flMainLayout = flMainLayout;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.ivLogo = ivLogo;
    this.ivQrcode = ivQrcode;
    this.rvWords = rvWords;
    this.saveAlbum = saveAlbum;
    this.speakIcon = speakIcon;
    this.tvDesc = tvDesc;
    this.tvLang = tvLang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEverydayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEverydayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets parent supply layout params. The manual addView attaches only when
    // attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_everyday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEverydayBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The chain starts with dash, so a layout lacking both dash and tvLang reports dash and
      // never reaches the later lookups.
      id = R.id.dash;
      DashedLineView dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.flMainLayout;
      QMUIFrameLayout flMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (flMainLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivQrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.saveAlbum;
      ShapeTextView saveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (saveAlbum == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SpeakRightGoldView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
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

      // Holds eleven non-null views plus the root. The cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new DialogEverydayBinding((LinearLayout) rootView, dash, flMainLayout, ivClose, ivImg,
          ivLogo, ivQrcode, rvWords, saveAlbum, speakIcon, tvDesc, tvLang);
    }
    // id holds whichever lookup broke out, for example R.id.saveAlbum when the first seven views
    // were found and saveAlbum was not. getResourceName turns it into the package-qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
