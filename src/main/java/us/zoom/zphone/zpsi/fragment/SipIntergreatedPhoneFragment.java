/*
 * Shows the SIP phone integration settings: registration details, a registration error banner for
 * a few response codes, a location option, two hide-incoming-call checkboxes stored as policy
 * values, and an optional call-forward entry. onCreateView binds the views, wires the click
 * handlers and registers listeners with several singletons, and onDestroyView removes them. The
 * two optional listeners are added and removed only when isMitelServiceEnabled is true, so that
 * flag must give the same answer at both times for them to be removed. onActivityCreated seeds
 * mIsLocationOn and fills the fields through fetchInfo, and onResume refreshes the location and
 * call-forward rows. Listener callbacks re-run fetchInfo, refreshRegError, refreshLocationState or
 * refreshCallForwardVisible as events arrive, and a stopped call service closes the screen.
 */
package us.zoom.zphone.zpsi.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AppModuleHolder;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.proguard.LocationPermissionRequester;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.SipRegisterResult;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpsi.server.IPSICallService;
import us.zoom.zphone.zpsi.server.mitel.IMitelCallForwardServiceListenerUI;
import us.zoom.zphone.zpsi.server.mitel.IMitelConfigurationServiceListenerUI;
import us.zoom.zphone.zpsi.server.mitel.MitelServiceHelper;
import us.zoom.zphone.zpsi.ui.mitel.MitelCallForwardFragment;

/**
 * It can be shown full screen through SimpleActivity or as a dialog, and closeSelf handles both
 * cases.
 */
public class SipIntergreatedPhoneFragment extends ZMDialogFragment {
    private static final String TAG = "SipIntergreatedPhoneFragment";

    /**
     * These are the integer values of getActiveProtocol that transportProtocolName turns into
     * labels; any other value shows as an empty string.
     */
    private static final int PROTOCOL_UDP  = 0;
    private static final int PROTOCOL_TCP  = 1;
    private static final int PROTOCOL_TLS  = 2;
    private static final int PROTOCOL_AUTO = 3;

    /**
     * These views are bound in onCreateView and written by fetchInfo and refreshRegError without
     * null checks, so those methods must not run before onCreateView has finished.
     */
    private TextView mTxtDomain;
    private TextView mTxtRegisterServer;
    private TextView mTxtTransport;
    private TextView mTxtProxyServer;
    private TextView mTxtRegistrationExpiry;
    private TextView mTxtLastRegistration;
    private TextView mTxtUsername;

    private TextView mTxtPassword;
    private TextView mTxtAuthorizationName;
    private TextView mTxtUserIdentity;
    private TextView mTxtVoicemail;
    private ZMSettingsLayout mLayoutSetting;
    private TextView mTxtRegErr;

    private View mBtnDiagnostic;
    /**
     * The fields marked Nullable are checked before each use, because their views may be absent
     * from the inflated layout.
     */
    @Nullable
    private View mOptionHideIncomingCallInMeeting;
    @Nullable
    private CheckedTextView mChkHideIncomingCallInMeeting;
    @Nullable
    private View mOptionHideIncomingCallOnCall;
    @Nullable
    private CheckedTextView mChkHideIncomingCallOnCall;

    @Nullable
    private View mOptionLocation;
    @Nullable
    private TextView mTxtLocationState;
    @Nullable
    private View mCatLocation;
    @Nullable
    private TextView mTxtLocationDescription;
    private View mCatCallForward;
    private TextView mTxtCallForwardDescription;
    private LinearLayout mOptionCallForward;
    private TextView mTxtCallForwardState;
    /**
     * Restored from saved state or computed in onActivityCreated, changed only by
     * updateCommonSettings, and written back in onSaveInstanceState under the same key.
     */
    private boolean mIsLocationOn = false;

