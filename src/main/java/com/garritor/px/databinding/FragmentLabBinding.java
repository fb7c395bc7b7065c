/*
 * Binds the fragment_lab layout, a LinearLayout root with seven LabCardView descendants, to public
 * fields. inflate builds the tree and defers to bind, which resolves the seven cards one after
 * another. The binding is constructed only once all seven exist; a missing card ends the search
 * and becomes a NullPointerException with its resource name. getRoot returns the same LinearLayout
 * that bind received.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.LabCardView;

public final class FragmentLabBinding implements ViewBinding {
  /**
   * This root is a LinearLayout, which is also the return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabCardView chineseName;

  @NonNull
  public final LabCardView flashCard;

  @NonNull
  public final LabCardView idiom;

  @NonNull
  public final LabCardView photoRecog;

  @NonNull
  public final LabCardView videoChat;

  @NonNull
  public final LabCardView virtualChat;

  @NonNull
  public final LabCardView voiceTest;

  private FragmentLabBinding(@NonNull LinearLayout rootView, @NonNull LabCardView chineseName,
      @NonNull LabCardView flashCard, @NonNull LabCardView idiom,
      @NonNull LabCardView photoRecog, @NonNull LabCardView videoChat,
      @NonNull LabCardView virtualChat, @NonNull LabCardView voiceTest) {
    this.rootView = rootView;
    this.chineseName = chineseName;
    this.flashCard = flashCard;
    this.idiom = idiom;
    this.photoRecog = photoRecog;
    this.videoChat = videoChat;
    this.virtualChat = virtualChat;
    this.voiceTest = voiceTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; addView then attaches
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // All seven lookups expect LabCardView. A view of another class at one of these ids fails on
      // assignment with ClassCastException instead of being reported as missing.
      id = R.id.chineseName;
      LabCardView chineseName = ViewBindings.findChildViewById(rootView, id);
      if (chineseName == null) {
        break missingId;
      }

      id = R.id.flashCard;
      LabCardView flashCard = ViewBindings.findChildViewById(rootView, id);
      if (flashCard == null) {
        break missingId;
      }

      id = R.id.idiom;
      LabCardView idiom = ViewBindings.findChildViewById(rootView, id);
      if (idiom == null) {
        break missingId;
      }

      id = R.id.photoRecog;
      LabCardView photoRecog = ViewBindings.findChildViewById(rootView, id);
      if (photoRecog == null) {
        break missingId;
      }

      // Example: with videoChat absent, the four cards before it are found and id keeps
      // R.id.videoChat. virtualChat and voiceTest are then never looked up.
      id = R.id.videoChat;
      LabCardView videoChat = ViewBindings.findChildViewById(rootView, id);
      if (videoChat == null) {
        break missingId;
      }

      id = R.id.virtualChat;
      LabCardView virtualChat = ViewBindings.findChildViewById(rootView, id);
      if (virtualChat == null) {
        break missingId;
      }

      id = R.id.voiceTest;
      LabCardView voiceTest = ViewBindings.findChildViewById(rootView, id);
      if (voiceTest == null) {
        break missingId;
      }

      // The cast to LinearLayout matches the field type; a root of any other class throws
      // ClassCastException here, even after all cards were found.
      return new FragmentLabBinding((LinearLayout) rootView, chineseName, flashCard, idiom,
          photoRecog, videoChat, virtualChat, voiceTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
