/*
 * Shows a full-screen emergency-call screen for one SIP call, identified by the "callID" argument,
 * where the user can take the call through one button or close it through another. When the view
 * is created, initCallView binds and scales the views, then fills in the caller, address and
 * status from the call item held by CmmSIPCallManager; it finishes the host activity if that call
 * no longer exists. Two listeners are registered in onViewCreated and removed in onDestroyView. An
 * action result or termination for this callId finishes the activity, and an emergency status
 * change redraws only the status line and timer. Taking the call goes through onMonitorClick,
 * which first requests any missing permissions and retries after they are all granted.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.server.PBXCallItem;
import us.zoom.zphone.zpbx.server.IEmergencyServiceListenerUI;

/**
 * The host activity drives this class through SipIncomeListener, calling accept or dismiss on it,
 * and the class is also the click listener for the two buttons wired in bindViews.
 */
public class SipIncomeEmergencyFragment extends ZMDialogFragment implements SipIncomeActivity.SipIncomeListener, View.OnClickListener {

    /**
     * Used both as the log tag and as the fragment tag in both attach helpers.
     */
    private final static String TAG = "SipIncomeEmergencyFragment";

    private TextView emergencyTitleView;
    private TextView e911AddrView;
    private TextView e911AddrTitleView;
    /**
     * The ELIN views, the address block and the loading icon may be missing from the layout, so
     * every use of them is null-checked.
     */
    @Nullable
    private TextView elinTitleView;
    @Nullable
    private TextView elinNumberView;
    @Nullable
    private ImageView loadingIconView;

    @Nullable
    private View e911AddrBlock;

    private TextView buddyNameView;
    private TextView peerNumberView;
    private TextView statusView;
    private ImageView listenerCallButton;
    private TextView listenerCallLabel;
    private Chronometer timerView;
    /**
     * Factor applied to dimension resources in applyViewScale; it stays 1.0 until the views are
     * bound.
     */
    private float viewScale = 1.0f;

    private View emergencyTopView;
    private View closeButton;
    /**
     * Passed with the permission request in onMonitorClick; handlePermissionResult only retries
     * accept for this code.
     */
    private final static int PERMISSION_REQUEST_CODE = 111;
    /**
     * Id of the call this screen shows, read from the "callID" argument in initCallView or set by
     * acceptCallWithId, and compared with the ids in listener callbacks.
     */
    @Nullable
    private String callId;

    /**
     * Returns null and adds nothing when there is no activity; otherwise the fragment gets the
     * bundle as its arguments and is added over the activity's content view under TAG.
     */
    public static @Nullable
    SipIncomeEmergencyFragment createInActivity(@Nullable ZMActivity activity, Bundle bundle) {
        if (activity == null) {
            return null;
        }

        final SipIncomeEmergencyFragment fragment = new SipIncomeEmergencyFragment();
        fragment.setArguments(bundle);
        FragmentTransactionRunner runner = new FragmentTransactionRunner(activity.getSupportFragmentManager());
        runner.execute(transaction -> attachTo(fragment, transaction));
        return fragment;
    }

