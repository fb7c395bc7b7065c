/*
 * Binds layout_card_idiom_back, a FrameLayout root holding six required children, including a
 * RecyclerView and a SceneSpeakRightGoldView. inflate produces the root and passes it to bind.
 * bind resolves the six ids in field order and throws on the first one it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.SceneSpeakRightGoldView;

public final class LayoutCardIdiomBackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any widget carrying the hLine id satisfies the binding.
   */
  @NonNull
  public final View hLine;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final RecyclerView rvPinyin;

  /**
   * If the speakIcon element in the layout is a different class, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SceneSpeakRightGoldView speakIcon;

  @NonNull
  public final TextView tvBtmTip;

  @NonNull
  public final TextView tvCase;

  private LayoutCardIdiomBackBinding(@NonNull FrameLayout rootView, @NonNull View hLine,
      @NonNull ImageView ivCollect, @NonNull RecyclerView rvPinyin,
      @NonNull SceneSpeakRightGoldView speakIcon, @NonNull TextView tvBtmTip,
      @NonNull TextView tvCase) {
    this.rootView = rootView;
    this.hLine = hLine;
    this.ivCollect = ivCollect;
    this.rvPinyin = rvPinyin;
    this.speakIcon = speakIcon;
    this.tvBtmTip = tvBtmTip;
    this.tvCase = tvCase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardIdiomBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardIdiomBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the card root, not parent. The manual
    // addView follows only when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_idiom_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardIdiomBackBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here with id still set to the missing view's id. For example, a
    // layout lacking tvBtmTip fails after hLine through speakIcon were found, and the message
    // reports tvBtmTip.
    missingId: {
      id = R.id.hLine;
      View hLine = ViewBindings.findChildViewById(rootView, id);
      if (hLine == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.rvPinyin;
      RecyclerView rvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (rvPinyin == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SceneSpeakRightGoldView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      id = R.id.tvBtmTip;
      TextView tvBtmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBtmTip == null) {
        break missingId;
      }

      id = R.id.tvCase;
      TextView tvCase = ViewBindings.findChildViewById(rootView, id);
      if (tvCase == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutCardIdiomBackBinding((FrameLayout) rootView, hLine, ivCollect, rvPinyin,
          speakIcon, tvBtmTip, tvCase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
