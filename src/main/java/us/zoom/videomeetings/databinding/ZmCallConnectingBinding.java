/*
 * Binds the call-connecting layout, combining direct views with a nested bottom bar binding. bind
 * checks the avatar, bottom bar and top bar by id in that order and wraps the bottom bar's view in
 * a ZmCallConnectingBottomBarBinding. It uses the root RelativeLayout itself for viewFrame, and
 * the first missing view ends it with an exception naming that id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmCallConnectingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final AvatarView avatarView;
  /**
   * A nested binding created from the bottom bar view found in bind; its inner views are reached
   * through it.
   */
  @NonNull
  public final ZmCallConnectingBottomBarBinding panelBottomBar;
  @NonNull
  public final LinearLayout panelTopBar;
  /**
   * The same object as rootView.
   */
  @NonNull
  public final RelativeLayout viewFrame;

  @NonNull
  public static ZmCallConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCallConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is bound whether or not it was attached; a parent only lends layout params
    // here.
    View root = inflater.inflate(AppResources.layout.zm_call_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmCallConnectingBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ZmCallConnectingBottomBarBinding panelBottomBar, @NonNull LinearLayout panelTopBar,
      @NonNull RelativeLayout viewFrame) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.panelBottomBar = panelBottomBar;
    this.panelTopBar = panelTopBar;
    this.viewFrame = viewFrame;
  }

  @NonNull
  public static ZmCallConnectingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.panelBottomBar;
      // Fetched as a plain View because it only serves as the root for the nested bind call.
      View panelBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomBar == null) {
        break missingId;
      }
      ZmCallConnectingBottomBarBinding binding_panelBottomBar = ZmCallConnectingBottomBarBinding.bind(panelBottomBar);

      id = ViewIds.panelTopBar;
      LinearLayout panelTopBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTopBar == null) {
        break missingId;
      }

      // Not searched for by id, because findChildViewById only looks at descendants, so the root
      // is reused by cast as viewFrame.
      RelativeLayout viewFrame = (RelativeLayout) rootView;

      return new ZmCallConnectingBinding((RelativeLayout) rootView, avatarView,
          binding_panelBottomBar, panelTopBar, viewFrame);
    }
    // id holds whichever of the three ids failed; for example, a missing panelTopBar is reported
    // only after the avatar and bottom bar lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