    /**
     * Builds a PBXIncomeFragment rather than this class, forces "sip_action" to "ACCEPT"
     * (allocating a bundle when none is given) and adds it over the content view under this
     * class's TAG.
     */
    public static @Nullable
    PBXIncomeFragment createPbxInActivity(@Nullable ZMActivity activity, @Nullable Bundle bundle) {
        if (activity == null) {
            return null;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        final PBXIncomeFragment fragment = new PBXIncomeFragment();
        bundle.putString("sip_action", "ACCEPT");
        fragment.setArguments(bundle);
        FragmentTransactionRunner runner = new FragmentTransactionRunner(activity.getSupportFragmentManager());
        runner.execute(transaction -> attachPbxTo(fragment, transaction));
        return fragment;
    }

    /**
     * The id and the accepted action are recorded only when arguments exist; with no arguments the
     * previous callId is kept and accept still runs.
     */
    @Override
    public void acceptCallWithId(String callId) {
        if (getArguments() != null) {
            this.callId = callId;
            getArguments().putString("sip_action", "ACCEPT");
            getArguments().putString("callID", callId);
        }
        accept();
    }

    /**
     * Posts the click handling to the button's message queue so it runs on the UI thread; before
     * bindViews has run the button is null and nothing happens.
     */
    @Override
    public void accept() {
        if (listenerCallButton != null) {
            listenerCallButton.post(new Runnable() {
                @Override
                public void run() {
                    onMonitorClick();
                }
            });
        }
    }

    @Override
    public void onSipCallIdChanged(String callId) {

    }

    @Override
    public void onSipStateChanged(int sipState) {

    }

    /**
     * Finishes the whole host activity rather than removing only this fragment, and does nothing
     * once the fragment is detached.
     */
    @Override
    public void dismiss() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    static void attachTo(SipIncomeEmergencyFragment fragment, FragmentTransactionHelper transaction) {
        transaction.setReorderingAllowed(true);
        transaction.add(android.R.id.content, fragment, TAG);
    }
    static void attachPbxTo(PBXIncomeFragment fragment, FragmentTransactionHelper transaction) {
        transaction.setReorderingAllowed(true);
        transaction.add(android.R.id.content, fragment, TAG);
    }

    /**
     * Ends the screen when an action with id 1, 2 or 3 succeeds for this screen's call, or when
     * this call terminates; events for other calls are ignored.
     */
    private final ICallServiceListenerUI.ICallServiceListener callServiceListener = new ICallServiceListenerUI.ICallServiceListenerAdapter() {
        @Override
        public void OnCallActionResult(String callId, int actionId, boolean isSuccess,
                                       int errorCode) {
            super.OnCallActionResult(callId, actionId, isSuccess, errorCode);
            Logger2.e(TAG, "[OnCallActionResult],callId:%s,actionType:%d,errorCode:%d", callId, actionId, errorCode);
            if (isSuccess && callId.equals(SipIncomeEmergencyFragment.this.callId) && (actionId == 1
                    || actionId == 2
                    || actionId == 3)) {
                dismiss();
            }
        }

        @Override
        public void OnCallTerminate(String callId, int errorCode) {
            super.OnCallTerminate(callId, errorCode);
            if (callId.equals(SipIncomeEmergencyFragment.this.callId)) {
                dismiss();
            }
        }
    };
    /**
     * Any barge emergency status change redraws the status line and timer; the callback's own
     * arguments are not used to pick a call.
     */
    private final IEmergencyServiceListenerUI.IEmergencyServiceListener emergencyServiceListener
        = new IEmergencyServiceListenerUI.IEmergencyServiceListenerAdapter() {
        @Override
        public void onChangeBargeEmergencyCallStatus(String dnInfo, long callId, int state) {
            super.onChangeBargeEmergencyCallStatus(dnInfo, callId, state);
            refreshEmergencyStatus();
        }
    };

    /**
     * Colors the status bar with the destructive text color once the activity exists, passing
     * whether dark mode is off as the second argument.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarHelper.setStatusBarColor(getActivity(), !DisplayUtils.isDarkMode(), AppResources.color.zm_v2_txt_desctructive, ActivityColorHelper.getColorMode(getActivity()));
    }

    @Override
    public boolean onBackPressed() {
        // back press is consumed on this screen
        return true;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.ViewIds.btnListenerCall) {
            onMonitorClick();
        } else if (id == AppResources.ViewIds.btnClose) {
            onCloseClick();
        }
    }

    /**
     * Window flags are added to the host activity's window as soon as the fragment is created,
     * before any view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            getActivity().getWindow().addFlags(6849664);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(AppResources.layout.zm_sip_income_emergency, container, false);
    }

    @Override
    public void onDestroyView() {
        // Removal matches the registration in onViewCreated, so callbacks stop reaching views that
        // no longer exist.
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
        IEmergencyServiceListenerUI.getInstance().removeListener(emergencyServiceListener);
        super.onDestroyView();
    }

    /**
     * The result is queued on the event task manager under a fixed name instead of being handled
     * here, and it runs only against a listener that is this fragment type. If there is no
     * manager, the result is dropped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getEventTaskManager() != null) {
            getEventTaskManager().push("SipIncomeEmergencyFragmentPermissionResult", new EventTask("SipIncomeEmergencyFragmentPermissionResult") {
                @Override
                public void run(@NonNull EventTarget listener) {
                    if (listener instanceof SipIncomeEmergencyFragment) {
                        ((SipIncomeEmergencyFragment) listener).handlePermissionResult(requestCode, permissions, grantResults);
                    }
                }
            });
        }
    }

    /**
     * Null arrays are ignored. The loop stops at the first permission that was not granted: it
     * returns quietly if a rationale can still be shown, and otherwise shows a dialog for that
     * permission. Only when every permission is granted and the code is PERMISSION_REQUEST_CODE
     * does it call accept, and onMonitorClick then checks the permissions again before accepting.
     */
    public void handlePermissionResult(int requestCode, @Nullable String[] permissions, @Nullable int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        for (int index = 0; index < permissions.length; index++) {
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index])) {
                    return;
                } else {
                    PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[index]);
                    return;
                }
            }
        }
        if (requestCode == PERMISSION_REQUEST_CODE) {
            accept();
        }
    }

    /**
     * initCallView runs before the listeners are added. If it finishes the activity, the listeners
     * are still added and are removed again in onDestroyView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCallView();

        ICallServiceListenerUI.getInstance().addListener(callServiceListener);
        IEmergencyServiceListenerUI.getInstance().addListener(emergencyServiceListener);
    }

    private void initCallView() {
        if (getArguments() != null) {
            callId = getArguments().getString("callID");
        }
        // A missing or unknown callId ends the screen before any view is bound, so the view fields
        // stay null.
        if (!CmmSIPCallManager.getInstance().hasCall(callId)) {
            dismiss();
            return;
        }
        View view = getView();
        if (view == null) {
            dismiss();
            return;
        }
        bindViews(view);
        refreshCallInfo();

        // With touch exploration on, accessibility focus moves to the title after 1500 ms.
        if (AccessibilityUtils.isTouchExplorationEnabled(getActivity())) {
            emergencyTitleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AccessibilityUtils.requestAccessibilityFocus(emergencyTitleView);
                }
            }, 1500);
        }
    }

    /**
     * Scales by screen height against a 1920 px reference, clamped to 0.82..1.15. For example,
     * 2400 px gives 1.25, which is lowered to 1.15; 1280 px gives 0.667, which is raised to 0.82;
     * and 1920 px leaves sizes unchanged. Each scaled size is cut to whole pixels, and text sizes
     * are set in raw pixels because getDimensionPixelSize has already converted sp to pixels.
     */
    private void applyViewScale() {
        float scale = getResources().getDisplayMetrics().heightPixels / (float)1920;
        viewScale = Math.min(1.15f, Math.max(0.82f, scale));
        Logger2.e(TAG, "[initViewsSize],scale:%f,mScale:%f,heightPixels:%d,", scale, viewScale, getResources().getDisplayMetrics().heightPixels);

        int topHeight = (int)(getResources().getDimensionPixelSize(AppResources.dimen.zm_sip_emergency_top_rect_height) * viewScale);
        emergencyTopView.getLayoutParams().height = topHeight;

        int titleTextSize = (int)(getResources().getDimensionPixelSize(AppResources.dimen.zm_ui_kit_text_size_28sp) * viewScale);
        emergencyTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

        int margin = (int)(getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_largest) * viewScale);
        ViewGroup.MarginLayoutParams buddyNameParams =
                (ViewGroup.MarginLayoutParams)buddyNameView.getLayoutParams();
        buddyNameParams.topMargin = margin;

        int buddySize = (int)(getResources().getDimensionPixelSize(AppResources.dimen.zm_ui_kit_text_size_24sp) * viewScale);
        buddyNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buddySize);

        int addressSize = (int)(getResources().getDimensionPixelSize(AppResources.dimen.zm_ui_kit_text_size_16sp) * viewScale);
        e911AddrView.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressSize);
        e911AddrTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressSize);
    }

    /**
     * Passes this call to the SIP layer with fixed codes. The screen is not dismissed here; it
     * closes only when a listener sees a matching action result or termination.
     */
    private void onCloseClick() {
        Logger2.e(TAG, "onBtnCloseClick");
        SipApi.handleCallWithReason(callId, 6, 37);
    }

    /**
     * When permissions are missing it requests them with PERMISSION_REQUEST_CODE and returns, and
     * the accept comes back later through handlePermissionResult and accept. With nothing missing,
     * it accepts the call at once.
     */
    private void onMonitorClick() {
        Logger2.e(TAG, "onBtnMonitorClick");
        String[] permissionArray = ZmPermissionUIUtils.getMissingPermissions(this);
        if (permissionArray.length > 0) {
            zm_requestPermissions(permissionArray, PERMISSION_REQUEST_CODE);
        } else {
            CmmSIPCallManager.getInstance().acceptCall(callId);
        }
    }

    /**
     * Skips when detached and ends the screen if the call item is gone. Only the status and timer
     * are redrawn; the address, ELIN, button face and title set by updateAddressInfo stay as they
     * were.
     */
    private void refreshEmergencyStatus() {
        if (!isAdded()) {
            return;
        }
        PBXCallItem sipCallInfo = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (sipCallInfo == null) {
            dismiss();
            return;
        }
        updateStatusInfo(sipCallInfo, sipCallInfo.getEmergencyInfo());
    }

    /**
     * Full redraw, called only from initCallView: it updates the peer, then the address (which
     * also sets the button and title), then the status.
     */
    private void refreshCallInfo() {
        if (!isAdded()) {
            return;
        }
        PBXCallItem sipCallInfo = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (sipCallInfo == null) {
            dismiss();
            return;
        }
        updatePeerInfo(sipCallInfo);
        PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo = sipCallInfo.getEmergencyInfo();
        updateAddressInfo(emergencyInfo);
        updateStatusInfo(sipCallInfo, emergencyInfo);
    }

    /**
     * applyViewScale comes after the lookups because it resizes the views bound here.
     */
    private void bindViews(@NonNull View view) {
        e911AddrBlock = view.findViewById(AppResources.ViewIds.blockE911Addr);
        e911AddrView = view.findViewById(AppResources.ViewIds.txtE911Addr);
        e911AddrTitleView = view.findViewById(AppResources.ViewIds.txtE911AddrTitle);
        elinTitleView = view.findViewById(AppResources.ViewIds.txtEmergencyElinTitle);
        elinNumberView = view.findViewById(AppResources.ViewIds.txtEmergencyElinNumber);
        loadingIconView = view.findViewById(AppResources.ViewIds.icLoadingE911);
        emergencyTitleView = view.findViewById(AppResources.ViewIds.txtEmergencyView);
        buddyNameView = view.findViewById(AppResources.ViewIds.tvBuddyName);
        peerNumberView = view.findViewById(AppResources.ViewIds.tvPeerNumber);
        statusView = view.findViewById(AppResources.ViewIds.tvStatus);
        listenerCallButton = view.findViewById(AppResources.ViewIds.btnListenerCall);
        listenerCallLabel = view.findViewById(AppResources.ViewIds.txtListenerCall);
        timerView = view.findViewById(AppResources.ViewIds.txtTimer);
        emergencyTopView = view.findViewById(AppResources.ViewIds.emergencyTopView);
        closeButton = view.findViewById(AppResources.ViewIds.btnClose);
        listenerCallButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        applyViewScale();
    }

    /**
     * Shows the display number and falls back to the peer number when it is empty.
     */
    private void updatePeerInfo(@Nullable SipCallInfo sipCallInfo) {
        if (sipCallInfo == null) {
            return;
        }
        buddyNameView.setText(CmmSIPCallManager.getInstance().getCallDisplayName(sipCallInfo.getCallId()));
        String displayNumber = sipCallInfo.getDisplayNumber();
        if (TextUtils.isEmpty(displayNumber)) {
            displayNumber = sipCallInfo.getPeerNumber();
        }
        peerNumberView.setText(displayNumber);
        if (!TextUtils.isEmpty(peerNumberView.getText())) {
            // split("") gives one string per character, so "5551234" becomes "5,5,5,1,2,3,4" and a
            // screen reader reads each character on its own.
            String label = StringUtils.join(
                    peerNumberView.getText().toString().split(""), ",");
            peerNumberView.setContentDescription(label);
        } else {
            peerNumberView.setContentDescription("");
        }
    }

    /**
     * Without emergency info, the status and timer are hidden. Call type 1 shows the calling text
     * with an empty number, and type 2 with no positive begin time shows the calling text with the
     * national number. Every other case, including type 2 with a positive begin time, shows the
     * talking text and a running timer.
     */
    private void updateStatusInfo(@NonNull SipCallInfo sipCallInfo, @Nullable PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo) {
        if (emergencyInfo == null) {
            statusView.setVisibility(View.GONE);
            timerView.setVisibility(View.GONE);
            return;
        }

        statusView.setVisibility(View.VISIBLE);
        long beginTime = emergencyInfo.getEmBegintime();
        int safeTeamCallType = emergencyInfo.getEmSafetyTeamCallType();
        if (safeTeamCallType == 1) {
            statusView.setText(getString(AppResources.string.zm_sip_emergency_is_calling_131441, ""));
            timerView.setVisibility(View.GONE);
        } else if (safeTeamCallType == 2 && beginTime <= 0) {
            statusView.setText(getString(AppResources.string.zm_sip_emergency_is_calling_131441, emergencyInfo.getEmNationalNumber()));
            timerView.setVisibility(View.GONE);
        } else {
            statusView.setText(getString(AppResources.string.zm_sip_emergency_is_talking_131441, emergencyInfo.getEmNationalNumber()));
            timerView.stop();
            // The base is set back by the elapsed seconds so the timer counts on from there: 75 s
            // elapsed puts the base 75000 ms before now, and the timer shows 01:15. Stopping first
            // lets the base be reset on each redraw.
            timerView.setBase(SystemClock.elapsedRealtime() - CmmSIPCallManager.getInstance().getCallElapsedSeconds(sipCallInfo) * 1000L);
            timerView.start();
            timerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without emergency info only the address text is hidden. When the loading views exist and
     * have an animatable drawable, an empty address leaves only the spinning icon and returns
     * early; if those views are missing, the checks below run on the empty address.
     */
    private void updateAddressInfo(@Nullable PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo) {
        if (emergencyInfo == null) {
            e911AddrView.setVisibility(View.GONE);
            return;
        }

        if (e911AddrBlock != null && loadingIconView != null && loadingIconView.getDrawable() instanceof Animatable) {
            if (StringUtils.isEmpty(emergencyInfo.getEmAddr())) {
                // address not resolved yet, show the loading indicator only
                e911AddrBlock.setVisibility(View.GONE);
                loadingIconView.setVisibility(View.VISIBLE);
                ((Animatable)loadingIconView.getDrawable()).start();
                return;
            } else {
                e911AddrBlock.setVisibility(View.VISIBLE);
                loadingIconView.setVisibility(View.GONE);
                ((Animatable)loadingIconView.getDrawable()).stop();
            }
        }
        int addrType = emergencyInfo.getEmAddrType();
        CharSequence addressText = PhoneNumberFormatter.formatGeoLocation(emergencyInfo.getEmAddr());
        // An address whose split on "/" gives exactly two parts, such as "37.77/-122.41", is
        // treated as GPS coordinates.
        String[] coordinates = emergencyInfo.getEmAddr().split("/");
        boolean isGPS = coordinates.length == 2;
        // Address types 1, 0 and 4 with non-empty formatted text show the address. Any other type,
        // or empty text, shows the no-address title and hides the address and ELIN views.
        if (addressText.length() > 0 &&
                (addrType == 1
                || addrType == 0
                || addrType == 4)) {
            if (e911AddrTitleView != null) {
                // For GPS, a non-empty description switches the title and is placed above the
                // coordinates, separated by a blank line; otherwise only the coordinates appear.
                // Non-GPS addresses get the detected title for type 1 and the default title for
                // types 0 and 4.
                if (isGPS) {
                    if (StringUtils.isEmpty(emergencyInfo.getGpsDescription())) {
                        e911AddrTitleView.setText(AppResources.string.zm_sip_emergency_coordinates_475046);
                    } else {
                        e911AddrTitleView.setText(AppResources.string.zm_sip_emergency_detected_location_613379);
                        addressText = emergencyInfo.getGpsDescription() + "\n\n" + addressText;
                    }
                } else {
                    if (addrType == 1) {
                        e911AddrTitleView.setText(AppResources.string.zm_sip_emergency_addr_detected_166817);
                    }else {
                        e911AddrTitleView.setText(AppResources.string.zm_sip_emergency_addr_default_767418);
                    }
                }
            }
            e911AddrView.setText(addressText);
            e911AddrTitleView.setVisibility(View.VISIBLE);
            e911AddrView.setVisibility(View.VISIBLE);

            String elinNumber = emergencyInfo.getElinNumber();
            // The ELIN is shown only for a non-GPS address with a non-empty number.
            if (!StringUtils.isEmpty(elinNumber) && !isGPS) {
                if (elinTitleView != null) {
                    elinTitleView.setVisibility(View.VISIBLE);
                }
                if (elinNumberView != null) {
                    elinNumberView.setText(PhoneNumberFormatter.formatNumber(elinNumber));
                    elinNumberView.setVisibility(View.VISIBLE);
                }
            } else {
                if (elinTitleView != null) {
                    elinTitleView.setVisibility(View.GONE);
                }
                if (elinNumberView != null) {
                    elinNumberView.setVisibility(View.GONE);
                }
            }
        } else {
            e911AddrTitleView.setVisibility(View.VISIBLE);
            e911AddrTitleView.setText(getString(AppResources.string.zm_sip_e911_no_addr_166977));
            e911AddrView.setVisibility(View.GONE);
            if (elinTitleView != null) {
                elinTitleView.setVisibility(View.GONE);
            }
            if (elinNumberView != null) {
                elinNumberView.setVisibility(View.GONE);
            }
        }

        // The button face depends on the call type and on whether any call is active: type 2 uses
        // the listen and end-listen faces, and all other types use accept and end-accept.
        boolean isListening = CmmSIPCallManager.getInstance().hasActiveCall();
        if (emergencyInfo.getEmSafetyTeamCallType() == 2) {
            if (isListening) {
                listenerCallButton.setImageResource(AppResources.drawable.zm_sip_end_listen);
                listenerCallButton.setContentDescription(getString(AppResources.string.zm_sip_end_listen_166977));
                listenerCallLabel.setText(AppResources.string.zm_sip_end_listen_166977);
            } else {
                listenerCallButton.setImageResource(AppResources.drawable.zm_sip_listen_call);
                listenerCallButton.setContentDescription(getString(AppResources.string.zm_btn_sip_listen_131441));
                listenerCallLabel.setText(AppResources.string.zm_btn_sip_listen_131441);
            }
        }else {
            if (isListening) {
                listenerCallButton.setImageResource(AppResources.drawable.zm_sip_end_accept);
                listenerCallButton.setContentDescription(getString(AppResources.string.zm_sip_end_accept_61381));
                listenerCallLabel.setText(AppResources.string.zm_sip_end_accept_61381);
            } else {
                listenerCallButton.setImageResource(AppResources.drawable.zm_sip_start_call1);
                listenerCallButton.setContentDescription(getString(AppResources.string.zm_btn_accept_sip_61381));
                listenerCallLabel.setText(AppResources.string.zm_btn_accept_sip_61381);
            }
        }

        // A null or empty national number becomes "", so the title format never gets null. The
        // content description spells the number as comma-separated characters, so "555" becomes
        // "5,5,5".
        String designator = TextUtils.isEmpty(emergencyInfo.getEmNationalNumber()) ? "" : emergencyInfo.getEmNationalNumber();
        emergencyTitleView.setText(getString(AppResources.string.zm_sip_emergency_title_131441, designator));
        emergencyTitleView.setContentDescription(getString(AppResources.string.zm_sip_emergency_title_131441, StringUtils.join(designator.split(""), ",")));

    }
}
