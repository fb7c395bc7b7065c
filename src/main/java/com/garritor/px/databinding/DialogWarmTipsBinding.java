/*
 * Wraps R.layout.dialog_warm_tips in typed, final references to its FrameLayout root, a Button and
 * two TextViews. inflate builds the tree and passes it to bind, which looks up three ids in order.
 * bind either constructs the binding or throws NullPointerException with the first missing id's
 * resource name.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class DialogWarmTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAgreeContinue;

  /**
   * Typed as TextView, not Button, so any view at this id that is a TextView or a subclass of it
   * binds here.
   */
  @NonNull
  public final TextView btnGiveUp;

  @NonNull
  public final TextView tvContent;

  private DialogWarmTipsBinding(@NonNull FrameLayout rootView, @NonNull Button btnAgreeContinue,
      @NonNull TextView btnGiveUp, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnAgreeContinue = btnAgreeContinue;
    this.btnGiveUp = btnGiveUp;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarmTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarmTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_warm_tips, parent, false);
    // A true attachToParent requires a non-null parent. Attaching after inflate keeps the returned
    // root the layout's own FrameLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarmTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnAgreeContinue;
      Button btnAgreeContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreeContinue == null) {
        break missingId;
      }

      id = R.id.btnGiveUp;
      TextView btnGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (btnGiveUp == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new DialogWarmTipsBinding((FrameLayout) rootView, btnAgreeContinue, btnGiveUp,
          tvContent);
    }
    // When btnAgreeContinue resolves but btnGiveUp does not, id is R.id.btnGiveUp, and
    // getResourceName gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
