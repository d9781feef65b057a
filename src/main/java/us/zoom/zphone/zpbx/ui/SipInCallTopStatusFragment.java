/*
 * Fills the top strip of the in-call screen with up to two status bars, a call indicator and a
 * monitor status, inflated lazily from ViewStubs, plus a divider shown only when both are visible.
 * onCreateView finds the stubs and divider, onViewCreated registers the monitor, network and event
 * bus listeners that onDestroyView removes, and onResume runs refreshStatusViews. Each bar is
 * inflated at most once, only with a data network and while isCloudPbxEnabled and isSipReady both
 * hold; the monitor bar also needs the current call to be monitored. Network, monitor and billing
 * START events re-run parts of this work.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.proguard.BillingManager;
import us.zoom.proguard.EventBusHolder;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.PhoneCallErrorHelper;
import us.zoom.proguard.VisibilityChangedListener;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.diagnostics.bean.CallBeanFrom;
import us.zoom.zphone.zpbx.fragment.PhoneProblemSelectionFragment;
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.billing.BillableState;

public class SipInCallTopStatusFragment
    extends ZMDialogFragment
    implements BillingManager.Listener {

  private static final String TAG = "SipInCallTopStatusFragment";
  private ViewStub monitorStatusStub;
  private ViewStub indicatorStub;

  private SipCallIndicatorStatusView indicatorStatusView;

  private SipCallMonitorStatusView monitorStatusView;

  private View monitorDivider;

  /**
   * Both bars report their visibility changes here so the divider can follow them.
   */
  @NonNull
  private VisibilityChangedListener visibilityListener = new VisibilityChangedListener() {
    @Override
    public void onVisibilityChanged(int visibility, int oldVisibility, int newVisibility) {
      onIndicatorVisibilityChanged(SipInCallTopStatusFragment.this);
    }
  };

  /**
   * Needs onCreateView to have set monitorDivider. The divider shows only when both bars exist and
   * are VISIBLE; a bar not yet inflated counts as hidden.
   */
  private void updateDividerVisibility() {
    if (indicatorStatusView != null && indicatorStatusView.getVisibility() == View.VISIBLE && monitorStatusView != null
        && monitorStatusView.getVisibility() == View.VISIBLE) {
      monitorDivider.setVisibility(View.VISIBLE);
    } else {
      monitorDivider.setVisibility(View.GONE);
    }
  }

  private void initIndicatorView() {
    // Without a data network an existing indicator bar is hidden and nothing is inflated.
    if (!NetworkUtil.hasDataNetwork(getContext())) {
      if (indicatorStatusView != null) {
        indicatorStatusView.setVisibility(View.GONE);
      }
      return;
    }

    // The null check keeps the stub from being inflated twice, since a ViewStub leaves its parent
    // on its first inflate and a second call throws.
    if (indicatorStatusView == null && CmmSIPCallManager.getInstance().isCloudPbxEnabled() && CmmSIPCallManager.getInstance().isSipReady()) {
      View inflatedView = indicatorStub.inflate();
      indicatorStatusView = inflatedView.findViewById(R.id.sipCallIndicatorStatus);
      indicatorStatusView.setVisibilityChangedListener(visibilityListener);
      indicatorStatusView.setOnReportIssueListener(reportIssueListener);
      updateDividerVisibility();
    }
  }

  @NonNull
  private ISIPMonitorMgrEventSinkUI.MonitorListener monitorEventListener = new ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter() {

    @Override
    public void onCallRemoteMonitor(PhoneProtos.CmmSIPCallRemoteMonitorInfoProto callMonitorItem) {
      super.onCallRemoteMonitor(callMonitorItem);
      onMonitorStatusChanged(SipInCallTopStatusFragment.this);
    }

    @Override
    public void onMonitorCallItemResult(@Nullable String callId, int callMonitorCommand, int returnCode) {
      super.onMonitorCallItemResult(callId, callMonitorCommand, returnCode);
      // Only a successful result, returnCode 0, for the call now in progress triggers a recheck;
      // results for other calls are ignored.
      if (returnCode == 0) {
        if (callId != null && callId.equals(CmmSIPCallManager.getInstance().getCurrentCallId())) {
          onMonitorStatusChanged(SipInCallTopStatusFragment.this);
        }
      }
    }
  };

  private void initMonitorView() {
    if (!NetworkUtil.hasDataNetwork(getContext())) {
      if (indicatorStatusView != null) {
        indicatorStatusView.setVisibility(View.GONE);
      }
      return;
    }

    if (monitorStatusView == null && CmmSIPCallManager.getInstance().isCloudPbxEnabled() && CmmSIPCallManager.getInstance().isSipReady()) {
      final String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
      // The monitor bar is created only once the current call is monitored, so later monitor
      // events call this again to catch that moment.
      if (SipCallMonitorStatusView.isCallMonitored(callId)) {
        View inflatedView = monitorStatusStub.inflate();
        monitorStatusView = inflatedView.findViewById(R.id.sipCallMonitorStatusView);
        monitorStatusView.setVisibilityChangedListener(visibilityListener);
        updateDividerVisibility();
      }
    }
  }

  @NonNull
  private final NetworkStatusReceiver.NetworkStatusListener networkListener = new NetworkStatusReceiver.NetworkStatusListener() {
    @Override
    public void onNetworkStatusChanged(boolean isConnected, int status, String details,
        boolean isRoaming, int status2, String details2) {
      super.onNetworkStatusChanged(isConnected, status, details, isRoaming, status2, details2);
      SipInCallTopStatusFragment.onNetworkStatusChanged(SipInCallTopStatusFragment.this);
    }
  };

  @NonNull
  private final SipIndicatorAdapter.ReportIssueListener reportIssueListener = new SipIndicatorAdapter.ReportIssueListener() {
    @Override
    public void onReportIssue(String callId) {
      // An unknown call id ends here without opening the problem screen.
      SipCallInfo callInfo = CmmSIPCallManager.getInstance().getCallItem(callId);
      if (callInfo == null) {
        return;
      }
      // Example: a start of 5000 is below the bound and becomes 5000000, while a value already in
      // milliseconds passes through unchanged.
      long startTime = callInfo.getStartTime();
      // Values below this bound are in seconds; convert them to milliseconds.
      if (startTime < 10000000000L) {
        startTime *= 1000;
      }
      // Saves the call's id, peer number and millisecond start time tagged as during-call, then
      // opens the problem selection screen from this fragment.
      PhoneCallErrorHelper.ProblemListMapper.saveCallInfo(CallBeanFrom.DURING_CALL, callId, callInfo.getPeerNumber(),
          startTime);
      PhoneProblemSelectionFragment.start(SipInCallTopStatusFragment.this);
    }
  };

  /**
   * Both bars are created first so the divider is then set from their final visibility.
   */
  private void refreshStatusViews() {
    initIndicatorView();
    initMonitorView();
    updateDividerVisibility();
  }

  /**
   * These static helpers let the anonymous listeners reach the fragment's private refresh methods;
   * monitor events recheck only the monitor bar, network events recheck both bars and the divider.
   */
  public static void onIndicatorVisibilityChanged(SipInCallTopStatusFragment sipInCallTopStatusFragment) {
    sipInCallTopStatusFragment.updateDividerVisibility();
  }

  public static void onMonitorStatusChanged(SipInCallTopStatusFragment sipInCallTopStatusFragment) {
    sipInCallTopStatusFragment.initMonitorView();
  }

  public static void onNetworkStatusChanged(SipInCallTopStatusFragment sipInCallTopStatusFragment) {
    sipInCallTopStatusFragment.refreshStatusViews();
  }

  /**
   * Does nothing until the indicator bar has been inflated; onBillableStateUpdated calls it when
   * billing reports START.
   */
  public void resetIndicator() {
    if (indicatorStatusView == null) {
      return;
    }
    indicatorStatusView.updateUI();
  }

  @Override
  public void onBillableStateUpdated(@NonNull BillableState state) {
    if (state == BillableState.START) {
      resetIndicator();
    }
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.zm_sip_incall_top_status_fragment, container, false);
    monitorStatusStub = view.findViewById(R.id.sipCallMonitorStatusStub);
    monitorDivider = view.findViewById(R.id.monitorStatusVDivider);
    indicatorStub = view.findViewById(R.id.sipCallIndicatorStub);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Removes the three listeners added in onViewCreated, tying their registration to the view's
    // lifetime.
    ISIPMonitorMgrEventSinkUI.getInstance().removeListener(monitorEventListener);
    CmmSIPCallManager.getInstance().removeNetworkListener(networkListener);
    EventBusHolder.eventBus.unregister(this);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume rechecks both bars, so a bar whose conditions became true while paused is
    // inflated now.
    refreshStatusViews();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ISIPMonitorMgrEventSinkUI.getInstance().addListener(monitorEventListener);
    CmmSIPCallManager.getInstance().addNetworkListener(networkListener);
    EventBusHolder.eventBus.register(this);
  }
}
