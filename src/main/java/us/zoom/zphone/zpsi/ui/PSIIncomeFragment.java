/*
 * Runs the incoming-call screen's lifecycle around a single call id. createInActivity adds the
 * fragment over the activity's content. onViewCreated then reads callId from the arguments, closes
 * the screen when no call matches that id, registers for call events, draws the state and may
 * answer at once. Each button goes through onClick. Answering always passes the permission check
 * in onClickAcceptCall, and then either acceptCall runs or it waits for
 * onRequestPermissionsResult. callId is the state every lookup shares, and acceptCallWithId and
 * onSipCallIdChanged can replace it. Every exit goes through dismiss, which finishes the host
 * activity.
 */
package us.zoom.zphone.zpsi.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;

import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.server.PBXCallItem;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.SipIncomeActivity;
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper;

/**
 * The full-screen incoming call of a phone system integration (PSI) line: the phone's call of the
 * id, or a call the phone system only announced under that id (a PSI call item, such as a group
 * call offered for pickup). It shows the caller with the call's number (and where it was diverted
 * from), accept (hold-and-accept while another call goes on, plus end-and-accept), decline, skip
 * (stops this call's ring and closes) and decline-with-message. Subclasses take over the steps for
 * their phone system.
 */
public class PSIIncomeFragment extends ZMDialogFragment implements SipIncomeActivity.SipIncomeListener, View.OnClickListener {
    private static final String TAG = "PSIIncomeFragment";
    /**
     * Only permission results carrying this code resume the answer in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 113;

    @Nullable
    protected String callId;

    @Nullable
    protected TextView mBuddyName;
    @Nullable
    protected TextView mIdPhoneNumber;
    @Nullable
    protected TextView mStatus;
    @Nullable
    protected View mIdPresenceState;
    @Nullable
    protected TextView mIdDiversionFlag;
    @Nullable
    protected TextView mIdDiversionCallerName;
    @Nullable
    protected TextView mIdDiversionCallerNumber;
    @Nullable
    protected View mSkipBtnWrapper;
    @Nullable
    protected ImageView mSkipBtnImv;
    @Nullable
    protected TextView mSkipTitleTxv;
    @Nullable
    protected View mBtnSendMsgWrapper;
    @Nullable
    protected ImageView mBtnAcceptCall;
    @Nullable
    protected TextView mTxtAcceptCall;
    @Nullable
    protected View mPanelEndAcceptCall;

    /**
     * This is set only after a successful registration, so onDestroyView removes the listener only
     * when it was added. An early dismiss in onViewCreated leaves it false.
     */
    private boolean listenerRegistered;

    /** Shows the page in the activity; the arguments carry the call id (SipIncomeActivity.ARG_CALL_ID). */
    @Nullable
    public static PSIIncomeFragment createInActivity(@Nullable ZMActivity activity, @Nullable Bundle bundle,
            @NonNull PSIIncomeFragment fragment) {
        if (activity == null) {
            return null;
        }
        // A null bundle becomes an empty one, so getArguments is not null later. With no call id,
        // though, onViewCreated closes the screen.
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        new FragmentTransactionRunner(activity.getSupportFragmentManager())
                .execute(transaction -> addToActivity(fragment, transaction));
        return fragment;
    }

    private static void addToActivity(PSIIncomeFragment fragment, FragmentTransactionHelper transaction) {
        transaction.setReorderingAllowed(true);
        // The fragment fills the activity's content area, and it can be found by TAG.
        transaction.add(android.R.id.content, fragment, TAG);
    }

