/*
 * Binds the item_chinese_name_card layout, whose root is a CardView, to typed references for eight
 * required children plus the root. bind casts the root first, then looks up each child by id and
 * builds the binding only if all are found. The card field and rootView end up as the same object,
 * so getRoot and card can be used interchangeably.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.SpeakRightWhiteView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ItemChineseNameCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id: it is the root view itself, cast in bind.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout flExpand;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ShapeTextView ivVoiceBg;

  @NonNull
  public final FrameLayout speakContainer;

  /**
   * A SpeakRightWhiteView, so it depends on the same class as the scene chat row's aiSpeakView.
   */
  @NonNull
  public final SpeakRightWhiteView speakIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemChineseNameCardBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout flExpand,
      @NonNull ImageView ivImg, @NonNull ShapeTextView ivVoiceBg,
      @NonNull FrameLayout speakContainer, @NonNull SpeakRightWhiteView speakIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.card = card;
    this.contentLayout = contentLayout;
    this.flExpand = flExpand;
    this.ivImg = ivImg;
    this.ivVoiceBg = ivVoiceBg;
    this.speakContainer = speakContainer;
    this.speakIcon = speakIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChineseNameCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChineseNameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutParams come from parent, but attaching is left to the next step so bind gets the card
    // root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chinese_name_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChineseNameCardBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException before any id is checked, and never reaches the missing-id message.
      CardView card = (CardView) rootView;

      // Remaining lookups run in a fixed order and stop at the first absent id. A found view of
      // the wrong class throws ClassCastException instead.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.flExpand;
      FrameLayout flExpand = ViewBindings.findChildViewById(rootView, id);
      if (flExpand == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivVoiceBg;
      ShapeTextView ivVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBg == null) {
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

      // rootView is passed twice, once as the root and once as card, so both fields refer to the
      // same view.
      return new ItemChineseNameCardBinding((CardView) rootView, card, contentLayout, flExpand,
          ivImg, ivVoiceBg, speakContainer, speakIcon, tvDesc, tvName);
    }
    // Yields a name such as <package>:id/tvName when tvName is the first id not found, which
    // happens after seven successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