    /**
     * When a PBX user-info query finishes, every field is refreshed whether it succeeded or not;
     * the success flag is only logged.
     */
    private IDataServiceListenerUI.IDataServiceListener mDataListener =
            new IDataServiceListenerUI.IDataServiceListenerAdapter() {
                @Override
                public void onRequestDoneForQueryPBXUserInfo(boolean z,
                        @Nullable PhoneProtos.CmmPBXWebResponseProto cmmPBXWebResponseProto) {
                    super.onRequestDoneForQueryPBXUserInfo(z, cmmPBXWebResponseProto);

                    Logger2.debug(TAG, "OnRequestDoneForQueryPBXUserInfo: is_ok=%b", z);
                    fetchInfo();
                }
            };

    /**
     * The result object is used only for the log line, with -1 when it is null; the banner is
     * rebuilt from the error code that SipLineManager stores.
     */
    private ICallServiceListenerUI.ICallServiceListener mCallListener =
            new ICallServiceListenerUI.ICallServiceListenerAdapter() {
                @Override
                public void OnRegisterResult(SipRegisterResult sipRegisterResult) {
                    super.OnRegisterResult(sipRegisterResult);

                    Logger2.debug(TAG, "OnRegisterResult: errorCode=%d", sipRegisterResult != null ? sipRegisterResult.getRespCode() : -1);
                    refreshRegError();
                }
            };

    /**
     * The screen closes on every stop of the SIP call service, including one that reports it will
     * restart later.
     */
    private IModuleBaseListenerUI.ModuleBaseListener mModuleListener =
            new IModuleBaseListenerUI.ModuleBaseListenerAdapter() {
                @Override
                public void onSIPCallServiceStopped(boolean willRestartLater) {
                    super.onSIPCallServiceStopped(willRestartLater);

                    Logger2.info(TAG, "OnSIPCallServiceStoped: willRestartLater=%b", willRestartLater);

                    closeFragment(SipIntergreatedPhoneFragment.this, true);
                }
            };

    /**
     * A register result for any line re-reads all fields; lineId and result are not inspected
     * here.
     */
    @NonNull
    private ISIPLineMgrEventSinkUI.LineMgrEventSink mLineListener = new ISIPLineMgrEventSinkUI.LineMgrEventSink() {
        @Override
        public void onRegisterResult(String lineId, SipRegisterResult result) {
            super.onRegisterResult(lineId, result);
            fetchInfo();
        }
    };

    /**
     * Every home-config callback refreshes the location and call-forward rows, including one whose
     * config is null.
     */
    @NonNull
    private IMitelConfigurationServiceListenerUI.IMitelConfigurationServiceListener mMitelConfigListener =
            new IMitelConfigurationServiceListenerUI.IMitelConfigurationServiceListener() {
                @Override
                public void onHomeConfig(@Nullable PhoneProtos.MitelHomeConfigProto homeConfig) {
                    Logger2.debug(TAG, "onQueryHomeConfig: config=%s", homeConfig != null ? "available" : "null");
                    refreshLocationState();
                    refreshCallForwardVisible();
                }
            };

    /**
     * Call-forward callbacks only trigger a UI refresh, and the refresh reads the current state
     * from MitelServiceHelper rather than from the config passed in.
     */
    private IMitelCallForwardServiceListenerUI.IMitelCallForwardServiceListener mMitelCallForwardListener =
            new IMitelCallForwardServiceListenerUI.IMitelCallForwardServiceListener() {
                @Override
                public void onQueryConfig(int retCode, @NonNull String reqId,
                        @Nullable PhoneProtos.MitelCFConfigProto config) {
                    Logger2.debug(TAG, "OnQueryConfig: retCode=%d, reqId=%s", retCode, reqId);
                    // A retCode of 0 refreshes the row; any other code shows a toast, but only
                    // while the fragment is resumed, so a screen in the background stays silent.
                    if (retCode == 0) {
                        refreshCallForwardState(SipIntergreatedPhoneFragment.this);
                    } else if (isResumed()) {
                        ToastUtils.show(AppResources.string.zm_psi_mitel_cf_config_not_obtained_925320, 1);
                    }
                }

                @Override
                public void onUpdate(@NonNull PhoneProtos.MitelCFConfigProto config) {
                    Logger2.debug(TAG, "OnUpdate: call forward config updated");
                    refreshCallForwardState(SipIntergreatedPhoneFragment.this);
                }
            };


