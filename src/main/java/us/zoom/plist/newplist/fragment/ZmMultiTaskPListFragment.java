/*
 * Shows the meeting participant list as content inside a multitasking container, with a search
 * box, action buttons and an emoji reaction counts panel. onCreateView binds the views and then
 * subscribes to an activity-scoped PListViewModel. Its many events feed a few refresh routines:
 * refreshAll, updateTitle, updateActionButtons and the emoji counts refresh. Every delayed or
 * posted refresh shares one Handler, and onDestroyView drops all pending work on it. Between
 * onResume and onPause the fragment is registered with two SDK sinks, which drive the role-change
 * dialogs and the co-host coach mark. Search mode is tracked by the searchActive and keyboardOpen
 * flags, which the soft keyboard callbacks update.
 */
package us.zoom.plist.newplist.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeMockFragment;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.fragment.ZmBaseChangeScreenNameDialog;
import com.belrozo.videobox.fragment.ZmNewChangeScreenNameDialog;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.util.InviteContentGenerator;
import com.belrozo.videobox.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.plist.action.PListInviteActionSheet;
import us.zoom.plist.action.PListMoreActionSheet;
import us.zoom.plist.dialog.ZmRoleChangeDialog;
import us.zoom.plist.fragment.PListMuteAllBottomSheet;
import us.zoom.plist.newplist.adapter.ZmPListMultitaskingTopbar;
import us.zoom.plist.newplist.view.ZmPListRecyclerView;
import us.zoom.plist.view.ZmPListEmojiReactionCountsPanel;
import us.zoom.proguard.InviteGuard;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.TemplateFormatter;
import us.zoom.proguard.MultitaskingContent;
import us.zoom.proguard.MultitaskTopbarView;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.ContentContainerCallback;
import us.zoom.proguard.PListActionHelper;
import us.zoom.proguard.ConfUserActionObserver;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.UniversalUISinkObserver;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.PListTelemetry;
import us.zoom.proguard.FeatureSupportHelper;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.PListViewModel;
import us.zoom.proguard.ConfigFlags;
import us.zoom.proguard.UserStatusData;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.UiDelays;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.SmallBatchUsersData;
import us.zoom.proguard.UsersUpdateData;
import us.zoom.proguard.RoleActionData;
import us.zoom.proguard.UserListUpdateData;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.ZmIncomingMenuItem;
import us.zoom.proguard.ChatMessageItem2;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.videomeetings.AppResources;

/**
 * Implements click and editor listeners for its own buttons and search box, and
 * MultitaskingContent so the container can supply a top bar, state changes and a callback. The two
 * sink observer interfaces receive role-change dialog and coach mark callbacks only while the
 * fragment is resumed.
 */
