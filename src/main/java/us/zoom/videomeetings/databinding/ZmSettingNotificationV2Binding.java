/*
 * Binds the views of the zm_setting_notification_v2 layout to typed, final fields, so callers can
 * reach each one without looking it up again. The two inflate methods build the view tree from
 * that layout and pass its root to bind. bind looks up every required child by id in a fixed order
 * and stops at the first one it cannot find. Only when every lookup succeeds does bind call the
 * private constructor, which stores the root and every child; otherwise it throws a
 * NullPointerException naming the missing id. Apart from these final references the object keeps
 * no state, so a binding stays tied to the one view tree it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.RoundedPrismLinearLayout;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Holds one reference for each required view plus the root. Instances come only from bind, called
 * directly or through inflate, because the constructor is private. getRoot fulfils the ViewBinding
 * contract, so generic code can attach or inspect the tree without knowing the concrete field
 * list.
 */
public final class ZmSettingNotificationV2Binding implements ViewBinding {
  /**
   * The root exactly as it was given to bind, cast to LinearLayout. It is kept private and exposed
   * only through getRoot, so callers cannot replace it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and non-null by construction. bind refuses to build the
   * binding if any lookup returns null, so callers may use these fields without null checks as
   * long as the binding came from bind or inflate.
   */
  @NonNull
  public final TextView btnTurnOnNotification;

  /**
   * The six chk fields starting here, and panelSchedulerCheckView further down, are looked up with
   * the type ZMCheckedTextView. The layout must therefore declare that class or a subclass at each
   * of these ids, or the lookup's implicit cast fails.
   */
  @NonNull
  public final ZMCheckedTextView chkAlertSound;

  @NonNull
  public final ZMCheckedTextView chkAlertVibrate;

  @NonNull
  public final ZMCheckedTextView chkDisableInMeeting;

  @NonNull
  public final ZMCheckedTextView chkHideIncomingCallInMeeting;

  @NonNull
  public final ZMCheckedTextView chkOthers;

  @NonNull
  public final ZMCheckedTextView chkPromotions;

  @NonNull
  public final LinearLayout docsSettingsLayout;

  @NonNull
  public final ImageView imgAllDocs;

  @NonNull
  public final ImageView imgAllMsg;

  @NonNull
  public final ImageView imgDocsNotificationNo;

  @NonNull
  public final ImageView imgNotificationIdle;

  @NonNull
  public final ImageView imgNotificationInstant;

  @NonNull
  public final ImageView imgNotificationNo;

  @NonNull
  public final ImageView imgNotificationPrivate;

  @NonNull
  public final LinearLayout informationalLayout;

  @NonNull
  public final LinearLayout meetingSettingsLayout;

  /**
   * Filled from the id new_message_notification_settings. The field name is a camel-case form of
   * that id, so a search of the layout for the field name alone will not find the view.
   */
  @NonNull
  public final RoundedPrismLinearLayout newMessageNotificationSettings;

  @NonNull
  public final ZMPrismLinearLayout optionAlertSound;

  @NonNull
  public final ZMPrismLinearLayout optionAlertVibrate;

  @NonNull
  public final ZMPrismLinearLayout optionHideIncomingCallInMeeting;

  /**
   * Unlike the neighbouring option fields, which are ZMPrismLinearLayout, this one is typed as a
   * plain LinearLayout. Code holding it sees only LinearLayout members, and the layout may use any
   * LinearLayout here.
   */
  @NonNull
  public final LinearLayout optionOthers;

  @NonNull
  public final ZMPrismLinearLayout optionPromotions;

  @NonNull
  public final ZMPrismLinearLayout optionRingtone;

  /**
   * Filled from the id option_upcoming_meeting_reminder. Most of its neighbours use ids that
   * already match their field names.
   */
  @NonNull
  public final ZMPrismLinearLayout optionUpcomingMeetingReminder;

  @NonNull
  public final LinearLayout panelAlertOptions;

  /**
   * Each of the five ZMPrismConstraintLayout fields, panelAllDocs, panelAllMsg, panelNoDocs,
   * panelNoMsg and panelPrivateMsg, is followed by a Title and a SubTitle TextView with the same
   * prefix. All three are separate lookups from the root, so this code does not require the text
   * views to sit inside the panel.
   */
  @NonNull
  public final ZMPrismConstraintLayout panelAllDocs;

