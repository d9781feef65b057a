/*
 * A dialog fragment, opened during a phone call, lets the user send meeting details into that
 * call, either by typing a meeting link or by tapping one of their scheduled meetings. show()
 * records which call was current, and call and data listeners close the dialog when that call ends
 * or a feature option is turned off. While the fragment is resumed, meeting-manager events refresh
 * the list, and each refresh re-posts a handler runnable timed to the meetings' start times. Both
 * the typed link and a tapped meeting end in sendInvite, which either sends a meeting number with
 * its password or checks a personal name against the active call. It then shows a toast with the
 * participant count or a failure message.
 */
package com.belrozo.videobox.view.sip;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SourceMeetingList;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingAdapter;
import us.zoom.proguard.MeetingStatusListener;
import us.zoom.proguard.PTUIStatusListener;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;

public class PhonePBXInviteToMeetingFragment extends ZMDialogFragment
  implements View.OnClickListener, MeetingStatusListener, PTUIStatusListener {
  /**
   * Argument key for the call id captured in show(); callListener compares each terminating call
   * against it.
   */
  private static final String ARG_CUR_CALL_ID = "arg_cur_call_id";
  private static final String TAG = "PhonePBXInviteToMeetingFragment";

  private View closeButton;
  @Nullable
  private MeetingAdapter meetingAdapter;
  private EditText meetingLinkEdit;
  private Button inviteButton;
  private TextView invalidUrlText;
  private TextView noMeetingText;
  private TextView inviteHintText;

  private RecyclerView upComingList;

  public static void show(@NonNull ZMActivity activity) {
    Bundle args = new Bundle();
    // The id is captured before the fragment exists, so the dialog stays tied to the call that was
    // current when it opened, even if another call later becomes current.
    args.putString(ARG_CUR_CALL_ID, CmmSIPCallManager.getInstance().getCurrentCallId());
    SimpleActivity.show(
        activity, PhonePBXInviteToMeetingFragment.class.getName(), args, 0, 1, false, 1);
  }

  @NonNull
  private Handler handler = new Handler();

  @NonNull
  private Runnable refreshRunnable = new Runnable() {
    @Override
    public void run() {
      // A post that fires while the fragment is paused does nothing; onResume refreshes anyway,
      // which posts the runnable again.
      if (isResumed()) {
        Logger2.info(TAG, "start refresh");
        refreshMeetingList();
      }
    }
  };

  private final ICallServiceListenerUI.ICallServiceListener callListener = new ICallServiceListenerUI.ICallServiceListenerAdapter() {
    @Override
    public void OnCallTerminate(String callId, int errorCode) {
      super.OnCallTerminate(callId, errorCode);
      // With several calls, only the end of the call captured in show() closes the dialog; with a
      // single call, any termination closes it.
      if (CmmSIPCallManager.getInstance().hasMultipleCalls()) {
        Bundle arguments = getArguments();
        if (arguments != null) {
          String originCallId = arguments.getString(ARG_CUR_CALL_ID);
          if (TextUtils.equals(originCallId, callId)) {
            dismissFragment();
          }
        }
      } else {
        dismissFragment();
      }
    }
  };

  private final IDataServiceListenerUI.IDataServiceListener dataListener = new IDataServiceListenerUI.IDataServiceListenerAdapter() {
    @Override
    public void OnPBXFeatureOptionsChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptions) {
      // A null or empty list means no options changed, so nothing is checked.
      if (featureOptions != null && featureOptions.size() != 0) {
        // The dialog closes only when option 47 changed in this update and is now disabled.
        if (FeatureFlags2.hasFeatureOption(featureOptions, 47)
            && !SipApi.isPbxFeatureEnabled(47L)) {
          dismissFragment();
        }
      }
    }
  };

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Colors the status bar white to match the dialog, passing the inverse of dark mode as the
    // flag.
    StatusBarHelper.setStatusBarColor(
      getActivity(),
      !DisplayUtils.isDarkMode(),
      AppResources.color.zm_white,
      ActivityColorHelper.getColorMode(getActivity()));
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(
      AppResources.layout.zm_pbx_invite_to_meeting_fragment, container, false);
    closeButton = v.findViewById(AppResources.ViewIds.btnClose);
    meetingLinkEdit = v.findViewById(AppResources.ViewIds.meetingLinkEditText);
    inviteButton = v.findViewById(AppResources.ViewIds.inviteButton);
    invalidUrlText = v.findViewById(AppResources.ViewIds.invalidUrlText);
    noMeetingText = v.findViewById(AppResources.ViewIds.noScheduledMeetingText);
    inviteHintText = v.findViewById(AppResources.ViewIds.inviteHintText);
    upComingList = v.findViewById(AppResources.ViewIds.upComingListView);
    meetingAdapter = new MeetingAdapter(getContext(), true, new MeetingAdapter.ItemClickListener() {
      @Override
      public void onItemClick(View v) {
        // The item view's tag carries its ScheduledMeetingItem; a view without a tag is ignored,
        // and the invite is sent only while the fragment has a context.
        ScheduledMeetingItem item = (ScheduledMeetingItem) v.getTag();
        if (item == null) return;
        Context context = getContext();
        if (context != null) {
          inviteScheduledMeeting(item);
        }
      }

      @Override
      public void onItemLongClick(View v) {}
    });
    upComingList.setLayoutManager(new LinearLayoutManager(getContext()));
    // Without an item animator, the list's full replacement on each refresh shows no change
    // animations.
    upComingList.setItemAnimator(null);
    upComingList.setAdapter(meetingAdapter);
    closeButton.setOnClickListener(this);
    inviteButton.setOnClickListener(this);
    meetingLinkEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Invite is enabled only for non-empty text, and any edit hides an earlier invalid-link
        // error.
        inviteButton.setEnabled(s.length() != 0);
        if (invalidUrlText.getVisibility() == View.VISIBLE) {
          invalidUrlText.setVisibility(View.GONE);
        }
      }
    });
    // Starts disabled because the watcher only reacts to later edits.
    inviteButton.setEnabled(false);
    // These two listeners live as long as the view and are removed in onDestroyView, unlike the
    // meeting listeners, which follow resume and pause.
    ICallServiceListenerUI.getInstance().addListener(callListener);
    IDataServiceListenerUI.getInstance().addListener(dataListener);
    return v;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops pending refresh posts so none outlive the view.
    handler.removeCallbacks(refreshRunnable);
    ICallServiceListenerUI.getInstance().removeListener(callListener);
    IDataServiceListenerUI.getInstance().removeListener(dataListener);
  }

  @Override
  public void onClick(View v) {
    if (v == closeButton) {
      finishFragment(true);
      // Both buttons report a tracking event for the current call; the invite event is recorded
      // whether or not the send succeeded.
      CmmSIPCallManager.getInstance().trackEvent(
        CmmSIPCallManager.getInstance().getCurrentCallId(),
        250,
        0,
        42,
        709,
        1283,
        269
      );
    } else if (v == inviteButton) {
      // The dialog closes only on a successful send; on failure it stays open so the error text
      // remains visible.
      if (joinByUrl(meetingLinkEdit.getText().toString(), null)) {
        finishFragment(true);
      }
      CmmSIPCallManager.getInstance().trackEvent(
        CmmSIPCallManager.getInstance().getCurrentCallId(),
        250,
        0,
        42,
        709,
        1300,
        269
      );
    }
  }

  @Override
  public void onUserStatusChanged(long userId) {

  }

  @Override
  public void onWebLogin(long status) {
    refreshMeetingList();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The list is refreshed before the listeners are added, so it is current each time the
    // fragment returns to the foreground.
    refreshMeetingList();
  
    ZMPTIMeetingMgr.getInstance().addMySelfToPTUIListener();
    ZMPTIMeetingMgr.getInstance().addMySelfToMeetingMgrListener();
    ZMPTIMeetingMgr.getInstance().addIMeetingStatusListener(this);
    ZMPTIMeetingMgr.getInstance().addIPTUIStatusListener(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Undoes each registration made in onResume.
    ZMPTIMeetingMgr.getInstance().removeIPTUIStatusListener(this);
    ZMPTIMeetingMgr.getInstance().removeMySelfFromPTUIListener();
    ZMPTIMeetingMgr.getInstance().removeIMeetingStatusListener(this);
    ZMPTIMeetingMgr.getInstance().removeMySelfFromMeetingMgrListener();
  }

  @Override
  public void onCallStatusChanged(long status) {
    refreshMeetingList();
  }

  @Override
  public void onMeetingListChanged(SourceMeetingList changedMeetingIds) {
    refreshMeetingList();
  }

  @Override
  public void onMeetingEvent(long callStatus) {

  }

  @Override
  public void onMeetingStatusChanged(long callStatus) {

  }

  @Override
  public void onStatusReset() {
  }

  private void refreshMeetingList() {
    // Loads the scheduled meetings into the adapter. With no items, only the empty-state text
    // shows; otherwise the list and the hint show. Example: a meeting starting in 5 minutes gives
    // delays of 300000 and 900000 ms, so refreshes run at 302 s and 902 s.
    if (meetingAdapter != null) {
      meetingAdapter.setData(ZMPTIMeetingMgr.getInstance().getScheduledMeetingItems());
      upComingList.setVisibility(meetingAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
      noMeetingText.setVisibility(meetingAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
      inviteHintText.setVisibility(meetingAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);

      List<Long> items = computeRefreshDelays(meetingAdapter.getData());
      // removeCallbacks clears every pending post of the runnable, so each refresh replaces the
      // previous schedule rather than adding to it.
      handler.removeCallbacks(refreshRunnable);
      if (CollectionUtils.isEmpty(items)) {
        Logger2.info(TAG, "onRefresh clear");
      } else {
        Logger2.info(TAG, "onRefresh");
        for (Long delay : items) {
          if (delay == null) {
            continue;
          }
          Logger2.info(TAG, "onRefresh interval=" + delay);
          // Refresh 2 s after each computed point in time.
          handler.postDelayed(refreshRunnable, delay + 2000);
        }
      }
    }
  }


  public void inviteScheduledMeeting(@NonNull ScheduledMeetingItem item) {
    // A meeting number of 0 means the item has no number, so its personal link is parsed as if it
    // were typed; otherwise the number and password are sent directly.
    if (item.getMeetingNo() == 0) {
      if (joinByUrl(item.getPersonalLink(), null)) {
        finishFragment(true);
      }
    } else if (sendInvite(item.getMeetingNo(), null, item.getPassword())) {
      finishFragment(true);
    }
  }

  private boolean joinByUrl(String url, String password) {
    MeetingHelper meetingHelper = AppHelper.getMeetingHelper();
    // Returns false with no helper. If parsing yields no info, it shows the invalid-link text and
    // returns false.
    if (meetingHelper == null) return false;
    // The core gives the parsed link as MeetingURLInfo bytes.
    MeetingInfoProtos.MeetingURLInfo info = null;
    byte[] urlInfo = meetingHelper.parseMeetingURL(url);
    try {
      // parseFrom throws on malformed bytes; the exception is logged and info stays null, which
      // takes the invalid-link branch.
      info = urlInfo == null ? null : MeetingInfoProtos.MeetingURLInfo.parseFrom(urlInfo);
    } catch (Exception e) {
      Logger2.error(TAG, e, "parseMeetingURL");
    }
    if (info == null) {
      invalidUrlText.setVisibility(View.VISIBLE);
      invalidUrlText.setText(AppResources.string.zm_pbx_invite_to_meeting_invalid_url_131469);
      return false;
    } else {
      long number = 0;
      try {
        // An empty or non-numeric meeting number leaves 0, which makes sendInvite fall back to the
        // personal name.
        number = Long.parseLong(info.getMeetingNumber());
      } catch (Exception e) {
      }
      // A non-empty caller password overrides the link's own; both callers pass null, so the
      // link's password is used.
      return sendInvite(number, info.getPersonalName(), TextUtils.isEmpty(password) ? info.getMeetingPassword() : password);
    }
  }

  private boolean sendInvite(long meetingNumber, @Nullable String personalName, @Nullable String password) {
    boolean ret = false;
    CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
    // A non-zero number is sent together with its password. Otherwise, a personal name is checked
    // only while a call is active. With no active call, the unsupported-personal-link text is
    // shown. With neither a number nor a name, ret stays false.
    if (meetingNumber != 0) {
      ret = callManager.sendCallInfo(meetingNumber, password);
    } else if (!TextUtils.isEmpty(personalName)) {
      if (callManager.hasActiveSipCall2()) {
        ret = callManager.isCallIdMatch(personalName, password);
      } else {
        ret = false;
        invalidUrlText.setVisibility(View.VISIBLE);
        invalidUrlText.setText(AppResources.string.zm_pbx_invite_to_meeting_pmi_not_support_131469);
      }
    }
    if (ret) {
      Context context = getContext();
      if (context != null) {
        // The count is both the plural selector and the number shown in the toast.
        final int participants = countParticipants();
        callManager.showToast(context.getResources().getQuantityString(AppResources.plurals.zm_pbx_invite_to_meeting_invitation_sent_131469,
                participants, participants));
      }
    } else {
      // Every failed attempt, whatever the cause, also queues the generic send-failure message.
      callManager.delayCallAction(getString(AppResources.string.zm_pbx_invite_to_meeting_send_fail_131469));
    }
    return ret;
  }

  private int countParticipants() {
    // Counts the local user, then the current call's remote merge members, then each merged call
    // itself plus its own remote members. Example: 2 remote members and 2 merged calls, one of
    // which has 1 member, gives 1 + 2 + 2 + 1 = 6.
    int participants = 1;
    CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
    SipCallInfo callInfo = callManager.getCurrentCall();
    if (callInfo != null) {
      List<PhoneProtos.CmmSIPCallRemoteMemberProto> members = callInfo.getRemoteMergerMembers();
      participants += (members == null ? 0 : members.size());
      if (callInfo.isMergedCall()) {
        int size = callInfo.getMergedCallCount();
        participants += size;
        for (int i = 0; i < size; i++) {
          SipCallInfo mergedCallInfo = callManager.getCallItem(callInfo.getMergedCallId(i));
          if (mergedCallInfo != null) {
            members = mergedCallInfo.getRemoteMergerMembers();
            participants += (members == null ? 0 : members.size());
          }
        }
      }
    }
    return participants;
  }

  // Delays until each upcoming meeting starts and until 10 minutes after its start.
  @NonNull
  private List<Long> computeRefreshDelays(@Nullable List<ScheduledMeetingItem> items) {
    List<Long> delays = new ArrayList<>();

    if (items == null || items.size() == 0 ) return delays;

    // Also returns nothing when the adapter is missing or empty, even if items were passed.
    if (meetingAdapter == null || meetingAdapter.getItemCount() <= 0) return delays;

    long currentTimeMillis = System.currentTimeMillis();
    for (ScheduledMeetingItem item: items) {
      // Example for a meeting that started 3 minutes ago: -180000 + 600000 = 420000 ms, which is
      // added. At 12 minutes ago the sum is negative, so the meeting is skipped.
      long delay = item.getRealStartTime() - currentTimeMillis;
      if (delay < 0) {
        // 600000 ms is 10 minutes.
        delay += 600000L;
        if (delay >= 0 && !delays.contains(delay)) {
          delays.add(delay);
        }
      } else {
        // Duplicates are checked against the start delay only; a future meeting adds both its
        // start delay and the delay for 10 minutes after it.
        if (!delays.contains(delay)) {
          delays.add(delay);
          delays.add(delay + 600000L);
        }
      }
    }

    return delays;
  }

  private void dismissFragment() {
    // The listener callbacks close the dialog through this method.
    finishFragment(true);
  }
}
