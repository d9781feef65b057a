/*
 * Turns an inflated conversation-info layout into one object that holds typed references to 31
 * child views plus the FrameLayout root. The inflate methods build the view tree from the
 * zm_pbx_sms_conversation_info layout and pass it to bind. bind looks up every required child by
 * id and builds the object only if all of them are found. If any is missing, bind throws instead,
 * naming the first id that failed. Each public field is final and is set once in the private
 * constructor, so a caller can read any of them without a null check.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmPbxSmsConversationInfoBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. It is typed as FrameLayout because bind casts
   * the view it receives to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This and every other public view field is non-null once an instance exists, because bind
   * throws before calling the constructor if any lookup returns null.
   */
  @NonNull
  public final TextView blockCallerTv;

  @NonNull
  public final LinearLayout blockLayout;

  @NonNull
  public final ZMCheckedTextView chkReceiveNotification;

  @NonNull
  public final LinearLayout membersCountLayout;

  @NonNull
  public final TextView membersCountTv;

  @NonNull
  public final ImageView notificationErrorImageView;

  @NonNull
  public final TextView notificationTitleText;

  @NonNull
  public final ZMSettingsCategory oneChatInfoPanel;

  @NonNull
  public final LinearLayout optionSMSDelegate;

  @NonNull
  public final LinearLayout optionSearchIn;

  @NonNull
  public final LinearLayout optionShareFiles;

  @NonNull
  public final LinearLayout optionShareImages;

  @NonNull
  public final ZMSettingsCategory panelMembers;

  @NonNull
  public final ZMSettingsCategory panelShareImages;

  @NonNull
  public final AvatarView peerAvatarView;

  @NonNull
  public final LinearLayout peerInfoLayout;

  @NonNull
  public final IMPresenceStateView peerPresenceStateView;

  @NonNull
  public final LinearLayout receiveNotificationLayout;

  @NonNull
  public final AvatarView selfAvatarView;

  @NonNull
  public final LinearLayout selfInfoLayout;

  @NonNull
  public final ZMTipLayer tipLayer;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtPeerNumber;

  @NonNull
  public final ZMSimpleEmojiTextView txtPeerScreenName;

  @NonNull
  public final TextView txtSMSDelegate;

  @NonNull
  public final TextView txtSearchIn;

  @NonNull
  public final TextView txtSelfNumber;

  @NonNull
  public final ZMSimpleEmojiTextView txtSelfScreenName;

  @NonNull
  public final TextView txtShareFiles;

  @NonNull
  public final TextView txtShareImages;

  /**
   * Only bind calls this constructor, passing views by position. Many parameters share a type,
   * such as TextView or LinearLayout, so swapping two arguments in bind's call would still compile
   * but bind the wrong views; the argument order there must match this parameter order.
   */
  private ZmPbxSmsConversationInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView blockCallerTv, @NonNull LinearLayout blockLayout,
      @NonNull ZMCheckedTextView chkReceiveNotification, @NonNull LinearLayout membersCountLayout,
      @NonNull TextView membersCountTv, @NonNull ImageView notificationErrorImageView,
      @NonNull TextView notificationTitleText, @NonNull ZMSettingsCategory oneChatInfoPanel,
      @NonNull LinearLayout optionSMSDelegate, @NonNull LinearLayout optionSearchIn,
      @NonNull LinearLayout optionShareFiles, @NonNull LinearLayout optionShareImages,
      @NonNull ZMSettingsCategory panelMembers, @NonNull ZMSettingsCategory panelShareImages,
      @NonNull AvatarView peerAvatarView, @NonNull LinearLayout peerInfoLayout,
      @NonNull IMPresenceStateView peerPresenceStateView,
      @NonNull LinearLayout receiveNotificationLayout, @NonNull AvatarView selfAvatarView,
      @NonNull LinearLayout selfInfoLayout, @NonNull ZMTipLayer tipLayer,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtPeerNumber,
      @NonNull ZMSimpleEmojiTextView txtPeerScreenName, @NonNull TextView txtSMSDelegate,
      @NonNull TextView txtSearchIn, @NonNull TextView txtSelfNumber,
      @NonNull ZMSimpleEmojiTextView txtSelfScreenName, @NonNull TextView txtShareFiles,
      @NonNull TextView txtShareImages) {
    this.rootView = rootView;
    this.blockCallerTv = blockCallerTv;
    this.blockLayout = blockLayout;
    this.chkReceiveNotification = chkReceiveNotification;
    this.membersCountLayout = membersCountLayout;
    this.membersCountTv = membersCountTv;
    this.notificationErrorImageView = notificationErrorImageView;
    this.notificationTitleText = notificationTitleText;
    this.oneChatInfoPanel = oneChatInfoPanel;
    this.optionSMSDelegate = optionSMSDelegate;
    this.optionSearchIn = optionSearchIn;
    this.optionShareFiles = optionShareFiles;
    this.optionShareImages = optionShareImages;
    this.panelMembers = panelMembers;
    this.panelShareImages = panelShareImages;
    this.peerAvatarView = peerAvatarView;
    this.peerInfoLayout = peerInfoLayout;
    this.peerPresenceStateView = peerPresenceStateView;
    this.receiveNotificationLayout = receiveNotificationLayout;
    this.selfAvatarView = selfAvatarView;
    this.selfInfoLayout = selfInfoLayout;
    this.tipLayer = tipLayer;
    this.topBar = topBar;
    this.txtPeerNumber = txtPeerNumber;
    this.txtPeerScreenName = txtPeerScreenName;
    this.txtSMSDelegate = txtSMSDelegate;
    this.txtSearchIn = txtSearchIn;
    this.txtSelfNumber = txtSelfNumber;
    this.txtSelfScreenName = txtSelfScreenName;
    this.txtShareFiles = txtShareFiles;
    this.txtShareImages = txtShareImages;
  }

  /**
   * Satisfies ViewBinding by returning the same root view that bind received, narrowed to
   * FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With no parent, LayoutInflater has nothing to
   * build layout params from, so the root's layout_ attributes are not applied until the view is
   * later added to a container.
   */
  @NonNull
  public static ZmPbxSmsConversationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced for addView. A
   * null parent is only valid together with false.
   */
  @NonNull
  public static ZmPbxSmsConversationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params can be generated from it, but attaching is always
    // false here so that attaching happens through the explicit addView below.
    View root = inflater.inflate(AppResources.layout.zm_pbx_sms_conversation_info, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws for a missing view, the root
      // stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that already contains this layout, not only one made by inflate. Lookups run
   * in a fixed order and stop at the first missing view; later ids are never checked in that case.
   */
  @NonNull
  public static ZmPbxSmsConversationInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every lookup that fails breaks out of this labeled block. The success path returns from
    // inside the block, so the code after it runs only when some view was not found.
    missingId: {
      id = AppResources.ViewIds.block_caller_tv;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when no
      // match is found. If a view with this id exists but is not a TextView, the assignment throws
      // ClassCastException rather than reaching the null check.
      final TextView blockCallerTv = ViewBindings.findChildViewById(rootView, id);
      if (blockCallerTv == null) {
        break missingId;
      }

      // Worked case: if block_layout is absent, id holds block_layout when this lookup returns
      // null. The break skips the remaining 29 lookups, and the throw reports block_layout even if
      // other views are missing too.
      id = AppResources.ViewIds.block_layout;
      final LinearLayout blockLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkReceiveNotification;
      final ZMCheckedTextView chkReceiveNotification = ViewBindings.findChildViewById(rootView, id);
      if (chkReceiveNotification == null) {
        break missingId;
      }

      id = AppResources.ViewIds.members_count_layout;
      final LinearLayout membersCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (membersCountLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.members_count_tv;
      final TextView membersCountTv = ViewBindings.findChildViewById(rootView, id);
      if (membersCountTv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.notificationErrorImageView;
      final ImageView notificationErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationErrorImageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.notificationTitleText;
      final TextView notificationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.one_chat_info_panel;
      final ZMSettingsCategory oneChatInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (oneChatInfoPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionSMSDelegate;
      final LinearLayout optionSMSDelegate = ViewBindings.findChildViewById(rootView, id);
      if (optionSMSDelegate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionSearchIn;
      final LinearLayout optionSearchIn = ViewBindings.findChildViewById(rootView, id);
      if (optionSearchIn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionShareFiles;
      final LinearLayout optionShareFiles = ViewBindings.findChildViewById(rootView, id);
      if (optionShareFiles == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionShareImages;
      final LinearLayout optionShareImages = ViewBindings.findChildViewById(rootView, id);
      if (optionShareImages == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMembers;
      final ZMSettingsCategory panelMembers = ViewBindings.findChildViewById(rootView, id);
      if (panelMembers == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelShareImages;
      final ZMSettingsCategory panelShareImages = ViewBindings.findChildViewById(rootView, id);
      if (panelShareImages == null) {
        break missingId;
      }

      id = AppResources.ViewIds.peerAvatarView;
      final AvatarView peerAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (peerAvatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.peer_info_layout;
      final LinearLayout peerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (peerInfoLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.peerPresenceStateView;
      final IMPresenceStateView peerPresenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (peerPresenceStateView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.receiveNotificationLayout;
      final LinearLayout receiveNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveNotificationLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.selfAvatarView;
      final AvatarView selfAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.self_info_layout;
      final LinearLayout selfInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfInfoLayout == null) {
        break missingId;
      }

      // The tipLayer and topBar ids are also looked up by ZmPbxSmsConversationMembersBinding.
      // Reuse is harmless because each binding searches only beneath its own root.
      id = AppResources.ViewIds.tipLayer;
      final ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      final ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPeerNumber;
      final TextView txtPeerNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPeerNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPeerScreenName;
      final ZMSimpleEmojiTextView txtPeerScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtPeerScreenName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSMSDelegate;
      final TextView txtSMSDelegate = ViewBindings.findChildViewById(rootView, id);
      if (txtSMSDelegate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSearchIn;
      final TextView txtSearchIn = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchIn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSelfNumber;
      final TextView txtSelfNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSelfNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSelfScreenName;
      final ZMSimpleEmojiTextView txtSelfScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtSelfScreenName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtShareFiles;
      final TextView txtShareFiles = ViewBindings.findChildViewById(rootView, id);
      if (txtShareFiles == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtShareImages;
      final TextView txtShareImages = ViewBindings.findChildViewById(rootView, id);
      if (txtShareImages == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all 31 lookups succeed. A root of any other type
      // therefore fails with ClassCastException here, not with the missing-view exception below.
      return new ZmPbxSmsConversationInfoBinding((FrameLayout) rootView, blockCallerTv,
          blockLayout, chkReceiveNotification, membersCountLayout, membersCountTv,
          notificationErrorImageView, notificationTitleText, oneChatInfoPanel, optionSMSDelegate,
          optionSearchIn, optionShareFiles, optionShareImages, panelMembers, panelShareImages,
          peerAvatarView, peerInfoLayout, peerPresenceStateView, receiveNotificationLayout,
          selfAvatarView, selfInfoLayout, tipLayer, topBar, txtPeerNumber, txtPeerScreenName,
          txtSMSDelegate, txtSearchIn, txtSelfNumber, txtSelfScreenName, txtShareFiles,
          txtShareImages);
    }
    // id still holds the constant from the last lookup attempted, which is the one that returned
    // null. getResourceName turns it into the full package:type/entry form used in the message.
    final String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
