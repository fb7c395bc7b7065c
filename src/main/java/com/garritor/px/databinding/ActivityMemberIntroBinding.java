/*
 * Binds the activity_member_intro layout: a LinearLayout root with three Buttons, an ImageView and
 * a TextView. The inflate paths inflate without attaching, optionally add the root to a parent,
 * then call bind. bind resolves the five ids in order and constructs the binding only if every one
 * is found. Otherwise it throws a NullPointerException that carries the resource name of the first
 * missing id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

/**
 * Typed references to the views of the activity_member_intro layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityMemberIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCard;

  @NonNull
  public final Button btnDana;

  @NonNull
  public final Button btnResult;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView tvPayLog;

  private ActivityMemberIntroBinding(@NonNull LinearLayout rootView, @NonNull Button btnCard,
      @NonNull Button btnDana, @NonNull Button btnResult, @NonNull ImageView titleBack,
      @NonNull TextView tvPayLog) {
    this.rootView = rootView;
    this.btnCard = btnCard;
    this.btnDana = btnDana;
    this.btnResult = btnResult;
    this.titleBack = titleBack;
    this.tvPayLog = tvPayLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes produce no layout params until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root; attaching it with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_member_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberIntroBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      // The three buttons are looked up before titleBack and tvPayLog, which decides which id the
      // error names when more than one is missing.
      id = R.id.btnCard;
      Button btnCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCard == null) {
        break missingId;
      }

      id = R.id.btnDana;
      Button btnDana = ViewBindings.findChildViewById(rootView, id);
      if (btnDana == null) {
        break missingId;
      }

      id = R.id.btnResult;
      Button btnResult = ViewBindings.findChildViewById(rootView, id);
      if (btnResult == null) {
        break missingId;
      }

      id = R.id.titleBack;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.tvPayLog;
      TextView tvPayLog = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLog == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a root of another type throws
      // ClassCastException.
      return new ActivityMemberIntroBinding((LinearLayout) rootView, btnCard, btnDana, btnResult,
          titleBack, tvPayLog);
    }
    // id holds the lookup that broke out of the block, so a missing btnDana is reported by its
    // name ending in id/btnDana.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
