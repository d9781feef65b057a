/*
 * Gives typed access to the child views of the zm_pbx_chatmail_session_thread layout. The inflate
 * overloads build the view tree from that layout resource and hand its root to bind, which can
 * also be called directly on a root inflated elsewhere. bind looks up twelve required children by
 * id in a fixed order and stores them in public final fields, so every returned instance has all
 * fields set. The first child that cannot be found stops the binding with a NullPointerException
 * naming that view's resource id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.chatmail.PBXChatMailVoiceRecordView;

/**
 * Immutable holder of the bound views; instances exist only through bind, directly or via inflate.
 */
public final class ZmPbxChatmailSessionThreadBinding implements ViewBinding {
  /**
   * The layout root handed to bind, kept as a ZMPrismLinearLayout and exposed through getRoot.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ZMPrismButton btnAIC;

  @NonNull
  public final ZMPrismButton btnBack;

  @NonNull
  public final ZMPrismButton btnMeeting;

  @NonNull
  public final View divider;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ConstraintLayout panelTitleCenter;

  @NonNull
  public final ZMPrismLinearLayout panelTitleRight;

  @NonNull
  public final PBXChatMailVoiceRecordView recordView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final ZMPrismButton tvInfo;

  @NonNull
  public final ZMPrismTextView tvTitle;

  private ZmPbxChatmailSessionThreadBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ZMPrismButton btnAIC,
      @NonNull ZMPrismButton btnBack, @NonNull ZMPrismButton btnMeeting, @NonNull View divider,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ConstraintLayout panelTitleCenter,
      @NonNull ZMPrismLinearLayout panelTitleRight, @NonNull PBXChatMailVoiceRecordView recordView,
      @NonNull RecyclerView rvData, @NonNull ZMPrismButton tvInfo,
      @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnAIC = btnAIC;
    this.btnBack = btnBack;
    this.btnMeeting = btnMeeting;
    this.divider = divider;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleCenter = panelTitleCenter;
    this.panelTitleRight = panelTitleRight;
    this.recordView = recordView;
    this.rvData = rvData;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxChatmailSessionThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no parent-derived layout params and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxChatmailSessionThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root and not the
    // parent; parent, when given, only supplies the root's layout params.
    View root = inflater.inflate(AppResources.layout.zm_pbx_chatmail_session_thread, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxChatmailSessionThreadBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it was looking for;
    // success returns inside the block, so the code after it runs only on failure.
    missingId: {
      // findChildViewById searches only below rootView, so ids that exist elsewhere in the window
      // do not count.
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnAIC;
      ZMPrismButton btnAIC = ViewBindings.findChildViewById(rootView, id);
      if (btnAIC == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnBack;
      ZMPrismButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMeeting;
      ZMPrismButton btnMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleCenter;
      ConstraintLayout panelTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleCenter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleRight;
      ZMPrismLinearLayout panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recordView;
      PBXChatMailVoiceRecordView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvInfo;
      ZMPrismButton tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ZMPrismLinearLayout; any other root type fails
      // here with ClassCastException.
      return new ZmPbxChatmailSessionThreadBinding((ZMPrismLinearLayout) rootView, avatarView,
          btnAIC, btnBack, btnMeeting, divider, panelTitleBar, panelTitleCenter, panelTitleRight,
          recordView, rvData, tvInfo, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message; since
    // checks run in declaration order, if both btnBack and tvTitle are absent only btnBack is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