    /**
     * One listener object is kept in a field so that onDestroyView removes the same instance it
     * added.
     */
    private final ICallServiceListenerUI.ICallServiceListener callServiceListener = new ICallServiceListenerUI.ICallServiceListenerAdapter() {
        @Override
        public void OnCallActionResult(String callId, int actionId, boolean isSuccess, int errorCode) {
            super.OnCallActionResult(callId, actionId, isSuccess, errorCode);
            // Accept (1) and its end-and-accept / hold-and-accept forms end this screen.
            if (isSuccess && TextUtils.equals(callId, PSIIncomeFragment.this.callId) && actionId >= 1 && actionId <= 3) {
                // Only a successful action on this screen's own call closes the screen, and a
                // failed accept leaves it open.
                dismiss();
            }
        }

        @Override
        public void OnCallTerminate(String callId, int errorCode) {
            super.OnCallTerminate(callId, errorCode);
            // Termination of this call closes the screen whatever the error code.
            if (TextUtils.equals(callId, PSIIncomeFragment.this.callId)) {
                dismiss();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_psi_income, container, false);
        mBuddyName = view.findViewById(AppResources.ViewIds.tvBuddyName);
        mIdPhoneNumber = view.findViewById(AppResources.ViewIds.idPhoneNumber);
        mStatus = view.findViewById(AppResources.ViewIds.tvStatus);
        mIdPresenceState = view.findViewById(AppResources.ViewIds.idPresenceState);
        mIdDiversionFlag = view.findViewById(AppResources.ViewIds.idDiversionFlag);
        mIdDiversionCallerName = view.findViewById(AppResources.ViewIds.idDiversionCallerName);
        mIdDiversionCallerNumber = view.findViewById(AppResources.ViewIds.idDiversionCallerNumber);
        mSkipBtnWrapper = view.findViewById(AppResources.ViewIds.panelSkipCall);
        mSkipBtnImv = view.findViewById(AppResources.ViewIds.skipBtnImv);
        mSkipTitleTxv = view.findViewById(AppResources.ViewIds.skipTitleTxv);
        mBtnSendMsgWrapper = view.findViewById(AppResources.ViewIds.btnSendMsgWrapper);
        mBtnAcceptCall = view.findViewById(AppResources.ViewIds.btnAcceptCall);
        mTxtAcceptCall = view.findViewById(AppResources.ViewIds.txtAccpetCall);
        mPanelEndAcceptCall = view.findViewById(AppResources.ViewIds.panelEndAcceptCall);
        // The button views below are used without null checks, so the layout must provide them.
        mBtnAcceptCall.setOnClickListener(this);
        view.findViewById(AppResources.ViewIds.btnEndCall).setOnClickListener(this);
        view.findViewById(AppResources.ViewIds.btnEndAcceptCall).setOnClickListener(this);
        mSkipBtnWrapper.setOnClickListener(this);
        mBtnSendMsgWrapper.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        callId = args != null ? args.getString(SipIncomeActivity.ARG_CALL_ID) : null;
        // Closing before registering means onDestroyView has no listener to remove.
        if (getCallInfo() == null) {
            Logger2.e(TAG, "onViewCreated, no call %s", callId);
            dismiss();
            return;
        }
        // The listener is in place before the automatic accept below, so that accept's success
        // event already closes the screen.
        listenerRegistered = registerCallListener();
        refreshCallState();
        // Arguments whose ARG_SIP_ACTION equals ACTION_ACCEPT answer at once, through the same
        // posted path that accept() uses.
        if (args != null && SipIncomeActivity.ACTION_ACCEPT.equals(args.getString(SipIncomeActivity.ARG_SIP_ACTION))) {
            accept();
        }
    }

    @Override
    public void onDestroyView() {
        if (listenerRegistered) {
            ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
            listenerRegistered = false;
        }
        super.onDestroyView();
    }

    /** Starts following the phone's call events (answered or ended elsewhere closes the page). */
    public boolean registerCallListener() {
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);
        return true;
    }

    /** The call shown: the phone's call of the id, else the call the phone system announced under it. */
    @Nullable
    protected SipCallInfo getCallInfo() {
        // The phone's own call takes precedence, and the fallback lookup runs only for a non-null
        // id.
        PBXCallItem item = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (item != null) {
            return item;
        }
        return callId == null ? null : CmmAvayaServiceHelper.Companion.getInstance().getLocalCallItem(callId);
    }

    /** Whether the call is one the phone system only announced (no call of the phone holds the id). */
    public boolean isPsiCallItem() {
        // This is true only when the fallback lookup found the call, because the phone-side lookup
        // came back empty.
        return CmmSIPCallManager.getInstance().getCallItem(callId) == null && getCallInfo() != null;
    }

    /** Shows the caller, the call's number and diversion, and the buttons the call allows. */
    public void refreshCallState() {
        SipCallInfo info = getCallInfo();
        if (info == null) {
            return;
        }
        if (mBuddyName != null) {
            String name = info.getDisplayName();
            // An empty display name falls back to the number: a name of "" with the number "1234"
            // shows "1234".
            mBuddyName.setText(TextUtils.isEmpty(name) ? info.getDisplayNumber() : name);
        }
        if (mStatus != null) {
            mStatus.setText(AppResources.string.zm_sip_incoming_call_1093855);
        }
        if (mSkipBtnImv != null) {
            mSkipBtnImv.setImageResource(AppResources.drawable.zm_sip_skip_call);
        }
        if (mSkipTitleTxv != null) {
            mSkipTitleTxv.setText(AppResources.string.zm_psi_btn_skip_1093855);
        }
        updateDiversionInfo(info);
        updateDeclineWithMsgButton();
        setupHoldCallButtons();
    }

    /** The number row; calls of the phone carry no diversion, so its rows stay hidden. */
    public void updateDiversionInfo(@Nullable SipCallInfo itf) {
        // The three diversion rows are hidden whatever itf holds.
        if (mIdDiversionFlag != null) {
            mIdDiversionFlag.setVisibility(View.GONE);
        }
        if (mIdDiversionCallerName != null) {
            mIdDiversionCallerName.setVisibility(View.GONE);
        }
        if (mIdDiversionCallerNumber != null) {
            mIdDiversionCallerNumber.setVisibility(View.GONE);
        }
        if (mIdPhoneNumber != null) {
            String number = itf == null ? null : itf.getDisplayNumber();
            // The text is set even when the row is hidden, so an empty number leaves the row gone.
            mIdPhoneNumber.setVisibility(TextUtils.isEmpty(number) ? View.GONE : View.VISIBLE);
            mIdPhoneNumber.setText(number);
        }
    }

