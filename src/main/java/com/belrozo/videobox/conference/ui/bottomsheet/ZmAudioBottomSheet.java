/*
 * Shows a bottom action sheet for choosing how the local user's meeting audio connects, built from
 * the user's current audio type and the audio manager's capabilities. setData rebuilds the menu,
 * and onActionClick sends each tapped action id to a disconnect, output-switch, mute toggle, VoIP
 * connect, dial-in or call-me path; most of these end by dismissing the sheet. Connecting VoIP
 * first checks the microphone permission, and the result comes back through
 * onRequestPermissionsResult, which posts handlePermissionResult as an event task. While the view
 * exists, the sheet flags itself as shown to the native meeting options and observes audio-status
 * and view-mode live data, undoing both in onDestroyView.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.CallInActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.dialog.NewSwitchOutputAudioDialog;
import com.belrozo.videobox.view.tips.TipType;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.AudioMgr;
import us.zoom.proguard.AudioMgrHolder;
import us.zoom.proguard.AudioUIComponent;
import us.zoom.proguard.AudioUIProxy;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstTypeHelper;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.ActionSheetAdapter;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingConfigHelper;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.proguard.ZmIncomingMenuItem;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ZmAudioActionSheetAdapter;
import us.zoom.uicommon.activity.PermissionRequester;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.videomeetings.R;

public class ZmAudioBottomSheet extends ZmBaseActionSheet {
    /**
     * Set once in the static block. showSheet, dismissByTag and sendAccessibilityUpdate all use
     * this tag to find the single sheet instance in a FragmentManager.
     */
    private static final String FRAGMENT_TAG;
    /**
     * handlePermissionResult compares against the literal 8000, so changing this value alone would
     * stop permission results from being handled.
     */
    protected static final int AUDIO_PERMISSION_REQUEST_CODE = 8000;

    /**
     * Holds the observers added in observeLiveData so onDestroyView can remove them together.
     */
    @NonNull
    private final ConfLiveDataRegistry observerHelper = new ConfLiveDataRegistry();
    /**
     * Stores the result of the last connectVoip call and is passed to the VoIP menu entry. It
     * survives recreation under the bundle key "mIsCallingVoIP".
     */
    private boolean isCallingVoIP = false;
    /**
     * Captured on each setData run. toggleMute requests the opposite of this value, so it must be
     * fresh before a mute tap.
     */
    protected boolean isMuted = false;

    static {
        TipType tipType = TipType.TIP_NEW_AUDIO;
        FRAGMENT_TAG = tipType.name();
    }

    /**
     * Does nothing when no fragment has the tag. Otherwise the runner's callback removes it in a
     * transaction that allows state loss, so this can run after the host has saved its state.
     */
    public static void dismissByTag(@NonNull final FragmentManager fragmentManager) {
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (findFragmentByTag != null) {
            new FragmentTransactionRunner(fragmentManager).run(helper -> runConfigureDialogFragment(findFragmentByTag, helper));
        }
    }

    /**
     * Runs from dismiss, so every dismissal path records event 65, but only when the user's
     * current audio type is 2.
     */
    private void reportVoipUsage() {
        ConfAppProtos.CmmAudioStatus audioStatusObj;
        CmmUser currentMyself = ConfContext2.getInstance().getUserList().getMyself();
        if (currentMyself != null && (audioStatusObj = currentMyself.getAudioStatusObj()) != null && 2 == audioStatusObj.getAudiotype()) {
            ZmEventTracker.trackEvent(65);
        }
    }

    /**
     * shouldShow from the base sheet can veto the display. showNow commits at once, so the tag
     * lookups can find the sheet straight after this returns.
     */
    public static void showSheet(@NonNull FragmentManager fragmentManager) {
        String str = FRAGMENT_TAG;
        if (!shouldShow(fragmentManager, str, null)) {
            return;
        }
        new ZmAudioBottomSheet().showNow(fragmentManager, str);
    }

    /**
     * State loss is allowed so removal still works after onSaveInstanceState; reordering lets the
     * fragment manager optimise the transaction.
     */
    private static void configureDialogFragment(Fragment fragment, FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setAllowStateLoss(true);
        fragmentTransactionHelper.setReorderingAllowed(true);
        fragmentTransactionHelper.remove(fragment);
    }

    /**
     * Call-me needs a ZMActivity host. Any other host type is reported as a ClassCastException
     * instead of being thrown, and the sheet stays open.
     */
    private void callMe() {
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException("ZmAudioBottomSheet-> onClickBtnCallMe: " + getActivity()));
            return;
        }
        ConfMeetingUtil.showCallMe((ZMActivity) getActivity());
    }

    /**
     * Replaces the action 119 entry with the new label and the current isCallingVoIP flag. It
     * returns early when VoIP is disabled, matching setData, which adds 119 only while VoIP is
     * enabled.
     */
    private void updateAudioActionLabel(int labelRes) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
        if (!AudioMgrHolder.getInstance().getAudioMgr().isVoipEnabled()) {
            return;
        }
        ActionSheetAdapter menuAdapter = this.mMenuAdapter;
        if (menuAdapter != null) {
            menuAdapter.updateAction(119, new ZmIncomingMenuItem(context.getString(labelRes), 119, this.isCallingVoIP, null, color));
        }
    }

    /**
     * Event type 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED. It is sent only when the tagged
     * fragment is this class and its view exists.
     */
    public static void sendAccessibilityUpdate(@NonNull FragmentManager fragmentManager) {
        View view;
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if ((findFragmentByTag instanceof ZmAudioBottomSheet) && (view = ((ZmAudioBottomSheet) findFragmentByTag).getView()) != null) {
            view.sendAccessibilityEvent(8);
        }
    }

    /**
     * The OK button does nothing beyond closing the dialog. Back cancels it, but touching outside
     * does not.
     */
    private void showMessageDialog(String str) {
        if (getContext() == null) {
            return;
        }
        ZmAlertDialog dialog = new ZmAlertDialog.AlertDialogBuilder(getContext()).setMessage((CharSequence) str).setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        }).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The request is made only when the host is a ZMActivity; with any other host it returns
     * silently, and no result callback follows.
     */
    public void requestPermission(String[] strArr, int requestCode) {
        if (!(getActivity() instanceof ZMActivity)) {
            return;
        }
        ZMActivity zMActivity = (ZMActivity) getActivity();
        if (zMActivity == null) {
            return;
        }
        PermissionRequester.requestPermissions(this, strArr, requestCode);
    }

    /**
     * Returns the platform result, where 0 means granted. It returns -1 when the host is not a
     * ZMActivity or the check throws. Because the empty-name check comes after the host check, an
     * empty name throws IllegalArgumentException only with a ZMActivity host.
     */
    public int checkPermission(String str) {
        if (!(getActivity() instanceof ZMActivity)) {
            return -1;
        }
        ZMActivity zMActivity = (ZMActivity) getActivity();
        if (zMActivity == null) {
            return -1;
        }
        if (!StringUtils.isEmpty(str)) {
            try {
                return zMActivity.checkPermission(str, android.os.Process.myPid(), android.os.Process.myUid());
            } catch (Throwable unused) {
                return -1;
            }
        }
        throw new IllegalArgumentException("permission is null");
    }

    /**
     * Reporting runs before super.dismiss, so usage is recorded while the user state is still read
     * from the live conference.
     */
    @Override
    public void dismiss() {
        reportVoipUsage();
        super.dismiss();
    }

    /**
     * Walks the two arrays in parallel, so iArr must be at least as long as strArr. A granted
     * RECORD_AUDIO result (0) for code 8000 connects VoIP, and a denied result (-1) shows the
     * unable-access dialog. The sheet is dismissed whenever both arrays are non-null, even when no
     * entry matched.
     */
    public void handlePermissionResult(int requestCode, @Nullable String[] strArr, @Nullable int[] iArr) {
        if (strArr != null && iArr != null) {
            for (int index = 0; index < strArr.length; index++) {
                if ("android.permission.RECORD_AUDIO".equals(strArr[index]) && requestCode == 8000) {
                    int result = iArr[index];
                    if (result == 0) {
                        // Extra foreground service type 5 is added only on systems where
                        // ZmOsUtils.isAtLeastU() is true, before the VoIP connect.
                        if (ZmOsUtils.isAtLeastU()) {
                            Logger2.info(FRAGMENT_TAG, "[handleRequestPermissionResult] RECORD_AUDIO permission granted, addForegroundTypeForAudio(microphone)");
                            ConfInstTypeHelper.addForegroundType(5);
                        }
                        updateAudioState();
                    } else if (result == -1) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), "android.permission.RECORD_AUDIO");
                        }
                    }
                }
            }
            dismiss();
        }
    }

    /**
     * The adapter must exist before setData runs, because setData returns at once when
     * mMenuAdapter is null.
     */
    @Override
    public void initDataSet() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        this.mMenuAdapter = new ZmAudioActionSheetAdapter<>(context);
        setData(context);
    }

    /**
     * An audio-status change refreshes the sheet through updateIfExists unless ConfMeetingUtil
     * says to ignore it. A switch to SILENT_VIEW dismisses the sheet, and a null view mode is
     * reported as an error. The observers are tied to this fragment's lifecycle owner.
     */
    private void observeLiveData() {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.IN_FORNT_MY_AUDIO_STATUS_CHANGED, new Observer<Boolean>() {
            @Override // androidx.lifecycle.Observer
            public void onChanged(Boolean bool) {
                if (ConfMeetingUtil.shouldIgnoreAudioStatusChange()) {
                    return;
                }
                ZmAudioBottomSheet.this.updateIfExists();
            }
        });
        hashMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override // androidx.lifecycle.Observer
            public void onChanged(@Nullable ZmConfViewMode zmConfViewMode) {
                if (zmConfViewMode == null) {
                    ErrorReporter.report("ON_CONF_VIEW_MODE_CHANGED");
                } else if (zmConfViewMode == ZmConfViewMode.SILENT_VIEW) {
                    ZmAudioBottomSheet.this.dismiss();
                }
            }
        });
        this.observerHelper.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), hashMap);
    }

    /**
     * Returns false only when the VoIP entry launches a permission request; every other path,
     * including unknown items and a missing activity or adapter, returns true.
     */
    @Override
    public boolean onActionClick(@NonNull Object obj) {
        if (getActivity() == null || this.mMenuAdapter == null) {
            return true;
        }
        if (!(obj instanceof ZmIncomingMenuItem)) {
            return true;
        }
        BaseMenuItem menuItem = (ZmIncomingMenuItem) obj;
        Logger2.debug("audio action sheet", "onClick: item : " + menuItem.getAction());
        switch (menuItem.getAction()) {
            case 116:
                disconnectAudio();
                return true;
            case 117:
                showSwitchAudioSource();
                return true;
            case 118:
                toggleMute();
                return true;
            case 119:
                ZmEventTracker.trackEvent(63);
                // Any non-zero result, meaning denied or the check could not run, leads to a
                // request. The connect then continues in handlePermissionResult after the result
                // arrives.
                if (checkPermission("android.permission.RECORD_AUDIO") != 0) {
                    requestPermission(new String[]{"android.permission.RECORD_AUDIO"}, AUDIO_PERMISSION_REQUEST_CODE);
                    return false;
                }
                updateAudioState();
                return true;
            case 120:
                ZmEventTracker.trackEvent(64);
                dialIn();
                return true;
            case 121:
                ZmEventTracker.trackEvent(65);
                // In unsupported countries a message dialog replaces the call-me flow, and the
                // sheet stays open.
                if (ConfMeetingUtil.isCallMeCountryUnsupported()) {
                    showMessageDialog(getString(R.string.zm_call_by_phone_country_not_support_129757));
                    return true;
                }
                callMe();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Mirrors onViewCreated by clearing the shown flag for the default instance, and for the GR
     * instance when isInGR() is true at this moment.
     */
    @Override
    public void onDestroyView() {
        setConnectAudioDialogShowStatus(ConfContext2.DEFAULT_CONF_INST_TYPE, false);
        if (GRMgr.getInstance().isInGR()) {
            setConnectAudioDialogShowStatus(GRMgr.GR_CONF_INST_TYPE, false);
        }
        this.observerHelper.removeObservers();
        super.onDestroyView();
    }

    @Override
    public int onGetlayout() {
        return R.layout.zm_audio_action_sheet;
    }

    /**
     * Routes the result through the event task manager instead of handling it inline, so
     * handlePermissionResult runs against the fragment as the event target. The getter throws if
     * no manager is available.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] strArr, @NonNull final int[] iArr) {
        getNonNullEventTaskManagerOrThrowException().postTask("AudioBottomSheetPermissionResult", new EventTask("AudioBottomSheetPermissionResult") {
            @Override
            public void run(@NonNull EventTarget eventTarget) {
                ((ZmAudioBottomSheet) eventTarget).handlePermissionResult(requestCode, strArr, iArr);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateIfExists();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The key must match the one read in onViewCreated.
        bundle.putBoolean("mIsCallingVoIP", this.isCallingVoIP);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The flag is restored before any observer can trigger a rebuild that reads it.
        if (bundle != null) {
            this.isCallingVoIP = bundle.getBoolean("mIsCallingVoIP");
        }
        setConnectAudioDialogShowStatus(ConfContext2.DEFAULT_CONF_INST_TYPE, true);
        if (GRMgr.getInstance().isInGR()) {
            setConnectAudioDialogShowStatus(GRMgr.GR_CONF_INST_TYPE, true);
        }
        observeLiveData();
    }

    @Override
    public void setData(@NonNull Context context) {
        if (this.mMenuAdapter == null) {
            return;
        }
        // The adapter is emptied first, so a rebuild never duplicates entries. If any of the
        // checks below fails, the sheet is dismissed with an empty menu.
        this.mMenuAdapter.setData(null);
        ArrayList arrayList = new ArrayList();
        if (!ConfMeetingUtil.isInMeeting()) {
            dismiss();
            return;
        }
        CmmUser currentMyself = ConfContext2.getInstance().getUserList().getMyself();
        if (currentMyself == null) {
            dismiss();
            return;
        }
        ConfAppProtos.CmmAudioStatus audioStatusObj = currentMyself.getAudioStatusObj();
        if (audioStatusObj == null) {
            dismiss();
            return;
        }
        if (ConfContext2.getInstance().getCurrentConfInst().getConfContext() == null) {
            dismiss();
            return;
        }
        // Type 2 offers the VoIP entry plus dial-in and call-me. Type 1 offers switch-to-VoIP
        // and mute. Type 0 dismisses. Any other type shows an empty menu.
        long audiotype = audioStatusObj.getAudiotype();
        this.isMuted = audioStatusObj.getIsMuted();
        if (2 == audiotype) {
            int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
            AudioMgr audioMgr = AudioMgrHolder.getInstance().getAudioMgr();
            // Phones get the "wifi or cellular data" label and other devices the Wi-Fi-only label;
            // updateAudioState makes the same choice later.
            boolean isPhone = ZmDeviceUtils.isPhone(context);
            int labelRes = R.string.zm_btn_wifi_256074;
            if (isPhone) {
                labelRes = R.string.zm_btn_wifi_or_cellular_data_251315;
            }
            // The VoIP entry (119) is added to this list while VoIP is enabled.
            if (audioMgr.isVoipEnabled()) {
                arrayList.add(new ZmIncomingMenuItem(context.getString(labelRes), 119, this.isCallingVoIP, null, color));
            }
            // Dial-in and call-me each appear only when the audio manager supports them and the
            // meeting config does not disable them.
            if (audioMgr.isDialInSupported() && !MeetingConfigHelper.getInstance().isDialInDisabled()) {
                arrayList.add(new ZmIncomingMenuItem(context.getString(R.string.zm_btn_dial_in), 120, color));
            }
            if (audioMgr.isCallMeSupported() && !MeetingConfigHelper.getInstance().isCallMeDisabled()) {
                arrayList.add(new ZmIncomingMenuItem(context.getString(R.string.zm_callout_btn_callme_251315), 121, color));
            }
        } else if (0 == audiotype) {
            dismiss();
        } else if (1 == audiotype) {
            int color2 = context.getResources().getColor(R.color.zm_v2_txt_primary);
            AudioMgr audioMgr = AudioMgrHolder.getInstance().getAudioMgr();
            IDefaultConfStatus confStatus = ConfContext2.getInstance().getDefaultConfStatus();
            // With no default conference status, notDialIn stays false, so the switch-to-VoIP
            // entry is hidden.
            boolean notDialIn = confStatus != null ? !confStatus.isDialIn() : false;
            int switchLabelRes = R.string.zm_btn_switch_to_voip;
            if (notDialIn && audioMgr.isVoipEnabled()) {
                arrayList.add(new ZmIncomingMenuItem(context.getString(switchLabelRes), 119, this.isCallingVoIP, null, color2));
            }
            int muteLabelRes = R.string.zm_btn_mute_phone;
            // The label shows the action a tap will take: unmute while muted, mute otherwise.
            if (audioStatusObj.getIsMuted()) {
                muteLabelRes = R.string.zm_btn_unmute_phone;
            }
            arrayList.add(new ZmIncomingMenuItem(context.getString(muteLabelRes), 118, color2));
        }
        // Entries are added in the order built above, which sets their order in the sheet.
        this.mMenuAdapter.addAll(arrayList);
    }

    /**
     * Opens the call-in screen with request code 1003 but leaves the sheet open. A non-ZMActivity
     * host is reported as an error instead.
     */
    private void dialIn() {
        if (getActivity() != null) {
            if (!(getActivity() instanceof ZMActivity)) {
                ErrorReporter.report(new ClassCastException("ZmAudioBottomSheet-> onClickBtnDialIn: " + getActivity()));
                return;
            }
            ZMActivity zMActivity = (ZMActivity) getActivity();
            if (zMActivity != null) {
                CallInActivity.show(zMActivity, 1003);
            }
        }
    }

    /**
     * Looks up the audio UI component for the host through ServiceLocator3 and asks for the
     * opposite of the cached isMuted. The sheet is dismissed even when no component is found.
     */
    private void toggleMute() {
        AudioUIComponent audioController = (AudioUIComponent) ServiceLocator3.getInstance().getService(getActivity(), AudioUIProxy.class.getName());
        if (audioController != null) {
            audioController.updateMuteState(!this.isMuted);
        }
        dismiss();
    }

    private void updateAudioState() {
        // Connects VoIP for the current conference instance type before any null checks, so the
        // connect happens even when relabelling later stops early.
        this.isCallingVoIP = AudioMgrHolder.getInstance().getAudioMgr().connectVoip(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        Context context = getContext();
        if (context == null) {
            return;
        }
        CmmUser currentMyself = ConfContext2.getInstance().getUserList().getMyself();
        if (currentMyself == null) {
            return;
        }
        ConfAppProtos.CmmAudioStatus audioStatusObj = currentMyself.getAudioStatusObj();
        if (audioStatusObj == null) {
            return;
        }
        int wifiLabelRes = R.string.zm_btn_wifi_256074;
        int voipLabelRes = R.string.zm_btn_switch_to_voip;
        int labelRes = R.string.zm_btn_wifi_or_cellular_data_251315;
        // Type 2 on a tablet keeps the Wi-Fi label, while type 2 on a phone keeps the
        // wifi-or-cellular label. Type 1 uses switch-to-VoIP, and any other type skips the
        // relabel.
        long audiotype = audioStatusObj.getAudiotype();
        if (2 == audiotype) {
            if (!ZmDeviceUtils.isPhone(context)) {
                labelRes = wifiLabelRes;
            }
        } else if (1 == audiotype) {
            labelRes = voipLabelRes;
        } else {
            return;
        }
        updateAudioActionLabel(labelRes);
    }

    private void showSwitchAudioSource() {
        // Opens the output-audio picker, then closes this sheet.
        NewSwitchOutputAudioDialog.showDialog(getFragmentManager());
        dismiss();
    }

    private void disconnectAudio() {
        // The sheet closes right after disconnecting, because its entries no longer match the
        // audio state.
        AudioMgrHolder.getInstance().getAudioMgr().disconnectAudio();
        dismiss();
    }

    /** Tells the core of the conference instance whether the connect-audio sheet is showing. */
    private static void setConnectAudioDialogShowStatus(int confInstType, boolean show) {
        // Resolves the instance info for the given type with ConfInstInfo.NO_ROOM and passes it on
        // with the flag, so the default and GR instances are flagged separately.
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().setConnectAudioDialogShowStatus(
                ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getConfInstInfo(confInstType, ConfInstInfo.NO_ROOM), show);
    }

    // Called by the transaction callback that dismissByTag hands to FragmentTransactionRunner.
    public static void runConfigureDialogFragment(Fragment fragment, FragmentTransactionHelper fragmentTransactionHelper) {
        configureDialogFragment(fragment, fragmentTransactionHelper);
    }
}
