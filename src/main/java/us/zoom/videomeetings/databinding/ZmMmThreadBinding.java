/*
 * Gives typed, non-null access to the child views of one inflated layout, so callers can use them
 * without looking each one up again. Both inflate overloads inflate
 * AppResources.layout.zm_mm_thread and hand the root to bind. bind looks up every required child
 * id in a fixed order, then builds the instance from the found views. If any lookup comes back
 * null, bind throws a NullPointerException naming the resource id of the first view it could not
 * find. Because bind casts the root to ZmTrackFrameLayout, the layout's root element must be of
 * that type.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.ZmTrackFrameLayout;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.ZMScheduledMessageBannerView;
import us.zoom.zmsg.view.threadsview.ThreadsAlertViewGroup;

/**
 * Holds one reference per required view plus the root. Instances come only from bind, which
 * returns only after every lookup has succeeded, so each field is non-null from construction on
 * and never changes.
 */
public final class ZmMmThreadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to ZmTrackFrameLayout.
   */
  @NonNull
  private final ZmTrackFrameLayout rootView;

  @NonNull
  public final ThreadsAlertViewGroup alertViewGroup;

  @NonNull
  public final TextView btnCannotChat;

  @NonNull
  public final ImageView btnCloseReminder;

  @NonNull
  public final Button btnInviteE2EChat;

  /**
   * A ViewStub lazily inflates another layout. After its inflate() runs, the stub removes itself
   * from its parent, but this field still points at the detached stub, so callers must keep the
   * view that inflate() returns.
   */
  @NonNull
  public final ViewStub channelStub;

  /**
   * Same stub caveat as channelStub: after inflation this reference no longer points at anything
   * in the hierarchy.
   */
  @NonNull
  public final ViewStub cmcGuideViewStub;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icExternal;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  @NonNull
  public final FrameLayout panelActions;

  @NonNull
  public final View panelActionsSpace;

  @NonNull
  public final LinearLayout panelBottomHint;

  @NonNull
  public final LinearLayout panelCannotChat;

  @NonNull
  public final LinearLayout panelExternalUser;

  @NonNull
  public final LinearLayout panelMsgContextEmptyView;

  @NonNull
  public final LinearLayout panelPersonalNoteReminder;

  @NonNull
  public final LinearLayout panelSearch;

  @NonNull
  public final LinearLayout panelWarnMsg;

  @NonNull
  public final ConstraintLayout reminderConstraintLayout;

  @NonNull
  public final ImageView scheduleTipIcImageview;

  @NonNull
  public final ConstraintLayout scheduleTipLayout;

  @NonNull
  public final TextView scheduleTipTextview;

  @NonNull
  public final ZMScheduledMessageBannerView scheduledMessageBannerView;

  /**
   * A stub, not a list view: whatever it inflates is reachable only through the view returned by
   * its inflate() call.
   */
  @NonNull
  public final ViewStub subMMThreadsRecyclerView;

  /**
   * Stub field; the same lazy-inflation caveat as the other ViewStub fields applies.
   */
  @NonNull
  public final ViewStub subReminder2;

  @NonNull
  public final ViewStub subReminderName;

  @NonNull
  public final ViewStub subReminderNote;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ZMTipLayer teamChatTipLayer;

  @NonNull
  public final LinearLayout threadsContainer;

  @NonNull
  public final ZMTipLayer tipMoreGroupOpt;

  /**
   * Stub field; after inflation it no longer refers to a view in the hierarchy.
   */
  @NonNull
  public final ViewStub tipsViewStub;

  @NonNull
  public final TextView txtAnnouncement;

  @NonNull
  public final ZMPrismButton txtBottomHint;

  @NonNull
  public final TextView txtCannotChat;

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
  public final TextView txtMsgContextContentLoading;

  @NonNull
  public final TextView txtMsgContextLoadingError;

  @NonNull
  public final ZMPrismButton txtNewMsgMark;

  @NonNull
  public final TextView txtTyping;

  @NonNull
  public final TextView txtTypingName;

  @NonNull
  public final TextView txtWarnMsg;

  @NonNull
  public final LinearLayout typingLinear;

  /**
   * Private so that bind, which proves every view exists, is the only path to an instance. Many
   * parameters share a type (TextView, LinearLayout, ViewStub), so passing two of them in swapped
   * order would compile and silently bind the wrong views.
   */
  private ZmMmThreadBinding(@NonNull ZmTrackFrameLayout rootView,
      @NonNull ThreadsAlertViewGroup alertViewGroup, @NonNull TextView btnCannotChat,
      @NonNull ImageView btnCloseReminder, @NonNull Button btnInviteE2EChat,
      @NonNull ViewStub channelStub, @NonNull ViewStub cmcGuideViewStub,
      @NonNull LinearLayout container, @NonNull ImageView icExternal,
      @NonNull ZMKeyboardDetector keyboardDetector, @NonNull FrameLayout panelActions,
      @NonNull View panelActionsSpace, @NonNull LinearLayout panelBottomHint,
      @NonNull LinearLayout panelCannotChat, @NonNull LinearLayout panelExternalUser,
      @NonNull LinearLayout panelMsgContextEmptyView,
      @NonNull LinearLayout panelPersonalNoteReminder, @NonNull LinearLayout panelSearch,
      @NonNull LinearLayout panelWarnMsg, @NonNull ConstraintLayout reminderConstraintLayout,
      @NonNull ImageView scheduleTipIcImageview, @NonNull ConstraintLayout scheduleTipLayout,
      @NonNull TextView scheduleTipTextview,
      @NonNull ZMScheduledMessageBannerView scheduledMessageBannerView,
      @NonNull ViewStub subMMThreadsRecyclerView, @NonNull ViewStub subReminder2,
      @NonNull ViewStub subReminderName, @NonNull ViewStub subReminderNote,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ZMTipLayer teamChatTipLayer,
      @NonNull LinearLayout threadsContainer, @NonNull ZMTipLayer tipMoreGroupOpt,
      @NonNull ViewStub tipsViewStub, @NonNull TextView txtAnnouncement,
      @NonNull ZMPrismButton txtBottomHint, @NonNull TextView txtCannotChat,
      @NonNull TextView txtDisableMsg, @NonNull TextView txtExternalUser,
      @NonNull ZMPrismButton txtMarkUnread, @NonNull ZMPrismButton txtMention,
      @NonNull TextView txtMioMsg, @NonNull TextView txtMsgContextContentLoading,
      @NonNull TextView txtMsgContextLoadingError, @NonNull ZMPrismButton txtNewMsgMark,
      @NonNull TextView txtTyping, @NonNull TextView txtTypingName, @NonNull TextView txtWarnMsg,
      @NonNull LinearLayout typingLinear) {
    // Plain stores with no null checks; non-nullness rests entirely on bind having checked each
    // lookup first.
    this.rootView = rootView;
    this.alertViewGroup = alertViewGroup;
    this.btnCannotChat = btnCannotChat;
    this.btnCloseReminder = btnCloseReminder;
    this.btnInviteE2EChat = btnInviteE2EChat;
    this.channelStub = channelStub;
    this.cmcGuideViewStub = cmcGuideViewStub;
    this.container = container;
    this.icExternal = icExternal;
    this.keyboardDetector = keyboardDetector;
    this.panelActions = panelActions;
    this.panelActionsSpace = panelActionsSpace;
    this.panelBottomHint = panelBottomHint;
    this.panelCannotChat = panelCannotChat;
    this.panelExternalUser = panelExternalUser;
    this.panelMsgContextEmptyView = panelMsgContextEmptyView;
    this.panelPersonalNoteReminder = panelPersonalNoteReminder;
    this.panelSearch = panelSearch;
    this.panelWarnMsg = panelWarnMsg;
    this.reminderConstraintLayout = reminderConstraintLayout;
    this.scheduleTipIcImageview = scheduleTipIcImageview;
    this.scheduleTipLayout = scheduleTipLayout;
    this.scheduleTipTextview = scheduleTipTextview;
    this.scheduledMessageBannerView = scheduledMessageBannerView;
    this.subMMThreadsRecyclerView = subMMThreadsRecyclerView;
    this.subReminder2 = subReminder2;
    this.subReminderName = subReminderName;
    this.subReminderNote = subReminderNote;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.teamChatTipLayer = teamChatTipLayer;
    this.threadsContainer = threadsContainer;
    this.tipMoreGroupOpt = tipMoreGroupOpt;
    this.tipsViewStub = tipsViewStub;
    this.txtAnnouncement = txtAnnouncement;
    this.txtBottomHint = txtBottomHint;
    this.txtCannotChat = txtCannotChat;
    this.txtDisableMsg = txtDisableMsg;
    this.txtExternalUser = txtExternalUser;
    this.txtMarkUnread = txtMarkUnread;
    this.txtMention = txtMention;
    this.txtMioMsg = txtMioMsg;
    this.txtMsgContextContentLoading = txtMsgContextContentLoading;
    this.txtMsgContextLoadingError = txtMsgContextLoadingError;
    this.txtNewMsgMark = txtNewMsgMark;
    this.txtTyping = txtTyping;
    this.txtTypingName = txtTypingName;
    this.txtWarnMsg = txtWarnMsg;
    this.typingLinear = typingLinear;
  }

  /**
   * Covariant return: the ViewBinding contract asks for a View, and returning the concrete
   * ZmTrackFrameLayout spares callers a cast.
   */
  @Override
  @NonNull
  public ZmTrackFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false for attaching. With a null parent, LayoutInflater creates no
   * LayoutParams for the root, so the layout_ attributes on the root element are ignored until the
   * view is added somewhere.
   */
  @NonNull
  public static ZmMmThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only when attachToParent is false. Otherwise the addView call
   * below throws a NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ZmMmThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent is used only to build the root's
    // LayoutParams. This way inflate returns the layout root itself rather than the parent, which
    // is the view bind expects.
    View root = inflater.inflate(AppResources.layout.zm_mm_thread, parent, false);
    // Attaching manually after inflation gives the same end result as attachToRoot true, while
    // still keeping the layout root in hand for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Looks up each required id beneath rootView in field order and stops at the first miss. No
   * instance is built unless all lookups succeed, so a caller never gets a partly filled binding.
   * Failure reports come in two kinds: a missing view gives a NullPointerException, while a view
   * of the wrong class gives a ClassCastException.
   */
  @NonNull
  public static ZmMmThreadBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup currently in progress, so when a lookup fails the error
    // path below can report exactly which view was missing.
    int id;
    // Labeled block used as a structured goto: any break jumps past the successful return to the
    // error code after the block, keeping a single failure path for all the lookups.
    missingId: {
      id = AppResources.ViewIds.alertViewGroup;
      // findChildViewById is generic, so the cast to ThreadsAlertViewGroup happens on this
      // assignment. A view found under this id that is not of that class throws ClassCastException
      // here, not the missing-view error.
      ThreadsAlertViewGroup alertViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertViewGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCannotChat;
      TextView btnCannotChat = ViewBindings.findChildViewById(rootView, id);
      if (btnCannotChat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCloseReminder;
      ImageView btnCloseReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseReminder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnInviteE2EChat;
      Button btnInviteE2EChat = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteE2EChat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.channelStub;
      // Typed as ViewStub, so this succeeds only while the stub itself is still in the tree. If
      // the stub was inflated before bind, the id is either gone, which gives the missing-view
      // error, or carried by a view of another class, which gives ClassCastException.
      ViewStub channelStub = ViewBindings.findChildViewById(rootView, id);
      if (channelStub == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cmcGuideViewStub;
      ViewStub cmcGuideViewStub = ViewBindings.findChildViewById(rootView, id);
      if (cmcGuideViewStub == null) {
        break missingId;
      }

      id = AppResources.ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = AppResources.ViewIds.panelCannotChat;
      LinearLayout panelCannotChat = ViewBindings.findChildViewById(rootView, id);
      if (panelCannotChat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelExternalUser;
      LinearLayout panelExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (panelExternalUser == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMsgContextEmptyView;
      LinearLayout panelMsgContextEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (panelMsgContextEmptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPersonalNoteReminder;
      LinearLayout panelPersonalNoteReminder = ViewBindings.findChildViewById(rootView, id);
      if (panelPersonalNoteReminder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearch;
      LinearLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelWarnMsg;
      LinearLayout panelWarnMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelWarnMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.reminderConstraintLayout;
      ConstraintLayout reminderConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderConstraintLayout == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel case. Error messages show the
      // resource id (schedule_tip_ic_imageview), not the field name.
      id = AppResources.ViewIds.schedule_tip_ic_imageview;
      ImageView scheduleTipIcImageview = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTipIcImageview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.schedule_tip_layout;
      ConstraintLayout scheduleTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTipLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.schedule_tip_textview;
      TextView scheduleTipTextview = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTipTextview == null) {
        break missingId;
      }

      // As with the schedule_tip ids, a failure here names scheduled_message_banner_view, which
      // does not match the field name scheduledMessageBannerView.
      id = AppResources.ViewIds.scheduled_message_banner_view;
      ZMScheduledMessageBannerView scheduledMessageBannerView = ViewBindings.findChildViewById(rootView, id);
      if (scheduledMessageBannerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subMMThreadsRecyclerView;
      // Another stub lookup; the same in-place requirement applies to subReminder2,
      // subReminderName, subReminderNote and tipsViewStub below.
      ViewStub subMMThreadsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subMMThreadsRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subReminder2;
      ViewStub subReminder2 = ViewBindings.findChildViewById(rootView, id);
      if (subReminder2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subReminderName;
      ViewStub subReminderName = ViewBindings.findChildViewById(rootView, id);
      if (subReminderName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subReminderNote;
      ViewStub subReminderNote = ViewBindings.findChildViewById(rootView, id);
      if (subReminderNote == null) {
        break missingId;
      }

      id = AppResources.ViewIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The two ZMTipLayer lookups, teamChatTipLayer and tipMoreGroupOpt, are separate ids; each
      // must resolve to a ZMTipLayer or the assignment throws ClassCastException.
      id = AppResources.ViewIds.teamChatTipLayer;
      ZMTipLayer teamChatTipLayer = ViewBindings.findChildViewById(rootView, id);
      if (teamChatTipLayer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.threadsContainer;
      LinearLayout threadsContainer = ViewBindings.findChildViewById(rootView, id);
      if (threadsContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipMoreGroupOpt;
      ZMTipLayer tipMoreGroupOpt = ViewBindings.findChildViewById(rootView, id);
      if (tipMoreGroupOpt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipsViewStub;
      ViewStub tipsViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tipsViewStub == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAnnouncement;
      TextView txtAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnouncement == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBottomHint;
      // Although the field name starts with txt, the view must be a ZMPrismButton. A plain
      // TextView under this id fails the cast here, and the same holds for txtMarkUnread,
      // txtMention and txtNewMsgMark.
      ZMPrismButton txtBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomHint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCannotChat;
      TextView txtCannotChat = ViewBindings.findChildViewById(rootView, id);
      if (txtCannotChat == null) {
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

      // Worked case: if txtMention is absent, the 38 earlier lookups succeed and are thrown away,
      // id is left at AppResources.ViewIds.txtMention, and the break sends control to the error
      // path, which names txtMention.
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

      id = AppResources.ViewIds.txtMsgContextContentLoading;
      TextView txtMsgContextContentLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgContextContentLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMsgContextLoadingError;
      TextView txtMsgContextLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgContextLoadingError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNewMsgMark;
      ZMPrismButton txtNewMsgMark = ViewBindings.findChildViewById(rootView, id);
      if (txtNewMsgMark == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTyping;
      TextView txtTyping = ViewBindings.findChildViewById(rootView, id);
      if (txtTyping == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTypingName;
      TextView txtTypingName = ViewBindings.findChildViewById(rootView, id);
      if (txtTypingName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtWarnMsg;
      TextView txtWarnMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtWarnMsg == null) {
        break missingId;
      }

      // Last lookup. Adding a new required view means adding a lookup block, a field, a
      // constructor parameter and an argument below, all in matching positions.
      id = AppResources.ViewIds.typingLinear;
      LinearLayout typingLinear = ViewBindings.findChildViewById(rootView, id);
      if (typingLinear == null) {
        break missingId;
      }

      // Reached only when all 47 child lookups succeeded. The root cast comes last, so a root that
      // is not a ZmTrackFrameLayout throws ClassCastException only after every child was found.
      return new ZmMmThreadBinding((ZmTrackFrameLayout) rootView, alertViewGroup, btnCannotChat,
          btnCloseReminder, btnInviteE2EChat, channelStub, cmcGuideViewStub, container, icExternal,
          keyboardDetector, panelActions, panelActionsSpace, panelBottomHint, panelCannotChat,
          panelExternalUser, panelMsgContextEmptyView, panelPersonalNoteReminder, panelSearch,
          panelWarnMsg, reminderConstraintLayout, scheduleTipIcImageview, scheduleTipLayout,
          scheduleTipTextview, scheduledMessageBannerView, subMMThreadsRecyclerView, subReminder2,
          subReminderName, subReminderNote, swipeRefreshLayout, teamChatTipLayer, threadsContainer,
          tipMoreGroupOpt, tipsViewStub, txtAnnouncement, txtBottomHint, txtCannotChat,
          txtDisableMsg, txtExternalUser, txtMarkUnread, txtMention, txtMioMsg,
          txtMsgContextContentLoading, txtMsgContextLoadingError, txtNewMsgMark, txtTyping,
          txtTypingName, txtWarnMsg, typingLinear);
    }
    // Reached only through a break, with id set to the failing lookup. getResourceName returns the
    // package:type/entry form, and it throws Resources.NotFoundException instead if id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, which matches the null lookup result; the message appends
    // the resource name so the log identifies which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
