/*
 * Holds the views of the item_chat_teacher_self layout: a ShadowLayout, a SpeakRightBlackView and
 * a TextView under a FrameLayout root. Callers get an instance from inflate, which builds the view
 * tree and hands it to bind, or call bind directly on a view that was already inflated. bind
 * resolves every child before the constructor runs, so no public field is ever null. The first
 * child it cannot find aborts the binding with a NullPointerException naming that id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.SpeakRightBlackView;
import com.lihang.ShadowLayout;

public final class ItemChatTeacherSelfBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type comes from the cast in bind, so the layout's top element must
   * stay a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final SpeakRightBlackView speakIcon;

  @NonNull
  public final TextView tvLang1;

  @NonNull
  public static ItemChatTeacherSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTeacherSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because a true value makes the inflater return parent, not the
    // item's own root. Passing parent still gives the item layout params that match the parent.
    View root = inflater.inflate(R.layout.item_chat_teacher_self, parent, false);
    // This path dereferences parent, so a null parent is allowed only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ItemChatTeacherSelfBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowLayout shadowLayout, @NonNull SpeakRightBlackView speakIcon,
      @NonNull TextView tvLang1) {
    this.rootView = rootView;
    this.shadowLayout = shadowLayout;
    this.speakIcon = speakIcon;
    this.tvLang1 = tvLang1;
  }

  @NonNull
  public static ItemChatTeacherSelfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The views are looked up in a fixed order: shadowLayout, speakIcon, tvLang1. For example, if
    // shadowLayout exists but speakIcon does not, id still holds R.id.speakIcon when the block is
    // left, the message names speakIcon, and tvLang1 is never searched.
    missingId: {
      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      SpeakRightBlackView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      id = R.id.tvLang1;
      TextView tvLang1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLang1 == null) {
        break missingId;
      }

      return new ItemChatTeacherSelfBinding((FrameLayout) rootView, shadowLayout, speakIcon,
          tvLang1);
    }
    // Turns the numeric id into its resource name so the exception shows a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
