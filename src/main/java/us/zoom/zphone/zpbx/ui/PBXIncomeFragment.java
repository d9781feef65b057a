/*
 * Shows an incoming call that the core identifies by callId, and closes by finishing the host
 * activity. createInActivity adds the screen over the activity's content. onViewCreated reads the
 * call id, draws the caller and registers the call listener only if the core still holds the call,
 * then accepts at once when asked to. Every accept path, whether a button, the ACCEPT action or
 * the activity's callbacks, ends in onAcceptClick, which checks permissions before acceptCall. The
 * listener then closes the screen when an accept for this call succeeds or the call ends.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import us.zoom.zphone.zpbx.server.PBXCallItem;

/**
 * The full-screen incoming PBX call of SipIncomeActivity: the caller, accept, decline, and - while
 * another call goes on - end that call and accept. The "ACCEPT" action in the arguments accepts at
 * once. The screen closes when the call is answered, declined or gone.
 */
public class PBXIncomeFragment extends ZMDialogFragment implements SipIncomeActivity.SipIncomeListener, View.OnClickListener {
    /**
     * Doubles as the fragment's tag in addToActivity and as the log tag.
     */
    private static final String TAG = "PBXIncomeFragment";
    /**
     * Matched in onRequestPermissionsResult so that results of other permission requests never
     * accept the call.
     */
    private static final int PERMISSION_REQUEST_CODE = 112;

    /**
     * Read from the arguments in onViewCreated and replaced by acceptCallWithId and
     * onSipCallIdChanged; the listener ignores events for any other id.
     */
    @Nullable
    private String callId;
    @Nullable
    private TextView buddyNameView;
    @Nullable
    private TextView statusView;
    @Nullable
    private View endAcceptPanel;

    @Nullable
    public static PBXIncomeFragment createInActivity(@Nullable ZMActivity activity, @Nullable Bundle bundle) {
        // With no activity nothing is added and the caller gets null.
        if (activity == null) {
            return null;
        }
        PBXIncomeFragment fragment = new PBXIncomeFragment();
        // A null bundle becomes an empty one, so getArguments() is non-null later and
        // acceptCallWithId can store the call id in it.
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        new FragmentTransactionRunner(activity.getSupportFragmentManager())
                .execute(transaction -> addToActivity(fragment, transaction));
        return fragment;
    }

    private static void addToActivity(PBXIncomeFragment fragment, FragmentTransactionHelper transaction) {
        transaction.setReorderingAllowed(true);
        // Added over the activity's whole content area, under TAG.
        transaction.add(android.R.id.content, fragment, TAG);
    }

    private final ICallServiceListenerUI.ICallServiceListener callServiceListener = new ICallServiceListenerUI.ICallServiceListenerAdapter() {
        @Override
        public void OnCallActionResult(String callId, int actionId, boolean isSuccess, int errorCode) {
            super.OnCallActionResult(callId, actionId, isSuccess, errorCode);
            // Accept (1) and its end-and-accept / hold-and-accept forms end this screen.
            if (isSuccess && TextUtils.equals(callId, PBXIncomeFragment.this.callId) && actionId >= 1 && actionId <= 3) {
                dismiss();
            }
        }

        @Override
        public void OnCallTerminate(String callId, int errorCode) {
            super.OnCallTerminate(callId, errorCode);
            // Ending some other call leaves this screen open.
            if (TextUtils.equals(callId, PBXIncomeFragment.this.callId)) {
                dismiss();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_sip_income, container, false);
        buddyNameView = view.findViewById(AppResources.ViewIds.tvBuddyName);
        statusView = view.findViewById(AppResources.ViewIds.tvStatus);
        endAcceptPanel = view.findViewById(AppResources.ViewIds.panelEndAcceptCall);
        view.findViewById(AppResources.ViewIds.btnAcceptCall).setOnClickListener(this);
        view.findViewById(AppResources.ViewIds.btnEndCall).setOnClickListener(this);
        view.findViewById(AppResources.ViewIds.btnEndAcceptCall).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        callId = args != null ? args.getString(SipIncomeActivity.ARG_CALL_ID) : null;
        // When the core no longer has the call, refreshCallInfo has already dismissed the screen,
        // so neither the listener nor the auto-accept is set up.
        if (!refreshCallInfo()) {
            return;
        }
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);
        // Runs after the listener is added, so a successful accept result reaches it and closes
        // the screen.
        if (args != null && SipIncomeActivity.ACTION_ACCEPT.equals(args.getString(SipIncomeActivity.ARG_SIP_ACTION))) {
            accept();
        }
    }

