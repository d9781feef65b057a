/*
 * Binds the views of the comment screen layout into typed final fields: thirty-two children plus a
 * ZmTrackFrameLayout root. Callers either inflate the layout through inflate, which passes the new
 * root to bind, or call bind directly on a view already inflated from that layout. bind looks up
 * every child by ID in a fixed order and stops at the first one it cannot find, reporting that
 * one. Otherwise it hands all of them to the private constructor. Two of the fields are ViewStub
 * placeholders, so the binding holds the stubs and not the views they later inflate into.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismAnchorButton;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.ZmTrackFrameLayout;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.CSEAuthenticationAlertView;
import us.zoom.zmsg.view.mm.ZMScheduledMessageBannerView;

public final class ZmMmCommentBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with its own type so callers get ZmTrackFrameLayout methods
   * without a cast.
   */
  @NonNull
  private final ZmTrackFrameLayout rootView;

  /**
   * alertView, panelCSEHint and panelE2EHint share the ZMAlertView type, so only their IDs tell
   * them apart. If two of those IDs were swapped in the layout, bind would still succeed and the
   * fields would point at the wrong views.
   */
  @NonNull
  public final ZMAlertView alertView;

  /**
   * Six fields are ZMPrismButton: btnAicPlus, btnJump, txtBottomHint, txtMarkUnread, txtMention
   * and txtNewMsgMark. For the txt ones, the declared type, not the prefix, decides which methods
   * callers can use.
   */
  @NonNull
  public final ZMPrismButton btnAicPlus;

  /**
   * Typed as ImageView despite its name, so only ImageView and View methods are reachable through
   * this field.
   */
  @NonNull
  public final ImageView btnCloseReminder;

  @NonNull
  public final ZMPrismButton btnJump;

  @NonNull
  public final ZMPrismAnchorButton btnScroll;

  @NonNull
  public final ImageButton btnShortcutOne;

  @NonNull
  public final ImageButton btnShortcutTwo;

  @NonNull
  public final CSEAuthenticationAlertView cseAlertView;

  @NonNull
  public final ImageView icExternal;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  @NonNull
  public final FrameLayout panelActions;

  /**
   * Declared as a plain View, so bind only needs some view with this ID and does not depend on
   * which view class the layout uses.
   */
  @NonNull
  public final View panelActionsSpace;

  @NonNull
  public final LinearLayout panelBottomHint;

  @NonNull
  public final ZMAlertView panelCSEHint;

  @NonNull
  public final ZMAlertView panelE2EHint;

  @NonNull
  public final LinearLayout panelExternalUser;

  @NonNull
  public final LinearLayout panelPersonalNoteReminder;

  @NonNull
  public final ZMScheduledMessageBannerView scheduledMessageBannerView;

  /**
   * Holds the ViewStub itself. ViewStub.inflate replaces the stub in the hierarchy, so the
   * inflated view has to be taken from that call's return value, not from this field.
   */
  @NonNull
  public final ViewStub subCommentsRecyclerView;

  /**
   * Also a ViewStub, with the same rule: this field keeps pointing at the stub after it is
   * inflated.
   */
  @NonNull
  public final ViewStub subConnectionAlert;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtAnnouncement;

  @NonNull
  public final ZMPrismButton txtBottomHint;

  @NonNull
  public final TextView txtDisableMsg;

  @NonNull
  public final TextView txtExternalUser;

  @NonNull
  public final ZMPrismButton txtMarkUnread;

  @NonNull
  public final ZMPrismButton txtMention;

  @NonNull
  public final TextView txtMioMsg;

  @NonNull
  public final ZMPrismButton txtNewMsgMark;

  @NonNull
  public final TextView txtReminder;

  @NonNull
  public final TextView txtReminder2;

  private ZmMmCommentBinding(@NonNull ZmTrackFrameLayout rootView,
      @NonNull ZMAlertView alertView, @NonNull ZMPrismButton btnAicPlus,
      @NonNull ImageView btnCloseReminder, @NonNull ZMPrismButton btnJump,
      @NonNull ZMPrismAnchorButton btnScroll, @NonNull ImageButton btnShortcutOne,
      @NonNull ImageButton btnShortcutTwo, @NonNull CSEAuthenticationAlertView cseAlertView,
      @NonNull ImageView icExternal, @NonNull ZMKeyboardDetector keyboardDetector,
      @NonNull FrameLayout panelActions, @NonNull View panelActionsSpace,
      @NonNull LinearLayout panelBottomHint, @NonNull ZMAlertView panelCSEHint,
      @NonNull ZMAlertView panelE2EHint, @NonNull LinearLayout panelExternalUser,
      @NonNull LinearLayout panelPersonalNoteReminder,
      @NonNull ZMScheduledMessageBannerView scheduledMessageBannerView,
      @NonNull ViewStub subCommentsRecyclerView, @NonNull ViewStub subConnectionAlert,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtAnnouncement, @NonNull ZMPrismButton txtBottomHint,
      @NonNull TextView txtDisableMsg, @NonNull TextView txtExternalUser,
      @NonNull ZMPrismButton txtMarkUnread, @NonNull ZMPrismButton txtMention,
      @NonNull TextView txtMioMsg, @NonNull ZMPrismButton txtNewMsgMark,
      @NonNull TextView txtReminder, @NonNull TextView txtReminder2) {
    this.rootView = rootView;
    this.alertView = alertView;
    this.btnAicPlus = btnAicPlus;
    this.btnCloseReminder = btnCloseReminder;
    this.btnJump = btnJump;
    this.btnScroll = btnScroll;
    this.btnShortcutOne = btnShortcutOne;
    this.btnShortcutTwo = btnShortcutTwo;
    this.cseAlertView = cseAlertView;
    this.icExternal = icExternal;
    this.keyboardDetector = keyboardDetector;
    this.panelActions = panelActions;
    this.panelActionsSpace = panelActionsSpace;
    this.panelBottomHint = panelBottomHint;
    this.panelCSEHint = panelCSEHint;
    this.panelE2EHint = panelE2EHint;
    this.panelExternalUser = panelExternalUser;
    this.panelPersonalNoteReminder = panelPersonalNoteReminder;
    this.scheduledMessageBannerView = scheduledMessageBannerView;
    this.subCommentsRecyclerView = subCommentsRecyclerView;
    this.subConnectionAlert = subConnectionAlert;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topBar = topBar;
    this.txtAnnouncement = txtAnnouncement;
    this.txtBottomHint = txtBottomHint;
    this.txtDisableMsg = txtDisableMsg;
    this.txtExternalUser = txtExternalUser;
    this.txtMarkUnread = txtMarkUnread;
    this.txtMention = txtMention;
    this.txtMioMsg = txtMioMsg;
    this.txtNewMsgMark = txtNewMsgMark;
    this.txtReminder = txtReminder;
    this.txtReminder2 = txtReminder2;
  }

  @Override
  @NonNull
  public ZmTrackFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Attach stays false and
    // the view is added by hand below, so a non-null parent is required whenever attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.zm_mm_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a view already inflated from zm_mm_comment. Its children must all still
   * be in place, including both stubs, for every lookup to succeed.
   */
  @NonNull
  public static ZmMmCommentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the error path. id is set before
    // each lookup, so it always names the view that was being looked for. Example: if every view
    // up to panelCSEHint is found but panelE2EHint is not, id holds panelE2EHint's ID and the
    // seventeen lookups after it never run. Only the first missing view is reported, even when
    // several are missing.
    missingId: {
      id = AppResources.ViewIds.alertView;
      ZMAlertView alertView = ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnAicPlus;
      ZMPrismButton btnAicPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnAicPlus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCloseReminder;
      ImageView btnCloseReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseReminder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnJump;
      ZMPrismButton btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnScroll;
      ZMPrismAnchorButton btnScroll = ViewBindings.findChildViewById(rootView, id);
      if (btnScroll == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnShortcutOne;
      ImageButton btnShortcutOne = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcutOne == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnShortcutTwo;
      ImageButton btnShortcutTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcutTwo == null) {
        break missingId;
      }

      // The ID constant keeps the snake_case resource name while the local variable is camelCase.
      // When matching this field to the layout, search by the resource name.
      id = AppResources.ViewIds.cse_alert_view;
      CSEAuthenticationAlertView cseAlertView = ViewBindings.findChildViewById(rootView, id);
      if (cseAlertView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icExternal;
      ImageView icExternal = ViewBindings.findChildViewById(rootView, id);
      if (icExternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboardDetector;
      ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDetector == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelActions;
      FrameLayout panelActions = ViewBindings.findChildViewById(rootView, id);
      if (panelActions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelActionsSpace;
      View panelActionsSpace = ViewBindings.findChildViewById(rootView, id);
      if (panelActionsSpace == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelBottomHint;
      LinearLayout panelBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomHint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelCSEHint;
      ZMAlertView panelCSEHint = ViewBindings.findChildViewById(rootView, id);
      if (panelCSEHint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelE2EHint;
      ZMAlertView panelE2EHint = ViewBindings.findChildViewById(rootView, id);
      if (panelE2EHint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelExternalUser;
      LinearLayout panelExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (panelExternalUser == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPersonalNoteReminder;
      LinearLayout panelPersonalNoteReminder = ViewBindings.findChildViewById(rootView, id);
      if (panelPersonalNoteReminder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.scheduled_message_banner_view;
      ZMScheduledMessageBannerView scheduledMessageBannerView =
          ViewBindings.findChildViewById(rootView, id);
      if (scheduledMessageBannerView == null) {
        break missingId;
      }

      // The stub is looked up by its own ID. Once inflated, a stub is removed from the hierarchy,
      // so this lookup expects the stubs still to be uninflated when bind runs.
      id = AppResources.ViewIds.subCommentsRecyclerView;
      ViewStub subCommentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subCommentsRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subConnectionAlert;
      ViewStub subConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (subConnectionAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAnnouncement;
      TextView txtAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnouncement == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBottomHint;
      ZMPrismButton txtBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomHint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDisableMsg;
      TextView txtDisableMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtDisableMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtExternalUser;
      TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMarkUnread;
      ZMPrismButton txtMarkUnread = ViewBindings.findChildViewById(rootView, id);
      if (txtMarkUnread == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMention;
      ZMPrismButton txtMention = ViewBindings.findChildViewById(rootView, id);
      if (txtMention == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMioMsg;
      TextView txtMioMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMioMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNewMsgMark;
      ZMPrismButton txtNewMsgMark = ViewBindings.findChildViewById(rootView, id);
      if (txtNewMsgMark == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtReminder;
      TextView txtReminder = ViewBindings.findChildViewById(rootView, id);
      if (txtReminder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtReminder2;
      TextView txtReminder2 = ViewBindings.findChildViewById(rootView, id);
      if (txtReminder2 == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups found a view. The cast requires the view passed
      // to bind to be the ZmTrackFrameLayout at the top of this layout; any other root type throws
      // ClassCastException here.
      return new ZmMmCommentBinding((ZmTrackFrameLayout) rootView, alertView, btnAicPlus,
          btnCloseReminder, btnJump, btnScroll, btnShortcutOne, btnShortcutTwo, cseAlertView,
          icExternal, keyboardDetector, panelActions, panelActionsSpace, panelBottomHint,
          panelCSEHint, panelE2EHint, panelExternalUser, panelPersonalNoteReminder,
          scheduledMessageBannerView, subCommentsRecyclerView, subConnectionAlert,
          swipeRefreshLayout, topBar, txtAnnouncement, txtBottomHint, txtDisableMsg,
          txtExternalUser, txtMarkUnread, txtMention, txtMioMsg, txtNewMsgMark, txtReminder,
          txtReminder2);
    }
    // getResourceName gives the package:type/entry name of the first missing ID, so the
    // NullPointerException message points to the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