public class ZmMultiTaskPListFragment extends ZMDialogFragment implements
    View.OnClickListener, TextView.OnEditorActionListener, MultitaskingContent, ConfUserActionObserver, UniversalUISinkObserver {
  /**
   * Serves both as the log tag and as the fragment tag used by showIfNeeded.
   */
  private static final String TAG = "ZmMultiTaskPListFragment";
  /**
   * Bundle key for the hasSearchText() result, which onCreateView reads back into searching.
   */
  private static final String KEY_SEARCHING = "isSearching";
  private static final int MAX_ITEMS_WITHOUT_HEADER = 8;

  /**
   * Restored from saved state and used once: onResume resets it to false before reopening the
   * search.
   */
  private boolean searching = false;
  /**
   * True from onKeyboardOpen until onKeyboardClosed; clearSearch checks it to decide whether to
   * leave search mode.
   */
  private boolean keyboardOpen = false;
  @Nullable
  private ZmPListRecyclerView plistView;
  @Nullable
  private Button muteAllButton;
  @Nullable
  private Button inviteButton;
  @Nullable
  private View moreButton;
  /**
   * Dimming drawable built in onCreateView and laid over listContainer while the keyboard is open;
   * clearForegroundRunnable removes it.
   */
  @Nullable
  private Drawable foreground = null;
  @Nullable
  private View actionsPanel;
  @Nullable
  private View listContainer;
  @Nullable
  private EditText searchEdit;
  @Nullable
  private View clearSearchButton;
  @Nullable
  private View searchBarPanel;
  @Nullable
  private View bottomPanel;
  @Nullable
  private ZmPListEmojiReactionCountsPanel emojiCountsPanel;
  /**
   * All refresh and search runnables are posted here, so removeCallbacks can cancel or collapse
   * repeated requests. onDestroyView clears everything pending.
   */
  @NonNull
  private Handler handler = new Handler();
  /**
   * Holds the meeting-locked alert only when it was shown to a host or co-host, so onHostChanged
   * can cancel it once that role is lost. The alert's dismiss listener sets it back to null.
   */
  @Nullable
  private ZmAlertDialog dialog;
  /**
   * Wall-clock time of the last unlock tap. Starting at 0 keeps the 5000 ms check in
   * onLockStatusChanged from passing until an unlock is actually requested.
   */
  private long unlockTime = 0;
  /**
   * True while the list is filtered for search; updateTitle restores the full list only when this
   * is false.
   */
  private boolean searchActive = false;
  @Nullable
  private PListViewModel viewModel;
  /**
   * Supplied by the container through setCallback and told in onResume that the fragment is ready.
   */
  @Nullable
  protected ContentContainerCallback callback;
  /**
   * Created in onCreateView; until then the promotion methods below do nothing.
   */
  private PromoteOrDowngradeMockFragment promoteFragment;
  @Nullable
  private ZmPListMultitaskingTopbar topbar;

  /**
   * Returns without showing when ZMDialogFragment.shouldShow rejects TAG. Otherwise showNow adds
   * the fragment synchronously rather than in a later transaction.
   */
  public static void showIfNeeded(@NonNull FragmentManager fragmentManager) {
    if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
      return;
    }
    new ZmMultiTaskPListFragment().showNow(fragmentManager, TAG);
  }

  /**
   * Reads the box text when it runs, not when it was posted. After several quick edits only the
   * latest text is filtered.
   */
  @NonNull
  private Runnable searchRunnable = new Runnable() {
    @Override
    public void run() {
      String text = searchEdit.getText().toString();
      plistView.filter(text);
    }
    };

  /**
   * Posted with a delay after the keyboard closes or the search is cleared. onKeyboardOpen cancels
   * a pending one so it cannot strip the dimming that was just applied.
   */
  @NonNull
  private Runnable clearForegroundRunnable = new Runnable() {
    @Override
    public void run() {
      listContainer.setForeground(null);
    }
    };

  /**
   * Logs and skips when the counts panel was not found in the layout.
   */
  @NonNull
  private Runnable refreshCountsRunnable = new Runnable() {
    @Override
    public void run() {
      if (emojiCountsPanel != null) {
        Logger2.info(TAG, "[refreshCountsRunnable()] action=calling refreshCounts");
        emojiCountsPanel.refreshCounts();
      } else {
        Logger2.error(TAG, "[refreshCountsRunnable()] error=emojiReactionCountsPanel is null");
      }
    }
  };

  /**
   * Lets refreshWithDelay coalesce several refresh requests into a single refreshAll call.
   */
  @NonNull
  private Runnable refreshRunnable = new Runnable() {
    @Override
    public void run() {
      refreshAll();
    }
    };

  /**
   * Negative IDs are ignored, as is any call before the list view is bound.
   */
  private void selectUser(long userId) {
    if (userId >= 0 && plistView != null) {
      plistView.scrollToUser(userId);
    }
  }

  /**
   * Forwards to the promotion helper; does nothing before onCreateView has created it.
   */
  public void onPromoteDeclined(long userId) {
    if (promoteFragment != null) {
      promoteFragment.onPromotePanelistDeclined(userId);
    }
  }

  /**
   * Forwards to the promotion helper; does nothing before onCreateView has created it.
   */
  public void promoteOrDowngrade(@NonNull PromoteOrDowngradeItem info) {
    if (promoteFragment != null) {
      promoteFragment.promoteOrDowngrade(info);
    }
  }

  /**
   * Dispatches on the event's command code and returns true for each code it handles, false
   * otherwise. The observer ignores the result. Several codes lead only to updateTitle.
   */
  private boolean handleConfEvent(@NonNull ConfStatusEvent event) {
    int type = event.getCmd();
    if (type == 3) {

      // Code 3 does not act at once. It queues a named task, and onLockStatusChanged runs when the
      // task manager delivers it to a target of this type. With no task manager, nothing is queued
      // but the event still counts as handled.
      EventTaskManager taskManager = getEventTaskManager();
      if (taskManager != null) {
        taskManager.push("sinkConfLockStatusChanged", new EventTask("sinkConfLockStatusChanged") {

          @Override
          public void run(@NonNull EventTarget target) {
            if (target instanceof ZmMultiTaskPListFragment) {
              ((ZmMultiTaskPListFragment) target).onLockStatusChanged();
            }

          }
        });
      }
      return true;
    } else if (type == 116) {
      updateTitle();
      return true;
    } else if (type == 296) {
      updateTitle();
      return true;
    } else if (type == 98) {
      updateActionButtons();
      return true;
    } else if (type == 173) {
      // Closes any open rename dialog once the default settings stop allowing participants to
      // rename; onHostChanged performs the same check.
      FragmentManager fragmentManager = getFragmentManager();

      if (fragmentManager != null && !ZmPListMultiInstHelper.getInstance().getDefaultSettings().isAllowParticipantRename()) {
        ZmBaseChangeScreenNameDialog fragment =
            (ZmBaseChangeScreenNameDialog) fragmentManager.findFragmentByTag(
                ZmNewChangeScreenNameDialog.class.getSimpleName());
        if (fragment != null) {
          fragment.dismiss();
        }
      }
      return true;
    } else if (type == 193) {
      updateTitle();
      return true;
    } else if (type == 220) {
      updateTitle();
      return true;
    } else if (type == 123) {
      handler.post(refreshCountsRunnable);
      return true;
    }
    return false;
  }

  /**
   * Passes the event value, narrowed to int, as the result code for a promotion or a demotion. A
   * value of 0 then scrolls the list to the user the helper is working on.
   */
  public void onPromoteResult(@NonNull ConfStatusEvent event, boolean promote) {
    if (promoteFragment != null) {
      if (promote) {
        promoteFragment.onPromotePanelistResult((int) event.getValue());
      } else {
        promoteFragment.onDePromotePanelist((int) event.getValue());
      }

      if (event.getValue() == 0) {
        selectUser(promoteFragment.getCurUserId());
      }
    }
  }

  /**
   * Posts the relayout and the title update so they run after the current event dispatch rather
   * than inside it.
   */
  private void refreshList(int msgType, int token, @NonNull List<ChatMessageItem2> items) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (plistView != null) {
          plistView.requestLayout();
        }
        updateTitle();
      }
    });
  }

  /**
   * On every edit the pending filter is cancelled and rescheduled after UiDelays.DEFAULT_DELAY, so
   * typing "abc" quickly filters once, with "abc". The clear button updates at once, without the
   * delay.
   */
  private void addSearchWatcher() {
    if (searchEdit == null) {
      return;
    }

    searchEdit.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, UiDelays.DEFAULT_DELAY);
        updateClearButton();
      }
    });
    searchEdit.setOnEditorActionListener(this);
  }

  /**
   * Returns true when the invite button ends up hidden or is absent, and false when it is shown.
   * updateActionButtons treats the result as a vote that the actions panel may be hidden. With no
   * activity the item list stays empty, so the button is hidden.
   */
  private boolean updateInviteVisibility() {
    if (inviteButton != null) {
      ArrayList<ZmIncomingMenuItem> menuItems = new ArrayList<>();
      FragmentActivity activity = getActivity();
      if (activity != null) {
        PListInviteActionSheet.addInviteItems(activity, menuItems);
      }
      Logger2.error(TAG, "PListInviteActionSheet, menuItems size= " + menuItems.size());
      if (menuItems.size() == 0) {
        inviteButton.setVisibility(View.GONE);
        return true;
      } else if (PListActionHelper.shouldHideInvite()) {
        inviteButton.setVisibility(View.GONE);
        return true;
      } else {
        inviteButton.setVisibility(View.VISIBLE);
        return false;
      }
    }
    return true;
  }

  private void observeViewModel() {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      ErrorReporter.report("initViewMode");
      return;
    }

    // The ViewModel is scoped to the activity, and every observer below uses this fragment's view
    // lifecycle as owner.
    viewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(PListViewModel.class);
    // Registered on the fragment lifecycle, not the view lifecycle; onDestroy removes it.
    getLifecycle().addObserver(viewModel);

    // Every observer uses getViewLifecycleOwner, so this must run once the view exists;
    // onCreateView calls it last.
    viewModel.getLeaveRoomEvent().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean zmConfParticipantInLeaveRoom) {
        refreshWithDelay(false);
      }
    });

    viewModel.getProctorEvent().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean isInProctor) {
        updateTitle();
      }
    });

    viewModel.getBOWebinarEvent().observe(getViewLifecycleOwner(), new Observer<byte[]>() {
      @Override
      public void onChanged(byte[] data) {

        if (ZmConfMultiInstHelper.getInstance().getDefaultSetting().isNewBOWebinar()) {
          updateTitle();
        }
      }
    });

    viewModel.getRoleActionEvent().observe(getViewLifecycleOwner(), new Observer<RoleActionData>() {
      @Override
      public void onChanged(RoleActionData rolesActionData) {
        handleRoleAction(rolesActionData.getAction());
      }
    });

    // For list codes 11 and 26, only a reset carrying more than 100 items triggers a full refresh.
    // For example, a reset with 101 items refreshes and one with 100 is ignored here.
    viewModel.getUserListResetEvent().observe(getViewLifecycleOwner(), new Observer<UserListUpdateData>() {
      @Override
      public void onChanged(UserListUpdateData updateData) {
        int type = updateData.getType();
        if (type == 11) {
          if (updateData.isReset() && updateData.getItems().size() > 100) {
            refreshAll();
          }
        } else if (type == 26) {
          if (updateData.isReset() && updateData.getItems().size() > 100) {
            refreshAll();
          }
        }
      }
    });

    // Uses the same 100-item threshold through onParticipantsChanged.
    viewModel.getUsersUpdatedEvent().observe(getViewLifecycleOwner(), new Observer<UsersUpdateData>() {
      @Override
      public void onChanged(UsersUpdateData assistantResultData) {
        onParticipantsChanged(assistantResultData.getType(), assistantResultData.isAllChanged(), assistantResultData.getToken(),  assistantResultData.getItems());
      }
    });

    viewModel.getConfStatusEvent().observe(getViewLifecycleOwner(), new Observer<ConfStatusEvent>() {
      @Override
      public void onChanged(ConfStatusEvent event) {
        handleConfEvent(event);
      }
    });

    viewModel.getFeedbackEvent().observe(getViewLifecycleOwner(), new Observer<ConfCmdEvent>() {
      @Override
      public void onChanged(ConfCmdEvent confCmdEvent) {
        onFeedbackChanged();
      }
    });

    // A null flag counts as false, which allows the delayed path.
    viewModel.getRefreshEvent().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean needRefreshEmoji) {
        refreshWithDelay(Boolean.TRUE.equals(needRefreshEmoji));
      }
    });

    viewModel.getBatchUsersUpdatedEvent().observe(getViewLifecycleOwner(), new Observer<SmallBatchUsersData>() {
      @Override
      public void onChanged(SmallBatchUsersData zmOnSmallBatchUsersData) {
        Logger2.info(TAG, "getmOnSmallBatchUsersDataUpdate zmOnSmallBatchUsersData==" + zmOnSmallBatchUsersData.toString());
        updateActionButtons();
      }
    });

    viewModel.getBatchUsersLeftEvent().observe(getViewLifecycleOwner(), new Observer<SmallBatchUsersData>() {
      @Override
      public void onChanged(SmallBatchUsersData zmOnSmallBatchUsersData) {
        Logger2.info(TAG, "getmOnSmallBatchUsersDataLeft zmOnSmallBatchUsersData==" + zmOnSmallBatchUsersData.toString());
        updateActionButtons();
      }
    });

    // Status codes 1 and 2 update the action buttons; other codes are ignored.
    viewModel.getUserStatusEvent().observe(getViewLifecycleOwner(), new Observer<UserStatusData>() {
      @Override
      public void onChanged(UserStatusData data) {
        int type = data.getType();
        if (type == 2) {
          updateActionButtons();
        } else if (type == 1) {
          updateActionButtons();
        }
      }
    });

    viewModel.getListRefreshEvent().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean result) {
        refreshWithDelay(false);
      }
    });

    viewModel.getDialogVisibilityEvent().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean isShowing) {
        // A null value counts as not showing.
        applyDialogVisibility(Boolean.TRUE.equals(isShowing));
      }
    });

  }

  /**
   * True only in search mode with a non-empty box, and false if the list view is not bound.
   * onSaveInstanceState stores it so a recreated fragment reopens the search.
   */
  private boolean hasSearchText() {
    if (plistView != null) {
      int len = searchEdit != null ? searchEdit.getText().length() : 0;
      return searchActive && len != 0;
    }
    return false;
  }

  @Override
  public void OnDialogUpdated(int confInstType, @NonNull ConfAppProtos.UuiConfUserKeyProto userKeyProto) {
    Logger2.info(TAG, "[OnDialogUpdated()] dialogType = " + confInstType);
    String tag = ZmRoleChangeBottomSheetFragment.getDialogTag(confInstType);
    Fragment bottomSheetFragment = getChildFragmentManager().findFragmentByTag(tag);
    String tag2 = ZmRoleChangeDialog.getFragmentTag(confInstType);
    Fragment dialogFragment = getChildFragmentManager().findFragmentByTag(tag2);
    // Update data is pushed when either the bottom sheet or the dialog fragment is found by tag.
    if (bottomSheetFragment == null && dialogFragment == null) {
      Logger2.info(TAG, "[OnDialogUpdated()] fragment is null");
    } else {
      ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
      ConfAppProtos.UuiGrantCoOwnerDataProto grantCoOwnerDialogData = sdkMgr.getConfig().getConfModule().getRoleChangeApi().getGrantCoOwnerData(confInstType, userKeyProto);
      Logger2.info(TAG, "[OnDialogUpdated()] grantCoOwnerDialogData = " + grantCoOwnerDialogData);
      boolean canGrant = grantCoOwnerDialogData.getCanGrant();
      Logger2.info(TAG, "[OnDialogUpdated()] canGrant = " + canGrant);
      if (canGrant) {
        if (bottomSheetFragment instanceof ZmRoleChangeBottomSheetFragment) {
          ((ZmRoleChangeBottomSheetFragment) bottomSheetFragment).updateData(confInstType, userKeyProto.toByteArray());
        }
      } else if (dialogFragment instanceof ZmRoleChangeDialog) {
        ((ZmRoleChangeDialog) dialogFragment).updateData(confInstType, userKeyProto.toByteArray());
      }
    }
  }

  /**
   * Setting the text to empty also triggers the watcher, which schedules a filter on "". With the
   * keyboard still open the fragment stays in search mode so the user can type again. Only with
   * the keyboard closed does it return to the full list and remove the dimming after a delay.
   */
  private void clearSearch() {
    if (searchEdit == null || plistView == null) {
      return;
    }
    searchEdit.setText("");
    if (!keyboardOpen) {
      searchActive = false;
      plistView.requestFocus();
      plistView.showFullList(true);

      handler.removeCallbacks(clearForegroundRunnable);
      handler.postDelayed(clearForegroundRunnable, UiDelays.DEFAULT_DELAY);
    }
  }

  /**
   * Checks run in order: a locked meeting shows the unlock alert, a blocked invite stops silently,
   * and missing conference context or meeting info ends the flow. Only after these does it build
   * the email and SMS contents and open the invite sheet.
   */
  private void onClickInvite() {
    TelemetryHelper telemetryHelper = TelemetryHelper.getInstance();
    telemetryHelper.sendMeetingInteractEvent(147, 23, 120, 258, 2);
    PListTelemetry.trackEvent(147, 88);

    if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isConfLocked()) {
      showMeetingLockedDialog();
      return;
    }

    if (InviteGuard.isInviteBlocked(getContext())) {
      return;
    }

    IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
    if (confContext == null) {
      return;
    }

    MeetingInfoProtos.MeetingInfoProto meetingInfo = confContext.getMeetingItem();
    if (meetingInfo == null) {
      Logger2.error(TAG, "onClickInvite, meetingInfo is null");
      return;
    }

    String baseUrl = meetingInfo.getJoinMeetingUrlForInvite();
    baseUrl = BOConfigHelper.processInviteUrl(getContext(), baseUrl);
    long meetingNo = meetingInfo.getMeetingNumber();
    String pwd = meetingInfo.getPassword();
    String rawPwd = confContext.getRawMeetingPassword();
    // Values for the two named placeholders that TemplateFormatter fills in the SMS template.
    Map<String, String> repMap = new HashMap<>();
    repMap.put("joinMeetingUrl", baseUrl);
    repMap.put("meetingId", String.valueOf(meetingNo));

    TemplateFormatter smsTemplate = new TemplateFormatter(getString(AppResources.string.zm_msg_sms_invite_in_meeting));
    String smsContent = smsTemplate.format(repMap);

    String emailSubject = meetingInfo.getInviteEmailSubject();
    String emailContent = meetingInfo.getInviteEmailContent();
    CmmUser user = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getMyself();
    String userName = user != null ? user.getScreenName() : "";

    // The generator class name comes from configuration and is loaded by reflection. Each
    // generated topic or content replaces the default only when it is non-empty. Any exception
    // while loading or generating is logged and the defaults are kept.
    String pkgName = ConfigFlags.getString(getActivity(), AppResources.string.zm_config_invite_content_generator);
    try {
      InviteContentGenerator inviteGenerator = (InviteContentGenerator) Class.forName(pkgName).newInstance();
      String topic = inviteGenerator.genEmailTopic(getContext(), meetingNo,
          baseUrl, userName, pwd, rawPwd);
      if (!StringUtils.isEmpty(topic)) {
        emailSubject = topic;
      }
      String content = inviteGenerator.genEmailContent(getContext(), meetingNo,
          baseUrl, userName, pwd, rawPwd);
      if (!StringUtils.isEmpty(content)) {
        emailContent = content;
      }
      content = inviteGenerator.genSmsContent(getContext(), meetingNo,
          baseUrl, userName, pwd, rawPwd);
      smsContent = StringUtils.isEmpty(content) ? smsContent : content;
    } catch (Exception e) {
      Logger2.error(TAG, e, null);
    }

    // The subject can still be empty when neither the meeting info nor the generator provided one,
    // so a resource string fills it.
    if (StringUtils.isEmpty(emailSubject)) {
      emailSubject = getResources().getString(AppResources.string.zm_title_invite_email_topic);
    }
    // Request codes 3001 to 3003 go to the invite sheet; onDestroy finishes activities started for
    // result with those same codes.
    PListInviteActionSheet.show(getFragmentManager(), emailSubject, emailContent,
        smsContent, baseUrl, meetingNo, pwd, rawPwd, 3001, 3002, 3003);
    PListTelemetry.trackInvite();
  }


  private void onClickMore() {
    // 0 is passed as the role action argument for a plain "more" tap.
    showMoreDialog(0);
  }

  private void onClickMuteAll() {
    PListTelemetry.trackMuteAll(true);

    PListTelemetry.trackEvent(199, 88);
    PListMuteAllBottomSheet.show(
        getFragmentManager());
  }

  /**
   * Works only when hosted in a ZMActivity; otherwise it returns before any telemetry is sent.
   */
  private void showMoreDialog(int roleActMore) {
    FragmentActivity activity = getActivity();
    if (!(activity instanceof ZMActivity)) {
      return;
    }
    PListTelemetry.trackEvent(195, 88);
    PListActionHelper.showMoreActions((ZMActivity)activity, roleActMore);
  }

  /**
   * Action codes 1, 30 and 54 run the full host-change handling; every other code is accepted and
   * ignored.
   */
  private boolean handleRoleAction(int roleActMore) {

    if (roleActMore == 1 || roleActMore == 30 || roleActMore == 54) {
      onHostChanged();
    }

    return true;
  }

  /**
   * For example, 150 changed items, or any change marked as all-changed, trigger refreshAll.
   * Twenty items marked as not all-changed go to refreshList with a copy of the list.
   */
  private boolean onParticipantsChanged(int msgType, boolean allDataChanged, int token, @NonNull List<ChatMessageItem2> items) {
    if (allDataChanged || items.size() > 100) {
      refreshAll();
    } else {
      refreshList(msgType, token, new ArrayList<>(items));
    }
    return true;
  }

  private void onKeyboardClosed() {
    if (searchEdit == null || plistView == null) {
      return;
    }

    keyboardOpen = false;
    // Search mode ends when the filter shows no rows or the box is empty; otherwise the filtered
    // results stay visible after the keyboard hides.
    if (plistView.getChildCount() == 0 || searchEdit.getText().length() == 0) {
      searchEdit.setText("");
      searchActive = false;
      plistView.showFullList(true);
      plistView.requestFocus();
    }

    // Dimming is always removed after a delay, whether or not search mode ended.
    handler.removeCallbacks(clearForegroundRunnable);
    handler.postDelayed(clearForegroundRunnable, UiDelays.DEFAULT_DELAY);
  }

  private void onKeyboardOpen() {
    if (searchEdit == null || plistView == null || listContainer == null) {
      return;
    }
    searchEdit.requestFocus();
    searchActive = true;
    plistView.showFullList(false);
    // Cancelling a pending clear first keeps an earlier close from removing the dimming set on the
    // next line.
    handler.removeCallbacks(clearForegroundRunnable);
    listContainer.setForeground(foreground);

    keyboardOpen = true;
  }

  /**
   * Returns true on every path. onResume uses it to restore a saved search. It does not dim the
   * list; that happens when the keyboard open callback arrives.
   */
  private boolean onSearchRequested() {
    if (getView() == null || plistView == null || listContainer == null || searchEdit == null) {
      return true;
    }

    KeyboardUtils.showSoftKeyboard(getActivity(), searchEdit);
    searchActive = true;
    plistView.showFullList(false);
    searchEdit.requestFocus();

    return true;
  }

  /**
   * updateTitle may also reset the list to full and toggle the search bar, so it runs before the
   * buttons are recomputed.
   */
  private void refreshAll() {
    updateTitle();
    updateActionButtons();
    updateClearButton();
  }

  /**
   * Reads the coach mark visibility with argument 1 and forwards it to the meeting service when
   * that service is found.
   */
  private void updateCoachMark() {
    boolean isVisible = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getMeetingActions().isPlistCoachMarkVisible(1);
    IZmMeetingService iZmMeetingService = (IZmMeetingService) AppHelper.findService(TAG, "[setPlistCoachMark()]" + isVisible, new Object[0], IZmMeetingService.class);
    if (iZmMeetingService != null) {
      iZmMeetingService.setPListNewCoHostAbilitiesTipVisibility(isVisible);
    }
  }

  private void showMeetingLockedDialog() {
    ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(getActivity())
        .setMessage(AppResources.string.zm_msg_cannot_invite_for_meeting_is_locked)
        .setCancelable(true);
    boolean trackDialog = false;
    CmmUser user = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getMyself();
    // Only hosts and co-hosts get an unlock button; everyone else sees a plain OK alert.
    if (user != null && (user.isHost() || user.isCoHost())) {
      // Host and co-host get an unlock option
      builder.setNegativeButton(AppResources.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
      }).setPositiveButton(AppResources.string.zm_mi_unlock_meeting, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Records the tap time so the lock status change arriving within 5000 ms reopens the
          // invite flow.
          unlockTime = System.currentTimeMillis();
          ZmPListMultiInstHelper.getInstance().getDefaultSettings().sendUnLockMeetingCmd();
        }
      });
      trackDialog = true;
    } else {
      builder.setPositiveButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
      });
    }

    ZmAlertDialog alert = builder.create();
    alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        ZmMultiTaskPListFragment.this.dialog = null;
      }
    });
    alert.show();

    // Only the host alert is kept, because onHostChanged needs to cancel it if the role is lost
    // while it is open.
    if (trackDialog) {
      dialog = alert;
    }
  }

  /**
   * Dismisses both the bottom sheet and the dialog whatever the canGrant value is; the grant data
   * is fetched only to be logged.
   */
  @Override
  public void HideDialog(int confInstType, @NonNull ConfAppProtos.UuiConfUserKeyProto userKeyProto) {
    Logger2.info(TAG, "[HideDialog()] dialogType = " + confInstType + ", ");
    ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
    ConfAppProtos.UuiGrantCoOwnerDataProto grantCoOwnerDialogData = sdkMgr.getConfig().getConfModule().getRoleChangeApi().getGrantCoOwnerData(confInstType, userKeyProto);
    Logger2.info(TAG, "[HideDialog()] grantCoOwnerDialogData = " + grantCoOwnerDialogData);


    // Using BottomSheet to setting Host
    ZmRoleChangeBottomSheetFragment.dismiss(getChildFragmentManager(), confInstType);

    // Using Dialog to setting Host
    ZmRoleChangeDialog.dismiss(getChildFragmentManager(), confInstType);
  }

  /**
   * If the base delay is 3000 and the threshold is 2000, a refresh without emoji runs 300 ms later
   * and replaces any refresh still pending. An emoji refresh, or a base below the threshold, calls
   * refreshAll at once.
   */
  public void refreshWithDelay(boolean needRefreshEmoji) {
    int rttMs = BOConfigHelper.getRefreshDelayBase();
    if (!needRefreshEmoji && rttMs >= FeatureSupportHelper.getRefreshThreshold()) {
      handler.removeCallbacks(refreshRunnable);
      handler.postDelayed(refreshRunnable, rttMs / 10);
    } else {
      refreshAll();
    }
  }

  /**
   * Both the local user and the conference status object must exist before the counts are
   * refreshed.
   */
  private void onFeedbackChanged() {
    ZmPListMultiInstHelper instHelper = ZmPListMultiInstHelper.getInstance();
    CmmUser user = instHelper.getSettingsByScene().getMyself();
    if (user == null) {
      Logger2.error(TAG, "[onFeedbackChanged()] error=mySelf is null");
      return;
    }
    if (instHelper.getSettingsByScene().getConfStatusObj() == null) {
      Logger2.error(TAG, "[onFeedbackChanged()] error=confStatus is null");
      return;
    }

    Logger2.info(TAG, "[onFeedbackChanged()] action=calling refreshEmoji");
    scheduleEmojiRefresh();
  }

  /**
   * Removing earlier callbacks first cancels any pending run. The counts then refresh immediately
   * and once more 10500 ms later.
   */
  private void scheduleEmojiRefresh() {
    handler.removeCallbacks(refreshCountsRunnable);
    handler.post(refreshCountsRunnable);
    handler.postDelayed(refreshCountsRunnable, 10500);
  }

  /**
   * If the unlock tap came, for example, 1200 ms before the lock status changed, the invite flow
   * reopens automatically. Math.abs also accepts a difference of up to 5000 ms in the other
   * direction.
   */
  public void onLockStatusChanged() {
    updateActionButtons();
    if (promoteFragment != null
        && ZmPListMultiInstHelper.getInstance().getDefaultSettings().isConfUnLocked()) {
      promoteFragment.onConfLockStatusChanged();
    }
    if (Math.abs(System.currentTimeMillis() - unlockTime) < 5000
        && ZmPListMultiInstHelper.getInstance().getDefaultSettings().isConfUnLocked()) {
      onClickInvite();
    }
  }

  public void onHostChanged() {
    ZmPListMultiInstHelper instHelper = ZmPListMultiInstHelper.getInstance();
    CmmUser user = instHelper.getSettingsByScene().getMyself();
    boolean isHost = user != null && user.isHost();
    boolean isCoHost = user != null && user.isCoHost();

    updateTitle();
    updateActionButtons();

    // Losing host and co-host rights closes the unlock alert and the mute-all sheet, since both
    // actions belong to those roles.
    if (!isHost && !isCoHost && (dialog != null && dialog.isShowing())) {
      dialog.cancel();
    }
    if (!isHost && !isCoHost) {
      PListMuteAllBottomSheet.dismissMuteAll(
          getFragmentManager());
    }

    FragmentManager fragmentManager = getFragmentManager();
    // The rename dialog is closed based on the rename setting, whatever the user's role.
    if (fragmentManager != null && !ZmPListMultiInstHelper.getInstance().getDefaultSettings().isAllowParticipantRename()) {
      ZmBaseChangeScreenNameDialog fragment =
          (ZmBaseChangeScreenNameDialog) fragmentManager.findFragmentByTag(
              ZmNewChangeScreenNameDialog.class.getSimpleName());
      if (fragment != null) {
        fragment.dismiss();
      }
    }

    handler.post(refreshCountsRunnable);
  }

  /**
   * The clear button is visible only while the box holds text.
   */
  private void updateClearButton() {
    if (clearSearchButton != null && searchEdit != null) {
      clearSearchButton
          .setVisibility(searchEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Runs only when all four views are bound. The panel stays hidden only if mute-all, invite and
   * more are all hidden. For example, a co-host with mute-all not restricted sees mute-all, so the
   * panel shows.
   */
  private void updateActionButtons() {
    if (muteAllButton == null || inviteButton == null || moreButton == null
        || actionsPanel == null) {
      return;
    }

    boolean isHiddenActionPanel = true;
    CmmUser user = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getMyself();
    if (user != null && !BOConfigHelper.isMuteAllRestricted()
        && (user.isHost() || user.isCoHost() || user.isBOModerator())) {
      muteAllButton.setVisibility(View.VISIBLE);
      isHiddenActionPanel = false;
    } else {
      muteAllButton.setVisibility(View.GONE);
    }
    // When invite is hidden here, updateInviteVisibility is skipped, so the invite button does not
    // count toward keeping the panel visible.
    if (PListActionHelper.shouldHideInvite()) {
      inviteButton.setVisibility(View.GONE);
    } else {
      isHiddenActionPanel = updateInviteVisibility() && isHiddenActionPanel;
    }
    if (PListMoreActionSheet.canShowMoreActions()) {
      isHiddenActionPanel = false;
      moreButton.setVisibility(View.VISIBLE);
    } else {
      moreButton.setVisibility(View.GONE);
    }
    actionsPanel.setVisibility(isHiddenActionPanel ? View.GONE : View.VISIBLE);
  }

  /**
   * Uses the activity's fragment manager, not this fragment's child manager.
   */
  private void applyDialogVisibility(boolean isShowing) {
    if (getActivity() == null) {
      return;
    }
    PListActionHelper.updateDialogVisibility(getActivity().getSupportFragmentManager(), isShowing);
  }

  /**
   * The bar shows only for more than 8 users: 8 users hide it, 9 users show it.
   */
  private void updateSearchBarVisibility() {
    int total = BOConfigHelper.getUserCount();
    if (searchBarPanel != null) {
      if (total > 8) {
        searchBarPanel.setVisibility(View.VISIBLE);
      } else {
        searchBarPanel.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Outside search mode this also resets the list to its full form, so title updates never
   * overwrite a filtered search.
   */
  private void updateTitle() {
    Logger2.info(TAG, " updateTitle");
    if (topbar != null) {
      topbar.updateTitle();
    }
    if (plistView != null && !searchActive) {
      plistView.showFullList(true);
    }
    updateSearchBarVisibility();
  }


  /**
   * The bottom panel shows only in the full-screen and half-screen container states.
   */
  @Override
  public void notifyContainerStateChanged(ZmMultitaskingContainerStateEnum state) {
    if (bottomPanel == null) {
      return;
    }
    Logger2.info(TAG, " notifyContentContainerBottomSheetStateChanged screenState==" + state);
    if (state == ZmMultitaskingContainerStateEnum.FULL_SCREEN
        || state == ZmMultitaskingContainerStateEnum.HALF_SCREEN) {
      bottomPanel.setVisibility(View.VISIBLE);
    } else {
      bottomPanel.setVisibility(View.GONE);
    }
  }

  /**
   * Three buttons are matched by view ID; the more button is matched by reference.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == AppResources.ViewIds.btnMuteAll) {
      onClickMuteAll();
    } else if (id == AppResources.ViewIds.btnInvite) {
      onClickInvite();
    } else if (id == AppResources.ViewIds.btnClearSearchView) {
      clearSearch();
    } else if (v == moreButton) {
      onClickMore();
    }
  }


  /**
   * Order matters: the promotion helper and views come first, then listeners and the search
   * watcher, then the first button update, the dimming drawable and the saved search flag. The
   * view model observers are added last because they need the view lifecycle.
   */
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(AppResources.layout.zm_multi_plist_screen, container, false);

    promoteFragment = new PromoteOrDowngradeMockFragment(this);
    promoteFragment.onCreateView(savedInstanceState);

    plistView = view.findViewById(AppResources.ViewIds.plistView);
    muteAllButton = view.findViewById(AppResources.ViewIds.btnMuteAll);
    inviteButton = view.findViewById(AppResources.ViewIds.btnInvite);
    moreButton = view.findViewById(AppResources.ViewIds.btnMore);
    searchEdit = view.findViewById(AppResources.ViewIds.edtSearch);
    clearSearchButton = view.findViewById(AppResources.ViewIds.btnClearSearchView);
    listContainer = view.findViewById(AppResources.ViewIds.listContainer);
    searchBarPanel = view.findViewById(AppResources.ViewIds.panelSearchBar);
    actionsPanel = view.findViewById(AppResources.ViewIds.panelActions);
    bottomPanel = view.findViewById(AppResources.ViewIds.panelBottom);
    emojiCountsPanel = view.findViewById(AppResources.ViewIds.emojiCounts);

    if (muteAllButton != null) {
      muteAllButton.setOnClickListener(this);
    }
    if (inviteButton != null) {
      inviteButton.setOnClickListener(this);
    }
    if (moreButton != null) {
      moreButton.setOnClickListener(this);
    }
    if (clearSearchButton != null) {
      clearSearchButton.setOnClickListener(this);
    }

    addSearchWatcher();

    updateActionButtons();
    Resources res = getResources();
    foreground = new ColorDrawable(res.getColor(AppResources.color.zm_dimmed_forground));

    if (savedInstanceState != null) {
      searching = savedInstanceState.getBoolean(KEY_SEARCHING);
    } else {
      searching = false;
    }
    observeViewModel();
    return view;
  }

  /**
   * Unregisters from both sinks again, matching onPause. When the activity itself is finishing, it
   * also finishes any child activity started for result with the invite request codes.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();

    ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
    sdkMgr.getMeetingServices().getUserActionSinks().unobserve(this);
    sdkMgr.getMeetingServices().getPListUniversalUI().unobserve(this);

    if (viewModel != null) {
      getLifecycle().removeObserver(viewModel);
    }
    Activity activity = getActivity();
    if (activity != null && activity.isFinishing()) {
      activity.finishActivity(3001);
      activity.finishActivity(3002);
      activity.finishActivity(3003);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Logger2.info(TAG, "onDestroyView");
    // A null token removes every pending callback and message, so no runnable touches views after
    // they are gone.
    handler.removeCallbacksAndMessages(null);
    topbar = null;
  }

  /**
   * Any editor action on the search box hides the keyboard and is consumed; actions from other
   * views are passed on.
   */
  @Override
  public boolean onEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
    int id = v.getId();
    if (id == AppResources.ViewIds.edtSearch) {
      KeyboardUtils.hideSoftKeyboard(getActivity(), searchEdit);
      return true;
    }
    return false;
  }

  /**
   * Each call builds a new top bar and replaces the reference that updateTitle uses.
   */
  @Nullable
  @Override
  public MultitaskTopbarView onGetTopbarView(@NonNull Context context) {
    topbar = new ZmPListMultitaskingTopbar(context);
    return topbar;
  }

  /**
   * Stops the sink callbacks while not resumed; onResume registers them again.
   */
  @Override
  public void onPause() {
    super.onPause();

    ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
    sdkMgr.getMeetingServices().getUserActionSinks().unobserve(this);
    sdkMgr.getMeetingServices().getPListUniversalUI().unobserve(this);
  }

  /**
   * Passing true makes refreshWithDelay refresh immediately instead of waiting. Search is restored
   * once from saved state; otherwise the closed-keyboard handling brings the list back to its
   * normal state.
   */
  @Override
  public void onResume() {
    super.onResume();

    refreshWithDelay(true);

    scheduleEmojiRefresh();

    if (searching) {
      searching = false;
      onSearchRequested();

    } else {
      onKeyboardClosed();
    }

    ContentContainerCallback contentContainerCallback = this.callback;
    if (contentContainerCallback != null) {
      contentContainerCallback.onFragmentInteractionReady();
    }

    ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
    sdkMgr.getMeetingServices().getUserActionSinks().observe(this);
    sdkMgr.getMeetingServices().getPListUniversalUI().observe(this);

    updateCoachMark();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the search flag only when there is search text, so an empty search is not restored.
    outState.putBoolean(KEY_SEARCHING, hasSearchText());
    if (promoteFragment != null) {
      promoteFragment.onSaveInstanceState(outState);
    }
  }

  /**
   * The misspelled name matches the interface this fragment implements.
   */
  @Override
  public void onSofKeyboardOpen() {
    Logger2.info(TAG, "onKeyboardOpen: ");
    onKeyboardOpen();
  }

  @Override
  public void onSoftKeyboardClosed() {
    Logger2.info(TAG, "onSoftKeyboardClosed: ");
    onKeyboardClosed();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * Stores the container callback that onResume notifies.
   */
  @Override
  public void setCallback(@Nullable ContentContainerCallback callback) {
    this.callback = callback;
  }

  /**
   * Recomputes the coach mark whenever the SDK reports a visibility change.
   */
  @Override
  public void OnPlistCoachMarkVisibilityUpdated(int confInstType) {
    Logger2.info(TAG, "[OnPlistCoachMarkVisibilityUpdated] type = " + confInstType);
    updateCoachMark();
  }

  /**
   * canGrant selects the bottom sheet, otherwise the dialog, and the user key is passed as
   * serialized bytes. OnDialogUpdated later follows the same split.
   */
  @Override
  public void ShowDialog(int confInstType, @NonNull ConfAppProtos.UuiConfUserKeyProto userKeyProto) {
    Logger2.info(TAG, "[ShowDialog()] dialogType = " + confInstType);
    ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
    ConfAppProtos.UuiGrantCoOwnerDataProto grantCoOwnerDialogData = sdkMgr.getConfig().getConfModule().getRoleChangeApi().getGrantCoOwnerData(confInstType, userKeyProto);
    Logger2.info(TAG, "[ShowDialog()] grantCoOwnerDialogData = " + grantCoOwnerDialogData);
    boolean canGrant = grantCoOwnerDialogData.getCanGrant();
    Logger2.info(TAG, "[ShowDialog()] canGrant = " + canGrant);
    if (canGrant) {
      ZmRoleChangeBottomSheetFragment.show(getChildFragmentManager(), confInstType, userKeyProto.toByteArray());
    } else {
      ZmRoleChangeDialog.show(getChildFragmentManager(), confInstType, userKeyProto.toByteArray());
    }
  }
}
