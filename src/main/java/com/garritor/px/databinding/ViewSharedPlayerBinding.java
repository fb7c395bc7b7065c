/*
 * Binds a layout whose root element is itself a media3 PlayerView, so the binding exposes one view
 * twice: as getRoot and as sharedPlayerView. No child lookup is done, so bind cannot fail with a
 * missing-view error, only on a null root or one that is not a PlayerView.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.garritor.px.R;

public final class ViewSharedPlayerBinding implements ViewBinding {
  @NonNull
  private final PlayerView rootView;

  @NonNull
  public final PlayerView sharedPlayerView;

  private ViewSharedPlayerBinding(@NonNull PlayerView rootView,
      @NonNull PlayerView sharedPlayerView) {
    this.rootView = rootView;
    this.sharedPlayerView = sharedPlayerView;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSharedPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSharedPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_shared_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSharedPlayerBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming the argument even when a caller
    // ignores the @NonNull mark.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the player, so both fields refer to the same object; a root of any other type
    // throws a ClassCastException here.
    PlayerView sharedPlayerView = (PlayerView) rootView;

    return new ViewSharedPlayerBinding((PlayerView) rootView, sharedPlayerView);
  }
}