  @NonNull
  public final TextView panelAllDocsSubTitle;

  @NonNull
  public final TextView panelAllDocsTitle;

  @NonNull
  public final ZMPrismConstraintLayout panelAllMsg;

  @NonNull
  public final TextView panelAllMsgSubTitle;

  @NonNull
  public final TextView panelAllMsgTitle;

  @NonNull
  public final ZMPrismLinearLayout panelCalls;

  @NonNull
  public final LinearLayout panelDisableInMeeting;

  @NonNull
  public final ZMPrismLinearLayout panelExceptionGroups;

  @NonNull
  public final ZMPrismConstraintLayout panelNoDocs;

  @NonNull
  public final TextView panelNoDocsSubTitle;

  @NonNull
  public final TextView panelNoDocsTitle;

  @NonNull
  public final ZMPrismConstraintLayout panelNoMsg;

  @NonNull
  public final TextView panelNoMsgSubTitle;

  @NonNull
  public final TextView panelNoMsgTitle;

  @NonNull
  public final ZMPrismLinearLayout panelNotificationContacts;

  @NonNull
  public final LinearLayout panelNotificationForLayout;

  @NonNull
  public final ZMPrismLinearLayout panelNotificationIdle;

  @NonNull
  public final ZMPrismLinearLayout panelNotificationInstant;

  @NonNull
  public final ZMPrismLinearLayout panelNotificationKeywords;

  @NonNull
  public final LinearLayout panelNotificationOtherSettingsLayout;

  @NonNull
  public final LinearLayout panelNotificationWhen;

  /**
   * Typed as ScrollView, so the layout must place a ScrollView, or a subclass of it, at this id.
   * Views nested inside it are still found, because each lookup searches the whole subtree under
   * the root.
   */
  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismConstraintLayout panelPrivateMsg;

  @NonNull
  public final TextView panelPrivateMsgSubTitle;

  @NonNull
  public final TextView panelPrivateMsgTitle;

  @NonNull
  public final ZMPrismLinearLayout panelScheduler;

  @NonNull
  public final ZMCheckedTextView panelSchedulerCheckView;

  @NonNull
  public final LinearLayout panelTurnOnNotification;

  /**
   * Filled from the id scheduler_parent, which differs from the field name in the same way as the
   * other underscore ids.
   */
  @NonNull
  public final LinearLayout schedulerParent;

  @NonNull
  public final LinearLayout settingsParentLayout;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMPrismTextView txtCalls;

  @NonNull
  public final ZMPrismTextView txtDocsNotification;

  @NonNull
  public final TextView txtGroupNumber;

  /**
   * Typed as ZMDynTextSizeTextView rather than TextView, so the view at this id must be that class
   * or a subclass for the lookup to pass its cast.
   */
  @NonNull
  public final ZMDynTextSizeTextView txtHideIncomingCallInMeeting;

  /**
   * Filled from the id txt_meeting_reminder_selection.
   */
  @NonNull
  public final ZMPrismTextView txtMeetingReminderSelection;

  @NonNull
  public final TextView txtNotificationContacts;

  @NonNull
  public final ZMPrismTextView txtNotificationFor;

  @NonNull
  public final TextView txtNotificationKeywords;

  /**
   * Filled from the id view_blurSnapshot, which mixes an underscore with camel case. Its type,
   * RoundedPrismLinearLayout, matches newMessageNotificationSettings.
   */
  @NonNull
  public final RoundedPrismLinearLayout viewBlurSnapshot;