    @Override
    public void onDestroyView() {
        // Removed before super so that no call event reaches the fragment once its views are gone.
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
        super.onDestroyView();
    }

    /** Shows the caller; false (and the screen closes) when the core no longer holds the call. */
    private boolean refreshCallInfo() {
        PBXCallItem item = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (item == null) {
            dismiss();
            return false;
        }
        if (buddyNameView != null) {
            String name = CmmSIPCallManager.getInstance().getCallDisplayName(callId);
            // For example, with an empty display name both the name line and the status line show
            // the display number.
            buddyNameView.setText(TextUtils.isEmpty(name) ? item.getDisplayNumber() : name);
        }
        if (statusView != null) {
            statusView.setText(item.getDisplayNumber());
        }
        if (endAcceptPanel != null) {
            // Ending the other call first is offered only while one goes on.
            endAcceptPanel.setVisibility(CmmSIPCallManager.getInstance().hasActiveCall() ? View.VISIBLE : View.GONE);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.ViewIds.btnAcceptCall) {
            onAcceptClick();
        } else if (id == AppResources.ViewIds.btnEndAcceptCall) {
            // All calls are hung up before the accept, and that accept still goes through the
            // permission check.
            CmmSIPCallManager.getInstance().hangupAllCalls(0);
            onAcceptClick();
        } else if (id == AppResources.ViewIds.btnEndCall) {
            Logger2.i(TAG, "decline %s", callId);
            // Declining does not close the screen here; it closes when OnCallTerminate reports
            // this call id.
            SipApi.declineCallWithReason(callId, 0, 0);
        }
    }

    /** The call is answered once the microphone (and phone) permissions are granted. */
    private void onAcceptClick() {
        // While any permission is missing, the accept waits for onRequestPermissionsResult.
        String[] missing = ZmPermissionUIUtils.getMissingPermissions(this);
        if (missing.length > 0) {
            zm_requestPermissions(missing, PERMISSION_REQUEST_CODE);
        } else {
            CmmSIPCallManager.getInstance().acceptCall(callId);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // One denied permission is enough to stop the accept, and the call stays ringing.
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
        // The new id is also written into the arguments, so onViewCreated reads it again if the
        // view is recreated.
        if (getArguments() != null) {
            getArguments().putString(SipIncomeActivity.ARG_CALL_ID, callId);
        }
        accept();
    }

    @Override
    public void accept() {
        View view = getView();
        if (view != null) {
            // Posting defers the accept until the view's queued work runs. Without a view, for
            // example before onCreateView, the accept is dropped.
            view.post(this::onAcceptClick);
        }
    }

    @Override
    public void onSipCallIdChanged(String callId) {
        this.callId = callId;
        // refreshCallInfo touches the views and may dismiss, so it runs only while the fragment is
        // attached.
        if (isAdded()) {
            refreshCallInfo();
        }
    }

    @Override
    public void onSipStateChanged(int sipState) {
        if (isAdded()) {
            refreshCallInfo();
        }
    }

    @Override
    public void dismiss() {
        // Closing finishes the whole host activity rather than removing the fragment; with no
        // activity, nothing happens.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The call is answered or declined here, not left by going back.
        return true;
    }
}
