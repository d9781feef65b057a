/*
 * Binds the call-connecting layout. inflate creates the tree from its layout resource, optionally
 * adds it to a parent, then passes the root to bind. bind fetches six required children by id and
 * stops at the first one missing. The layout root is exposed twice, through getRoot and as
 * confStateCallConnecting, and both refer to the same ConstraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmConfStateCallConnectingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final Button btnEndCall;

  /**
   * Same object as rootView; the root carries this id itself, so bind takes it by cast instead of
   * a lookup.
   */
  @NonNull
  public final ConstraintLayout confStateCallConnecting;

  @NonNull
  public final LinearLayout panelBottomBar;

  @NonNull
  public final LinearLayout panelTitleCenter;

  @NonNull
  public final ZMCommonTextView txtMsgCalling;

  @NonNull
  public final ZMCommonTextView txtScreenName;

  private ZmConfStateCallConnectingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull Button btnEndCall,
      @NonNull ConstraintLayout confStateCallConnecting, @NonNull LinearLayout panelBottomBar,
      @NonNull LinearLayout panelTitleCenter, @NonNull ZMCommonTextView txtMsgCalling,
      @NonNull ZMCommonTextView txtScreenName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnEndCall = btnEndCall;
    this.confStateCallConnecting = confStateCallConnecting;
    this.panelBottomBar = panelBottomBar;
    this.panelTitleCenter = panelTitleCenter;
    this.txtMsgCalling = txtMsgCalling;
    this.txtScreenName = txtScreenName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfStateCallConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmConfStateCallConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so that the layout
    // root, not the parent, is what bind receives.
    View root = inflater.inflate(AppResources.layout.zm_conf_state_call_connecting, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfStateCallConnectingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks out with id still set to that lookup's id. Later views are
    // skipped: if btnEndCall is missing, the message names btnEndCall and the panels and texts are
    // never searched.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEndCall;
      Button btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      // findChildViewById searches only the views below rootView and would not return the root
      // itself, so the root is taken by cast.
      ConstraintLayout confStateCallConnecting = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.panelBottomBar;
      LinearLayout panelBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleCenter;
      LinearLayout panelTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleCenter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMsgCalling;
      ZMCommonTextView txtMsgCalling = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgCalling == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScreenName;
      ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ZmConfStateCallConnectingBinding((ConstraintLayout) rootView, avatarView,
          btnEndCall, confStateCallConnecting, panelBottomBar, panelTitleCenter, txtMsgCalling,
          txtScreenName);
    }
    // Converts the id of the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
