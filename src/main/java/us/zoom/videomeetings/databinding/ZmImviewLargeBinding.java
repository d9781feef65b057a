/*
 * Binds the zm_imview_large layout: an AvatarView, a button, a divider, chat and meeting
 * FrameLayouts, two LinearLayouts and a left panel bound through ZmImviewLeftBinding. inflate adds
 * the layout into a required parent and binds that parent. bind looks up eight ids in field order;
 * the panelLeft view is not stored directly but wrapped in its own ZmImviewLeftBinding, so a
 * failure inside that panel comes from the nested bind. Callers reach the panel's contents through
 * panelLeft.panelBuddyList.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.AppResources;

public final class ZmImviewLargeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarViewRight;

  @NonNull
  public final Button btnReturnToConf2;

  /**
   * Typed as plain View, so any view type carrying this id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout panelChat;

  @NonNull
  public final LinearLayout panelChatParent;

  /**
   * Holds a nested binding, not a View; the panel's own view is panelLeft.getRoot().
   */
  @NonNull
  public final ZmImviewLeftBinding panelLeft;

  @NonNull
  public final FrameLayout panelMeeting;

  @NonNull
  public final LinearLayout panelRight;

  private ZmImviewLargeBinding(@NonNull View rootView, @NonNull AvatarView avatarViewRight,
      @NonNull Button btnReturnToConf2, @NonNull View divider, @NonNull FrameLayout panelChat,
      @NonNull LinearLayout panelChatParent, @NonNull ZmImviewLeftBinding panelLeft,
      @NonNull FrameLayout panelMeeting, @NonNull LinearLayout panelRight) {
    this.rootView = rootView;
    this.avatarViewRight = avatarViewRight;
    this.btnReturnToConf2 = btnReturnToConf2;
    this.divider = divider;
    this.panelChat = panelChat;
    this.panelChatParent = panelChatParent;
    this.panelLeft = panelLeft;
    this.panelMeeting = panelMeeting;
    this.panelRight = panelRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImviewLargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarViewRight;
      AvatarView avatarViewRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnReturnToConf2;
      Button btnReturnToConf2 = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnToConf2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelChat;
      FrameLayout panelChat = ViewBindings.findChildViewById(rootView, id);
      if (panelChat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelChatParent;
      LinearLayout panelChatParent = ViewBindings.findChildViewById(rootView, id);
      if (panelChatParent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelLeft;
      // Looked up as a plain View because its type is checked only by the nested bind, which casts
      // it to LinearLayout.
      View panelLeft = ViewBindings.findChildViewById(rootView, id);
      if (panelLeft == null) {
        break missingId;
      }
      // The nested bind runs before panelMeeting and panelRight are checked, so a panelBuddyList
      // missing inside panelLeft throws its own exception naming panelBuddyList even if later ids
      // are also absent; a panelLeft that is not a LinearLayout throws ClassCastException here.
      ZmImviewLeftBinding binding_panelLeft = ZmImviewLeftBinding.bind(panelLeft);

      id = AppResources.ViewIds.panelMeeting;
      FrameLayout panelMeeting = ViewBindings.findChildViewById(rootView, id);
      if (panelMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelRight;
      LinearLayout panelRight = ViewBindings.findChildViewById(rootView, id);
      if (panelRight == null) {
        break missingId;
      }

      // Only reached once all eight lookups and the nested bind have succeeded.
      return new ZmImviewLargeBinding(rootView, avatarViewRight, btnReturnToConf2, divider,
          panelChat, panelChatParent, binding_panelLeft, panelMeeting, panelRight);
    }
    // Names only ids missing at this level; exceptions from the nested bind propagate unchanged
    // and skip this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmImviewLargeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent so bind(parent) can find all eight ids among its
    // descendants.
    inflater.inflate(AppResources.layout.zm_imview_large, parent);
    return bind(parent);
  }
}