    /** Decline-with-message is offered when SMS is on and the caller has a number. */
    public void updateDeclineWithMsgButton() {
        if (mBtnSendMsgWrapper == null) {
            return;
        }
        SipCallInfo info = getCallInfo();
        // All three conditions must hold, so a caller without a number gets no message button even
        // with SMS on.
        boolean show = info != null && !TextUtils.isEmpty(info.getDisplayNumber()) && FeatureFlags2.isPBXSmsEnabled();
        mBtnSendMsgWrapper.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** While another call goes on, accept holds it, and end-and-accept is offered. */
    public void setupHoldCallButtons() {
        // With another call active, the accept label and icon switch to hold-and-accept and the
        // end-and-accept panel appears. Otherwise the panel is gone and the plain accept look is
        // used.
        boolean otherCall = CmmSIPCallManager.getInstance().hasActiveCall();
        if (mPanelEndAcceptCall != null) {
            mPanelEndAcceptCall.setVisibility(otherCall ? View.VISIBLE : View.GONE);
        }
        if (mTxtAcceptCall != null) {
            mTxtAcceptCall.setText(otherCall ? AppResources.string.zm_sip_hold_accept_61381 : AppResources.string.zm_btn_accept_sip_61381);
        }
        if (mBtnAcceptCall != null) {
            mBtnAcceptCall.setImageResource(otherCall ? AppResources.drawable.zm_sip_hold_accept : AppResources.drawable.zm_sip_start_call1);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.ViewIds.btnAcceptCall) {
            onClickAcceptCall();
        } else if (id == AppResources.ViewIds.btnEndAcceptCall) {
            // The other calls are hung up before the permission check. When permissions are
            // missing, the answer then comes later in onRequestPermissionsResult, but the hang-up
            // has already happened.
            CmmSIPCallManager.getInstance().hangupAllCalls(0);
            onClickAcceptCall();
        } else if (id == AppResources.ViewIds.btnEndCall) {
            onClickedEndCall(0);
        } else if (id == AppResources.ViewIds.panelSkipCall) {
            if (callId != null) {
                // Skip stops only this call's ring and does not decline the call.
                CmmSIPCallManager.getInstance().stopRingForCall(callId);
            }
            dismiss();
        } else if (id == AppResources.ViewIds.btnSendMsgWrapper) {
            SipCallInfo info = getCallInfo();
            // The number is read before declining, so the SMS screen gets it whatever the call
            // item holds after the decline.
            String number = info == null ? null : info.getDisplayNumber();
            onClickedEndCall(0);
            if (!TextUtils.isEmpty(number)) {
                PBXSMSActivity.showAsToNumbers(getActivity(), Collections.singletonList(number));
            }
        }
    }

    /** The call is answered once the microphone (and phone) permissions are granted. */
    public void onClickAcceptCall() {
        String[] missing = ZmPermissionUIUtils.getMissingPermissions(this);
        // With permissions missing, the answer waits for onRequestPermissionsResult under
        // PERMISSION_REQUEST_CODE.
        if (missing.length > 0) {
            zm_requestPermissions(missing, PERMISSION_REQUEST_CODE);
        } else {
            CmmSIPCallManager.getInstance().acceptCall(callId);
        }
    }

    /** Declines the call with this reason. */
    public void onClickedEndCall(int declineType) {
        Logger2.i(TAG, "decline %s", callId);
        // The callers in this class always pass 0 as declineType.
        SipApi.declineCallWithReason(callId, declineType, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // Any permission that is not granted stops the answer, and the screen stays open.
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        CmmSIPCallManager.getInstance().acceptCall(callId);
    }

    @Override
    public void acceptCallWithId(String callId) {
        this.callId = callId;
        // The new id is written to the arguments as well, so a view that is created again later
        // reads it in onViewCreated.
        if (getArguments() != null) {
            getArguments().putString(SipIncomeActivity.ARG_CALL_ID, callId);
        }
        accept();
    }

    @Override
    public void accept() {
        View view = getView();
        // The accept is posted to the view's queue, and with no view yet the request is dropped.
        if (view != null) {
            view.post(this::onClickAcceptCall);
        }
    }

    @Override
    public void onSipCallIdChanged(String callId) {
        this.callId = callId;
        // The screen is redrawn only while the fragment is attached, though the new id is kept
        // either way.
        if (isAdded()) {
            refreshCallState();
        }
    }

    @Override
    public void onSipStateChanged(int sipState) {
        if (isAdded()) {
            refreshCallState();
        }
    }

    @Override
    public void dismiss() {
        // Closing finishes the whole host activity rather than only removing this fragment.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The call is answered, declined or skipped here, not left by going back.
        return true;
    }
}