    /**
     * A null host does nothing. Otherwise the fragment is started inside SimpleActivity by class
     * name with an empty argument bundle.
     */
    public static void show(@Nullable Fragment hostFragment) {
        if (hostFragment == null) {
            return;
        }

        Bundle args = new Bundle();
        SimpleActivity.show(
                hostFragment,
                SipIntergreatedPhoneFragment.class.getName(),
                args,
                0,
                3,
                false,
                0);
    }

    /**
     * The value is taken as seconds and scaled to milliseconds before formatting, so 90 becomes
     * 90000.
     */
    @NonNull
    private String formatTimestamp(long seconds) {
        return TimeFormatUtil.formatDateTime(getContext(), 1000L * seconds);
    }

    /**
     * Runs after onCreateView, so the views that fetchInfo writes are already bound.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger2.debug(TAG, "onActivityCreated");

        // Saved state wins over a fresh check, so after a restart the stored value is kept even if
        // the device state has changed since.
        if (savedInstanceState != null) {
            mIsLocationOn = savedInstanceState.getBoolean("mIsLocationOn", false);
            Logger2.debug(TAG, "onActivityCreated: restored mIsLocationOn=%b", mIsLocationOn);
        } else {
            // True only when the device location service is on and fine location permission is
            // granted; either one missing gives false.
            mIsLocationOn = ZmDeviceUtils.isLocationServiceOpened(requireContext()) &&
                    checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            Logger2.debug(TAG, "onActivityCreated: initialized mIsLocationOn=%b", mIsLocationOn);
        }

        fetchInfo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreateView");

        // Inflated with no parent; the fragment framework attaches the returned root itself.
        View root = inflater.inflate(AppResources.layout.zm_sip_intergreated_phone, null);


        // The top bar may be absent from the layout; when present, its back action closes the
        // screen through closeSelf.
        ZMPrismDefaultTopBar topBar = root.findViewById(AppResources.ViewIds.topBar);
        if (topBar != null){
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    goBack(SipIntergreatedPhoneFragment.this);
                }
            });
        }

        mTxtDomain = (TextView) root.findViewById(AppResources.ViewIds.txtDomain);
        mTxtRegisterServer = (TextView) root.findViewById(AppResources.ViewIds.txtRegisterServer);
        mTxtTransport = (TextView) root.findViewById(AppResources.ViewIds.txtTransportProtocol);
        mTxtProxyServer = (TextView) root.findViewById(AppResources.ViewIds.txtProxyServer);
        mTxtRegistrationExpiry = (TextView) root.findViewById(AppResources.ViewIds.txtRegistrationExpiry);
        mTxtLastRegistration = (TextView) root.findViewById(AppResources.ViewIds.txtLastRegistration);
        mTxtUsername = (TextView) root.findViewById(AppResources.ViewIds.txtSipUsername);
        mTxtPassword = (TextView) root.findViewById(AppResources.ViewIds.txtSipPassword);
        mTxtAuthorizationName = (TextView) root.findViewById(AppResources.ViewIds.txtAuthorizationName);
        mTxtUserIdentity = (TextView) root.findViewById(AppResources.ViewIds.txtUserIdentity);
        mTxtVoicemail = (TextView) root.findViewById(AppResources.ViewIds.txtVoicemail);
        mLayoutSetting = (ZMSettingsLayout) root.findViewById(AppResources.ViewIds.settingLayout);
        mTxtRegErr = (TextView) root.findViewById(AppResources.ViewIds.txtRegError);
        mCatCallForward = root.findViewById(AppResources.ViewIds.catCallForward);
        mTxtCallForwardDescription = (TextView) root.findViewById(
                AppResources.ViewIds.txtCallForwardDescription);
        mOptionCallForward = (LinearLayout) root.findViewById(AppResources.ViewIds.optionCallForward);
        mTxtCallForwardState = (TextView) root.findViewById(AppResources.ViewIds.txtCallForwardState);
        mOptionHideIncomingCallInMeeting = root.findViewById(AppResources.ViewIds.optionHideIncomingCallInMeeting);
        mChkHideIncomingCallInMeeting = (CheckedTextView) root.findViewById(AppResources.ViewIds.chkHideIncomingCallInMeeting);
        mOptionHideIncomingCallOnCall = root.findViewById(AppResources.ViewIds.optionHideIncomingCallOnCall);
        mChkHideIncomingCallOnCall = (CheckedTextView) root.findViewById(AppResources.ViewIds.chkHideIncomingCallOnCall);

        mOptionLocation = root.findViewById(AppResources.ViewIds.optionLocation);
        mTxtLocationState = (TextView) root.findViewById(AppResources.ViewIds.txtLocationState);
        mCatLocation = root.findViewById(AppResources.ViewIds.catLocation);
        mTxtLocationDescription = (TextView) root.findViewById(AppResources.ViewIds.txtLocationDescription);

        // The click goes to onClickLocation, which either asks for location access or opens the
        // system app settings page.
        mOptionLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLocation();
            }
        });

        // The button is hidden only when the sign service reports that problem reporting is
        // disabled. A missing service counts as enabled.
        mBtnDiagnostic = root.findViewById(AppResources.ViewIds.btnDiagnoistic);
        mBtnDiagnostic.setVisibility(isReportProblemEnabled() ? View.VISIBLE : View.GONE);
        mBtnDiagnostic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service is looked up at click time, and the click does nothing when it is
                // unavailable.
                IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
                if (service != null) {
                    service.showDiagnosticsFragment(getFragmentManagerByType(1), SipIntergreatedPhoneFragment.this);
                }
            }
        });

        mOptionCallForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallForward(v);
            }
        });

        // Clicking the box flips it and stores the new state. loadHideIncomingCall then sets the
        // box from the stored policy value, so the screen opens showing what was saved.
        if (mChkHideIncomingCallInMeeting != null) {
            mChkHideIncomingCallInMeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleHideIncomingCall();
                }
            });
        }
        loadHideIncomingCall();

        // This box has the same click handling, stored under its own policy key. Whether its row
        // is shown depends on isMitelServiceEnabled.
        if (mChkHideIncomingCallOnCall != null) {
            mChkHideIncomingCallOnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleHideIncomingCallOnCall();
                }
            });
        }
        refreshHideIncomingCallOnCallVisible();

        // Listeners are registered only after all views are bound, because their callbacks write
        // to those views straight away.
        IModuleBaseListenerUI.getInstance().addListener(mModuleListener);
        ICallServiceListenerUI.getInstance().addListener(mCallListener);
        IDataServiceListenerUI.getInstance().addListener(mDataListener);
        SipLineManager.getInstance().addListener(mLineListener);
        if (CmmSIPCallManager.getInstance().isMitelServiceEnabled()) {
            IMitelConfigurationServiceListenerUI.getInstance().addListener(mMitelConfigListener);
            IMitelCallForwardServiceListenerUI.getInstance().addListener(mMitelCallForwardListener);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        // This removes the same set that onCreateView added, before the view goes away, so no
        // callback touches views that are gone.
        IModuleBaseListenerUI.getInstance().removeListener(mModuleListener);
        ICallServiceListenerUI.getInstance().removeListener(mCallListener);
        IDataServiceListenerUI.getInstance().removeListener(mDataListener);
        SipLineManager.getInstance().removeListener(mLineListener);
        if (CmmSIPCallManager.getInstance().isMitelServiceEnabled()) {
            IMitelConfigurationServiceListenerUI.getInstance().removeListener(mMitelConfigListener);
            IMitelCallForwardServiceListenerUI.getInstance().removeListener(mMitelCallForwardListener);
        }
        super.onDestroyView();
    }
    
    /**
     * As a dialog the fragment dismisses itself; when hosted full screen it finishes its activity,
     * and does nothing if it is already detached.
     */
    private void closeSelf() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Returns true unless the sign service exists and reports problem reporting as disabled.
     */
    private boolean isReportProblemEnabled(){
        IZmSignService service = ServiceLocator2.getInstance().getService(IZmSignService.class);
        boolean disable = service != null ? service.isDisableReportProblem() : false;
        return !disable;
    }