  /**
   * Takes every view by position, in the same order as the fields and as bind's final call.
   * Several neighbouring parameters share a type, such as the many TextViews. Two swapped
   * arguments still compile and silently bind the wrong views, so any added or removed view must
   * change the field, this parameter, its assignment, its lookup and its place in bind's call
   * together.
   */
  private ZmSettingNotificationV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnTurnOnNotification, @NonNull ZMCheckedTextView chkAlertSound,
      @NonNull ZMCheckedTextView chkAlertVibrate, @NonNull ZMCheckedTextView chkDisableInMeeting,
      @NonNull ZMCheckedTextView chkHideIncomingCallInMeeting, @NonNull ZMCheckedTextView chkOthers,
      @NonNull ZMCheckedTextView chkPromotions, @NonNull LinearLayout docsSettingsLayout,
      @NonNull ImageView imgAllDocs, @NonNull ImageView imgAllMsg,
      @NonNull ImageView imgDocsNotificationNo, @NonNull ImageView imgNotificationIdle,
      @NonNull ImageView imgNotificationInstant, @NonNull ImageView imgNotificationNo,
      @NonNull ImageView imgNotificationPrivate, @NonNull LinearLayout informationalLayout,
      @NonNull LinearLayout meetingSettingsLayout,
      @NonNull RoundedPrismLinearLayout newMessageNotificationSettings,
      @NonNull ZMPrismLinearLayout optionAlertSound,
      @NonNull ZMPrismLinearLayout optionAlertVibrate,
      @NonNull ZMPrismLinearLayout optionHideIncomingCallInMeeting,
      @NonNull LinearLayout optionOthers, @NonNull ZMPrismLinearLayout optionPromotions,
      @NonNull ZMPrismLinearLayout optionRingtone,
      @NonNull ZMPrismLinearLayout optionUpcomingMeetingReminder,
      @NonNull LinearLayout panelAlertOptions, @NonNull ZMPrismConstraintLayout panelAllDocs,
      @NonNull TextView panelAllDocsSubTitle, @NonNull TextView panelAllDocsTitle,
      @NonNull ZMPrismConstraintLayout panelAllMsg, @NonNull TextView panelAllMsgSubTitle,
      @NonNull TextView panelAllMsgTitle, @NonNull ZMPrismLinearLayout panelCalls,
      @NonNull LinearLayout panelDisableInMeeting,
      @NonNull ZMPrismLinearLayout panelExceptionGroups,
      @NonNull ZMPrismConstraintLayout panelNoDocs, @NonNull TextView panelNoDocsSubTitle,
      @NonNull TextView panelNoDocsTitle, @NonNull ZMPrismConstraintLayout panelNoMsg,
      @NonNull TextView panelNoMsgSubTitle, @NonNull TextView panelNoMsgTitle,
      @NonNull ZMPrismLinearLayout panelNotificationContacts,
      @NonNull LinearLayout panelNotificationForLayout,
      @NonNull ZMPrismLinearLayout panelNotificationIdle,
      @NonNull ZMPrismLinearLayout panelNotificationInstant,
      @NonNull ZMPrismLinearLayout panelNotificationKeywords,
      @NonNull LinearLayout panelNotificationOtherSettingsLayout,
      @NonNull LinearLayout panelNotificationWhen, @NonNull ScrollView panelOptions,
      @NonNull ZMPrismConstraintLayout panelPrivateMsg,
      @NonNull TextView panelPrivateMsgSubTitle, @NonNull TextView panelPrivateMsgTitle,
      @NonNull ZMPrismLinearLayout panelScheduler,
      @NonNull ZMCheckedTextView panelSchedulerCheckView,
      @NonNull LinearLayout panelTurnOnNotification, @NonNull LinearLayout schedulerParent,
      @NonNull LinearLayout settingsParentLayout, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ZMPrismTextView txtCalls, @NonNull ZMPrismTextView txtDocsNotification,
      @NonNull TextView txtGroupNumber,
      @NonNull ZMDynTextSizeTextView txtHideIncomingCallInMeeting,
      @NonNull ZMPrismTextView txtMeetingReminderSelection,
      @NonNull TextView txtNotificationContacts, @NonNull ZMPrismTextView txtNotificationFor,
      @NonNull TextView txtNotificationKeywords,
      @NonNull RoundedPrismLinearLayout viewBlurSnapshot) {
    // Plain assignments in parameter order. Nothing is checked here; the non-null guarantee comes
    // entirely from bind having checked each value first.
    this.rootView = rootView;
    this.btnTurnOnNotification = btnTurnOnNotification;
    this.chkAlertSound = chkAlertSound;
    this.chkAlertVibrate = chkAlertVibrate;
    this.chkDisableInMeeting = chkDisableInMeeting;
    this.chkHideIncomingCallInMeeting = chkHideIncomingCallInMeeting;
    this.chkOthers = chkOthers;
    this.chkPromotions = chkPromotions;
    this.docsSettingsLayout = docsSettingsLayout;
    this.imgAllDocs = imgAllDocs;
    this.imgAllMsg = imgAllMsg;
    this.imgDocsNotificationNo = imgDocsNotificationNo;
    this.imgNotificationIdle = imgNotificationIdle;
    this.imgNotificationInstant = imgNotificationInstant;
    this.imgNotificationNo = imgNotificationNo;
    this.imgNotificationPrivate = imgNotificationPrivate;
    this.informationalLayout = informationalLayout;
    this.meetingSettingsLayout = meetingSettingsLayout;
    this.newMessageNotificationSettings = newMessageNotificationSettings;
    this.optionAlertSound = optionAlertSound;
    this.optionAlertVibrate = optionAlertVibrate;
    this.optionHideIncomingCallInMeeting = optionHideIncomingCallInMeeting;
    this.optionOthers = optionOthers;
    this.optionPromotions = optionPromotions;
    this.optionRingtone = optionRingtone;
    this.optionUpcomingMeetingReminder = optionUpcomingMeetingReminder;
    this.panelAlertOptions = panelAlertOptions;
    this.panelAllDocs = panelAllDocs;
    this.panelAllDocsSubTitle = panelAllDocsSubTitle;
    this.panelAllDocsTitle = panelAllDocsTitle;
    this.panelAllMsg = panelAllMsg;
    this.panelAllMsgSubTitle = panelAllMsgSubTitle;
    this.panelAllMsgTitle = panelAllMsgTitle;
    this.panelCalls = panelCalls;
    this.panelDisableInMeeting = panelDisableInMeeting;
    this.panelExceptionGroups = panelExceptionGroups;
    this.panelNoDocs = panelNoDocs;
    this.panelNoDocsSubTitle = panelNoDocsSubTitle;
    this.panelNoDocsTitle = panelNoDocsTitle;
    this.panelNoMsg = panelNoMsg;
    this.panelNoMsgSubTitle = panelNoMsgSubTitle;
    this.panelNoMsgTitle = panelNoMsgTitle;
    this.panelNotificationContacts = panelNotificationContacts;
    this.panelNotificationForLayout = panelNotificationForLayout;
    this.panelNotificationIdle = panelNotificationIdle;
    this.panelNotificationInstant = panelNotificationInstant;
    this.panelNotificationKeywords = panelNotificationKeywords;
    this.panelNotificationOtherSettingsLayout = panelNotificationOtherSettingsLayout;
    this.panelNotificationWhen = panelNotificationWhen;
    this.panelOptions = panelOptions;
    this.panelPrivateMsg = panelPrivateMsg;
    this.panelPrivateMsgSubTitle = panelPrivateMsgSubTitle;
    this.panelPrivateMsgTitle = panelPrivateMsgTitle;
    this.panelScheduler = panelScheduler;
    this.panelSchedulerCheckView = panelSchedulerCheckView;
    this.panelTurnOnNotification = panelTurnOnNotification;
    this.schedulerParent = schedulerParent;
    this.settingsParentLayout = settingsParentLayout;
    this.topBar = topBar;
    this.txtCalls = txtCalls;
    this.txtDocsNotification = txtDocsNotification;
    this.txtGroupNumber = txtGroupNumber;
    this.txtHideIncomingCallInMeeting = txtHideIncomingCallInMeeting;
    this.txtMeetingReminderSelection = txtMeetingReminderSelection;
    this.txtNotificationContacts = txtNotificationContacts;
    this.txtNotificationFor = txtNotificationFor;
    this.txtNotificationKeywords = txtNotificationKeywords;
    this.viewBlurSnapshot = viewBlurSnapshot;
  }

  /**
   * Returns the root that bind received, typed as LinearLayout, so callers can pass it straight to
   * setContentView or add it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no container yet, such as an activity that passes the result
   * of getRoot to setContentView.
   */
  @NonNull
  public static ZmSettingNotificationV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout params for the root, so the root
    // element's layout_ attributes are ignored until a parent assigns its own.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because it is dereferenced to add the new root.
   */
  @NonNull
  public static ZmSettingNotificationV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching. With true, LayoutInflater would return the
    // parent instead of the new root, and bind would then search and cast the wrong view. Passing
    // the parent still lets the inflater create matching layout params for the root.
    View root = inflater.inflate(AppResources.layout.zm_setting_notification_v2, parent, false);
    // Attaching after inflation gives the same result as letting the inflater attach, while
    // keeping root pointed at the inflated LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the freshly inflated root, so a layout file lacking any required id fails here
    // with the NullPointerException from bind.
    return bind(root);
  }

  /**
   * Binds to an existing tree, for example one inflated elsewhere or a view already inside another
   * layout. rootView must be the LinearLayout at the top of this layout, and every required id
   * must exist among its descendants.
   */
  @NonNull
  public static ZmSettingNotificationV2Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id and throws below.
    int id;
    // The labeled block gives all failed lookups one shared throw site. A break skips the
    // constructor call at the end of the block, and falling through to that call is the only way
    // the method returns normally.
    missingId: {
      // id is assigned before each lookup and is not reset afterwards. When a break happens it
      // still holds the id that just failed, and that is what lets the message name the right
      // view.
      id = AppResources.ViewIds.btnTurnOnNotification;
      // ViewBindings.findChildViewById searches the subtree of each child of rootView and returns
      // null if none has the id; rootView itself is never matched. The result is cast to the local
      // variable's type, so a view with the right id but the wrong class throws ClassCastException
      // rather than the missing-view error.
      TextView btnTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnNotification == null) {
        break missingId;
      }

      // Each later step repeats the same three moves: record the id, look it up, and leave the
      // block on null. Keeping that order within each step keeps the error message accurate.
      id = AppResources.ViewIds.chkAlertSound;
      ZMCheckedTextView chkAlertSound = ViewBindings.findChildViewById(rootView, id);
      if (chkAlertSound == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkAlertVibrate;
      ZMCheckedTextView chkAlertVibrate = ViewBindings.findChildViewById(rootView, id);
      if (chkAlertVibrate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkDisableInMeeting;
      ZMCheckedTextView chkDisableInMeeting = ViewBindings.findChildViewById(rootView, id);
      if (chkDisableInMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkHideIncomingCallInMeeting;
      ZMCheckedTextView chkHideIncomingCallInMeeting = ViewBindings.findChildViewById(rootView, id);
      if (chkHideIncomingCallInMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkOthers;
      ZMCheckedTextView chkOthers = ViewBindings.findChildViewById(rootView, id);
      if (chkOthers == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkPromotions;
      ZMCheckedTextView chkPromotions = ViewBindings.findChildViewById(rootView, id);
      if (chkPromotions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.docsSettingsLayout;
      LinearLayout docsSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (docsSettingsLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgAllDocs;
      ImageView imgAllDocs = ViewBindings.findChildViewById(rootView, id);
      if (imgAllDocs == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgAllMsg;
      ImageView imgAllMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgAllMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgDocsNotificationNo;
      ImageView imgDocsNotificationNo = ViewBindings.findChildViewById(rootView, id);
      if (imgDocsNotificationNo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgNotificationIdle;
      ImageView imgNotificationIdle = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationIdle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgNotificationInstant;
      ImageView imgNotificationInstant = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationInstant == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgNotificationNo;
      ImageView imgNotificationNo = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationNo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgNotificationPrivate;
      ImageView imgNotificationPrivate = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationPrivate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.informationalLayout;
      LinearLayout informationalLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationalLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.meetingSettingsLayout;
      LinearLayout meetingSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingSettingsLayout == null) {
        break missingId;
      }

      // The id new_message_notification_settings does not match its field name, unlike most ids in
      // this method.
      id = AppResources.ViewIds.new_message_notification_settings;
      RoundedPrismLinearLayout newMessageNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (newMessageNotificationSettings == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAlertSound;
      ZMPrismLinearLayout optionAlertSound = ViewBindings.findChildViewById(rootView, id);
      if (optionAlertSound == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAlertVibrate;
      ZMPrismLinearLayout optionAlertVibrate = ViewBindings.findChildViewById(rootView, id);
      if (optionAlertVibrate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionHideIncomingCallInMeeting;
      ZMPrismLinearLayout optionHideIncomingCallInMeeting = ViewBindings.findChildViewById(rootView, id);
      if (optionHideIncomingCallInMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionOthers;
      LinearLayout optionOthers = ViewBindings.findChildViewById(rootView, id);
      if (optionOthers == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionPromotions;
      ZMPrismLinearLayout optionPromotions = ViewBindings.findChildViewById(rootView, id);
      if (optionPromotions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionRingtone;
      ZMPrismLinearLayout optionRingtone = ViewBindings.findChildViewById(rootView, id);
      if (optionRingtone == null) {
        break missingId;
      }

      // Looks up option_upcoming_meeting_reminder, one of the underscore ids bound to a camel-case
      // local.
      id = AppResources.ViewIds.option_upcoming_meeting_reminder;
      ZMPrismLinearLayout optionUpcomingMeetingReminder = ViewBindings.findChildViewById(rootView, id);
      if (optionUpcomingMeetingReminder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAlertOptions;
      LinearLayout panelAlertOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelAlertOptions == null) {
        break missingId;
      }

      // panelAllDocs and its Title and SubTitle are three independent lookups. Any one of them
      // being absent stops the binding, even if the other two exist.
      id = AppResources.ViewIds.panelAllDocs;
      ZMPrismConstraintLayout panelAllDocs = ViewBindings.findChildViewById(rootView, id);
      if (panelAllDocs == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAllDocsSubTitle;
      TextView panelAllDocsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelAllDocsSubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAllDocsTitle;
      TextView panelAllDocsTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelAllDocsTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAllMsg;
      ZMPrismConstraintLayout panelAllMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelAllMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAllMsgSubTitle;
      TextView panelAllMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelAllMsgSubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAllMsgTitle;
      TextView panelAllMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelAllMsgTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelCalls;
      ZMPrismLinearLayout panelCalls = ViewBindings.findChildViewById(rootView, id);
      if (panelCalls == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelDisableInMeeting;
      LinearLayout panelDisableInMeeting = ViewBindings.findChildViewById(rootView, id);
      if (panelDisableInMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelExceptionGroups;
      ZMPrismLinearLayout panelExceptionGroups = ViewBindings.findChildViewById(rootView, id);
      if (panelExceptionGroups == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNoDocs;
      ZMPrismConstraintLayout panelNoDocs = ViewBindings.findChildViewById(rootView, id);
      if (panelNoDocs == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNoDocsSubTitle;
      TextView panelNoDocsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelNoDocsSubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNoDocsTitle;
      TextView panelNoDocsTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelNoDocsTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNoMsg;
      ZMPrismConstraintLayout panelNoMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNoMsgSubTitle;
      TextView panelNoMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelNoMsgSubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNoMsgTitle;
      TextView panelNoMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelNoMsgTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNotificationContacts;
      ZMPrismLinearLayout panelNotificationContacts = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationContacts == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNotificationForLayout;
      LinearLayout panelNotificationForLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationForLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNotificationIdle;
      ZMPrismLinearLayout panelNotificationIdle = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationIdle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNotificationInstant;
      ZMPrismLinearLayout panelNotificationInstant = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationInstant == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNotificationKeywords;
      ZMPrismLinearLayout panelNotificationKeywords = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationKeywords == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNotificationOtherSettingsLayout;
      LinearLayout panelNotificationOtherSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationOtherSettingsLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNotificationWhen;
      LinearLayout panelNotificationWhen = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationWhen == null) {
        break missingId;
      }

      // panelOptions must be a ScrollView at runtime; a view of another class at this id fails in
      // the cast, not in the null check.
      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPrivateMsg;
      ZMPrismConstraintLayout panelPrivateMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPrivateMsgSubTitle;
      TextView panelPrivateMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateMsgSubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPrivateMsgTitle;
      TextView panelPrivateMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateMsgTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelScheduler;
      ZMPrismLinearLayout panelScheduler = ViewBindings.findChildViewById(rootView, id);
      if (panelScheduler == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSchedulerCheckView;
      ZMCheckedTextView panelSchedulerCheckView = ViewBindings.findChildViewById(rootView, id);
      if (panelSchedulerCheckView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTurnOnNotification;
      LinearLayout panelTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (panelTurnOnNotification == null) {
        break missingId;
      }

      // Looks up scheduler_parent.
      id = AppResources.ViewIds.scheduler_parent;
      LinearLayout schedulerParent = ViewBindings.findChildViewById(rootView, id);
      if (schedulerParent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settingsParentLayout;
      LinearLayout settingsParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsParentLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCalls;
      ZMPrismTextView txtCalls = ViewBindings.findChildViewById(rootView, id);
      if (txtCalls == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDocsNotification;
      ZMPrismTextView txtDocsNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtDocsNotification == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtGroupNumber;
      TextView txtGroupNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtHideIncomingCallInMeeting;
      ZMDynTextSizeTextView txtHideIncomingCallInMeeting = ViewBindings.findChildViewById(rootView, id);
      if (txtHideIncomingCallInMeeting == null) {
        break missingId;
      }

      // Looks up txt_meeting_reminder_selection.
      id = AppResources.ViewIds.txt_meeting_reminder_selection;
      ZMPrismTextView txtMeetingReminderSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingReminderSelection == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNotificationContacts;
      TextView txtNotificationContacts = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationContacts == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNotificationFor;
      ZMPrismTextView txtNotificationFor = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationFor == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNotificationKeywords;
      TextView txtNotificationKeywords = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationKeywords == null) {
        break missingId;
      }

      // Last of the lookups, which run in field order. When several views are missing, only the
      // first in this order is reported; the next one shows up only after that first one is
      // restored.
      id = AppResources.ViewIds.view_blurSnapshot;
      RoundedPrismLinearLayout viewBlurSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (viewBlurSnapshot == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The cast assumes the layout's root
      // element is a LinearLayout. Passing a View of any other class throws ClassCastException
      // here, after all the lookups have already run.
      return new ZmSettingNotificationV2Binding((LinearLayout) rootView, btnTurnOnNotification,
          chkAlertSound, chkAlertVibrate, chkDisableInMeeting, chkHideIncomingCallInMeeting,
          chkOthers, chkPromotions, docsSettingsLayout, imgAllDocs, imgAllMsg, imgDocsNotificationNo,
          imgNotificationIdle, imgNotificationInstant, imgNotificationNo, imgNotificationPrivate,
          informationalLayout, meetingSettingsLayout, newMessageNotificationSettings,
          optionAlertSound, optionAlertVibrate, optionHideIncomingCallInMeeting, optionOthers,
          optionPromotions, optionRingtone, optionUpcomingMeetingReminder, panelAlertOptions,
          panelAllDocs, panelAllDocsSubTitle, panelAllDocsTitle, panelAllMsg, panelAllMsgSubTitle,
          panelAllMsgTitle, panelCalls, panelDisableInMeeting, panelExceptionGroups, panelNoDocs,
          panelNoDocsSubTitle, panelNoDocsTitle, panelNoMsg, panelNoMsgSubTitle, panelNoMsgTitle,
          panelNotificationContacts, panelNotificationForLayout, panelNotificationIdle,
          panelNotificationInstant, panelNotificationKeywords, panelNotificationOtherSettingsLayout,
          panelNotificationWhen, panelOptions, panelPrivateMsg, panelPrivateMsgSubTitle,
          panelPrivateMsgTitle, panelScheduler, panelSchedulerCheckView, panelTurnOnNotification,
          schedulerParent, settingsParentLayout, topBar, txtCalls, txtDocsNotification,
          txtGroupNumber, txtHideIncomingCallInMeeting, txtMeetingReminderSelection,
          txtNotificationContacts, txtNotificationFor, txtNotificationKeywords, viewBlurSnapshot);
    }
    // Turns the numeric id back into its full resource name, in the package:type/entry form that
    // Resources.getResourceName returns, so the message can be read without mapping the integer by
    // hand.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a layout lacking one of these views must catch
    // NullPointerException, since no more specific exception type is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
