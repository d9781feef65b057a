/*
 * Shows the shared lines under one monitored agent, whose id arrives in the arguments, and starts
 * monitoring calls from that list. setupFromArguments reads the id, titles the screen from the
 * agent's name or number, and fills the recycler. Listeners added in onCreateView and removed in
 * onDestroyView close the screen, or refresh its title and empty view, when agents, the SIP
 * service or PBX feature options change. A monitor request runs through onMonitorRequested, then a
 * microphone permission check, then monitorCall, which may first ask the user to drop meeting
 * audio or end another monitored call before SipCallMonitorManager.startMonitor. Work waiting on a
 * permission is kept in permissionRequest or pendingCall and resumed in handlePermissionResult.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.dialog.ConfirmAlertDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.CallPeerParam;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ContactSelectionListener;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.MonitorAgent;
import us.zoom.proguard.ConfirmDialogListener;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.RouteArgumentsReceiver;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrEventSinkUI;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

/**
 * onCallParked, onCallIdChanged and onPickupCall are empty implementations, and hasActiveCall
 * answers true unconditionally.
 */
public class PhonePBXCQMonitorAgentFragment extends ZMDialogFragment
        implements IPhonePBXLinesParentFragment, PhonePBXTabFragment.DelayElapsedCallback,
        ContactSelectionListener, RouteArgumentsReceiver {
    /**
     * Written by both showInActivity and routeToFragment, and read back by setupFromArguments.
     */
    public static final String OWNER_AGENT_ID_KEY = "owner_agent_id";
    private static final String LOG_TAG = "PhonePBXCQMonitorAgentFragment";

    @Nullable
    private ZMPrismDefaultTopBar topBar;
    @Nullable
    private PhonePBXSharedLineRecyclerView sharedLineRecycler;

    @Nullable
    private View panelEmptyView;

    @Nullable
    private String ownerAgentId;

    /**
     * Index of the line to refocus for accessibility, parsed in onLineSelected; -1 means none and
     * makes onDelayElapsed do nothing.
     */
    private int selectPosition = -1;

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * fragment. getHandler shares it with the dialog callbacks, and resetState clears everything
     * queued on it.
     */
    @NonNull
    private Handler handler = new Handler();

    /**
     * Call held while the microphone permission is requested under code 1001; it is replayed
     * through onCallEvent once the permission is granted.
     */
    @Nullable
    private CallPeerParam pendingCall;

    /**
     * Holds a monitor request (code 1004) or a recycler request from handlePermissionRequest until
     * the result arrives. It is saved in onSaveInstanceState so that a recreated fragment can
     * replay it.
     */
    @Nullable
    private IPhonePBXLinesParentFragment.UIPermissionRequest permissionRequest;

    private ZMTipLayer tipLayer;

    @NonNull
    private ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter sipMonitorListener =
            new ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter() {
                @Override
                public void onSubAgentChange(@Nullable String ownerAgentId,
                        @Nullable List<String> addAgents, @Nullable List<String> updateAgents,
                        @Nullable List<String> deleteAgents) {
                    super.onSubAgentChange(ownerAgentId, addAgents, updateAgents, deleteAgents);
                    // Only added or removed agents can change the count that decides the empty
                    // view, so updates alone are ignored. The ownerAgentId parameter is not
                    // compared with this screen's agent.
                    boolean subAgentsChanged = !CollectionUtils.isEmpty(deleteAgents) ||
                            !CollectionUtils.isEmpty(addAgents);
                    if (subAgentsChanged) {
                        updateEmptyState();
                    }
                }

                @Override
                public void onAgentDeleted(@Nullable List<String> agentIds) {
                    super.onAgentDeleted(agentIds);
                    if (!CollectionUtils.isEmpty(agentIds)) {
                        // 如果删除的Agent是当前显示的Agent，则关闭
                        if (ownerAgentId != null && agentIds.contains(ownerAgentId)) {
                            dismiss();
                        }
                    }
                }

                @Override
                public void onAgentUpdated(@Nullable List<String> agentIds) {
                    super.onAgentUpdated(agentIds);
                    if (!CollectionUtils.isEmpty(agentIds)) {
                        // The title is refreshed only when the updated ids include the agent this
                        // screen shows.
                        if (ownerAgentId != null && agentIds.contains(ownerAgentId)) {
                            updateTitle();
                        }
                    }
                }
            };

    private IModuleBaseListenerUI.ModuleBaseListener moduleBaseListener =
            new IModuleBaseListenerUI.ModuleBaseListenerAdapter() {
                @Override
                public void onSIPCallServiceStopped(boolean ret) {
                    dismiss();
                }
            };

    private IDataServiceListenerUI.IDataServiceListener dataServiceListener =
            new IDataServiceListenerUI.IDataServiceListenerAdapter() {
                @Override
                public void OnPBXFeatureOptionsChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> onOptions) {
                    super.OnPBXFeatureOptionsChanged(onOptions);
                    handleFeatureOptions(onOptions);
                }

                @Override
                public void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, @Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> onOptions) {
                    super.OnRequestDoneForUpdatePBXFeatureOptions(success, onOptions);
                    // A failed update request leaves the screen open; only a successful one
                    // re-evaluates the options.
                    if (!success) {
                        return;
                    }
                    handleFeatureOptions(onOptions);
                }

                @Override
                public void onRequestDoneForQueryPBXUserInfo(boolean isSuccess, @Nullable PhoneProtos.CmmPBXWebResponseProto pbxWebResponseProto) {
                    super.onRequestDoneForQueryPBXUserInfo(isSuccess, pbxWebResponseProto);
                    if (!isSuccess) {
                        return;
                    }
                    // After a successful user-info query, the screen closes if cloud PBX is no
                    // longer enabled for the user.
                    if (!CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
                        dismiss();
                    }
                }
            };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_fragment_pbx_cq_monitor, container, false);

        topBar = root.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismissSelf();
                }

                @Override
                public void onCancel() {
                    dismissSelf();
                }
            });
        }

        sharedLineRecycler = root.findViewById(R.id.sharedLineRecyclerView);
        panelEmptyView = root.findViewById(R.id.panelEmptyView);
        tipLayer = root.findViewById(R.id.tipLayer);
        // Has to run after tipLayer is assigned on the line above, because it does nothing when
        // tipLayer is null.
        setupTouchListener();
        if (sharedLineRecycler != null) {
            sharedLineRecycler.setParentFragment(this);
        }
        // 先预设给默认值
        if (panelEmptyView != null) {
            panelEmptyView.setVisibility(View.GONE);
        }

        // These three registrations are paired with the removals in onDestroyView, so callbacks
        // only arrive while a view exists.
        SipCallMonitorManager.getInstance().addEventListener(sipMonitorListener);

        IModuleBaseListenerUI.getInstance().addListener(moduleBaseListener);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sharedLineRecycler != null) {
            // The recycler is told about destruction in onDestroy, which runs after onDestroyView
            // has already dropped the listeners.
            sharedLineRecycler.onParentDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SipCallMonitorManager.getInstance().removeEventListener(sipMonitorListener);

        IModuleBaseListenerUI.getInstance().removeListener(moduleBaseListener);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.e(LOG_TAG, "onPause");
        if (sharedLineRecycler != null) {
            sharedLineRecycler.onParentPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final @NonNull String[] permissions,
                                           final @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager != null) {
            // The result is handled as an event task that re-checks isAdded before use. If there
            // is no task manager, the result is dropped.
            taskManager.postTask("PhonePBXCQMonitorAgentFragmentPermissionResult",
                    new EventTask("PhonePBXCQMonitorAgentFragmentPermissionResult") {
                        @Override
                        public void run(@NonNull EventTarget target) {
                            if (target instanceof PhonePBXCQMonitorAgentFragment) {
                                PhonePBXCQMonitorAgentFragment fragment = (PhonePBXCQMonitorAgentFragment) target;
                                if (!fragment.isAdded()) {
                                    return;
                                }
                                fragment.handlePermissionResult(requestCode, permissions, grantResults);
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.e(LOG_TAG, "onResume");
        // The recycler resumes only while the fragment is marked visible to the user.
        if (sharedLineRecycler != null && this.getUserVisibleHint()) {
            sharedLineRecycler.onParentResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // permissionRequest may be null here; onViewCreated treats a null restored value as
        // nothing pending.
        outState.putSerializable("mPermissionRequest", permissionRequest);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This can dismiss the screen at once if the argument id is blank or the list view is
        // missing.
        setupFromArguments();
        if (savedInstanceState != null) {
            UIPermissionRequest permissionRequest = (UIPermissionRequest) savedInstanceState.getSerializable("mPermissionRequest");
            if (permissionRequest != null) {
                this.permissionRequest = permissionRequest;
                // The restored monitor request is replayed after 500 ms. The field is read at run
                // time, so a request cleared in the meantime is skipped, and onMonitorRequested
                // checks permissions again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UIPermissionRequest request = PhonePBXCQMonitorAgentFragment.this.permissionRequest;
                        if (request == null) {
                            return;
                        }
                        onMonitorRequested(request.getMonitorId(),
                                request.getMonitorType(),
                                request.getMonitorAction());
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onCallParked(CmmCallParkParamBean cmmCallParkParamBean) {
        // no-op
    }

    @Override
    public void onLineSelected(String accessibilityId) {
        Logger2.e(LOG_TAG, "[onSelectLastAccessibilityId],%s", accessibilityId);
        if (TextUtils.isEmpty(accessibilityId)) {
            return;
        }
        // accessibilityId must be a decimal integer. For example, "3" selects position 3, while a
        // non-numeric id throws NumberFormatException.
        selectPosition = Integer.parseInt(accessibilityId);
    }

    @Override
    public boolean hasActiveCall() {
        return true;
    }

    public static void showInActivity(@NonNull ZMActivity activity, @Nullable String ownerAgentId) {
        // A blank id opens nothing. routeToFragment has no such check.
        if (StringUtils.isBlank(ownerAgentId)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(OWNER_AGENT_ID_KEY, ownerAgentId);
        SimpleActivity.show(activity, PhonePBXCQMonitorAgentFragment.class.getName(), args, 0, 0, false, 1);
    }

    /**
     * Checks run in a fixed order: a context must exist, then meeting audio is checked, then any
     * other monitored call, and only when none of these stops the request is startMonitor called.
     */
    private void monitorCall(String monitorId, int monitorType, String monitorAction) {
        if (getContext() == null) {
            return;
        }
        // The in-meeting dialog appears only when a meeting is running and its audio is connected.
        // On OK, MonitorConfirmCallback posts the follow-up onto the handler.
        if (CmmSIPCallManager.getInstance().isMeetingRunning() && CallStateManager.getInstance().isAudioInMeeting()) {
            Logger2.e(LOG_TAG, "[monitorCall]," + "isAudioInMeeting");
            ConfirmDialogListener l = new MonitorConfirmCallback(this, monitorId, monitorType,
                    monitorAction);
            ConfirmAlertDialog.show(getContext(),
                    getContext().getString(
                            R.string.zm_sip_callpeer_inmeeting_title_108086),
                    getContext().getString(
                            R.string.zm_sip_monitor_call_inmeeting_msg_148065),
                    getContext().getString(R.string.zm_btn_ok), getContext().getString(R.string.zm_btn_cancel), l);
            return;
        }
        SipCallInfo sipCallInfo = CmmSIPCallManager.getInstance().getCurrentCall();
        if (sipCallInfo != null) {
            PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfoProto = sipCallInfo.getMonitorInfo();
            // Only a monitored current call with a different monitor id is blocked. For example,
            // while monitoring id A, a request for B shows the end-and-continue dialog, but a
            // request for A again goes straight to startMonitor.
            if (monitorInfoProto != null && SipCallMonitorManager.getInstance().isCurrentCallMonitored()) {
                //Monitored.
                if (!StringUtils.isSameString(monitorId, monitorInfoProto.getMonitorId())) {
                    // End current call?
                    Logger2.e(LOG_TAG, "[monitorCall]," + "has other monitored call");
                    DialogInterface.OnClickListener l = new MonitorCallConfirmListener(this, monitorId, monitorType,
                            monitorAction);
                    // Casts getContext() to ZMActivity, so this path requires the host to be a
                    // ZMActivity.
                    DialogUtils.showConfirmDialog(
                            (ZMActivity) getContext(),
                            getContext().getString(
                                    R.string.zm_sip_title_monitor_call_in_monitor_148065),
                            getContext().getString(
                                    R.string.zm_sip_msg_end_call_in_monitor_148065),
                            R.string.zm_sip_end_and_continue_148065,
                            R.string.zm_btn_cancel, l);
                    return;
                }
            }
        }
        SipCallMonitorManager.getInstance().startMonitor(monitorId, monitorType, monitorAction);
    }

    /**
     * If either of the two option bits is among the changed options and monitoring is now
     * disabled, the screen closes. Independently, disabled cloud PBX also closes it. The early
     * returns keep dismiss from being called twice.
     */
    private void handleFeatureOptions(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
        // 检测服务开关
        if (FeatureFlags2.hasFeatureOption(options, 46)) {
            if (CmmSIPCallManager.getInstance().isMonitorDisabled()) {
                dismiss();
                return;
            }
        }

        if (FeatureFlags2.hasFeatureOption(options, 45)) {
            if (CmmSIPCallManager.getInstance().isMonitorDisabled()) {
                dismiss();
                return;
            }
        }

        if (!CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
            dismiss();
        }
    }

    @Override
    public void onMonitorRequested(@Nullable String monitorId, int monitorType, String monitorAction) {
        // Requests without a monitor id are ignored.
        if (StringUtils.isEmpty(monitorId)) {
            return;
        }

        String[] needPermissions = ZmPermissionUIUtils.getMissingRecordAudioPermissions(this);
        // When the microphone is not granted, the whole request is stored under code 1004.
        // handlePermissionResult later calls monitorCall with it.
        if (needPermissions.length > 0) {
            permissionRequest = new IPhonePBXLinesParentFragment.UIPermissionRequest(1004);
            permissionRequest.setMonitorId(monitorId);
            permissionRequest.setMonitorType(monitorType);
            permissionRequest.setMonitorAction(monitorAction);
            zm_requestPermissions(needPermissions, 1004);
            return;
        }
        monitorCall(monitorId, monitorType, monitorAction);
    }

    @Override
    public void onDelayElapsed(final long delay) {
        Logger2.e(LOG_TAG, "[accessibilityControl],mSelectPosition:%d", selectPosition);
        if (selectPosition < 0) {
            return;
        }
        // selectPosition must be below the adapter's data count. getChildAt counts laid-out child
        // views, and when it returns null no focus is requested.
        if (sharedLineRecycler != null && sharedLineRecycler.getDataCount() > selectPosition) {
            final View childView = sharedLineRecycler.getChildAt(selectPosition);
            if (childView == null) {
                return;
            }
            childView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable fires after a delay, so it does nothing if the fragment is no
                    // longer resumed by then.
                    if (!isResumed()) {
                        return;
                    }
                    Logger2.e(LOG_TAG, "[accessibilityControl].run," + "mSelectPosition:%d",
                            selectPosition);
                    sharedLineRecycler.requestFocus();
                    AccessibilityUtils.requestAccessibilityFocus(childView);
                }
            }, delay);
        }
    }

    /**
     * 跳转至本界面
     */
    public static void routeToFragment(@Nullable FragmentManager fragmentManager, @Nullable String ownerAgentId) {
        // Used on tablets: the fragment is opened by publishing the route bundle as a fragment
        // result under "tablet_phone_fragment_route". A blank id is still sent, and
        // setupFromArguments then dismisses.
        if (fragmentManager == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(OWNER_AGENT_ID_KEY, ownerAgentId);
        AppHelper.putFragmentRoute("route_classname", "route_action", "fragment_route_open", args,
                PhonePBXCQMonitorAgentFragment.class);
        args.putBoolean("fragment_route_args_returnable", true);
        args.putBoolean("fragment_route_args_clear_all_stack", true);
        fragmentManager.setFragmentResult("tablet_phone_fragment_route", args);
    }

    @Override
    public void onCallEvent(@NonNull CallPeerParam callPeerParam) {
        if (StringUtils.isEmpty(callPeerParam.getPeerNumber())) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // true means a call may not start now (an emergency or cellular call holds the user): none is placed here.
        boolean result = !CmmSIPCallManager.getInstance().canStartCall(activity);
        if (result) {
            return;
        }

        // Placing a call needs the microphone. The call is parked in pendingCall under code 1001
        // and retried after the permission result.
        String[] needPermissions = ZmPermissionUIUtils.getMissingRecordAudioPermissions(this);
        if (needPermissions.length > 0) {
            pendingCall = callPeerParam;
            zm_requestPermissions(needPermissions, 1001);
            return;
        }
        // pendingCall is cleared only after callPeer. A replay from handlePermissionResult comes
        // back through here, so canStartCall is checked again.
        CmmSIPCallManager.getInstance().callPeer(callPeerParam);
        pendingCall = null;
    }

    @Override
    public void onContactSelected(@NonNull PBXMessageContact pbxMessageContact, boolean selected) {
        if (!selected) {
            return;
        }
        // The SMS screen opens only when the context is a ZMActivity, with the selected number
        // wrapped in a one-element ArrayList.
        if (getContext() instanceof ZMActivity) {
            PBXSMSActivity.showAsToNumbers((ZMActivity) getContext(),
                    new ArrayList<>(Collections.singletonList(pbxMessageContact.getPhoneNumber())));
        }
    }

    @Override
    public void onNewArguments(Bundle bundle) {
        // Identical arguments keep the current screen. Otherwise resetState runs before the new
        // bundle is applied, so the old agent's pending permissions, call and handler posts cannot
        // act on the new one.
        if (BundleUtils.areEqual(bundle, getArguments())) {
            return;
        }
        resetState();
        setArguments(bundle);
        setupFromArguments();
    }

    @Override
    public void onCallIdChanged(String newId) {
        // no-op
    }

    @Override
    public void dismiss() {
        // On tablets the screen is closed by sending a close route result to the type-1 fragment
        // manager; on phones the fragment finishes itself.
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager != null) {
                com.belrozo.videobox.confapp.qa.BundleBuilder.setFragmentResult(fragmentManager,
                        "route_action", "fragment_route_close",
                        "tablet_phone_fragment_route");
            }
        } else {
            finishFragment(true);
        }
    }

    @Override
    public void onPickupCall(String phoneNumber) {
        // no-op
    }

    @Override
    public boolean handlePermissionRequest(@Nullable UIPermissionRequest request) {
        // Returns true only when contacts permissions are already granted. Otherwise it stores the
        // request, asks using the request's own code and returns false; only codes 1006 and 1007
        // are forwarded to the recycler when the result comes back.
        if (request == null) {
            return false;
        }

        String[] needPermissions = ZmPermissionUIUtils.getMissingContactsPermissions(this);
        if (needPermissions.length > 0) {
            this.permissionRequest = request;
            zm_requestPermissions(needPermissions, request.getPermissionRequestCode());
            return false;
        }
        return true;
    }

    public void handlePermissionResult(int requestCode, @Nullable String[] permissions,
                                       @Nullable int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }

        // The first denied permission ends the handling. If Android would show a rationale,
        // nothing more happens; otherwise an "unable to access" dialog opens. Pending state stays
        // set in both cases. grantResults must be at least as long as permissions.
        for (int i = 0; i < permissions.length; ++i) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    return;
                }
                PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
                return;
            }
        }

        switch (requestCode) {
            case 1004:
                // RECORD_AUDIO is checked again before monitoring. The stored request is cleared
                // only when that permission is granted, even if its monitor id was null.
                if (checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                    if (permissionRequest != null) {
                        if (permissionRequest.getMonitorId() != null) {
                            monitorCall(permissionRequest.getMonitorId(), permissionRequest.getMonitorType(),
                                    permissionRequest.getMonitorAction());
                        }
                    }
                    permissionRequest = null;
                }
                return;

            case 1001:
                // Re-enters onCallEvent, so every precondition is checked again, and pendingCall
                // is cleared there once the call is placed.
                if (pendingCall != null) {
                    onCallEvent(pendingCall);
                }
                return;

            case 1006:
            case 1007:
                // Both codes hand the stored request to the recycler, and the request is cleared
                // whether or not it was forwarded.
                if (permissionRequest != null && sharedLineRecycler != null) {
                    sharedLineRecycler.onPermissionGranted(permissionRequest);
                }
                permissionRequest = null;
                return;
        }
    }

    private void setupFromArguments() {
        // With no arguments, the previous ownerAgentId is kept. After resetState that value is
        // null, so the blank check below dismisses.
        Bundle args = getArguments();
        if (args != null) {
            ownerAgentId = args.getString(OWNER_AGENT_ID_KEY);
        }
        if (StringUtils.isBlank(ownerAgentId)) {
            dismiss();
            return;
        }
        if (sharedLineRecycler == null) {
            dismiss();
            return;
        }

        updateTitle();

        if (sharedLineRecycler != null) {
            sharedLineRecycler.setOwnerAgentId(ownerAgentId);
            // 初始化列表
            sharedLineRecycler.initData();

            updateEmptyState();
        }
    }

    private void updateTitle() {
        if (!isAdded()) {
            return;
        }
        SipCallMonitorManager manager = SipCallMonitorManager.getInstance();
        // A missing agent closes the screen. The title uses the agent's name, falling back to the
        // number when the name is empty; for example, an empty name with number 205 shows "205".
        MonitorAgent agent = manager.findAgent(ownerAgentId);
        if (agent == null) {
            dismiss();
            return;
        }
        String titleString = agent.getName();
        if (StringUtils.isEmpty(titleString)) {
            titleString = agent.getNumber();
        }
        if (topBar != null && titleString != null) {
            topBar.setTitle(titleString);
        }
    }

    private void updateEmptyState() {
        if (sharedLineRecycler == null || panelEmptyView == null) {
            return;
        }
        SipCallMonitorManager manager = SipCallMonitorManager.getInstance();
        List<MonitorAgent> subAgentIds = manager.getSubAgents(ownerAgentId);
        // A null or empty sub-agent list shows the empty panel and hides the recycler; any
        // sub-agent reverses this.
        if (CollectionUtils.isEmpty(subAgentIds)) {
            panelEmptyView.setVisibility(View.VISIBLE);
            sharedLineRecycler.setVisibility(View.GONE);
        } else {
            panelEmptyView.setVisibility(View.GONE);
            sharedLineRecycler.setVisibility(View.VISIBLE);
        }
    }

    private void resetState() {
        ownerAgentId = null;
        selectPosition = -1;
        permissionRequest = null;
        pendingCall = null;
        // Passing null removes every pending runnable and message on this handler, including the
        // 500 ms permission replay and queued dialog follow-ups.
        handler.removeCallbacksAndMessages(null);
    }

    private void setupTouchListener() {
        if (tipLayer != null) {
            tipLayer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //拦截点击事件 在外部提示框悬浮时
                    return tipLayer.hasTipShowing();
                }
            });
        }
    }

    private void dismissSelf() {
        dismiss();
    }

    // Lets the top-level dialog callbacks post onto this fragment's handler.
    public static Handler getHandler(PhonePBXCQMonitorAgentFragment fragment) {
        return fragment.handler;
    }

    @Override
    public void setLineStatus(int state) {
        // State 0 does nothing; any other value queues a failure dialog as an event task. The
        // builder marks it non-cancelable, but the setCancelable(true) after create overrides
        // that, so the dialog that is shown can be cancelled.
        if (state != 0) {
            getNonNullEventTaskManagerOrThrowException().postTask(new EventTask("showJoinConferenceFail") {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof PhonePBXCQMonitorAgentFragment) {
                        FragmentActivity activity = ((PhonePBXCQMonitorAgentFragment) target).getActivity();
                        if (activity == null) {
                            return;
                        }
                        ZmAlertDialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity)
                                .setCancelable(false)
                                .setTitle(R.string.zm_sip_callout_failed_27110)
                                .setMessage(R.string.zm_pbx_sla_join_call_fail_561629)
                                .create();
                        dialog.setCancelable(true);
                        dialog.show();
                    }
                }
            });
        }
    }
}
