/*
 * Gives typed, ready-made references to the views of one SMS conversation screen layout, so screen
 * code never has to look them up by ID. The inflate methods build the view tree from the layout
 * resource and pass its root to bind. bind looks up each required child by ID, stops at the first
 * one it cannot find and throws, and otherwise hands every view to the private constructor, which
 * stores them in final fields. getRoot returns the outer FrameLayout, and bind casts the root it
 * is given to that type, so the layout's top view must be a FrameLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.mm.VoiceRecordView;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsRecyleView;
import us.zoom.zphone.zpbx.ui.sms.SmsScheduledMessageBannerView;

/**
 * Instances come only from bind, because the constructor is private, and bind builds one only
 * after every lookup has succeeded, so no field of a live binding is ever null.
 */
public final class ZmPbxSmsBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, already cast to FrameLayout, and the only view
   * getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field below, it is final and assigned once in the constructor, so one
   * binding always points at the same view objects for its whole life.
   */
  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ProgressBar autoReplyProgressBar;

  /**
   * This is the first of five ViewStub fields. When a stub is inflated, the library swaps it out
   * of its parent for the inflated layout, but the field keeps pointing at the stub. The field
   * does not follow the inflated content, and a second inflate on the detached stub fails.
   */
  @NonNull
  public final ViewStub banner10dlcViewStub;

  @NonNull
  public final ViewStub bannerDelegateViewStub;

  @NonNull
  public final ViewStub bannerSpamViewStub;

  @NonNull
  public final ViewStub bannerViewStub;

  @NonNull
  public final ZMPrismButton btnBack;

  @NonNull
  public final ZMPrismButton btnCancel;

  @NonNull
  public final ZMPrismButton btnInfo;

  @NonNull
  public final ZMPrismButton btnJump;

  @NonNull
  public final ZMPrismButton btnPhoneCall;

  /**
   * Typed as an editable text view, so code that uses it gets text input methods rather than only
   * click handling.
   */
  @NonNull
  public final ZMPrismEditText btnSearch;

  @NonNull
  public final ConstraintLayout constraintLayoutToolTip;

  @NonNull
  public final ZMPrismLinearLayout contentRoot;

  @NonNull
  public final PBXDirectorySearchListView directoryListView;

  /**
   * The field name is the camel-case form of the layout ID et_selected_contact. Renaming the ID in
   * the layout means changing the matching lookup in bind, or bind will throw.
   */
  @NonNull
  public final EditText etSelectedContact;

  @NonNull
  public final Button generalTransferBtn;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  @NonNull
  public final RelativeLayout layoutAutoReplyContent;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutDisableMsg;

  @NonNull
  public final SmsScheduledMessageBannerView layoutScheduleMsgTips;

  @NonNull
  public final LinearLayout layoutSelectContact;

  @NonNull
  public final LinearLayout layoutSelectSenderNumber;

  /**
   * Declared as a plain FrameLayout, so only FrameLayout methods are available on it without a
   * cast.
   */
  @NonNull
  public final FrameLayout panelActions;

  @NonNull
  public final LinearLayout panelBottomHint;

  @NonNull
  public final LinearLayout panelMsgContextEmptyView;

  @NonNull
  public final LinearLayout panelSearch;

  /**
   * bind looks up the title bar and the three title panels after it separately. It checks only
   * that each ID exists somewhere under the root, not that the panels sit inside the bar.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMPrismLinearLayout panelTitleCenter;

  @NonNull
  public final ZMPrismFrameLayout panelTitleLeft;

  @NonNull
  public final ZMPrismLinearLayout panelTitleRight;

  @NonNull
  public final VoiceRecordView panelVoiceRcdHint;

  @NonNull
  public final LinearLayout panelWarnMsg;

  @NonNull
  public final ZMPrismTextView presenceStatusSharingScreenView;

  @NonNull
  public final Button releaseBtn;

  @NonNull
  public final ConstraintLayout releaseLayout;

  /**
   * Typed as a bare View, so any view class carrying this ID passes the lookup in bind.
   */
  @NonNull
  public final View releaseLayoutDivider;

  @NonNull
  public final Button replyBtn;

  @NonNull
  public final ConstraintLayout replyLayout;

  @NonNull
  public final RelativeLayout rlTipSession;

  /**
   * The identifier is kept exactly as spelled, and it matches both the view class name and the
   * layout ID used in bind.
   */
  @NonNull
  public final PbxSmsRecyleView smsRecyleView;

  /**
   * Like the other containers, this is found by ID alone. bind does not check which views it
   * wraps.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * This is the fifth ViewStub. The stub-replacement rule noted for the banner stubs applies here
   * too.
   */
  @NonNull
  public final ViewStub tipsViewStub;

  @NonNull
  public final Button transferBtn;

  @NonNull
  public final TextView tvAutoReplyContent;

  @NonNull
  public final TextView tvSenderNumber;

  @NonNull
  public final TextView tvTipsNewSession;

  @NonNull
  public final TextView txtBottomHint;

  @NonNull
  public final TextView txtBottomReplyDown;

  @NonNull
  public final TextView txtBottomReplyUp;

  @NonNull
  public final TextView txtDisableMsg;

  @NonNull
  public final TextView txtMarkUnread;

  @NonNull
  public final TextView txtMention;

  @NonNull
  public final TextView txtMsgContextContentLoading;

  @NonNull
  public final TextView txtMsgContextLoadingError;

  @NonNull
  public final TextView txtNewMsgMark;

  /**
   * This is the one text field typed as ZMDynTextSizeTextView. Its lookup in bind assigns to that
   * type, so a view of another class with this ID fails there with a cast error.
   */
  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView txtWarnMsg;

  /**
   * Passes a null parent, so the inflater makes no layout params for the root and the root is not
   * attached. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ZmPbxSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent as the layout-params source but never lets the inflater attach. Attaching
   * is done by hand only when attachToParent is true, and in that case parent must be non-null or
   * addView throws.
   */
  @NonNull
  public static ZmPbxSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the inflated root. With true, LayoutInflater
    // would return the parent instead, and bind would then search the wrong tree and cast the
    // wrong view.
    View root = inflater.inflate(AppResources.layout.zm_pbx_sms, parent, false);
    // Attaching happens before bind runs, so if the layout lacks a required ID the root is already
    // in the parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The whole newly inflated tree is handed to bind, so both inflate overloads share one set of
    // lookups and one failure path.
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the stored FrameLayout, not the parent it may have been added to.
    return rootView;
  }

  /**
   * Parameters arrive in the same order as the fields and as the argument list in bind. Several
   * neighbours share a type, for example the run of TextView parameters, so swapping two of them
   * still compiles but wires each field to the wrong view.
   */
  private ZmPbxSmsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actionsLayout,
      @NonNull ProgressBar autoReplyProgressBar, @NonNull ViewStub banner10dlcViewStub,
      @NonNull ViewStub bannerDelegateViewStub, @NonNull ViewStub bannerSpamViewStub,
      @NonNull ViewStub bannerViewStub, @NonNull ZMPrismButton btnBack,
      @NonNull ZMPrismButton btnCancel, @NonNull ZMPrismButton btnInfo,
      @NonNull ZMPrismButton btnJump, @NonNull ZMPrismButton btnPhoneCall,
      @NonNull ZMPrismEditText btnSearch, @NonNull ConstraintLayout constraintLayoutToolTip,
      @NonNull ZMPrismLinearLayout contentRoot, @NonNull PBXDirectorySearchListView directoryListView,
      @NonNull EditText etSelectedContact, @NonNull Button generalTransferBtn,
      @NonNull IMPresenceStateView imgPresence, @NonNull ZMKeyboardDetector keyboardDetector,
      @NonNull RelativeLayout layoutAutoReplyContent, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutDisableMsg, @NonNull SmsScheduledMessageBannerView layoutScheduleMsgTips,
      @NonNull LinearLayout layoutSelectContact, @NonNull LinearLayout layoutSelectSenderNumber,
      @NonNull FrameLayout panelActions, @NonNull LinearLayout panelBottomHint,
      @NonNull LinearLayout panelMsgContextEmptyView, @NonNull LinearLayout panelSearch,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMPrismLinearLayout panelTitleCenter,
      @NonNull ZMPrismFrameLayout panelTitleLeft, @NonNull ZMPrismLinearLayout panelTitleRight,
      @NonNull VoiceRecordView panelVoiceRcdHint, @NonNull LinearLayout panelWarnMsg,
      @NonNull ZMPrismTextView presenceStatusSharingScreenView, @NonNull Button releaseBtn,
      @NonNull ConstraintLayout releaseLayout, @NonNull View releaseLayoutDivider,
      @NonNull Button replyBtn, @NonNull ConstraintLayout replyLayout,
      @NonNull RelativeLayout rlTipSession, @NonNull PbxSmsRecyleView smsRecyleView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ViewStub tipsViewStub,
      @NonNull Button transferBtn, @NonNull TextView tvAutoReplyContent,
      @NonNull TextView tvSenderNumber, @NonNull TextView tvTipsNewSession,
      @NonNull TextView txtBottomHint, @NonNull TextView txtBottomReplyDown,
      @NonNull TextView txtBottomReplyUp, @NonNull TextView txtDisableMsg,
      @NonNull TextView txtMarkUnread, @NonNull TextView txtMention,
      @NonNull TextView txtMsgContextContentLoading, @NonNull TextView txtMsgContextLoadingError,
      @NonNull TextView txtNewMsgMark, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull TextView txtWarnMsg) {
    // Plain assignments with no checks: the non-null guarantee comes from the lookups in bind, not
    // from here.
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.autoReplyProgressBar = autoReplyProgressBar;
    this.banner10dlcViewStub = banner10dlcViewStub;
    this.bannerDelegateViewStub = bannerDelegateViewStub;
    this.bannerSpamViewStub = bannerSpamViewStub;
    this.bannerViewStub = bannerViewStub;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnInfo = btnInfo;
    this.btnJump = btnJump;
    this.btnPhoneCall = btnPhoneCall;
    this.btnSearch = btnSearch;
    this.constraintLayoutToolTip = constraintLayoutToolTip;
    this.contentRoot = contentRoot;
    this.directoryListView = directoryListView;
    this.etSelectedContact = etSelectedContact;
    this.generalTransferBtn = generalTransferBtn;
    this.imgPresence = imgPresence;
    this.keyboardDetector = keyboardDetector;
    this.layoutAutoReplyContent = layoutAutoReplyContent;
    this.layoutContent = layoutContent;
    this.layoutDisableMsg = layoutDisableMsg;
    this.layoutScheduleMsgTips = layoutScheduleMsgTips;
    this.layoutSelectContact = layoutSelectContact;
    this.layoutSelectSenderNumber = layoutSelectSenderNumber;
    this.panelActions = panelActions;
    this.panelBottomHint = panelBottomHint;
    this.panelMsgContextEmptyView = panelMsgContextEmptyView;
    this.panelSearch = panelSearch;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleCenter = panelTitleCenter;
    this.panelTitleLeft = panelTitleLeft;
    this.panelTitleRight = panelTitleRight;
    this.panelVoiceRcdHint = panelVoiceRcdHint;
    this.panelWarnMsg = panelWarnMsg;
    this.presenceStatusSharingScreenView = presenceStatusSharingScreenView;
    this.releaseBtn = releaseBtn;
    this.releaseLayout = releaseLayout;
    this.releaseLayoutDivider = releaseLayoutDivider;
    this.replyBtn = replyBtn;
    this.replyLayout = replyLayout;
    this.rlTipSession = rlTipSession;
    this.smsRecyleView = smsRecyleView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipsViewStub = tipsViewStub;
    this.transferBtn = transferBtn;
    this.tvAutoReplyContent = tvAutoReplyContent;
    this.tvSenderNumber = tvSenderNumber;
    this.tvTipsNewSession = tvTipsNewSession;
    this.txtBottomHint = txtBottomHint;
    this.txtBottomReplyDown = txtBottomReplyDown;
    this.txtBottomReplyUp = txtBottomReplyUp;
    this.txtDisableMsg = txtDisableMsg;
    this.txtMarkUnread = txtMarkUnread;
    this.txtMention = txtMention;
    this.txtMsgContextContentLoading = txtMsgContextContentLoading;
    this.txtMsgContextLoadingError = txtMsgContextLoadingError;
    this.txtNewMsgMark = txtNewMsgMark;
    this.txtTitle = txtTitle;
    this.txtWarnMsg = txtWarnMsg;
  }

  /**
   * Takes a root that already holds the full layout, whether from inflate or from a view built
   * elsewhere, and returns a binding only when all required IDs are found beneath it.
   */
  @NonNull
  public static ZmPbxSmsBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one ends the block and is reported below.
    int viewId;
    // Every lookup failure breaks out of this labelled block. The success path returns from inside
    // it, so the statements after the block run only when a view is missing.
    missingId: {
      // viewId is set before each lookup, so at a break it still holds the ID that failed, and the
      // message after the block names that ID.
      viewId = AppResources.ViewIds.actionsLayout;
      // findChildViewById is generic, so the assignment to a LinearLayout variable casts the
      // result. A view of the wrong class with this ID throws ClassCastException here instead of
      // reaching the missing-view message.
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (actionsLayout == null) {
        break missingId;
      }
      // The checks run in a fixed order, and only the first missing ID is reported. If both
      // autoReplyProgressBar and txtWarnMsg were absent, the exception would name
      // autoReplyProgressBar alone.
      viewId = AppResources.ViewIds.autoReplyProgressBar;
      ProgressBar autoReplyProgressBar = ViewBindings.findChildViewById(rootView, viewId);
      if (autoReplyProgressBar == null) {
        break missingId;
      }
      // A ViewStub is found only while it is still in the tree. If one of these stubs has already
      // been inflated before bind is called, its ID no longer resolves to the stub and binding
      // fails.
      viewId = AppResources.ViewIds.banner10dlcViewStub;
      ViewStub banner10dlcViewStub = ViewBindings.findChildViewById(rootView, viewId);
      if (banner10dlcViewStub == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.bannerDelegateViewStub;
      ViewStub bannerDelegateViewStub = ViewBindings.findChildViewById(rootView, viewId);
      if (bannerDelegateViewStub == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.bannerSpamViewStub;
      ViewStub bannerSpamViewStub = ViewBindings.findChildViewById(rootView, viewId);
      if (bannerSpamViewStub == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.bannerViewStub;
      ViewStub bannerViewStub = ViewBindings.findChildViewById(rootView, viewId);
      if (bannerViewStub == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.btnBack;
      ZMPrismButton btnBack = ViewBindings.findChildViewById(rootView, viewId);
      if (btnBack == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.btnCancel;
      ZMPrismButton btnCancel = ViewBindings.findChildViewById(rootView, viewId);
      if (btnCancel == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.btnInfo;
      ZMPrismButton btnInfo = ViewBindings.findChildViewById(rootView, viewId);
      if (btnInfo == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.btnJump;
      ZMPrismButton btnJump = ViewBindings.findChildViewById(rootView, viewId);
      if (btnJump == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.btnPhoneCall;
      ZMPrismButton btnPhoneCall = ViewBindings.findChildViewById(rootView, viewId);
      if (btnPhoneCall == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.btnSearch;
      // A view with this ID that is not a ZMPrismEditText fails the cast on this assignment.
      ZMPrismEditText btnSearch = ViewBindings.findChildViewById(rootView, viewId);
      if (btnSearch == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.constraintLayoutToolTip;
      ConstraintLayout constraintLayoutToolTip = ViewBindings.findChildViewById(rootView, viewId);
      if (constraintLayoutToolTip == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.contentRoot;
      ZMPrismLinearLayout contentRoot = ViewBindings.findChildViewById(rootView, viewId);
      if (contentRoot == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.directoryListView;
      PBXDirectorySearchListView directoryListView = ViewBindings.findChildViewById(rootView, viewId);
      if (directoryListView == null) {
        break missingId;
      }
      // The resource ID is in snake case, while the local variable and field use camel case. Only
      // the ID name in this call ties the field to the layout.
      viewId = AppResources.ViewIds.et_selected_contact;
      EditText etSelectedContact = ViewBindings.findChildViewById(rootView, viewId);
      if (etSelectedContact == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.generalTransferBtn;
      Button generalTransferBtn = ViewBindings.findChildViewById(rootView, viewId);
      if (generalTransferBtn == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, viewId);
      if (imgPresence == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.keyboardDetector;
      ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, viewId);
      if (keyboardDetector == null) {
        break missingId;
      }
      // Several IDs from here on use snake case (layout_auto_reply_content, layout_content,
      // layout_schedule_msg_tips and more). They must match the layout names exactly, while the
      // field names stay camel case.
      viewId = AppResources.ViewIds.layout_auto_reply_content;
      RelativeLayout layoutAutoReplyContent = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutAutoReplyContent == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutContent == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.layoutDisableMsg;
      LinearLayout layoutDisableMsg = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutDisableMsg == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.layout_schedule_msg_tips;
      SmsScheduledMessageBannerView layoutScheduleMsgTips = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutScheduleMsgTips == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.layout_select_contact;
      LinearLayout layoutSelectContact = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutSelectContact == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.layout_select_sender_number;
      LinearLayout layoutSelectSenderNumber = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutSelectSenderNumber == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.panelActions;
      FrameLayout panelActions = ViewBindings.findChildViewById(rootView, viewId);
      if (panelActions == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.panelBottomHint;
      LinearLayout panelBottomHint = ViewBindings.findChildViewById(rootView, viewId);
      if (panelBottomHint == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.panelMsgContextEmptyView;
      LinearLayout panelMsgContextEmptyView = ViewBindings.findChildViewById(rootView, viewId);
      if (panelMsgContextEmptyView == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.panelSearch;
      LinearLayout panelSearch = ViewBindings.findChildViewById(rootView, viewId);
      if (panelSearch == null) {
        break missingId;
      }
      // These four title-bar lookups are independent of each other. If any one of them is missing,
      // the binding is lost as a whole.
      viewId = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, viewId);
      if (panelTitleBar == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.panelTitleCenter;
      ZMPrismLinearLayout panelTitleCenter = ViewBindings.findChildViewById(rootView, viewId);
      if (panelTitleCenter == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.panelTitleLeft;
      ZMPrismFrameLayout panelTitleLeft = ViewBindings.findChildViewById(rootView, viewId);
      if (panelTitleLeft == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.panelTitleRight;
      ZMPrismLinearLayout panelTitleRight = ViewBindings.findChildViewById(rootView, viewId);
      if (panelTitleRight == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.panelVoiceRcdHint;
      VoiceRecordView panelVoiceRcdHint = ViewBindings.findChildViewById(rootView, viewId);
      if (panelVoiceRcdHint == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.panelWarnMsg;
      LinearLayout panelWarnMsg = ViewBindings.findChildViewById(rootView, viewId);
      if (panelWarnMsg == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.presence_status_sharing_screen_view;
      ZMPrismTextView presenceStatusSharingScreenView = ViewBindings.findChildViewById(rootView, viewId);
      if (presenceStatusSharingScreenView == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.releaseBtn;
      Button releaseBtn = ViewBindings.findChildViewById(rootView, viewId);
      if (releaseBtn == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.releaseLayout;
      ConstraintLayout releaseLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (releaseLayout == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.releaseLayoutDivider;
      // Any view type satisfies this lookup, so a layout change that swaps this view for a
      // different class still binds here.
      View releaseLayoutDivider = ViewBindings.findChildViewById(rootView, viewId);
      if (releaseLayoutDivider == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.replyBtn;
      Button replyBtn = ViewBindings.findChildViewById(rootView, viewId);
      if (replyBtn == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.replyLayout;
      ConstraintLayout replyLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (replyLayout == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.rl_tip_session;
      RelativeLayout rlTipSession = ViewBindings.findChildViewById(rootView, viewId);
      if (rlTipSession == null) {
        break missingId;
      }
      // The lookup uses the ID spelled exactly smsRecyleView, so correcting the spelling in only
      // one place would make this lookup fail.
      viewId = AppResources.ViewIds.smsRecyleView;
      PbxSmsRecyleView smsRecyleView = ViewBindings.findChildViewById(rootView, viewId);
      if (smsRecyleView == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      // This is the last stub lookup, with the same stale-stub condition as the banner stubs
      // above.
      viewId = AppResources.ViewIds.tipsViewStub;
      ViewStub tipsViewStub = ViewBindings.findChildViewById(rootView, viewId);
      if (tipsViewStub == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.transferBtn;
      Button transferBtn = ViewBindings.findChildViewById(rootView, viewId);
      if (transferBtn == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.tv_auto_reply_content;
      TextView tvAutoReplyContent = ViewBindings.findChildViewById(rootView, viewId);
      if (tvAutoReplyContent == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.tv_sender_number;
      TextView tvSenderNumber = ViewBindings.findChildViewById(rootView, viewId);
      if (tvSenderNumber == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.tv_tips_new_session;
      TextView tvTipsNewSession = ViewBindings.findChildViewById(rootView, viewId);
      if (tvTipsNewSession == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.txtBottomHint;
      TextView txtBottomHint = ViewBindings.findChildViewById(rootView, viewId);
      if (txtBottomHint == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.txtBottomReplyDown;
      TextView txtBottomReplyDown = ViewBindings.findChildViewById(rootView, viewId);
      if (txtBottomReplyDown == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.txtBottomReplyUp;
      TextView txtBottomReplyUp = ViewBindings.findChildViewById(rootView, viewId);
      if (txtBottomReplyUp == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.txtDisableMsg;
      TextView txtDisableMsg = ViewBindings.findChildViewById(rootView, viewId);
      if (txtDisableMsg == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.txtMarkUnread;
      TextView txtMarkUnread = ViewBindings.findChildViewById(rootView, viewId);
      if (txtMarkUnread == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.txtMention;
      TextView txtMention = ViewBindings.findChildViewById(rootView, viewId);
      if (txtMention == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.txtMsgContextContentLoading;
      TextView txtMsgContextContentLoading = ViewBindings.findChildViewById(rootView, viewId);
      if (txtMsgContextContentLoading == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.txtMsgContextLoadingError;
      TextView txtMsgContextLoadingError = ViewBindings.findChildViewById(rootView, viewId);
      if (txtMsgContextLoadingError == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.txtNewMsgMark;
      TextView txtNewMsgMark = ViewBindings.findChildViewById(rootView, viewId);
      if (txtNewMsgMark == null) {
        break missingId;
      }
      viewId = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, viewId);
      if (txtTitle == null) {
        break missingId;
      }
      // This is the final check. Reaching the constructor call below means every one of the
      // lookups returned a view.
      viewId = AppResources.ViewIds.txtWarnMsg;
      TextView txtWarnMsg = ViewBindings.findChildViewById(rootView, viewId);
      if (txtWarnMsg == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout happens only after all lookups pass, and a different
      // root type throws ClassCastException here. The argument order must match the constructor's
      // parameter list position by position.
      return new ZmPbxSmsBinding((FrameLayout) rootView, actionsLayout, autoReplyProgressBar,
          banner10dlcViewStub, bannerDelegateViewStub, bannerSpamViewStub, bannerViewStub, btnBack,
          btnCancel, btnInfo, btnJump, btnPhoneCall, btnSearch, constraintLayoutToolTip, contentRoot,
          directoryListView, etSelectedContact, generalTransferBtn, imgPresence, keyboardDetector,
          layoutAutoReplyContent, layoutContent, layoutDisableMsg, layoutScheduleMsgTips,
          layoutSelectContact, layoutSelectSenderNumber, panelActions, panelBottomHint,
          panelMsgContextEmptyView, panelSearch, panelTitleBar, panelTitleCenter, panelTitleLeft,
          panelTitleRight, panelVoiceRcdHint, panelWarnMsg, presenceStatusSharingScreenView,
          releaseBtn, releaseLayout, releaseLayoutDivider, replyBtn, replyLayout, rlTipSession,
          smsRecyleView, swipeRefreshLayout, tipsViewStub, transferBtn, tvAutoReplyContent,
          tvSenderNumber, tvTipsNewSession, txtBottomHint, txtBottomReplyDown, txtBottomReplyUp,
          txtDisableMsg, txtMarkUnread, txtMention, txtMsgContextContentLoading,
          txtMsgContextLoadingError, txtNewMsgMark, txtTitle, txtWarnMsg);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name for the message.
    // If the ID has no resource name, the resources lookup throws its own not-found exception
    // instead.
    String resourceName = rootView.getResources().getResourceName(viewId);
    // An unchecked exception, so callers of bind and inflate are not forced to catch it. It
    // carries the resource name of the one view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
