/*
 * Gives typed, non-null access to the 42 named child views of one inflated layout, plus its root.
 * The root must be a `ZmTrackFrameLayout`. Callers either inflate the layout resource through
 * `inflate`, optionally attaching it to a parent, or hand an existing root to `bind`. Both paths
 * end in `bind`, which resolves each child by ID in a fixed order and fails on the first one
 * absent. Only then does it call the private constructor, which just stores the references. Five
 * of the fields are `ViewStub` placeholders, which the caller inflates later, so their lookups
 * only succeed on a freshly inflated tree.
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

/**
 * All fields are final and set only by the private constructor, so a binding's references never
 * change after creation. None can be null, because `bind` throws rather than build an instance
 * with a view missing.
 */
public final class ZmMmThreadNewMataBinding implements ViewBinding {
  /**
   * This is typed as `ZmTrackFrameLayout` rather than `View`, so `getRoot` returns the concrete
   * type without a cast at the call site.
   */
  @NonNull
  private final ZmTrackFrameLayout rootView;

  /**
   * Although named like a button, this is bound as a `TextView`. The declared types, not the name
   * prefixes, decide what `bind` accepts for each ID.
   */
  @NonNull
  public final TextView btnCannotChat;

  @NonNull
  public final ImageView btnCloseReminder;

  @NonNull
  public final Button btnInviteE2EChat;

  @NonNull
  public final FrameLayout comments;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icExternal;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  @NonNull
  public final FrameLayout panelActions;

  /**
   * This is typed as plain `View`, so any view class carrying this ID satisfies `bind`; only its
   * presence is checked.
   */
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

  /**
   * The three `scheduleTip` fields come from snake_case resource IDs (`schedule_tip_ic_imageview`
   * and two others), unlike the camelCase IDs of the other fields. Renaming one side means
   * updating the matching line in `bind`.
   */
  @NonNull
  public final ImageView scheduleTipIcImageview;

  @NonNull
  public final ConstraintLayout scheduleTipLayout;

  @NonNull
  public final TextView scheduleTipTextview;

  /**
   * This and the next four fields hold `ViewStub` placeholders. After a stub is inflated it is
   * replaced in the hierarchy, so the field keeps pointing at the detached stub. The real content
   * must be taken from what the stub's `inflate` returns.
   */
  @NonNull
  public final ViewStub subMMThreadsRecyclerView;

  @NonNull
  public final ViewStub subReminder2;

  @NonNull
  public final ViewStub subReminderName;

  @NonNull
  public final ViewStub subReminderNote;

  @NonNull
  public final ViewStub subgroupMMThreadsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ZMTipLayer tipMoreGroupOpt;

  @NonNull
  public final TextView txtAnnouncement;

  /**
   * This is bound as a `ZMPrismButton` despite the `txt` prefix, as are `txtMarkUnread`,
   * `txtMention` and `txtNewMsgMark`. A `TextView` with these IDs would fail the cast in `bind`.
   */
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