    /**
     * Reads from three optional sources: the SIP integration proto, the PSI call service and the
     * main service. When a source is null its fields keep their previous text and only a warning
     * is logged. It always ends by rebuilding the registration error banner.
     */
    private void fetchInfo() {
        Logger2.debug(TAG, "fetchInfo");

        PhoneProtos.SipPhoneIntegration sipPhoneIntegration = SipLineManager.getInstance().getSipPhoneIntegration();
        if (sipPhoneIntegration != null) {
            Logger2.debug(TAG, "fetchInfo: domain=%s, registerServer=%s", sipPhoneIntegration.getDomain(), sipPhoneIntegration.getRegisterServer());

            mTxtDomain.setText(sipPhoneIntegration.getDomain());
            mTxtRegisterServer.setText(sipPhoneIntegration.getRegisterServer());
            // The protocol integer is mapped to a label, so for example 2 shows as TLS and 7 shows
            // as an empty string.
            mTxtTransport.setText(transportProtocolName(sipPhoneIntegration.getActiveProtocol()));
            mTxtProxyServer.setText(sipPhoneIntegration.getActiveProxyServer());
            // The expiry is shown as a plain number, so 3600 displays as the text 3600.
            mTxtRegistrationExpiry.setText(String.valueOf(sipPhoneIntegration.getRegistrationExpiry()));
            mTxtPassword.setText(sipPhoneIntegration.getPassword());
            mTxtAuthorizationName.setText(sipPhoneIntegration.getAuthoriztionName());
            mTxtVoicemail.setText(sipPhoneIntegration.getVoiceMail());
        } else {
            Logger2.warn(TAG, "fetchInfo: sipPhoneIntegration is null");
        }

        IPSICallService service = AppModuleHolder.getInstance().getPsiCallService();
        if (service != null) {
            long lastRegistration = service.getLastRegistration();
            Logger2.debug(TAG, "fetchInfo: lastRegistration=%d", lastRegistration);

            // Zero or a negative value means no registration time is known and clears the field. A
            // positive value is taken as seconds and formatted as a date and time.
            if (lastRegistration <= 0) {
                mTxtLastRegistration.setText("");
            } else {
                mTxtLastRegistration.setText(formatTimestamp(lastRegistration));
            }
        } else {
            Logger2.warn(TAG, "fetchInfo: PSI call service is null");
        }

        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mTxtUserIdentity.setText(mainService.getUserProfileEmail());
            mTxtUsername.setText(mainService.getMyName());
        } else {
            Logger2.warn(TAG, "fetchInfo: main service is null");
        }

