/*
 * Gives typed, non-null access to each view of the meeting settings layout that code reaches by
 * id. Callers either use one of the two inflate methods, both of which end in bind, or call bind
 * directly on a root that is already inflated. bind looks up every id below the root in a fixed
 * order and stops at the first one it cannot find, throwing with that id's resource name. Only
 * when all ids are present does it pass the views to the private constructor, which stores them in
 * final fields that never change afterwards.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. An instance
 * holds only view references and no listeners or other state. Keeping a binding therefore keeps
 * every listed view reachable for as long as the binding lives.
 */
public final class ZmSettingMeetingBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is the same object that was passed to bind, cast to
   * LinearLayout, and it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is non-null once construction finishes, because bind
   * builds an instance only after a null check on each view.
   */
  @NonNull
  public final LinearLayout animatedReactionModeView;

  @NonNull
  public final ZMCommonTextView btnTurnOnNotification;

  /**
   * One of several ZMSettingsCategory fields. The field type alone decides the cast that bind
   * applies, so a change in the layout element's class must be matched here.
   */
  @NonNull
  public final ZMSettingsCategory categoryMeetingReminder;

  /**
   * Bound from the underscore-style id category_virtual_background. The camelCase field name is
   * not the id, so searching the layout for this field name will not find the element.
   */
  @NonNull
  public final LinearLayout categoryVirtualBackground;

  @NonNull
  public final LinearLayout chatSetting;

  /**
   * The chk fields that follow are ZMCheckedTextView instances. Each is found by its own id,
   * separately from the option row with a similar name, so bind never checks that a chk view
   * actually sits inside that row.
   */
  @NonNull
  public final ZMCheckedTextView chkAlwaysShowCaptions;

  @NonNull
  public final ZMCheckedTextView chkAnimatedReaction;

  @NonNull
  public final ZMCheckedTextView chkAutoMuteMic;

  @NonNull
  public final ZMCheckedTextView chkDriveMode;

  @NonNull
  public final ZMCheckedTextView chkEnableAskLeave;

  @NonNull
  public final ZMCheckedTextView chkEnableKubiRobot;

  @NonNull
  public final ZMCheckedTextView chkHDVideo;

  @NonNull
  public final ZMCheckedTextView chkMeetingControl;

  @NonNull
  public final ZMCheckedTextView chkMeetingReminderAutoCallMe;

  @NonNull
  public final ZMCheckedTextView chkMirrorEffect;

  @NonNull
  public final ZMCheckedTextView chkMuteAudioTone;

  @NonNull
  public final ZMCheckedTextView chkNotOpenCamera;

  @NonNull
  public final ZMCheckedTextView chkShowJoinLeaveTip;

  @NonNull
  public final ZMCheckedTextView chkShowNoVideo;

  @NonNull
  public final ZMCheckedTextView chkShowTimer;

  @NonNull
  public final ZMCheckedTextView chkTurnOnAutoCopyMeetingLink;

  @NonNull
  public final ZMCheckedTextView chkTurnOnVideoWithoutPreview;

  /**
   * Found by its own id, separately from optionDriveMode and chkDriveMode. All three are required,
   * so a layout that drops any one of them fails in bind.
   */
  @NonNull
  public final LinearLayout driveModeView;

  @NonNull
  public final LinearLayout groupTitleMeetingReminder;

  /**
   * One of only two ImageView fields. Both are required, so a layout variant without either image
   * fails in bind with that image's id.
   */
  @NonNull
  public final ImageView imgNotificationIdle;

  @NonNull
  public final ImageView imgNotificationInstant;

  @NonNull
  public final LinearLayout messageNotificationSettings;

  /**
   * The option fields are all typed LinearLayout. If a row's root element in the layout is changed
   * to a class that does not extend LinearLayout, bind throws ClassCastException at that lookup
   * instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout optionAdvance;

  @NonNull
  public final LinearLayout optionAlwaysShowCaptions;

  @NonNull
  public final LinearLayout optionAnimatedReaction;

  @NonNull
  public final LinearLayout optionAutoConnectAudio;

  @NonNull
  public final LinearLayout optionAutoMuteMic;

  @NonNull
  public final LinearLayout optionDriveMode;

  @NonNull
  public final LinearLayout optionEnableAskLeaving;

  @NonNull
  public final LinearLayout optionEnableKubiRobot;

  @NonNull
  public final LinearLayout optionEnableMuteAudioTone;

  @NonNull
  public final LinearLayout optionHDVideo;

  /**
   * optionJoinRoomMethod and optionJoinRoomMethodTitle are separate required rows, each with its
   * own id constant. bind does not relate them to each other.
   */
  @NonNull
  public final LinearLayout optionJoinRoomMethod;

  @NonNull
  public final LinearLayout optionJoinRoomMethodTitle;

  @NonNull
  public final LinearLayout optionMeetingControls;

  @NonNull
  public final LinearLayout optionMeetingReminder;

  @NonNull
  public final LinearLayout optionMeetingReminderAutoCallMe;

  @NonNull
  public final LinearLayout optionMirrorEffect;

  @NonNull
  public final LinearLayout optionNotOpenCamera;

  @NonNull
  public final LinearLayout optionReactionSkinTone;

  @NonNull
  public final LinearLayout optionShowJoinLeaveTip;

  @NonNull
  public final LinearLayout optionShowNoVideo;

  @NonNull
  public final LinearLayout optionShowTimer;

  @NonNull
  public final LinearLayout optionTurnOnAutoCopyMeetingLink;

  @NonNull
  public final LinearLayout optionTurnOnVideoWithoutPreview;

  @NonNull
  public final LinearLayout optionVideoAspectRatio;

  @NonNull
  public final LinearLayout optionVirtualBackgroundLifecycle;

  /**
   * Typed ZMSettingsLayout, unlike the ZMSettingsCategory panels declared around it. The type bind
   * casts to must match the element class used in the layout.
   */
  @NonNull
  public final ZMSettingsLayout panelAvailableKubis;

  /**
   * A plain LinearLayout, while panelEnableKubiRobot just below is a ZMSettingsCategory. Panel
   * fields do not share one type, so each needs its own matching layout element.
   */
  @NonNull
  public final LinearLayout panelEnableAskLeaving;

  @NonNull
  public final ZMSettingsCategory panelEnableKubiRobot;

  @NonNull
  public final ZMSettingsCategory panelKubisContainer;

  @NonNull
  public final ZMSettingsCategory panelMessageNotificationSettings;

  /**
   * panelNotificationIdle and panelNotificationInstant are paired with imgNotificationIdle and
   * imgNotificationInstant only by name. bind looks all four up separately and does not link them.
   */
  @NonNull
  public final LinearLayout panelNotificationIdle;

  @NonNull
  public final LinearLayout panelNotificationInstant;

  @NonNull
  public final ZMSettingsCategory panelNotificationWhen;

  /**
   * The only ScrollView field. It is found like any other descendant, so it need not be a direct
   * child of the root.
   */
  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMSettingsCategory panelTurnOnNotification;

  /**
   * The single ProgressBar. bind only locates it and leaves its visibility and progress exactly as
   * the layout set them.
   */
  @NonNull
  public final ProgressBar progressScanKubi;

  /**
   * Found by id like the rest, so the top bar may sit anywhere below the root as long as it
   * carries this id. It is not taken from a fixed child position.
   */
  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  /**
   * The txt fields are ZMCommonTextView instances. bind does not set or clear their text, so they
   * start with whatever the layout declares.
   */
  @NonNull
  public final ZMCommonTextView txtAutoConnectAudioSelection;

  @NonNull
  public final ZMCommonTextView txtAvailableKubis;

  @NonNull
  public final ZMCommonTextView txtMeetingReminderSelection;

  @NonNull
  public final ZMCommonTextView txtOptionJoinRoomMethod;

  @NonNull
  public final ZMCommonTextView txtTurnOnNotification;

  @NonNull
  public final ZMCommonTextView txtVideoAspectRatioSelection;

  @NonNull
  public final ZMCommonTextView txtVirtualBackgroundLifecycleSelection;

  /**
   * Private, so only bind can create an instance, and bind calls it only after checking every
   * argument for null. Arguments are positional and most share the type LinearLayout, so swapping
   * two of them in the call still compiles but silently binds the wrong views to those fields.
   */
  private ZmSettingMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout animatedReactionModeView,
      @NonNull ZMCommonTextView btnTurnOnNotification,
      @NonNull ZMSettingsCategory categoryMeetingReminder,
      @NonNull LinearLayout categoryVirtualBackground, @NonNull LinearLayout chatSetting,
      @NonNull ZMCheckedTextView chkAlwaysShowCaptions,
      @NonNull ZMCheckedTextView chkAnimatedReaction, @NonNull ZMCheckedTextView chkAutoMuteMic,
      @NonNull ZMCheckedTextView chkDriveMode, @NonNull ZMCheckedTextView chkEnableAskLeave,
      @NonNull ZMCheckedTextView chkEnableKubiRobot, @NonNull ZMCheckedTextView chkHDVideo,
      @NonNull ZMCheckedTextView chkMeetingControl,
      @NonNull ZMCheckedTextView chkMeetingReminderAutoCallMe,
      @NonNull ZMCheckedTextView chkMirrorEffect, @NonNull ZMCheckedTextView chkMuteAudioTone,
      @NonNull ZMCheckedTextView chkNotOpenCamera, @NonNull ZMCheckedTextView chkShowJoinLeaveTip,
      @NonNull ZMCheckedTextView chkShowNoVideo, @NonNull ZMCheckedTextView chkShowTimer,
      @NonNull ZMCheckedTextView chkTurnOnAutoCopyMeetingLink,
      @NonNull ZMCheckedTextView chkTurnOnVideoWithoutPreview,
      @NonNull LinearLayout driveModeView, @NonNull LinearLayout groupTitleMeetingReminder,
      @NonNull ImageView imgNotificationIdle, @NonNull ImageView imgNotificationInstant,
      @NonNull LinearLayout messageNotificationSettings, @NonNull LinearLayout optionAdvance,
      @NonNull LinearLayout optionAlwaysShowCaptions, @NonNull LinearLayout optionAnimatedReaction,
      @NonNull LinearLayout optionAutoConnectAudio, @NonNull LinearLayout optionAutoMuteMic,
      @NonNull LinearLayout optionDriveMode, @NonNull LinearLayout optionEnableAskLeaving,
      @NonNull LinearLayout optionEnableKubiRobot, @NonNull LinearLayout optionEnableMuteAudioTone,
      @NonNull LinearLayout optionHDVideo, @NonNull LinearLayout optionJoinRoomMethod,
      @NonNull LinearLayout optionJoinRoomMethodTitle, @NonNull LinearLayout optionMeetingControls,
      @NonNull LinearLayout optionMeetingReminder,
      @NonNull LinearLayout optionMeetingReminderAutoCallMe,
      @NonNull LinearLayout optionMirrorEffect, @NonNull LinearLayout optionNotOpenCamera,
      @NonNull LinearLayout optionReactionSkinTone, @NonNull LinearLayout optionShowJoinLeaveTip,
      @NonNull LinearLayout optionShowNoVideo, @NonNull LinearLayout optionShowTimer,
      @NonNull LinearLayout optionTurnOnAutoCopyMeetingLink,
      @NonNull LinearLayout optionTurnOnVideoWithoutPreview,
      @NonNull LinearLayout optionVideoAspectRatio,
      @NonNull LinearLayout optionVirtualBackgroundLifecycle,
      @NonNull ZMSettingsLayout panelAvailableKubis, @NonNull LinearLayout panelEnableAskLeaving,
      @NonNull ZMSettingsCategory panelEnableKubiRobot,
      @NonNull ZMSettingsCategory panelKubisContainer,
      @NonNull ZMSettingsCategory panelMessageNotificationSettings,
      @NonNull LinearLayout panelNotificationIdle,
      @NonNull LinearLayout panelNotificationInstant,
      @NonNull ZMSettingsCategory panelNotificationWhen, @NonNull ScrollView panelOptions,
      @NonNull ZMSettingsCategory panelTurnOnNotification, @NonNull ProgressBar progressScanKubi,
      @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ZMCommonTextView txtAutoConnectAudioSelection,
      @NonNull ZMCommonTextView txtAvailableKubis,
      @NonNull ZMCommonTextView txtMeetingReminderSelection,
      @NonNull ZMCommonTextView txtOptionJoinRoomMethod,
      @NonNull ZMCommonTextView txtTurnOnNotification,
      @NonNull ZMCommonTextView txtVideoAspectRatioSelection,
      @NonNull ZMCommonTextView txtVirtualBackgroundLifecycleSelection) {
    // Plain reference stores with no view changes. The assignment order has no effect, because no
    // field is derived from another.
    this.rootView = rootView;
    this.animatedReactionModeView = animatedReactionModeView;
    this.btnTurnOnNotification = btnTurnOnNotification;
    this.categoryMeetingReminder = categoryMeetingReminder;
    this.categoryVirtualBackground = categoryVirtualBackground;
    this.chatSetting = chatSetting;
    this.chkAlwaysShowCaptions = chkAlwaysShowCaptions;
    this.chkAnimatedReaction = chkAnimatedReaction;
    this.chkAutoMuteMic = chkAutoMuteMic;
    this.chkDriveMode = chkDriveMode;
    this.chkEnableAskLeave = chkEnableAskLeave;
    this.chkEnableKubiRobot = chkEnableKubiRobot;
    this.chkHDVideo = chkHDVideo;
    this.chkMeetingControl = chkMeetingControl;
    this.chkMeetingReminderAutoCallMe = chkMeetingReminderAutoCallMe;
    this.chkMirrorEffect = chkMirrorEffect;
    this.chkMuteAudioTone = chkMuteAudioTone;
    this.chkNotOpenCamera = chkNotOpenCamera;
    this.chkShowJoinLeaveTip = chkShowJoinLeaveTip;
    this.chkShowNoVideo = chkShowNoVideo;
    this.chkShowTimer = chkShowTimer;
    this.chkTurnOnAutoCopyMeetingLink = chkTurnOnAutoCopyMeetingLink;
    this.chkTurnOnVideoWithoutPreview = chkTurnOnVideoWithoutPreview;
    this.driveModeView = driveModeView;
    this.groupTitleMeetingReminder = groupTitleMeetingReminder;
    this.imgNotificationIdle = imgNotificationIdle;
    this.imgNotificationInstant = imgNotificationInstant;
    this.messageNotificationSettings = messageNotificationSettings;
    this.optionAdvance = optionAdvance;
    this.optionAlwaysShowCaptions = optionAlwaysShowCaptions;
    this.optionAnimatedReaction = optionAnimatedReaction;
    this.optionAutoConnectAudio = optionAutoConnectAudio;
    this.optionAutoMuteMic = optionAutoMuteMic;
    this.optionDriveMode = optionDriveMode;
    this.optionEnableAskLeaving = optionEnableAskLeaving;
    this.optionEnableKubiRobot = optionEnableKubiRobot;
    this.optionEnableMuteAudioTone = optionEnableMuteAudioTone;
    this.optionHDVideo = optionHDVideo;
    this.optionJoinRoomMethod = optionJoinRoomMethod;
    this.optionJoinRoomMethodTitle = optionJoinRoomMethodTitle;
    this.optionMeetingControls = optionMeetingControls;
    this.optionMeetingReminder = optionMeetingReminder;
    this.optionMeetingReminderAutoCallMe = optionMeetingReminderAutoCallMe;
    this.optionMirrorEffect = optionMirrorEffect;
    this.optionNotOpenCamera = optionNotOpenCamera;
    this.optionReactionSkinTone = optionReactionSkinTone;
    this.optionShowJoinLeaveTip = optionShowJoinLeaveTip;
    this.optionShowNoVideo = optionShowNoVideo;
    this.optionShowTimer = optionShowTimer;
    this.optionTurnOnAutoCopyMeetingLink = optionTurnOnAutoCopyMeetingLink;
    this.optionTurnOnVideoWithoutPreview = optionTurnOnVideoWithoutPreview;
    this.optionVideoAspectRatio = optionVideoAspectRatio;
    this.optionVirtualBackgroundLifecycle = optionVirtualBackgroundLifecycle;
    this.panelAvailableKubis = panelAvailableKubis;
    this.panelEnableAskLeaving = panelEnableAskLeaving;
    this.panelEnableKubiRobot = panelEnableKubiRobot;
    this.panelKubisContainer = panelKubisContainer;
    this.panelMessageNotificationSettings = panelMessageNotificationSettings;
    this.panelNotificationIdle = panelNotificationIdle;
    this.panelNotificationInstant = panelNotificationInstant;
    this.panelNotificationWhen = panelNotificationWhen;
    this.panelOptions = panelOptions;
    this.panelTurnOnNotification = panelTurnOnNotification;
    this.progressScanKubi = progressScanKubi;
    this.topBar = topBar;
    this.txtAutoConnectAudioSelection = txtAutoConnectAudioSelection;
    this.txtAvailableKubis = txtAvailableKubis;
    this.txtMeetingReminderSelection = txtMeetingReminderSelection;
    this.txtOptionJoinRoomMethod = txtOptionJoinRoomMethod;
    this.txtTurnOnNotification = txtTurnOnNotification;
    this.txtVideoAspectRatioSelection = txtVideoAspectRatioSelection;
    this.txtVirtualBackgroundLifecycleSelection = txtVirtualBackgroundLifecycleSelection;
  }

  /**
   * Returns the root this binding was built from. getRoot().getParent() therefore shows whether
   * the three-argument inflate attached it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The returned root has no parent, and because the
    // inflater gets no parent, it does not build LayoutParams from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it. When attachToParent is false, parent may be null and only serves to supply
   * LayoutParams.
   */
  @NonNull
  public static ZmSettingMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching is requested.
    // LayoutInflater.inflate with attach true returns the parent instead of the inflated root, and
    // bind needs the root itself. Passing parent still lets the inflater build LayoutParams for
    // the root.
    View root = inflater.inflate(AppResources.layout.zm_setting_meeting, parent, false);
    // Attaching by hand gives the same tree as an attaching inflate. It happens before bind, so if
    // a required view is missing, the exception is thrown with the root already added to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both branches. A layout that lacks a required id therefore
    // fails at inflate time rather than later, when a field would be used.
    return bind(root);
  }

  /**
   * Expects an inflated tree whose root is a LinearLayout. Each call returns a new binding, so
   * binding the same root twice gives two objects that refer to the same views.
   */
  @NonNull
  public static ZmSettingMeetingBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up. It is set before each lookup and never changed after a
    // failed one, so it names the failing view when control leaves the labeled block.
    int id;
    // A labeled block used as a forward jump. Any break skips the constructor call and lands on
    // the error path below the block, which avoids one nested if per view.
    missingId: {
      // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. Binding a
      // bare view therefore fails at this first lookup and reports this id.
      id = AppResources.ViewIds.animatedReactionModeView;
      // The result type is inferred from the local variable, so the cast happens at this
      // assignment. A view with this id but of another class throws ClassCastException here, not
      // the missing-view error.
      LinearLayout animatedReactionModeView = ViewBindings.findChildViewById(rootView, id);
      // This null check, repeated for every view, is what makes each field non-null. Without it, a
      // null could reach a field that is marked NonNull.
      if (animatedReactionModeView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnTurnOnNotification;
      ZMCommonTextView btnTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnNotification == null) {
        break missingId;
      }

      // findChildViewById walks the root's children in order and returns the first match. If two
      // views in the tree share this id, the earlier one is bound and the later one is ignored.
      id = AppResources.ViewIds.categoryMeetingReminder;
      ZMSettingsCategory categoryMeetingReminder = ViewBindings.findChildViewById(rootView, id);
      if (categoryMeetingReminder == null) {
        break missingId;
      }

      // The id constant is in underscore form while the local and the field are camelCase. Code
      // that searches for one spelling will not find the other.
      id = AppResources.ViewIds.category_virtual_background;
      LinearLayout categoryVirtualBackground = ViewBindings.findChildViewById(rootView, id);
      if (categoryVirtualBackground == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chatSetting;
      LinearLayout chatSetting = ViewBindings.findChildViewById(rootView, id);
      if (chatSetting == null) {
        break missingId;
      }

      // From here the chk views are looked up in the same alphabetical order as the fields. That
      // order only decides which id is reported when more than one view is missing.
      id = AppResources.ViewIds.chkAlwaysShowCaptions;
      ZMCheckedTextView chkAlwaysShowCaptions = ViewBindings.findChildViewById(rootView, id);
      if (chkAlwaysShowCaptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkAnimatedReaction;
      ZMCheckedTextView chkAnimatedReaction = ViewBindings.findChildViewById(rootView, id);
      if (chkAnimatedReaction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkAutoMuteMic;
      ZMCheckedTextView chkAutoMuteMic = ViewBindings.findChildViewById(rootView, id);
      if (chkAutoMuteMic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkDriveMode;
      ZMCheckedTextView chkDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (chkDriveMode == null) {
        break missingId;
      }

      // Required even though it has a matching panelEnableAskLeaving and optionEnableAskLeaving.
      // All three lookups run, and any one of them failing stops the whole bind.
      id = AppResources.ViewIds.chkEnableAskLeave;
      ZMCheckedTextView chkEnableAskLeave = ViewBindings.findChildViewById(rootView, id);
      if (chkEnableAskLeave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkEnableKubiRobot;
      ZMCheckedTextView chkEnableKubiRobot = ViewBindings.findChildViewById(rootView, id);
      if (chkEnableKubiRobot == null) {
        break missingId;
      }

      // Worked case: 71 views are looked up in total, and this is the 12th. If only chkHDVideo
      // were absent, this check would break out with id equal to its constant, the remaining 59
      // lookups would be skipped, and the exception message would name that id.
      id = AppResources.ViewIds.chkHDVideo;
      ZMCheckedTextView chkHDVideo = ViewBindings.findChildViewById(rootView, id);
      if (chkHDVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkMeetingControl;
      ZMCheckedTextView chkMeetingControl = ViewBindings.findChildViewById(rootView, id);
      if (chkMeetingControl == null) {
        break missingId;
      }

      // This check view and the optionMeetingReminderAutoCallMe row are looked up by separate ids.
      // bind does not enforce that the check view lies inside the row.
      id = AppResources.ViewIds.chkMeetingReminderAutoCallMe;
      ZMCheckedTextView chkMeetingReminderAutoCallMe = ViewBindings.findChildViewById(rootView, id);
      if (chkMeetingReminderAutoCallMe == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkMirrorEffect;
      ZMCheckedTextView chkMirrorEffect = ViewBindings.findChildViewById(rootView, id);
      if (chkMirrorEffect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkMuteAudioTone;
      ZMCheckedTextView chkMuteAudioTone = ViewBindings.findChildViewById(rootView, id);
      if (chkMuteAudioTone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkNotOpenCamera;
      ZMCheckedTextView chkNotOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (chkNotOpenCamera == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkShowJoinLeaveTip;
      ZMCheckedTextView chkShowJoinLeaveTip = ViewBindings.findChildViewById(rootView, id);
      if (chkShowJoinLeaveTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkShowNoVideo;
      ZMCheckedTextView chkShowNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (chkShowNoVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkShowTimer;
      ZMCheckedTextView chkShowTimer = ViewBindings.findChildViewById(rootView, id);
      if (chkShowTimer == null) {
        break missingId;
      }

      // The view is cast to ZMCheckedTextView here. A plain TextView in the layout would throw
      // ClassCastException at this assignment, whatever its id.
      id = AppResources.ViewIds.chkTurnOnAutoCopyMeetingLink;
      ZMCheckedTextView chkTurnOnAutoCopyMeetingLink = ViewBindings.findChildViewById(rootView, id);
      if (chkTurnOnAutoCopyMeetingLink == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkTurnOnVideoWithoutPreview;
      ZMCheckedTextView chkTurnOnVideoWithoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (chkTurnOnVideoWithoutPreview == null) {
        break missingId;
      }

      // Located by its own id constant, separately from optionDriveMode and chkDriveMode further
      // on. Deleting any one of the three from the layout breaks bind.
      id = AppResources.ViewIds.driveModeView;
      LinearLayout driveModeView = ViewBindings.findChildViewById(rootView, id);
      if (driveModeView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.groupTitleMeetingReminder;
      LinearLayout groupTitleMeetingReminder = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleMeetingReminder == null) {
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

      // Another underscore-style id bound to a camelCase field. It is distinct from the
      // panelMessageNotificationSettings lookup further down, which has its own id and a different
      // type.
      id = AppResources.ViewIds.message_notification_settings;
      LinearLayout messageNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (messageNotificationSettings == null) {
        break missingId;
      }

      // First of the option rows. Each row found from here on is cast to LinearLayout at its
      // assignment.
      id = AppResources.ViewIds.optionAdvance;
      LinearLayout optionAdvance = ViewBindings.findChildViewById(rootView, id);
      if (optionAdvance == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAlwaysShowCaptions;
      LinearLayout optionAlwaysShowCaptions = ViewBindings.findChildViewById(rootView, id);
      if (optionAlwaysShowCaptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAnimatedReaction;
      LinearLayout optionAnimatedReaction = ViewBindings.findChildViewById(rootView, id);
      if (optionAnimatedReaction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAutoConnectAudio;
      LinearLayout optionAutoConnectAudio = ViewBindings.findChildViewById(rootView, id);
      if (optionAutoConnectAudio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAutoMuteMic;
      LinearLayout optionAutoMuteMic = ViewBindings.findChildViewById(rootView, id);
      if (optionAutoMuteMic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionDriveMode;
      LinearLayout optionDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (optionDriveMode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionEnableAskLeaving;
      LinearLayout optionEnableAskLeaving = ViewBindings.findChildViewById(rootView, id);
      if (optionEnableAskLeaving == null) {
        break missingId;
      }

      // The row is looked up here, and the checkbox chkEnableKubiRobot and the panel
      // panelEnableKubiRobot are looked up by their own ids. Each of the three must exist on its
      // own.
      id = AppResources.ViewIds.optionEnableKubiRobot;
      LinearLayout optionEnableKubiRobot = ViewBindings.findChildViewById(rootView, id);
      if (optionEnableKubiRobot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionEnableMuteAudioTone;
      LinearLayout optionEnableMuteAudioTone = ViewBindings.findChildViewById(rootView, id);
      if (optionEnableMuteAudioTone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionHDVideo;
      LinearLayout optionHDVideo = ViewBindings.findChildViewById(rootView, id);
      if (optionHDVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionJoinRoomMethod;
      LinearLayout optionJoinRoomMethod = ViewBindings.findChildViewById(rootView, id);
      if (optionJoinRoomMethod == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionJoinRoomMethodTitle;
      LinearLayout optionJoinRoomMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionJoinRoomMethodTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionMeetingControls;
      LinearLayout optionMeetingControls = ViewBindings.findChildViewById(rootView, id);
      if (optionMeetingControls == null) {
        break missingId;
      }

      // The reminder row, the auto-call-me row and the categoryMeetingReminder found earlier are
      // independent lookups. A layout needs all of them, whichever is shown at runtime.
      id = AppResources.ViewIds.optionMeetingReminder;
      LinearLayout optionMeetingReminder = ViewBindings.findChildViewById(rootView, id);
      if (optionMeetingReminder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionMeetingReminderAutoCallMe;
      LinearLayout optionMeetingReminderAutoCallMe = ViewBindings.findChildViewById(rootView, id);
      if (optionMeetingReminderAutoCallMe == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionMirrorEffect;
      LinearLayout optionMirrorEffect = ViewBindings.findChildViewById(rootView, id);
      if (optionMirrorEffect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionNotOpenCamera;
      LinearLayout optionNotOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (optionNotOpenCamera == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionReactionSkinTone;
      LinearLayout optionReactionSkinTone = ViewBindings.findChildViewById(rootView, id);
      if (optionReactionSkinTone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionShowJoinLeaveTip;
      LinearLayout optionShowJoinLeaveTip = ViewBindings.findChildViewById(rootView, id);
      if (optionShowJoinLeaveTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionShowNoVideo;
      LinearLayout optionShowNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (optionShowNoVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionShowTimer;
      LinearLayout optionShowTimer = ViewBindings.findChildViewById(rootView, id);
      if (optionShowTimer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTurnOnAutoCopyMeetingLink;
      LinearLayout optionTurnOnAutoCopyMeetingLink = ViewBindings.findChildViewById(rootView, id);
      if (optionTurnOnAutoCopyMeetingLink == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTurnOnVideoWithoutPreview;
      LinearLayout optionTurnOnVideoWithoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (optionTurnOnVideoWithoutPreview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionVideoAspectRatio;
      LinearLayout optionVideoAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (optionVideoAspectRatio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionVirtualBackgroundLifecycle;
      LinearLayout optionVirtualBackgroundLifecycle = ViewBindings.findChildViewById(rootView, id);
      if (optionVirtualBackgroundLifecycle == null) {
        break missingId;
      }

      // Cast to ZMSettingsLayout at this assignment. An element of an unrelated class with this id
      // would throw ClassCastException here.
      id = AppResources.ViewIds.panelAvailableKubis;
      ZMSettingsLayout panelAvailableKubis = ViewBindings.findChildViewById(rootView, id);
      if (panelAvailableKubis == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelEnableAskLeaving;
      LinearLayout panelEnableAskLeaving = ViewBindings.findChildViewById(rootView, id);
      if (panelEnableAskLeaving == null) {
        break missingId;
      }

      // Cast to ZMSettingsCategory, while the neighbouring panelEnableAskLeaving was cast to
      // LinearLayout. The expected class changes from one panel to the next.
      id = AppResources.ViewIds.panelEnableKubiRobot;
      ZMSettingsCategory panelEnableKubiRobot = ViewBindings.findChildViewById(rootView, id);
      if (panelEnableKubiRobot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelKubisContainer;
      ZMSettingsCategory panelKubisContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelKubisContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessageNotificationSettings;
      ZMSettingsCategory panelMessageNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (panelMessageNotificationSettings == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNotificationIdle;
      LinearLayout panelNotificationIdle = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationIdle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNotificationInstant;
      LinearLayout panelNotificationInstant = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationInstant == null) {
        break missingId;
      }

      // Required like the other notification panels. A layout that omits panelNotificationWhen
      // fails here even if every later view exists.
      id = AppResources.ViewIds.panelNotificationWhen;
      ZMSettingsCategory panelNotificationWhen = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationWhen == null) {
        break missingId;
      }

      // The ScrollView lookup. findViewById also searches inside the ScrollView, so views at any
      // depth under it are found by the same descendant walk as views outside it.
      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTurnOnNotification;
      ZMSettingsCategory panelTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (panelTurnOnNotification == null) {
        break missingId;
      }

      // The ProgressBar is required like everything else. A layout without it fails bind before
      // the top bar and the text views are even looked up.
      id = AppResources.ViewIds.progressScanKubi;
      ProgressBar progressScanKubi = ViewBindings.findChildViewById(rootView, id);
      if (progressScanKubi == null) {
        break missingId;
      }

      // Later views are not checked until this one is found. When several views are missing, only
      // the earliest in this order is ever reported.
      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // First of the seven text view lookups, each cast to ZMCommonTextView at its assignment.
      id = AppResources.ViewIds.txtAutoConnectAudioSelection;
      ZMCommonTextView txtAutoConnectAudioSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoConnectAudioSelection == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAvailableKubis;
      ZMCommonTextView txtAvailableKubis = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableKubis == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingReminderSelection;
      ZMCommonTextView txtMeetingReminderSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingReminderSelection == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOptionJoinRoomMethod;
      ZMCommonTextView txtOptionJoinRoomMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionJoinRoomMethod == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTurnOnNotification;
      ZMCommonTextView txtTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtTurnOnNotification == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtVideoAspectRatioSelection;
      ZMCommonTextView txtVideoAspectRatioSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoAspectRatioSelection == null) {
        break missingId;
      }

      // Last lookup. Passing this check is the only path to the constructor.
      id = AppResources.ViewIds.txtVirtualBackgroundLifecycleSelection;
      ZMCommonTextView txtVirtualBackgroundLifecycleSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtVirtualBackgroundLifecycleSelection == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all 71 lookups succeed. A root of another class
      // with every id present throws ClassCastException here instead of the missing-view error.
      return new ZmSettingMeetingBinding((LinearLayout) rootView, animatedReactionModeView,
          btnTurnOnNotification, categoryMeetingReminder, categoryVirtualBackground, chatSetting,
          chkAlwaysShowCaptions, chkAnimatedReaction, chkAutoMuteMic, chkDriveMode,
          chkEnableAskLeave, chkEnableKubiRobot, chkHDVideo, chkMeetingControl,
          chkMeetingReminderAutoCallMe, chkMirrorEffect, chkMuteAudioTone, chkNotOpenCamera,
          chkShowJoinLeaveTip, chkShowNoVideo, chkShowTimer, chkTurnOnAutoCopyMeetingLink,
          chkTurnOnVideoWithoutPreview, driveModeView, groupTitleMeetingReminder,
          imgNotificationIdle, imgNotificationInstant, messageNotificationSettings, optionAdvance,
          optionAlwaysShowCaptions, optionAnimatedReaction, optionAutoConnectAudio, optionAutoMuteMic,
          optionDriveMode, optionEnableAskLeaving, optionEnableKubiRobot, optionEnableMuteAudioTone,
          optionHDVideo, optionJoinRoomMethod, optionJoinRoomMethodTitle, optionMeetingControls,
          optionMeetingReminder, optionMeetingReminderAutoCallMe, optionMirrorEffect,
          optionNotOpenCamera, optionReactionSkinTone, optionShowJoinLeaveTip, optionShowNoVideo,
          optionShowTimer, optionTurnOnAutoCopyMeetingLink, optionTurnOnVideoWithoutPreview,
          optionVideoAspectRatio, optionVirtualBackgroundLifecycle, panelAvailableKubis,
          panelEnableAskLeaving, panelEnableKubiRobot, panelKubisContainer,
          panelMessageNotificationSettings, panelNotificationIdle, panelNotificationInstant,
          panelNotificationWhen, panelOptions, panelTurnOnNotification, progressScanKubi, topBar,
          txtAutoConnectAudioSelection, txtAvailableKubis, txtMeetingReminderSelection,
          txtOptionJoinRoomMethod, txtTurnOnNotification, txtVideoAspectRatioSelection,
          txtVirtualBackgroundLifecycleSelection);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message, and it throws Resources.NotFoundException itself if
    // the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, and nothing here catches it. Callers
    // of bind and inflate therefore get either a complete binding or an exception, never a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
