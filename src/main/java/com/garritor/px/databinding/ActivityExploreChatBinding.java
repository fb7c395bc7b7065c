/*
 * Binds the explore chat layout, whose root is a FrameLayout, to eight typed child views, among
 * them an inner ConstraintLayout, an input field and three image buttons. The inflate overloads
 * create the view tree and hand its root to bind. bind resolves every child by id before any
 * object is built, so a partly bound instance never exists. A failed lookup ends the labelled
 * block and turns into a NullPointerException naming the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

/**
 * Typed references to the views of the activity_explore_chat layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityExploreChatBinding implements ViewBinding {
  /**
   * The same FrameLayout that bind received; flBottom is a separate FrameLayout found under it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clMainLayout;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSendText;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  private ActivityExploreChatBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clMainLayout, @NonNull EditText etInput,
      @NonNull FrameLayout flBottom, @NonNull ImageView ivClose, @NonNull ImageView ivSendText,
      @NonNull ImageView ivStop, @NonNull RecyclerView rvList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMainLayout = clMainLayout;
    this.etInput = etInput;
    this.flBottom = flBottom;
    this.ivClose = ivClose;
    this.ivSendText = ivSendText;
    this.ivStop = ivStop;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExploreChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExploreChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // needs in order to cast it to FrameLayout and search under it.
    View root = inflater.inflate(R.layout.activity_explore_chat, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails on this call, so callers that attach
      // must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExploreChatBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      id = R.id.clMainLayout;
      // The generic result takes its type from the variable, so a view with this id that is not a
      // ConstraintLayout fails with ClassCastException rather than a null.
      ConstraintLayout clMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayout == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // With eight lookups in a row, a missing rvList is reported only after the six before it
      // have succeeded; the later tvTitle is never searched.
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all eight lookups returned non-null views, which is what keeps every public
      // field non-null.
      return new ActivityExploreChatBinding((FrameLayout) rootView, clMainLayout, etInput, flBottom,
          ivClose, ivSendText, ivStop, rvList, tvTitle);
    }
    // id holds the last value assigned before the break, which is the id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
