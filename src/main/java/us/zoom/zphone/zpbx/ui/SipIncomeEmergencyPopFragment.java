/*
 * Shows an emergency-call popup for an incoming call item passed in the fragment arguments, and
 * lets the user listen to or accept it, or decline it. The view is inflated in onCreateView, then
 * setup() reads the call item and registers three listeners: line registration, call
 * accept/cancel, and emergency status. Those listeners are removed again in onDestroyView.
 * Listening goes from handleListenClick through an audio-permission request and an optional wait
 * for line registration before pickupInboundCall is called. The shared fields mCallItem,
 * mPendingAction and mActionDone carry that state between the click, the permission result and the
 * registration callback.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.cmmlib.MemLogEx;

import java.io.Serializable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SipCallListener;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.SipRegisterResult;
import us.zoom.proguard.SipTraceLogger;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.server.IEmergencyServiceListenerUI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;

/**
 * Runs as a ZMDialogFragment added into the host activity's content view, and closes by finishing
 * the host activity, not by removing itself.
 */
public class SipIncomeEmergencyPopFragment extends ZMDialogFragment implements
        SipIncomePopActivity.PopFragmentCallback, OnClickListener, SipCallListener {

    private static final String TAG = "SipIncomeEmergencyPopFragment";

    /**
     * Set by handleListenClick so that a later successful line registration in lineEventSink
     * retries the listen; no other value is assigned in this class, so the field stays 0 until the
     * first click.
     */
    private static final int PENDING_ACTION_LISTEN = 2;

    /**
     * Request code passed to zm_requestPermissions; handlePermissionResult only retries accept()
     * when the result carries this code.
     */
    private static final int REQUEST_PERMISSION_LISTEN = 111;

    /**
     * Holds 0 until handleListenClick sets it to PENDING_ACTION_LISTEN, and nothing resets it
     * afterwards.
     */
    private int mPendingAction;

    /**
     * The bundle key for the serialized call item; setup() finishes the host when the value under
     * this key is missing or of another type.
     */
    private static final String ARG_NOS_SIP_CALL_ITEM = "ARG_NOS_SIP_CALL_ITEM";
    // Action
    private static final String ACTION_ACCEPT = "ACCEPT";
    private TextView emergencyTitleText;
    private TextView buddyNameText;
    private TextView peerNumberText;
    private TextView statusText;
    private Chronometer timerView;
    private View closeButton;
    private ImageView listenerCallButton;
    private TextView listenerCallText;
    private @Nullable
    NosSIPCallItem mCallItem;
    /**
     * Becomes true once the call is picked up or declined. It is saved in onSaveInstanceState and
     * restored in setup, so a recreated fragment neither auto-accepts again nor reacts to a later
     * registration.
     */
    private boolean mActionDone = false;

    /**
     * Created lazily and reused by showWaitDialog; dismissed in onDestroyView.
     */
    @Nullable
    private WaitingDialog mWaitingDialog = null;
    private TextView e911AddrTitleText;
    private TextView e911AddrText;

    public SipIncomeEmergencyPopFragment() {
        super();
    }

    /**
     * Returns null without an activity. Otherwise it attaches the new fragment over
     * android.R.id.content with a back-stack entry and returns it before the transaction's effect
     * is visible.
     */
    @Nullable
    public static SipIncomeEmergencyPopFragment newInstance(
            @Nullable ZMActivity activity, Bundle bundle) {
        if (activity == null) {
            return null;
        }
        SipIncomeEmergencyPopFragment frg = new SipIncomeEmergencyPopFragment();
        frg.setArguments(bundle);
        new FragmentTransactionRunner(activity.getSupportFragmentManager()).execute(transaction -> {
            transaction.setAddToBackStack(true);
            transaction.add(android.R.id.content, frg, TAG);
        });
        return frg;
    }

    /**
     * Same as newInstance, but it writes "sip_action"=ACCEPT into the bundle (creating one if
     * null), so setup() starts the listen flow as soon as the view exists.
     */
    @Nullable
    public static SipIncomeEmergencyPopFragment newAcceptInstance(
            @Nullable ZMActivity activity, @Nullable Bundle bundle) {
        if (activity == null) {
            return null;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        SipIncomeEmergencyPopFragment fragment = new SipIncomeEmergencyPopFragment();
        bundle.putString("sip_action", ACTION_ACCEPT);
        fragment.setArguments(bundle);
        new FragmentTransactionRunner(activity.getSupportFragmentManager()).execute(transaction -> {
            transaction.setAddToBackStack(true);
            transaction.add(android.R.id.content, fragment, TAG);
        });
        return fragment;
    }

    /**
     * Runs from onViewCreated, so every view field is already bound. An argument bundle without a
     * valid call item finishes the host and returns before any listener is registered.
     */
    private void setup(@Nullable Bundle savedInstanceState) {
        String action = null;
        if (getArguments() != null) {
            Bundle bundle = getArguments();

            Serializable extra = bundle.getSerializable(ARG_NOS_SIP_CALL_ITEM);
            if (!(extra instanceof NosSIPCallItem)) {
                stopRingAndFinish();
                return;
            }
            mCallItem = (NosSIPCallItem) extra;

            // The empty default keeps action non-null, so ACTION_ACCEPT.equals(action) below is
            // false when the key is absent.
            action = bundle.getString("sip_action", "");
            validateCallItem();
        }
        // mActionDone must be restored before the auto-accept check below, or a recreated accept
        // instance would pick the call up a second time.
        if (savedInstanceState != null) {
            mActionDone = savedInstanceState.getBoolean("mActionDone");
        }

        adjustWindowWidth();
        refreshViews();
        // Each of these three registrations is undone in onDestroyView; a new registration added
        // here needs a matching removal there.
        SipLineManager.getInstance().addListener(lineEventSink);
        CmmSIPNosManager.getInstance().addNosCallListener(this);
        IEmergencyServiceListenerUI.getInstance().addListener(emergencyListener);

        // Auto-accept only goes through the posted accept(), which means handleListenClick runs
        // after the views bound by refreshViews have been laid out.
        if (ACTION_ACCEPT.equals(action) && !mActionDone) {
            accept();
        }

        if (mCallItem != null) {
            // Milliseconds between the item's timestamp and now; for example, a timestamp of
            // 1,000,000 and a current time of 1,002,500 log an elapse of 2500.
            long pbxElapse = System.currentTimeMillis() - mCallItem.getTimestamp();
            String msg = "SipIncomeEmergencyPopFragment.OnCreate"
                    + "(),"
                    + "pbx:" + mCallItem.getTimestamp()
                    + ","
                    + "pbx elapse:" + pbxElapse;
            SipTraceLogger.getInstance().log(0, mCallItem.getSid(),
                    mCallItem.getTraceId(), msg, pbxElapse);
            MemLogEx.memlog("2EyBntMWSUC", 1010, 2,
                    "SipIncomeEmergencyPopFragment.OnCreate", ", sid=",
                    StringUtils.safeString(mCallItem.getSid()),
                    ", traceId=", StringUtils.safeString(mCallItem.getTraceId()),
                    ",timestamp=", mCallItem.getTimestamp(),
                    ",pbxElapse=", pbxElapse);
        }

        // With touch exploration on, focus moves to the emergency title after 1.5 s, so the spoken
        // announcement starts with the title and not with another view.
        if (AccessibilityUtils.isTouchExplorationEnabled(getActivity())) {
            emergencyTitleText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AccessibilityUtils.requestAccessibilityFocus(emergencyTitleText);
                }
            }, 1500);

        }
    }

    /**
     * Finishes the host when the manager reports the item invalid. When the manager's current item
     * is valid and has the same sid, mCallItem becomes a copy of it.
     */
    private void validateCallItem() {
        if (mCallItem != null) {
            if (!CmmSIPNosManager.getInstance().isNosSipCallValid(mCallItem)) {
                stopRingAndFinish();
                return;
            }

            NosSIPCallItem callItem = CmmSIPNosManager.getInstance()
                    .getCurNosCallItem();

            if (CmmSIPNosManager.getInstance()
                    .isNosSipCallValid(callItem)
                    && callItem != null
                    && callItem.getSid().equals(mCallItem.getSid())) {
                mCallItem = callItem.clone();
            }
        }
    }

    /**
     * The display name comes from the item passed in, but the peer number is taken from mCallItem.
     * refreshViews passes mCallItem, so the two are the same object there.
     */
    private void bindCallInfo(@Nullable NosSIPCallItem callItem) {
        if (callItem == null) {
            return;
        }
        String displayName = CmmSIPCallManager.getInstance()
                .getCallName(callItem);
        buddyNameText.setText(displayName);

        peerNumberText.setText(mCallItem != null ? mCallItem.getFrom() : "");
        // The number's characters are joined with commas so a screen reader speaks digits one at a
        // time; "911" splits into "9","1","1" and becomes "9,1,1".
        peerNumberText.setContentDescription(
                !TextUtils.isEmpty(peerNumberText.getText())
                        ? StringUtils.join(peerNumberText.getText().toString().split(""), ",")
                        : "");
    }

    /**
     * Call type 1 shows the calling text with no number, and call type 2 without a begin time
     * shows the calling text with the national number; both hide the timer. Every other case uses
     * the talking text and restarts the timer.
     */
    private void updateCallStatus(@NonNull NosSIPCallItem callItem) {//update status display
        long connectTime = callItem.getBeginTime();
        int callType = callItem.getCallType();

        if (callType == 1) {
            statusText.setText(getString(R.string.zm_sip_emergency_is_calling_131441, ""));
            timerView.setVisibility(View.GONE);
            return;
        } else if (callType == 2 && connectTime <= 0) {
            statusText.setText(getString(R.string.zm_sip_emergency_is_calling_131441, callItem.getNationalNumber()));
            timerView.setVisibility(View.GONE);
            return;
        } else if (mCallItem != null) {
            statusText.setText(getString(R.string.zm_sip_emergency_is_talking_131441, mCallItem.getNationalNumber()));
        } else {
            statusText.setText("");
        }

        timerView.stop();
        // getBeginTime is treated as seconds since the epoch. With a begin time of 1000 s and a
        // wall clock of 1,005,000 ms, the call has run 5000 ms, so the base is elapsedRealtime
        // minus 5000 and the timer shows 00:05.
        timerView.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - connectTime * 1000));
        timerView.start();
        timerView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing while detached from an activity. Otherwise it clears the incoming-call
     * notification and stops the ring when the main service is available, then finishes the host.
     */
    @Override
    public void stopRingAndFinish() {
        if (getActivity() != null) {
            IMainService zoomMessenger = ServiceLocator2.getInstance().getService(IMainService.class);
            if (zoomMessenger != null) {
                zoomMessenger.removeSipIncomeNotification();
                zoomMessenger.stopZoomPhoneRing();
            }
            getActivity().finish();
        }
    }

    /**
     * Writes the accepted item and ACCEPT into the arguments, so a fragment recreated from them
     * would auto-accept that item, then starts the listen flow.
     */
    @Override
    public void onCallAccepted(NosSIPCallItem callItem) {

        if (getArguments() != null) {
            getArguments().putString("sip_action", ACTION_ACCEPT);
            getArguments().putSerializable(ARG_NOS_SIP_CALL_ITEM, callItem);
        }
        accept();
    }

    /**
     * The host is finished only for a matching sid; cancellation of any other call, or a null sid
     * on the current item, leaves the popup open.
     */
    @Override
    public void onCallCancelled(String sid) {
        Logger2.error(TAG, "cancel, sid:%s, mCallItem.sid:%s", sid, mCallItem != null && mCallItem.getSid() != null ? mCallItem.getSid() : "empty");
        if (mCallItem != null && mCallItem.getSid() != null) {
            if (mCallItem.getSid().equals(sid)) {
                stopRingAndFinish();
            }
        }

    }

    @Override
    public void onLineChanged(String lineId) {
    }


    @Override
    public void onStateChanged(int lineId) {
    }


    /**
     * Always reports the back press as handled to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    private void disableListenButton() {
        listenerCallButton.setEnabled(false);
    }

    /**
     * Posts to the listen button's queue instead of calling directly, so the click logic runs on
     * the UI thread after pending layout. It does nothing before onCreateView has bound the
     * button.
     */
    @Override
    public void accept() {
        if (listenerCallButton != null) {
            listenerCallButton.post(new Runnable() {
                @Override
                public void run() {
                    handleListenClick();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnListenerCall) {
            handleListenClick();

        } else if (id == R.id.btnClose) {
            handleCloseClick();

        }
    }

    /**
     * These window flags let the popup appear over the lock screen, wake the display and keep it
     * on while it is shown.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            getActivity().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.zm_sip_income_emergency_pop, container, false);
        e911AddrTitleText = contentView.findViewById(R.id.txtE911AddrTitle);
        e911AddrText = contentView.findViewById(R.id.txtE911Addr);
        emergencyTitleText = contentView.findViewById(R.id.txtEmergencyView);
        buddyNameText = contentView.findViewById(R.id.tvBuddyName);
        peerNumberText = contentView.findViewById(R.id.tvPeerNumber);
        statusText = contentView.findViewById(R.id.tvStatus);
        listenerCallButton = contentView.findViewById(R.id.btnListenerCall);
        listenerCallText = contentView.findViewById(R.id.txtListenerCall);
        timerView = contentView.findViewById(R.id.txtTimer);
        closeButton = contentView.findViewById(R.id.btnClose);
        listenerCallButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        SipLineManager.getInstance().removeListener(lineEventSink);
        IEmergencyServiceListenerUI.getInstance().removeListener(emergencyListener);
        CmmSIPNosManager.getInstance().removeNosCallListener(this);
        dismissWaitDialog();
        super.onDestroyView();
    }

    private void adjustWindowWidth() {
        Activity activity = getActivity();
        if (activity != null) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            // The window takes 83% of the display width; a 1080 px display gives (int) 896.4 = 896
            // px.
            lp.width = (int) (DisplayUtils.getDisplayWidth(activity) * 0.83f);

            getActivity().getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setup(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mActionDone", mActionDone);
    }

    /**
     * Completes a listen that handleListenClick deferred to the wait dialog. It logs every
     * registration result, then calls accept() only when the line is registered, no action is done
     * yet, the line matches this call and a listen is pending.
     */
    @NonNull
    private ISIPLineMgrEventSinkUI.LineMgrEventSink lineEventSink = new ISIPLineMgrEventSinkUI.LineMgrEventSink() {
        @Override
        public void onRegisterResult(String lineId, SipRegisterResult regStatus) {
            super.onRegisterResult(lineId, regStatus);

            if (mCallItem != null) {
                String msg = "SipIncomeEmergencyPopFragment.OnRegisterResult(),"
                        + lineId + "," + regStatus.getRegStatus();

                SipTraceLogger.getInstance().log(0, mCallItem.getSid(),
                        mCallItem.getTraceId(), msg);
            }

            // "NULL" is logged in place of the sid and trace id when no call item is set, so the
            // memlog line keeps the same fields.
            String sid = mCallItem != null ? StringUtils.safeString(
                    mCallItem.getSid()) : "NULL";
            String traceId = mCallItem != null ? StringUtils.safeString(
                    mCallItem.getTraceId()) : "NULL";

            MemLogEx.memlog("2EyBntMErM8", 1010, 2,
                            "SipIncomeEmergencyPopFragment.OnRegisterResult()",
                            ",sid=", sid, ",traceId=", traceId,
                            ",lineId=", lineId,
                            ", regStatus=", regStatus.getRegStatus());
            if (!regStatus.isRegistered()) {
                Logger2.error(TAG, "OnRegisterResult, not isRegistered");
                return;
            }
            if (mActionDone) {
                Logger2.error(TAG, "OnRegisterResult, mActionDone");
                return;
            }
            if (!SipLineManager.getInstance().isLineMatchesNosSIPCall(lineId,
                    mCallItem)) {
                Logger2.error(TAG, "OnRegisterResult, not isLineMatchesNosSIPCall");
                return;
            }
            if (mPendingAction == PENDING_ACTION_LISTEN) {
                accept();
            }
        }
    };

    /**
     * Picks the address title from the address type and the geolocation format. A geolocation that
     * splits on "/" into exactly two parts, such as "37.1/-122.0", gets the coordinates title,
     * whatever the address type.
     */
    private void bindAddress(@Nullable NosSIPCallItem callItem) {
        if (callItem == null) {
            e911AddrText.setVisibility(View.GONE);
            return;
        }
        int addressType = callItem.getAddressType();
        CharSequence rawAddr = PhoneNumberFormatter.formatGeoLocation(
                callItem.getGeoLocation());
        boolean useCoordinates =
                callItem.getGeoLocation().split("/").length == 2;
        // The detected or default address title is used only for address types 1 and 0 with a
        // non-empty formatted address; anything else gets the no-address title.
        if (rawAddr.length() > 0 && (addressType == 1
                || addressType == 0)) {
            if (e911AddrTitleText != null) {
                if (useCoordinates) {
                    e911AddrTitleText.setText(R.string.zm_sip_emergency_coordinates_475046);
                } else if (addressType == 1) {
                    e911AddrTitleText.setText(R.string.zm_sip_emergency_addr_detected_166817);
                } else {
                    e911AddrTitleText.setText(R.string.zm_sip_emergency_addr_default_767418);
                }
            }
            e911AddrText.setText(rawAddr);
            e911AddrTitleText.setVisibility(View.VISIBLE);
            e911AddrText.setVisibility(View.VISIBLE);
        } else {
            e911AddrTitleText.setVisibility(View.VISIBLE);
            e911AddrTitleText.setText(getString(R.string.zm_sip_e911_no_addr_166977));
            e911AddrText.setVisibility(View.GONE);
        }

        // This check sets the final visibility of the address text from the formatted value alone.
        // A non-empty address is therefore shown even under the no-address title when the type is
        // neither 0 nor 1.
        if (!TextUtils.isEmpty(rawAddr)) {
            e911AddrText.setText(rawAddr);
            e911AddrText.setVisibility(View.VISIBLE);
        } else {
            e911AddrText.setVisibility(View.GONE);
        }
        // The button's icon, label and description depend on two things: call type 2 picks the
        // listen pair and other types the accept pair, and isListenEnabled picks the end variant
        // over the start variant.
        boolean isListermEnable = CmmSIPCallManager.getInstance().isListenEnabled();
        if (callItem.getCallType() == 2) {
            if (isListermEnable){
                listenerCallButton.setImageResource(R.drawable.zm_sip_end_listen);
                listenerCallButton.setContentDescription(getString(R.string.zm_sip_end_listen_166977));
                listenerCallText.setText(R.string.zm_sip_end_listen_166977);
            } else {
                listenerCallButton.setImageResource(R.drawable.zm_sip_listen_call);
                listenerCallButton.setContentDescription(getString(R.string.zm_btn_sip_listen_131441));
                listenerCallText.setText(R.string.zm_btn_sip_listen_131441);
            }
        } else {
            if (isListermEnable){
                listenerCallButton.setImageResource(R.drawable.zm_sip_end_accept);
                listenerCallButton.setContentDescription(getString(R.string.zm_sip_end_accept_61381));
                listenerCallText.setText(R.string.zm_sip_end_accept_61381);
            } else {
                listenerCallButton.setImageResource(R.drawable.zm_sip_start_call1);
                listenerCallButton.setContentDescription(getString(R.string.zm_btn_accept_sip_61381));
                listenerCallText.setText(R.string.zm_btn_accept_sip_61381);
            }
        }
        String tel = TextUtils.isEmpty(callItem.getNationalNumber()) ?
                "" : callItem.getNationalNumber();
        emergencyTitleText.setText(getString(R.string.zm_sip_emergency_title_131441, tel));
        // The title's spoken form uses the same comma-separated digits as the peer number, while
        // the visible title keeps the plain number.
        emergencyTitleText.setContentDescription(getString(R.string.zm_sip_emergency_title_131441, StringUtils.join(tel.split(""), ",")));
    }

    /**
     * Binding is skipped while detached, and a missing call item finishes the host. The three bind
     * steps read only mCallItem, so they can run in any order.
     */
    private void refreshViews() {
        if (!isAdded()) {
            return;
        }
        if (mCallItem == null) {
            stopRingAndFinish();
            return;
        }
        bindCallInfo(mCallItem);
        bindAddress(mCallItem);
        updateCallStatus(mCallItem);
    }


    /**
     * Stops at the first denied permission. When the system will not show a rationale for it, an
     * unable-to-access dialog is shown. Only when every permission is granted and the code is
     * REQUEST_PERMISSION_LISTEN is the listen flow retried through accept().
     */
    public void handlePermissionResult(final int requestCode,
                                       @Nullable final String[] permissions,
                                       @Nullable final int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            int granted = grantResults[i];
            if (granted != PackageManager.PERMISSION_GRANTED) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, permissions[i])) {
                    PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
                }

                return;
            }
        }
        if (requestCode == REQUEST_PERMISSION_LISTEN) {
            accept();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);

        // The result goes through the event task manager, so handlePermissionResult runs on this
        // fragment instance once it can take events, not directly inside the system callback.
        if (getEventTaskManager() != null) {
            getEventTaskManager().push("SipIncomeEmergencyPopFragmentPermissionResult",
                    new EventTask("SipIncomeEmergencyPopFragmentPermissionResult") {

                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof SipIncomeEmergencyPopFragment) {
                        ((SipIncomeEmergencyPopFragment) target).handlePermissionResult(requestCode, permissions, grantResults);
                    }
                }
            });
        }
    }

    /**
     * Updates the begin time and barge status of the shown call and redraws its status and timer.
     * An empty key updates mCallItem directly; otherwise the key is looked up as a call and must
     * resolve to the same sid.
     */
    @NonNull
    private IEmergencyServiceListenerUI.IEmergencyServiceListener emergencyListener = new IEmergencyServiceListenerUI.IEmergencyServiceListenerAdapter() {
        @Override
        public void onChangeBargeEmergencyCallStatus(String key, long beginTime, int bargeStatus) {
            super.onChangeBargeEmergencyCallStatus(key, beginTime, bargeStatus);

            if (TextUtils.isEmpty(key)) {
                mCallItem.setBeginTime(beginTime);
                mCallItem.setBargeStatus(bargeStatus);
                updateCallStatus(mCallItem);
                return;
            }
            SipCallInfo sipCallInfo = CmmSIPCallManager.getInstance().getCallItem(key);
            String sipCallItemSid = null;
            if (sipCallInfo != null) {
                sipCallItemSid = sipCallInfo.getSid();
            }
            if (sipCallItemSid == null) {
                return;
            }
            Logger2.error(TAG, "mCallItem.getSid:%s, sipcallItem.sid:%s", mCallItem.getSid(), sipCallItemSid);
            NosSIPCallItem nosItem = mCallItem;
            if (nosItem == null || !sipCallItemSid.equals(nosItem.getSid())) {
                return;
            }
            mCallItem.setBeginTime(beginTime);
            mCallItem.setBargeStatus(bargeStatus);
            updateCallStatus(mCallItem);
        }
    };

    /**
     * Shows at most one wait dialog: an already showing instance is left alone and a hidden one is
     * shown again.
     */
    private void showWaitDialog() {
        Logger2.error(TAG, "showWaitDialog");
        if (getActivity() == null) {
            return;
        }
        if (mCallItem != null) {
            String msg = "SipIncomeEmergencyPopFragment.showWaitDialog()";
            SipTraceLogger.getInstance().log(3, mCallItem.getSid(), mCallItem.getTraceId(), msg);
            MemLogEx.memlog("2EyBntMWSUF", 1010, 2,
                            "SipIncomeEmergencyPopFragment.showWaitDialog()",
                            ",sid=", StringUtils.safeString(mCallItem.getSid()));
        }
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            return;
        }
        if (mWaitingDialog == null) {
            mWaitingDialog = WaitingDialog.newInstance(getString(R.string.zm_msg_waiting));
        }
        mWaitingDialog.show(getActivity().getSupportFragmentManager(), "WaitingDialog");
    }

    private void dismissWaitDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    /**
     * Declines the inbound call, then marks the action done before finishing, so no later
     * registration callback can start a listen.
     */
    private void handleCloseClick() {
        Logger2.error(TAG, "onBtnCloseClick");
        CmmSIPNosManager.getInstance()
                .releaseInboundCallWithDecline(mCallItem);
        mActionDone = true;
        stopRingAndFinish();
    }

    /**
     * A first click with audio permissions missing only requests them; handlePermissionResult then
     * calls accept(), which enters this method again. With permissions granted and no sign-in
     * prompt needed, the method either picks the call up now or waits for registration.
     */
    private void handleListenClick() {
        Logger2.error(TAG, "onBtnListenerClick");
        if (mCallItem == null) {
            return;
        }
        String[] audioPermissions = ZmPermissionUIUtils.getMissingAudioPermissions(this);
        if (audioPermissions.length > 0) {
            CmmSIPNosManager.getInstance().setNosCallStatus(mCallItem.getSid(), 0B101001);
            zm_requestPermissions(audioPermissions,
                    REQUEST_PERMISSION_LISTEN);
            SipTraceLogger.getInstance().log(3,
                    mCallItem.getSid(), mCallItem.getTraceId(),
                    "SipIncomeEmergencyPopFragment.onBtnListenerClick(), request permission");
            MemLogEx.memlog("2EyBntMWSUD", 1010, 2,
                            "SipIncomeEmergencyPopFragment.onBtnListenerClick(),request permission",
                            ",sid=", StringUtils.safeString(mCallItem.getSid()));
            return;
        }
        // When shouldShowSignIn is true, an error message is shown and the listen stops without
        // setting a pending action.
        if (CmmSIPCallManager.shouldShowSignIn()) {
            Context context = getContext();
            if (context != null) {
                CmmSIPCallManager.getInstance().showErrorMessage(context.getString(R.string.zm_title_error),
                        context.getString(R.string.zm_sip_can_not_listen_call_on_phone_call_256458));
            }
            return;
        }
        String msg = "SipIncomeEmergencyPopFragment.onBtnListenerClick()";
        SipTraceLogger.getInstance().log(3, mCallItem.getSid(), mCallItem.getTraceId(), msg);
        MemLogEx.memlog("2EyBntMWSUE", 1010, 2,
                        "SipIncomeEmergencyPopFragment.onBtnListenerClick()",
                        ",sid=", StringUtils.safeString(mCallItem.getSid()));

        // The pending action is set before the pickup decision, so lineEventSink can finish the
        // listen once the line registers.
        mPendingAction = PENDING_ACTION_LISTEN;
        int pickupMode = 0;
        // When the call state is not idle, active calls are hung up and pickup mode stays 0. With
        // no active call, pickup mode becomes 1 only when listening is enabled.
        if (!CallStateManager.getInstance().isIdle()) {
            if (CmmSIPCallManager.getInstance().hasActiveCall()) {
                CmmSIPCallManager.getInstance().hangupAllCalls(45);
            } else if (CmmSIPCallManager.getInstance().isListenEnabled()) {
                pickupMode = 1;
            }
        }
        // Pickup needs both a line that matches this call and a data network. Otherwise the wait
        // dialog is shown, mActionDone stays false, and a later registration is what retries.
        if (SipLineManager.getInstance().isNosSIPCallForMyAllLine(mCallItem) &&
                NetworkUtil.hasDataNetwork(ZmBaseApplication.getAppContext())) {
            CmmSIPNosManager.getInstance().pickupInboundCall(mCallItem, pickupMode);
            mActionDone = true;
        } else {
            showWaitDialog();
        }
        // The button is disabled on both branches, so a second tap cannot start another pickup
        // while the first is in progress or waiting.
        disableListenButton();
    }

}
