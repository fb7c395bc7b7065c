/*
 * Binds the view_bottom_input tree: an EditText, a ShadowLayout, two FrameLayouts, four ImageViews
 * and a TextView under a ConstraintLayout root. Callers inflate the layout, which passes the new
 * tree to bind, or call bind on a tree they already have. bind looks up all nine children in a
 * fixed order and builds the object only when every one is found. The first missing child stops
 * the search and is reported by resource name in a NullPointerException.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.lihang.ShadowLayout;

public final class ViewBottomInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  /**
   * Typed as ShadowLayout from com.lihang, so the view with id flLayout must be that class or the
   * lookup's cast fails.
   */
  @NonNull
  public final ShadowLayout flLayout;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final ImageView ivSendText;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView tvTapToSpeak;

  private ViewBottomInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput,
      @NonNull ShadowLayout flLayout, @NonNull FrameLayout flLeft, @NonNull FrameLayout flRight,
      @NonNull ImageView ivKeyboard, @NonNull ImageView ivSendText, @NonNull ImageView ivStop,
      @NonNull ImageView ivVoice, @NonNull TextView tvTapToSpeak) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flLayout = flLayout;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.ivKeyboard = ivKeyboard;
    this.ivSendText = ivSendText;
    this.ivStop = ivStop;
    this.ivVoice = ivVoice;
    this.tvTapToSpeak = tvTapToSpeak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent is applied by hand below and
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.view_bottom_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomInputBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // The checks run in constructor order, etInput through tvTapToSpeak; if etInput and ivKeyboard
    // are both present but flLayout is missing, the search stops at flLayout and the message names
    // it, not any later missing view.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // From here on, each lookup assigns id before searching, which keeps id equal to the failing
      // id for the message below.
      id = R.id.flLayout;
      ShadowLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.flLeft;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.flRight;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ivKeyboard;
      ImageView ivKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.ivSendText;
      ImageView ivSendText = ViewBindings.findChildViewById(rootView, id);
      if (ivSendText == null) {
        break missingId;
      }

      id = R.id.ivStop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.tvTapToSpeak;
      TextView tvTapToSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvTapToSpeak == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups succeed, so a wrong root
      // type surfaces as ClassCastException, not the missing-view error.
      return new ViewBottomInputBinding((ConstraintLayout) rootView, etInput, flLayout, flLeft,
          flRight, ivKeyboard, ivSendText, ivStop, ivVoice, tvTapToSpeak);
    }
    // getResourceName turns the failing id back into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
