/*
 * Shows a full-screen screen while a ring-out call to one peer number is placed, and closes it
 * when the ring-out reports certain statuses or results. show() launches it with the number as an
 * intent extra. onCreate first checks that the main service is ready. It then sets lock-screen
 * window flags, inflates the binding, starts a local ringback clip if the current SIP call is
 * ringing, fills the panels from mPeerNumber and registers a ring-out listener. The listener
 * rewrites the dial-state text, stops the ringback and finishes the activity. onDestroy stops the
 * clip, dismisses any open dialog and unregisters the listener, so the listener and clip live
 * exactly as long as the screen.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.ptapp.AudioClip;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.ActionListDialog;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.SmsSelectableItem;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSipInCallOutBinding;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.ui.CallerInfoItem;
import us.zoom.zphone.ui.ZMListAdapter;
import us.zoom.zphone.zpbx.PBXJoinMeetingRequest;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrEventSink;

public class SipInCallOutActivity extends ZMActivity implements View.OnClickListener {

    private static final String TAG = "SipInCallOutActivity";

    /**
     * Intent extra key for the dialed number, read both in onCreate and in onNewIntent.
     */
    private static final String PEER_NUMBER = "peer_number";

    /**
     * Created lazily by checkAndStartRing and set back to null by stopRing, so a later start
     * builds a fresh clip.
     */
    @Nullable
    private AudioClip mRingClip = null;

    /**
     * Small indeterminate spinner, 16dp square, built and tinted in onCreate.
     */
    private ProgressBar mTopLoading;

    /**
     * getStringExtra returns null when the extra is absent, so this can become null despite the
     * empty initial value.
     */
    private String mPeerNumber = "";

    private ZmSipInCallOutBinding mViewBinding;

    /**
     * At most one list dialog at a time: showMoreActionDialog will not replace it while it is
     * showing, and onDestroy dismisses it.
     */
    @Nullable
    private ActionListDialog mOnActionListDialog;

    /**
     * NEW_TASK is added only for non-Activity contexts, which Android requires when starting an
     * activity from outside one. REORDER_TO_FRONT brings an existing instance forward, and the new
     * number then arrives through onNewIntent.
     */
    public static void show(Context context, String peerNumber) {
        Intent intent = new Intent(context, SipInCallOutActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(PEER_NUMBER, peerNumber);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override
    public void finish() {
        super.finish();
        Logger2.e(TAG, "finish()");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Logger2.e(TAG, "onBackPressed");

        finish();
    }

    @Override
    public void onClick(View v) {
        // Minimize only finishes this screen. onDestroy then stops the ringback and unregisters
        // the listener, but no hang-up is issued here.
        if (v.getId() == R.id.btnMinimize) {
            finish();
        } else if (v.getId() == R.id.btnOneMore) {
            showCallerInfo();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final IMainService mainKtService =
                (IMainService) AppHelper.logAndGetService(TAG, "onCreate", new Object[]{}, IMainService.class);

        // Leaves before any window flag, binding or listener is set up, so mViewBinding stays null
        // on this path.
        if (mainKtService == null || !mainKtService.isMainBoardInitialized()) {
            if (mainKtService != null) {
                // 移除通知
                mainKtService.removeSipNotification();
            }
            finish();
            return;
        }

        Window window = getWindow();
        // Lets the screen show over the lock screen, wake the display and keep it on while the
        // call is placed.
        window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (!ZmDeviceUtils.isTabletNew(this)) {
            //限制来电界面为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must be set before updateUI, because updatePanelBuddyInfo reads it to resolve the name.
        mPeerNumber = getIntent().getStringExtra(PEER_NUMBER);

        mViewBinding = ZmSipInCallOutBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        mTopLoading = new ProgressBar(this);
        mTopLoading.setLayoutParams(new LinearLayout.LayoutParams(
                DisplayUtils.dip2px(this, 16f),
                DisplayUtils.dip2px(this, 16f)));
        mTopLoading.setIndeterminate(true);
        Drawable drawable = getDrawable(R.drawable.zm_sip_incall_top_loading);
        if (drawable != null) {
            // The drawable is mutated before tinting so the tint does not leak into other users of
            // the same resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(drawable, getResources().getColor(R.color.zm_v2_alert_view_loading_bg));
            mTopLoading.setIndeterminateDrawable(drawable);
        }
        mViewBinding.panelConnectionAlert.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);


        // updatePanelCallBtns changes only visibility, so this button stays disabled.
        mViewBinding.btnEndCall.setEnabled(false);

        // btnOneMore gets its listener in updatePanelBuddyInfo instead, since that method also
        // makes it visible.
        mViewBinding.btnMinimize.setOnClickListener(this);

        CmmSIPCallManager.getInstance();

        // Ringing starts before the listener is registered below; later status updates 2 and 4
        // stop it.
        checkAndStartRing();

        checkAndRequestPostNotificationPermission(113);

        // init UI
        updateUI();

        // Registered last and removed in onDestroy. Because the field is initialised at
        // declaration, both calls use the same instance.
        ISIPRingOutMgrEventSink.getInstance().addListener(mRingOutEventListener);
    }

    /**
     * The AudioManager lookup is only a guard: a null manager returns without ringing, while an
     * exception is logged and execution continues. The clip plays only when isCurrentCallInRinging
     * is true and the main service exists. An existing clip is reused and is not restarted if it
     * is already playing.
     */
    private void checkAndStartRing() {
        Logger2.e(TAG, "checkAndStartRing");
        try {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (am == null) {
                return;
            }
        } catch (Exception e) {
            Logger2.f(TAG, e, "checkAndStartRing, get ringle mode exception");
        }
        if (!isCurrentCallInRinging()) {
            return;
        }
        IMainService mainKtService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainKtService == null) {
            return;
        }
        if (mRingClip == null) {
            mRingClip = new AudioClip(mainKtService.getRingtoneDuduResId(), 0);
        }
        if (!mRingClip.isPlaying()) {
            mRingClip.startPlay();
        }
    }

    /**
     * Calling this again is a no-op thanks to the null check. Clearing the field makes the next
     * checkAndStartRing create a new clip.
     */
    private void stopRing() {
        if (mRingClip != null) {
            Logger2.e(TAG, "stopRing");
            mRingClip.stopPlay();
            mRingClip = null;
        }
    }

    @Override
    public void onDestroy() {
        Logger2.e(TAG, "onDestroy");
        super.onDestroy();
        stopRing();
        if (mOnActionListDialog != null && mOnActionListDialog.isShowing()) {
            mOnActionListDialog.dismiss();
        }

        ISIPRingOutMgrEventSink.getInstance().removeListener(mRingOutEventListener);
    }

    /**
     * Requires a current call that reports isRinging. The SIP-call rule is checked first, so when
     * both modes are enabled, status 0 or 1 counts. With only cloud PBX enabled, just status 1
     * counts. Example: status 0 under cloud PBX alone returns false.
     */
    private boolean isCurrentCallInRinging() {
        CmmSIPCallManager callMgr = CmmSIPCallManager.getInstance();
        SipCallInfo call = callMgr.getCurrentCall();
        if (call == null || !call.isRinging()) {
            return false;
        }
        int state = call.getCallStatus();
        if (callMgr.isSipCallEnabled()) {
            return (state == 1 || state == 0);
        }
        if (callMgr.isCloudPbxEnabled()) {
            if (state == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Logger2.e(TAG,"onNewIntent");
        // Replaces the number; the UI is refreshed only if onCreate got far enough to inflate the
        // binding.
        mPeerNumber = intent.getStringExtra(PEER_NUMBER);
        if (mViewBinding != null) {
            updateUI();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.e(TAG, "onResume");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * With no current call the end button is shown. Otherwise it is hidden exactly when the call
     * is in call, outgoing or incoming and canHangUp allows it, and shown in every other case.
     */
    private void updatePanelCallBtns() {
        CmmSIPCallManager callMgr = CmmSIPCallManager.getInstance();
        String currentCallId = callMgr.getCurrentCallId();
        SipCallInfo sipCall = callMgr.getCallItem(currentCallId);
        if (sipCall == null) {
            mViewBinding.btnEndCall.setVisibility(View.VISIBLE);
            return;
        }
        boolean isHangup = (callMgr.isInCall(sipCall) || callMgr.isOutgoing(sipCall) || callMgr.isIncomingCall(sipCall))
                && callMgr.canHangUp(sipCall);
        mViewBinding.btnEndCall.setVisibility(isHangup ? View.GONE : View.VISIBLE);
    }

    private void updatePanelInCall(boolean isRefreshBtns) {
        mViewBinding.panelInCall.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean isHasFocus) {
        super.onWindowFocusChanged(isHasFocus);
        Logger2.e(TAG, "[onWindowFocusChanged],hasWindowFocus:%b,", isHasFocus);
    }

    /**
     * Renders the current caller ID, formatted, into the caller-ID string. With no caller ID,
     * getCurrentSelectedNumber gives an empty string, which is formatted the same way.
     */
    private void updateTxtRegisterSipNo() {
        if (mViewBinding.txtRegisterSipNo == null) {
            return;
        }

        String curCallerId = getCurrentSelectedNumber();
        Object[] params = new Object[]{PhoneNumberFormatter.formatNumber(curCallerId)};

        mViewBinding.txtRegisterSipNo.setVisibility(View.VISIBLE);
        mViewBinding.txtRegisterSipNo.setText(
               getString(R.string.zm_sip_my_caller_id_61381, params));
    }

    private void updatePanelBuddyInfo() {
        mViewBinding.panelOneBuddy.setVisibility(View.VISIBLE);
        mViewBinding.txtOneBuddyName.setVisibility(View.VISIBLE);
        // Marquee scrolling only runs on a focused or selected TextView, hence the requestFocus
        // that follows.
        mViewBinding.txtOneBuddyName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mViewBinding.txtOneBuddyName.requestFocus();

        mViewBinding.linearOneDialState.setVisibility(View.VISIBLE);

        // Falls back to the raw number when neither lookup finds a name.
        String peerDispName = searchDisplayNameByNumber(mPeerNumber);
        mViewBinding.txtOneBuddyName.setText(peerDispName);

        mViewBinding.btnOneMore.setVisibility(View.VISIBLE);
        mViewBinding.btnOneMore.setEnabled(true);
        mViewBinding.btnOneMore.setOnClickListener(this);
    }

    /**
     * Hides the presence view if any of these holds: no call, third-party type 0, empty or
     * non-visible state text, no redirect, or no buddy for the redirect display number. Otherwise
     * it sets and refreshes the state from that buddy. It never sets the view visible itself.
     */
    private void setBuddyPresence(@Nullable SipCallInfo callInfo,
                                  @NonNull PresenceStateView zmPresenceView,
                                  @NonNull TextView ttvState) {
        if (callInfo == null) {
            zmPresenceView.setVisibility(View.GONE);
            return;
        }
        if (callInfo.getThirdpartyType() == 0) {
            zmPresenceView.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(ttvState.getText().toString())
                || ttvState.getVisibility() != View.VISIBLE) {
            zmPresenceView.setVisibility(View.GONE);
            return;
        }
        if (callInfo.isNoRedirect()) {
            zmPresenceView.setVisibility(View.GONE);
            return;
        }
        PhoneProtos.CmmSIPCallRedirectInfoProto info = callInfo.getRedirectInfo();
        String number = info == null ? null : info.getDisplayNumber();
        ZmBuddyMetaInfo buddy = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(number);
        if (buddy == null) {
            zmPresenceView.setVisibility(View.GONE);
            return;
        }
        zmPresenceView.setState(buddy);
        zmPresenceView.refresh();
    }

    /**
     * Checks run in precedence order: no call or hidden state gives an empty string, then callable
     * peer, emergency info, a pending join-meeting request, call status, and finally redirect
     * wording layered on top of the status text.
     */
    private String getCallStateText(@Nullable SipCallInfo callInfo) {
        if (callInfo == null) {
            return "";
        }

        if (mViewBinding.panelInCall.isCallStateHidden()) {
            return "";
        }

        CmmSIPCallManager callMgr = CmmSIPCallManager.getInstance();
        if (callMgr.isPeerCallable(callInfo.getCallId())) {
            return getCallingStateString(callInfo);
        }
        PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo = callInfo.getEmergencyInfo();
        if (emergencyInfo != null) {
            // Safety-team type 2 shows the emergency-calling text with the number only while the
            // begin time is 0 or less; any positive begin time gives an empty string. Type 1
            // always gives an empty string, and other types fall through to the normal status
            // logic.
            if (emergencyInfo.getEmSafetyTeamCallType() == 2) {
                long mEMCallRedialTime = emergencyInfo != null ? emergencyInfo.getEmBegintime() : 0;
                if (mEMCallRedialTime > 0) {
                    return "";

                }
                String number = emergencyInfo != null ? emergencyInfo.getEmNumber() : "";
                return getString(R.string.zm_sip_emergency_calling_131441, number);
            } else if (emergencyInfo.getEmSafetyTeamCallType() == 1) {
                return "";
            }
        }

        String callStateStr = "";

        boolean isCurrentCall = StringUtils.isSameString(callInfo.getCallId(), callMgr.getCurrentCallId());

        PBXJoinMeetingRequest request = callMgr.getJoinMeetingRequest(callInfo.getCallId());
        // A join-meeting request of any type other than 2 overrides everything below; the current
        // call gets the "dot" variant of the string.
        if (request != null
                && request.getType() != 2) {
            if (isCurrentCall) {
                return getString(R.string.zm_sip_tap_to_join_meeting_dot_53992);
            }

            return getString(R.string.zm_sip_tap_to_join_meeting_53992);
        }

        int thirdPartyType = callInfo.getThirdpartyType();
        int state = callInfo.getCallStatus();

        // Worked cases. Status 10 gives remote hold. A background call while several exist gives
        // on hold for 9 or 11, empty for 12 or 7, and calling otherwise. The current or only call
        // gives remote hold for 11, empty for 9, 12 or 7, and calling otherwise. Example: a single
        // call in status 9 yields "".
        if (state == 10) {
            callStateStr = getString(R.string.zm_sip_on_remote_hold_53074);
        } else if (!isCurrentCall && callMgr.hasMultipleCalls()) {
            if (state == 9 || state == 11) {
                callStateStr = getString(R.string.zm_sip_call_on_hold_61381);
            } else if (state != 12 && state != 7) {
                callStateStr = getString(R.string.zm_mm_msg_sip_calling_14480);
            }
        } else if (state == 11) {
            callStateStr = getString(R.string.zm_sip_on_remote_hold_53074);
        } else if (state != 9
                && state != 12
                && state != 7) {
            callStateStr = getString(R.string.zm_mm_msg_sip_calling_14480);
        }

        // For a background held call with third-party type 0, the text is wrapped into the
        // tap-to-swap string.
        if (thirdPartyType == 0
                && (state == 9
                || state == 11)
                && !isCurrentCall
                && callMgr.hasMultipleCalls()) {
            callStateStr = getString(R.string.zm_sip_call_on_hold_tap_to_swap_61381, callStateStr);
        }
        if (!callInfo.isNoRedirect()) {
            PhoneProtos.CmmSIPCallRedirectInfoProto redirectInfo = callInfo.getRedirectInfo();
            // The name comes from a cached lookup of the redirect display number, falling back to
            // the redirect display name. It stays null if there is no redirect info.
            String toThirdPartStr = redirectInfo == null ? null : ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(redirectInfo.getDisplayNumber(), false);
            toThirdPartStr = StringUtils.isEmpty(toThirdPartStr) ? (redirectInfo == null ? null : redirectInfo.getDisplayName())
                    : toThirdPartStr;
            // 三方通话用对应说话文案。monitor由于只做告警，所以保持与电话通话一致
            if (thirdPartyType == 1
                    || thirdPartyType == 2
                    || (thirdPartyType == 5
                    && !SipCallMonitorManager.getInstance().setCurrentMonitorId(callInfo.getCallId()))) {
                callStateStr = getString(R.string.zm_sip_call_to_262203, callStateStr, toThirdPartStr);
            } else if (thirdPartyType == 4) {
                callStateStr = getString(R.string.zm_sip_call_transfer_262203, callStateStr, toThirdPartStr);
            } else if (thirdPartyType != 5) {
                callStateStr = getString(R.string.zm_sip_forward_from_262203, callStateStr, toThirdPartStr);
            }
        }
        return callStateStr;
    }

    @NonNull
    private String getCallingStateString(@NonNull SipCallInfo callInfo) {
        String peerNumber = callInfo.getPeerNumber();
        if (!StringUtils.isEmpty(peerNumber)) {
            String peerName = callInfo.getPeerDisplayName();
            if (StringUtils.isEmpty(peerName)) {
                peerName = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(peerNumber, false);
            }
            // 有可显示的名字且不只是号码本身时，显示号码
            if (!StringUtils.isEmpty(peerName) && !PhoneNumberFormatter.isSameNumber(peerNumber, peerName)) {
                String formattedNumber = callInfo.getFormattedNumber();
                return getString(R.string.zm_mm_msg_sip_calling_number_space_108017,
                        (!StringUtils.isEmpty(formattedNumber) ? formattedNumber : peerNumber).trim());
            }
        }
        return getString(R.string.zm_mm_msg_sip_calling_14480);
    }

    @NonNull
    private Object getCallStateColor(@Nullable SipCallInfo callInfo) {
        ColorStateList defColor = getResources().getColorStateList(R.color.zm_ui_kit_text_color_black_blue);
        if (callInfo != null) {
            CmmSIPCallManager callMgr = CmmSIPCallManager.getInstance();
            boolean toChange = callInfo.getCallStatus() == 10
                    || callInfo.getCallStatus() == 11;
            if (!callMgr.hasMultipleCalls()) {
                return getResources().getColor(toChange ? R.color.zm_v2_txt_desctructive
                        : R.color.zm_ui_kit_text_color_black_blue);
            } else {
                boolean isCurrentCall = StringUtils.isSameString(callInfo.getCallId(), callMgr.getCurrentCallId());
                if (toChange && isCurrentCall) {
                    return getResources().getColor(R.color.zm_v2_txt_desctructive);
                }
            }

        }
        return defColor;
    }

    private void updateCallStatColor(@NonNull TextView textView, SipCallInfo callInfo) {
        Object color = getCallStateColor(callInfo);
        if (color instanceof ColorStateList) {
            textView.setTextColor((ColorStateList)color);
        } else {
            // The cast unboxes the Integer returned by getColor.
            textView.setTextColor((int)color);
        }
    }

    /**
     * Returns true with no current call, and true when the stack size is not 2 and the call is not
     * active. For an active call it finds the call's position in the stack (0 if absent) and
     * returns getStackIndex() > position. Example: stack [a,b], current b, stack index 1 gives 1 >
     * 1, which is false. Otherwise it returns getStackIndex() == 1.
     */
    private boolean isCurrentCallBindToPanel1() {
        CmmSIPCallManager callMgr = CmmSIPCallManager.getInstance();
        String currentId = callMgr.getCurrentCallId();
        SipCallInfo currentByApi = callMgr.getCallItem(currentId);
        if (currentByApi == null) {
            return true;
        }
        boolean isNotMergeCall = SipApi.isCallActiveById(currentId);
        Stack<String> callStack = callMgr.getCallIdStack();
        if (callStack.size() == 2 || isNotMergeCall) {
            int currentIndex = callMgr.getStackIndex();
            int listSize = callStack.size();

            if (isNotMergeCall) {
                // 获取选中 call 位于 stack 中的索引
                String currentCallKey = currentByApi.getCallId();
                int callIndex = 0;
                for (int i = 0; i < listSize; i++) {
                    if (callStack.get(i).equals(currentCallKey)) {
                        callIndex = i;
                        break;
                    }
                }

                return currentIndex > callIndex;
            }

            return currentIndex == 1;
        }

        return true;
    }

    private void resetStatusBarColor() {
        // Light status-bar icons are chosen whenever dark mode is off.
        boolean isLightMode = !DisplayUtils.isDarkMode();
        StatusBarHelper.setStatusBarColor(this, isLightMode, R.color.zm_white, ActivityColorHelper.getColorMode(this));
    }

    private void updateUI() {
        // Buddy panel first, then the in-call panel, then the caller-ID line; each reads current
        // state afresh, so this is also the refresh path from onNewIntent.
        updatePanelBuddyInfo();
        updatePanelInCall(true);
        updateTxtRegisterSipNo();
    }

    /**
     * Tries the raw number, then its normalized form, and returns the input unchanged if neither
     * search has a result.
     */
    private String searchDisplayNameByNumber(String number) {
        ZMPhoneSearchHelper.SearchResult result = ZMPhoneSearchHelper.getInstance().getSearchResult(number, false);
        if(result != null && result.hasResult()) {
            return result.getDisplayName();
        } else {
            String phoneNumber = PhoneNumberFormatter.normalizeNumber(number);
            result = ZMPhoneSearchHelper.getInstance().getSearchResult(phoneNumber, false);
            if(result != null && result.hasResult()) {
                return result.getDisplayName();
            }
        }
        return number;
    }

    /**
     * Returns an empty string, never null, when no caller ID is selected.
     */
    private String getCurrentSelectedNumber() {
        String callerIdNumber = "";
        PhoneProtos.SipCallerIDProto sipCallerID = SipLineManager.getInstance().getCurrentCallerId();
        if (sipCallerID != null) {
            callerIdNumber = sipCallerID.getDisplayNumber();
        }
        return callerIdNumber;
    }

    /**
     * Returns the formatted display number of the first entry flagged as default that has a
     * non-null number, or null if the list is null, empty or has no such entry.
     */
    @Nullable
    private String getDefaultNumber() {
        List<PhoneProtos.SipCallerIDProto> sipCallerIdList = SipLineManager.getInstance().getCallerIdList();
        if (sipCallerIdList == null || sipCallerIdList.isEmpty()) {
            return null;
        } else {
            for (PhoneProtos.SipCallerIDProto number : sipCallerIdList) {
                if ((number != null) && (number.getNumber() != null)) {
                    if (number.getIsDefaultNumber()) {
                        return PhoneNumberFormatter.formatNumber(number.getDisplayNumber());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds the list with the peer first and the local line second; the local entry is added only
     * when a caller ID is selected. The peer number is formatted with the cloud PBX country code,
     * or an empty code when there is no PBX. The local name comes from the sign service and falls
     * back to a number lookup when empty.
     */
    private void showCallerInfo() {
        List<CallerInfoItem> participantsList = new ArrayList<CallerInfoItem>();

        String peerNumber = mPeerNumber;
        String peerName = searchDisplayNameByNumber(peerNumber);

        CallerInfoItem peerItem = new CallerInfoItem();
        CloudPBX cloudPBX = SipApi.getCloudPbx();
        String countryCode = "";
        if (cloudPBX != null) {
            countryCode = cloudPBX.getCountryCode();
        }
        String finalPeerNumber = PhoneNumberFormatter.formatPhoneNumber(peerNumber, countryCode, "");
        peerItem.init(this, peerName, finalPeerNumber);
        participantsList.add(peerItem);

        PhoneProtos.SipCallerIDProto sipCallerID = SipLineManager.getInstance().getCurrentCallerId();
        if (sipCallerID != null) {
            String selfNumber = sipCallerID.getDisplayNumber();
            String selfName = "";
            IZmSignService zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
            if (zmSignService != null) {
                selfName = zmSignService.getMyName();
            }
            if (TextUtils.isEmpty(selfName)) {
                selfName = searchDisplayNameByNumber(selfNumber);
            }
            CallerInfoItem selfItem = new CallerInfoItem();
            selfNumber = PhoneNumberFormatter.formatNumber(selfNumber);
            selfItem.init(this, selfName, selfNumber);
            participantsList.add(selfItem);
        }

        showNormalCallerIdDialog(participantsList);
    }

    /**
     * Selection marks are turned off, and null is passed for both subtitles and the listener.
     */
    private void showNormalCallerIdDialog(@Nullable List<CallerInfoItem> dataList) {
        if (dataList == null) {
            return;
        }

        String title = getString(R.string.zm_sip_call_item_participant_title_920903);
        ZMListAdapter<CallerInfoItem> adapter = new ZMListAdapter<>(this, null);
        adapter.setShowSelect(false);
        adapter.addAllItems(dataList);

        showMoreActionDialog(title, null, null,
                adapter, null);
    }

    /**
     * Returns without showing when the activity is no longer alive or a dialog is already open, so
     * a second tap while the list is up is ignored.
     */
    private void showMoreActionDialog(@Nullable String title, @Nullable String subTitle1,
                                      @Nullable String subTitle2,
                                      @Nullable ZMListAdapter<? extends SmsSelectableItem> adapter,
                                      @Nullable ActionListDialog.Listener listener) {
        if (!DialogFactory.isActivityAlive(this)) {
            return;
        }
        if (mOnActionListDialog != null && mOnActionListDialog.isShowing()) {
            return;
        }
        mOnActionListDialog = new ActionListDialog(this);
        mOnActionListDialog.setTitle(title);
        mOnActionListDialog.setSubtitles(subTitle1, subTitle2);
        mOnActionListDialog.setAdapter(adapter);
        mOnActionListDialog.setListener(listener);
        mOnActionListDialog.show();
    }

    private ISIPRingOutMgrEventSink.EmptyRingOutListener mRingOutEventListener = new ISIPRingOutMgrEventSink.EmptyRingOutListener() {
        @Override
        public void onRingOutStatusUpdate(PhoneProtos.RingOutStatus status) {
            super.onRingOutStatusUpdate(status);

            // Statuses 1 to 4 change the dial-state text; 2 and 4 also stop the ringback. Any
            // value not listed leaves the UI unchanged.
            int ringOutStatus = status.getRingOutStatus();
            switch (ringOutStatus)
            {
                case 1:
                    mViewBinding.txtOneDialState.setText(getString(R.string.zm_pbx_peer_ringing_658026));
                    break;
                case 2:
                    mViewBinding.txtOneDialState.setText(getString(R.string.zm_pbx_peer_answered_658026));
                    stopRing();
                    break;
                case 3:
                    mViewBinding.txtOneDialState.setText(getString(R.string.zm_pbx_proxy_calling_553196));
                    break;
                case 4:
                    mViewBinding.txtOneDialState.setText(getString(R.string.zm_pbx_proxy_call_connected_658026));
                    stopRing();
                    break;
                // Statuses 5 and 100 close the screen; onDestroy then stops any ringback still
                // playing and unregisters this listener.
                case 5:
                case 100:
                    finish();
                    break;
            }
        }

        @Override
        public void onRingOutResult(String callId, int result) {
            super.onRingOutResult(callId, result);
            Logger2.e(TAG, androidx.appcompat.widget.a.f(result, "OnRingOutResult : "));
            // Results 1 and 2 close the screen; any other result is only logged.
            if (result == 1 || result == 2) {
                finish();
            }
        }
    };
}