  @NonNull
  public static ZmMmThreadNewMataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied to the root, and no attachment
    // happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmThreadNewMataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching matters, because `LayoutInflater` returns the parent
    // instead of the layout's root when it attaches itself. The parent, if given, still supplies
    // layout params for the root.
    View root = inflater.inflate(AppResources.layout.zm_mm_thread_new_mata, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent. The add happens before `bind`, so if `bind` then throws
      // for a missing view, the root remains a child of `parent`.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZmTrackFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so every instance is built by `bind` after all lookups succeeded. Many parameters
   * share a type, for example a dozen `TextView`s, so swapping two arguments in `bind` would still
   * compile while binding the wrong views.
   */
  private ZmMmThreadNewMataBinding(@NonNull ZmTrackFrameLayout rootView,
      @NonNull TextView btnCannotChat, @NonNull ImageView btnCloseReminder,
      @NonNull Button btnInviteE2EChat, @NonNull FrameLayout comments,
      @NonNull LinearLayout container, @NonNull ImageView icExternal,
      @NonNull ZMKeyboardDetector keyboardDetector, @NonNull FrameLayout panelActions,
      @NonNull View panelActionsSpace, @NonNull LinearLayout panelBottomHint,
      @NonNull LinearLayout panelCannotChat, @NonNull LinearLayout panelExternalUser,
      @NonNull LinearLayout panelMsgContextEmptyView,
      @NonNull LinearLayout panelPersonalNoteReminder, @NonNull LinearLayout panelSearch,
      @NonNull LinearLayout panelWarnMsg, @NonNull ConstraintLayout reminderConstraintLayout,
      @NonNull ImageView scheduleTipIcImageview, @NonNull ConstraintLayout scheduleTipLayout,
      @NonNull TextView scheduleTipTextview, @NonNull ViewStub subMMThreadsRecyclerView,
      @NonNull ViewStub subReminder2, @NonNull ViewStub subReminderName,
      @NonNull ViewStub subReminderNote, @NonNull ViewStub subgroupMMThreadsRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ZMTipLayer tipMoreGroupOpt,
      @NonNull TextView txtAnnouncement, @NonNull ZMPrismButton txtBottomHint,
      @NonNull TextView txtCannotChat, @NonNull TextView txtDisableMsg,
      @NonNull TextView txtExternalUser, @NonNull ZMPrismButton txtMarkUnread,
      @NonNull ZMPrismButton txtMention, @NonNull TextView txtMioMsg,
      @NonNull TextView txtMsgContextContentLoading, @NonNull TextView txtMsgContextLoadingError,
      @NonNull ZMPrismButton txtNewMsgMark, @NonNull TextView txtTyping,
      @NonNull TextView txtTypingName, @NonNull TextView txtWarnMsg,
      @NonNull LinearLayout typingLinear) {
    this.rootView = rootView;
    this.btnCannotChat = btnCannotChat;
    this.btnCloseReminder = btnCloseReminder;
    this.btnInviteE2EChat = btnInviteE2EChat;
    this.comments = comments;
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
    this.subMMThreadsRecyclerView = subMMThreadsRecyclerView;
    this.subReminder2 = subReminder2;
    this.subReminderName = subReminderName;
    this.subReminderNote = subReminderNote;
    this.subgroupMMThreadsRecyclerView = subgroupMMThreadsRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipMoreGroupOpt = tipMoreGroupOpt;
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
   * Resolves the 42 children in field order and returns a binding only when all are present;
   * otherwise it throws `NullPointerException` naming the first absent ID. It does no inflation
   * itself, so it can also wrap a root that the caller inflated. Any `ViewStub` children must not
   * yet be inflated, or their lookups fail.
   */
  @NonNull
  public static ZmMmThreadNewMataBinding bind(@NonNull View rootView) {
    // Resolve each required child view; stop at the first one that is missing.
    int id;
    // Every lookup sets `id` before searching. A `break` then leaves the block carrying exactly
    // the ID that failed, and the lookups after it are skipped. For example, a missing
    // `panelSearch` stops at that step, so `panelWarnMsg` through `typingLinear` are never
    // searched.
    missingId: {
      id = AppResources.ViewIds.btnCannotChat;
      // `findChildViewById` returns null when no view below `rootView` has the ID. Its generic
      // result is cast to the variable's type, so a view that exists but has another class throws
      // `ClassCastException` here instead of reaching the null check.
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

      id = AppResources.ViewIds.comments;
      FrameLayout comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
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
      // Since the target is `View`, this lookup can only fail by absence, never by type.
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

      // This ID is snake_case while the field is camelCase; the mapping to
      // `scheduleTipIcImageview` exists only in this line and the constructor call.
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

      id = AppResources.ViewIds.subMMThreadsRecyclerView;
      // This finds the stub only while it is still in the tree. Once inflated, a stub is removed
      // from its parent, so re-binding such a root stops here with this ID in the message.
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

      id = AppResources.ViewIds.subgroupMMThreadsRecyclerView;
      ViewStub subgroupMMThreadsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subgroupMMThreadsRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipMoreGroupOpt;
      ZMTipLayer tipMoreGroupOpt = ViewBindings.findChildViewById(rootView, id);
      if (tipMoreGroupOpt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAnnouncement;
      TextView txtAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnouncement == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBottomHint;
      // The target type here is `ZMPrismButton`, so a plain button or `TextView` with this ID
      // fails with a cast error, not with the missing-view message.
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

      // This is the last lookup. Falling through its check means all 42 IDs resolved with the
      // expected types.
      id = AppResources.ViewIds.typingLinear;
      LinearLayout typingLinear = ViewBindings.findChildViewById(rootView, id);
      if (typingLinear == null) {
        break missingId;
      }

      // The root is cast only after the children resolve. A root that is not a
      // `ZmTrackFrameLayout` throws `ClassCastException` here, even though every child was found.
      // The arguments follow the constructor's parameter order one for one.
      return new ZmMmThreadNewMataBinding((ZmTrackFrameLayout) rootView, btnCannotChat,
          btnCloseReminder, btnInviteE2EChat, comments, container, icExternal, keyboardDetector,
          panelActions, panelActionsSpace, panelBottomHint, panelCannotChat, panelExternalUser,
          panelMsgContextEmptyView, panelPersonalNoteReminder, panelSearch, panelWarnMsg,
          reminderConstraintLayout, scheduleTipIcImageview, scheduleTipLayout, scheduleTipTextview,
          subMMThreadsRecyclerView, subReminder2, subReminderName, subReminderNote,
          subgroupMMThreadsRecyclerView, swipeRefreshLayout, tipMoreGroupOpt, txtAnnouncement,
          txtBottomHint, txtCannotChat, txtDisableMsg, txtExternalUser, txtMarkUnread, txtMention,
          txtMioMsg, txtMsgContextContentLoading, txtMsgContextLoadingError, txtNewMsgMark,
          txtTyping, txtTypingName, txtWarnMsg, typingLinear);
    }
    // `id` holds the first failing ID in lookup order. If both `txtTyping` and `typingLinear` are
    // absent, only `txtTyping` is reported, because the search stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either `inflate` method get this same exception, since both delegate to `bind`
    // after inflating.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