        refreshRegError();
    }

    /**
     * Both must hold: the service is enabled and call forwarding is enabled in MitelServiceHelper.
     */
    private boolean isMitelCallForwardAvailable() {
        return CmmSIPCallManager.getInstance().isMitelServiceEnabled()
                && MitelServiceHelper.getInstance().isCallForwardingEnabled();
    }

    /**
     * The category and description are shown or hidden together. The on or off text is set only
     * while the feature is available, so a hidden row keeps whatever text it had before.
     */
    private void refreshCallForwardVisible() {
        boolean z = isMitelCallForwardAvailable();

        if (mCatCallForward != null) {
            mCatCallForward.setVisibility(z ? View.VISIBLE : View.GONE);
        }
        if (mTxtCallForwardDescription != null) {
            mTxtCallForwardDescription.setVisibility(z ? View.VISIBLE : View.GONE);
        }
        if (mTxtCallForwardState != null && z) {
            // The text shows on when forwarding to another destination is enabled, and off
            // otherwise.
            mTxtCallForwardState.setText(MitelServiceHelper.getInstance().isCallForwardToOtherEnabled()
                    ? AppResources.string.zm_switch_on_186458 : AppResources.string.zm_switch_off_186458);
        }
    }

    /**
     * The box is flipped first and its new checked state is then written to policy key 553, so the
     * stored value matches what the user now sees.
     */
    private void toggleHideIncomingCall() {
        if (mChkHideIncomingCallInMeeting != null) {
            mChkHideIncomingCallInMeeting.setChecked(!mChkHideIncomingCallInMeeting.isChecked());
            ZMPolicyDataHelper.getInstance().setBooleanValue(553, mChkHideIncomingCallInMeeting.isChecked());
        }
    }

    /**
     * Loads the stored value for key 553 into the box, and does nothing when the box is not in the
     * layout.
     */
    private void loadHideIncomingCall() {
        if (mChkHideIncomingCallInMeeting == null) {
            return;
        }
        mChkHideIncomingCallInMeeting.setChecked(ZMPolicyDataHelper.getInstance().queryBooleanValue(553).getResult());
    }

    /**
     * Works the same way as toggleHideIncomingCall, but stores the state under policy key 554.
     */
    private void toggleHideIncomingCallOnCall() {
        if (mChkHideIncomingCallOnCall != null) {
            mChkHideIncomingCallOnCall.setChecked(!mChkHideIncomingCallOnCall.isChecked());
            ZMPolicyDataHelper.getInstance().setBooleanValue(554, mChkHideIncomingCallOnCall.isChecked());
        }
    }

    /**
     * Returns early if either view is missing. The row is shown and loaded from key 554 only when
     * isMitelServiceEnabled is true; when hidden, the box keeps its current checked state.
     */
    private void refreshHideIncomingCallOnCallVisible() {
        if (mOptionHideIncomingCallOnCall == null || mChkHideIncomingCallOnCall == null) {
            return;
        }
        if (CmmSIPCallManager.getInstance().isMitelServiceEnabled()) {
            mOptionHideIncomingCallOnCall.setVisibility(View.VISIBLE);
            mChkHideIncomingCallOnCall.setChecked(ZMPolicyDataHelper.getInstance().queryBooleanValue(554).getResult());
        } else {
            mOptionHideIncomingCallOnCall.setVisibility(View.GONE);
        }
    }

    /**
     * Only codes 403, 408 and 503 produce banner text, each with the code passed as a format
     * argument. Every other code, including 0, hides the banner.
     */
    private void refreshRegError() {
        int errorCode = SipLineManager.getInstance().getRegisterErrorCode();
        String regErrorText = null;
        if (errorCode == 403) {
            regErrorText = getString(AppResources.string.zm_sip_reg_error_403_88945, errorCode);
        } else if (errorCode == 408) {
            regErrorText = getString(AppResources.string.zm_sip_reg_error_408_88945, errorCode);
        } else if (errorCode == 503) {
            regErrorText = getString(AppResources.string.zm_sip_reg_error_503_88945, errorCode);
        }

        // isEmpty also covers the null left by unmatched codes. For example, 408 shows the banner
        // and sets top padding to 0, while 200 hides it and gives the settings layout the group
        // spacing as top padding.
        if (TextUtils.isEmpty(regErrorText)) {
            mTxtRegErr.setVisibility(View.GONE);
            int paddingTop = getResources().getDimensionPixelSize(AppResources.dimen.zm_setting_item_group_spacing);
            mLayoutSetting.setPadding(0, paddingTop, 0, 0);
        } else {
            mTxtRegErr.setVisibility(View.VISIBLE);
            mTxtRegErr.setText(regErrorText);
            mLayoutSetting.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * If the location service is off or fine location is not granted, access is requested. If both
     * are already in place, the system app settings page for this package opens instead.
     */
    private void onClickLocation() {
        Logger2.debug(TAG, "onClickLocation");
        if (!ZmDeviceUtils.isLocationServiceOpened(requireContext())
                || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Logger2.debug(TAG, "onClickLocation: checking location service");
            // 13 is the request code that handlePermissionResult leaves without a follow-up dialog
            LocationPermissionRequester.getInstance().checkLocationPermission(this, 13, true);
            return;
        }

        Logger2.debug(TAG, "onClickLocation: opening app info");
        AppSettingsOpener.openAppSettings(requireContext(), requireContext().getPackageName());
    }

    /**
     * The location category and description are shown only when SIP calling is enabled. In that
     * case the state text is off if the location service is off or the permission is missing, and
     * on only when both are in place.
     */
    private void refreshLocationState() {
        Logger2.debug(TAG, "updateLocationState");

        boolean needShowLocation = CmmSIPCallManager.getInstance().isSipCallEnabled();

        Logger2.debug(TAG, "updateLocationState: needShowLocation=%b", needShowLocation);

        // When SIP calling is disabled, the views are hidden and updateCommonSettings is skipped,
        // so mIsLocationOn keeps its earlier value.
        if (!needShowLocation) {
            if (mCatLocation != null) {
                mCatLocation.setVisibility(View.GONE);
            }
            if (mTxtLocationDescription != null) {
                mTxtLocationDescription.setVisibility(View.GONE);
            }
            return;
        }

        if (mCatLocation != null) {
            mCatLocation.setVisibility(View.VISIBLE);
        }
        if (mTxtLocationDescription != null) {
            mTxtLocationDescription.setVisibility(View.VISIBLE);
        }

        // Every visible path, whether off for either reason or on, ends in updateCommonSettings,
        // so mIsLocationOn follows the live state each time the row is refreshed.
        if (!ZmDeviceUtils.isLocationServiceOpened(requireContext())) {
            Logger2.debug(TAG, "updateLocationState: location service not opened");
            if (mTxtLocationState != null) {
                mTxtLocationState.setText(getString(AppResources.string.zm_switch_off_186458));
            }
            updateCommonSettings();
            return;
        }

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Logger2.debug(TAG, "updateLocationState: location permission not granted");
            if (mTxtLocationState != null) {
                mTxtLocationState.setText(getString(AppResources.string.zm_switch_off_186458));
            }
            updateCommonSettings();
            return;
        }

        Logger2.debug(TAG, "updateLocationState: location enabled");
        if (mTxtLocationState != null) {
            mTxtLocationState.setText(getString(AppResources.string.zm_switch_on_186458));
        }
        updateCommonSettings();
    }

    /**
     * Returns an empty string rather than null for any value outside 0 to 3.
     */
    @NonNull
    private String transportProtocolName(int protocol) {
        switch (protocol) {
            case PROTOCOL_UDP:
                return "UDP";
            case PROTOCOL_TCP:
                return "TCP";
            case PROTOCOL_TLS:
                return "TLS";
            case PROTOCOL_AUTO:
                return "AUTO";
            default:
                return "";
        }
    }

    /**
     * Walks permissions and results as pairs, so grantResultArray must be at least as long as
     * permissionArray. A result of 0 is PERMISSION_GRANTED. The fine location result is always
     * reported to SipApi, and the walk stops at the first denied entry, so later entries are not
     * looked at.
     */
    public void handlePermissionResult(int requestCode, @Nullable String[] permissionArray, @Nullable int[] grantResultArray) {
        if (permissionArray != null && grantResultArray != null) {
            int i = 0;
            while (i < permissionArray.length) {
                if (permissionArray[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    SipApi.updateLocationPermission(grantResultArray[i] == 0);
                }
                // A granted entry moves on to the next one. A denial under request code 13 stops
                // quietly.
                if (grantResultArray[i] == 0) {
                    i++;
                } else if (requestCode != 13) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // For other request codes, a denial of fine location, or of a permission for
                    // which the system still shows a rationale, stops without a dialog; any other
                    // denial shows the unable-access dialog for that permission.
                    if (permissionArray[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionArray[i])) {
                        return;
                    }
                    PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissionArray[i]);
                    return;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Both rows are refreshed on every resume, so returning from the system settings page or the
     * permission prompt shows the current location and call-forward state.
     */
    @Override
    public void onResume() {
        super.onResume();

        Logger2.debug(TAG, "onResume");
        refreshLocationState();
        refreshCallForwardVisible();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key must match the one read in onActivityCreated, or the restore falls back to
        // false.
        outState.putBoolean("mIsLocationOn", mIsLocationOn);
    }

    /**
     * Copies the live location state into mIsLocationOn only while isSipCallEnabled is true.
     * Otherwise the old value is kept, and that value is what onSaveInstanceState stores.
     */
    private void updateCommonSettings() {
        boolean locationOn = ZmDeviceUtils.isLocationServiceOpened(requireContext()) &&
                checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // The value is assigned only when it differs and SIP calling is enabled.
        if (mIsLocationOn != locationOn && CmmSIPCallManager.getInstance().isSipCallEnabled()) {
            mIsLocationOn = locationOn;
        }
    }

    // Static entry points used by listeners and click handlers
    public static void closeFragment(SipIntergreatedPhoneFragment sipIntergreatedPhoneFragment, boolean z) {
        // The flag is passed straight to finishFragment.
        sipIntergreatedPhoneFragment.finishFragment(z);
    }

    /**
     * Forwards to the instance method fetchInfo.
     */
    public static void fetchInfo(SipIntergreatedPhoneFragment sipIntergreatedPhoneFragment) {
        sipIntergreatedPhoneFragment.fetchInfo();
    }

    /**
     * Forwards to closeSelf, which either dismisses the dialog or finishes the host activity.
     */
    public static void goBack(SipIntergreatedPhoneFragment sipIntergreatedPhoneFragment) {
        sipIntergreatedPhoneFragment.closeSelf();
    }

    /**
     * Forwards to the instance method onClickLocation.
     */
    public static void onClickLocation(SipIntergreatedPhoneFragment sipIntergreatedPhoneFragment) {
        sipIntergreatedPhoneFragment.onClickLocation();
    }

    /**
     * In tablet mode the call-forward screen opens as a dialog through a fragment manager;
     * otherwise it opens hosted by this fragment.
     */
    private void openCallForward() {
        if (ZmDeviceUtils.inTabletMode()) {
            MitelCallForwardFragment.MitelCallForwardDialogFragment.show(
                    getFragmentManagerByType(1));
        } else {
            MitelCallForwardFragment.show(this);
        }
    }

    /**
     * Forwards to the instance method toggleHideIncomingCall, which flips the box and stores key
     * 553.
     */
    public static void toggleHideIncomingCall(SipIntergreatedPhoneFragment sipIntergreatedPhoneFragment) {
        sipIntergreatedPhoneFragment.toggleHideIncomingCall();
    }

    /**
     * Forwards to toggleHideIncomingCallOnCall, which stores key 554.
     */
    public static void toggleHideIncomingCallOnCall(SipIntergreatedPhoneFragment sipIntergreatedPhoneFragment) {
        sipIntergreatedPhoneFragment.toggleHideIncomingCallOnCall();
    }

    /**
     * Forwards to the instance method refreshRegError.
     */
    public static void refreshRegError(SipIntergreatedPhoneFragment sipIntergreatedPhoneFragment) {
        sipIntergreatedPhoneFragment.refreshRegError();
    }

    /**
     * Forwards to the instance method refreshLocationState.
     */
    public static void refreshLocationState(SipIntergreatedPhoneFragment sipIntergreatedPhoneFragment) {
        sipIntergreatedPhoneFragment.refreshLocationState();
    }

    /**
     * Maps to refreshCallForwardVisible, which updates both the visibility and the on or off text.
     */
    public static void refreshCallForwardState(SipIntergreatedPhoneFragment sipIntergreatedPhoneFragment) {
        sipIntergreatedPhoneFragment.refreshCallForwardVisible();
    }

    /**
     * Forwards to the private onClickCallForward with the clicked view.
     */
    public static void onClickCallForward(SipIntergreatedPhoneFragment sipIntergreatedPhoneFragment, View v) {
        sipIntergreatedPhoneFragment.onClickCallForward(v);
    }

    /**
     * The clicked view is not used, and every click opens the call-forward screen.
     */
    private void onClickCallForward(View v) {
        openCallForward();
    }
}
