/*
 * Holds typed references to the views of the zm_new_callin layout, so callers reach each view
 * through a field instead of looking it up by id. Both inflate forms end in bind, which finds each
 * required child by id in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. The bottom bar is bound through its own binding class, so its buttons are reached
 * as panelBottomBar.btnAccept and panelBottomBar.btnDecline. The root must be a ConstraintLayout,
 * and the newConfStateCallConnecting field is that same root object rather than a child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ZmCallInPreview;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmNewCallinBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot; bind casts the passed view to
   * ConstraintLayout, so any other root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnMinimize;

  @NonNull
  public final AvatarView hostAvatarView;

  @NonNull
  public final LinearLayout inviteInfoPanel;

  @NonNull
  public final LinearLayout joinUserAvatarPanel;

  /**
   * Same object as rootView: bind fills it by casting the root, because the child lookup never
   * matches the root view itself.
   */
  @NonNull
  public final ConstraintLayout newConfStateCallConnecting;

  @NonNull
  public final ConstraintLayout normalPanel;

  @NonNull
  public final LinearLayout panelBottom;

  /**
   * A nested binding over the bottom-bar view, not a plain view; call getRoot on it to get the
   * bar's LinearLayout.
   */
  @NonNull
  public final ZmNewCallinUiBottomBarBinding panelBottomBar;

  @NonNull
  public final ZmCallInPreview panelSurfaceHolder;

  @NonNull
  public final LinearLayout topbar;

  @NonNull
  public final TextView txSendMessage;

  @NonNull
  public final ZMCommonTextView txtCallerName;

  @NonNull
  public final ZMCommonTextView txtJoined;

  @NonNull
  public final ZMCommonTextView txtMsgCalling;

  @NonNull
  public final TextView unlockMsg;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ZmNewCallinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnMinimize, @NonNull AvatarView hostAvatarView,
      @NonNull LinearLayout inviteInfoPanel, @NonNull LinearLayout joinUserAvatarPanel,
      @NonNull ConstraintLayout newConfStateCallConnecting,
      @NonNull ConstraintLayout normalPanel, @NonNull LinearLayout panelBottom,
      @NonNull ZmNewCallinUiBottomBarBinding panelBottomBar,
      @NonNull ZmCallInPreview panelSurfaceHolder, @NonNull LinearLayout topbar,
      @NonNull TextView txSendMessage, @NonNull ZMCommonTextView txtCallerName,
      @NonNull ZMCommonTextView txtJoined, @NonNull ZMCommonTextView txtMsgCalling,
      @NonNull TextView unlockMsg) {
    this.rootView = rootView;
    this.btnMinimize = btnMinimize;
    this.hostAvatarView = hostAvatarView;
    this.inviteInfoPanel = inviteInfoPanel;
    this.joinUserAvatarPanel = joinUserAvatarPanel;
    this.newConfStateCallConnecting = newConfStateCallConnecting;
    this.normalPanel = normalPanel;
    this.panelBottom = panelBottom;
    this.panelBottomBar = panelBottomBar;
    this.panelSurfaceHolder = panelSurfaceHolder;
    this.topbar = topbar;
    this.txSendMessage = txSendMessage;
    this.txtCallerName = txtCallerName;
    this.txtJoined = txtJoined;
    this.txtMsgCalling = txtMsgCalling;
    this.unlockMsg = unlockMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewCallinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewCallinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would then
    // return the parent instead of the inflated root; the parent still supplies the root's layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(AppResources.layout.zm_new_callin, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNewCallinBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; for
    // example, if btnMinimize is found but hostAvatarView is not, the message names
    // hostAvatarView's resource and no later lookup runs.
    missingId: {
      id = AppResources.id.btnMinimize;
      AppCompatImageView btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      id = AppResources.id.hostAvatarView;
      AvatarView hostAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (hostAvatarView == null) {
        break missingId;
      }

      id = AppResources.id.inviteInfoPanel;
      LinearLayout inviteInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (inviteInfoPanel == null) {
        break missingId;
      }

      id = AppResources.id.joinUserAvatarPanel;
      LinearLayout joinUserAvatarPanel = ViewBindings.findChildViewById(rootView, id);
      if (joinUserAvatarPanel == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, because findChildViewById searches only below
      // rootView and would never return it.
      ConstraintLayout newConfStateCallConnecting = (ConstraintLayout) rootView;

      id = AppResources.id.normalPanel;
      ConstraintLayout normalPanel = ViewBindings.findChildViewById(rootView, id);
      if (normalPanel == null) {
        break missingId;
      }

      id = AppResources.id.panelBottom;
      LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      id = AppResources.id.panelBottomBar;
      View panelBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomBar == null) {
        break missingId;
      }
      // Binding the nested bar can itself throw; the message then names a missing button id from
      // the bar's layout, not one from this layout.
      ZmNewCallinUiBottomBarBinding binding_panelBottomBar = ZmNewCallinUiBottomBarBinding.bind(panelBottomBar);

      id = AppResources.id.panelSurfaceHolder;
      ZmCallInPreview panelSurfaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (panelSurfaceHolder == null) {
        break missingId;
      }

      id = AppResources.id.topbar;
      LinearLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = AppResources.id.txSendMessage;
      TextView txSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (txSendMessage == null) {
        break missingId;
      }

      id = AppResources.id.txtCallerName;
      ZMCommonTextView txtCallerName = ViewBindings.findChildViewById(rootView, id);
      if (txtCallerName == null) {
        break missingId;
      }

      id = AppResources.id.txtJoined;
      ZMCommonTextView txtJoined = ViewBindings.findChildViewById(rootView, id);
      if (txtJoined == null) {
        break missingId;
      }

      id = AppResources.id.txtMsgCalling;
      ZMCommonTextView txtMsgCalling = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgCalling == null) {
        break missingId;
      }

      // The resource id is unlock_msg while the field is unlockMsg, so the two names differ.
      id = AppResources.id.unlock_msg;
      TextView unlockMsg = ViewBindings.findChildViewById(rootView, id);
      if (unlockMsg == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have succeeded; the root is cast again here for the
      // rootView field.
      return new ZmNewCallinBinding((ConstraintLayout) rootView, btnMinimize, hostAvatarView,
          inviteInfoPanel, joinUserAvatarPanel, newConfStateCallConnecting, normalPanel,
          panelBottom, binding_panelBottomBar, panelSurfaceHolder, topbar, txSendMessage,
          txtCallerName, txtJoined, txtMsgCalling, unlockMsg);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException instead if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout without a required child fails at bind, and no binding with a
    // null field is ever built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
