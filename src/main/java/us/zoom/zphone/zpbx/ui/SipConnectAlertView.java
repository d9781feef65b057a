/*
 * Shows a warning that the SIP connection is down, with a try-now action that triggers a manual
 * reconnection and shows a spinner in its place. The constructor builds the child views in code,
 * then shows or hides the alert according to SipLineManager. While the view is attached, a line
 * registration listener shows the alert again with try-now when a register result qualifies, and
 * hides it once registration has succeeded. A network listener hides the alert when the connection
 * is lost. show and dismiss keep needShow in step with the alert and notify an optional visibility
 * listener.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.SipRegisterResult;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;

public class SipConnectAlertView extends FrameLayout {
  private final static String TAG = "SipConnectAlertView";

  /**
   * These children are created in the constructor before setup runs, so they are set for the whole
   * life of the view.
   */
  @NonNull private final TextView tryNowView;
  @NonNull private final ProgressBar loadingBar;
  @NonNull private final ZMAlertView alertView;
  @Nullable
  private ZMAlertView.VisibilityListener visibilityListener;

  /**
   * Records the last show or dismiss request and can be overwritten through setNeedShow; it can
   * differ from the alert's actual visibility, which isAlertVisible reads.
   */
  private boolean needShow = false;

  public SipConnectAlertView(@NonNull Context context) {
    this(context, null);
  }

  public SipConnectAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SipConnectAlertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  /**
   * The other constructors delegate here, and the children have to exist before setup adds them to
   * the alert.
   */
  public SipConnectAlertView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    tryNowView = new TextView(context);
    loadingBar = new ProgressBar(context);
    alertView = new ZMAlertView(context);
    setup();
  }

  /**
   * The try-now view and spinner are configured before setupAlert adds them as action views.
   * showTryNow then resets the action area to try-now whatever the visibility decision was; at
   * this point visibilityListener is still null, so show and dismiss notify no one.
   */
  private void setup() {
    setupTryNowView();
    setupLoadingBar();
    setupAlert();
    if (isSipReady()) {
      show();
    } else {
      dismiss();
    }
    showTryNow();
  }

  private void setupAlert() {
    LinearLayout.LayoutParams alertViewParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    alertView.setLayoutParams(alertViewParams);
    addView(alertView);
    alertView.setBtnCancel(true);
    alertView.setBtnCancelClickListener(this::onCancelClick);
    alertView.setMessageType(ZMAlertView.MessageType.WARNING);

    // On phones the alert gets its own background and this frame gets 16dp side padding; in tablet
    // mode both keep their defaults.
    if (!ZmDeviceUtils.inTabletMode()) {
      alertView.setBackgroundResource(AppResources.drawable.bg_im_proxy_connect_alert);
      setPadding(DisplayUtils.dip2px(16f), 0, DisplayUtils.dip2px(16f), 0);
    }

    alertView.setText(getResources().getString(AppResources.string.zm_sip_connect_text_1038331));
    alertView.setContentPadding(DisplayUtils.dip2px(16), DisplayUtils.dip2px(12), DisplayUtils.dip2px(16), DisplayUtils.dip2px(4));
    alertView.addActionView(tryNowView);
    alertView.addActionView(loadingBar);
    alertView.setActionsVisible(true);
  }


  private void setupTryNowView() {
    tryNowView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    tryNowView.setText(getResources().getString(AppResources.string.zm_sip_connect_try_now_1038331));
    tryNowView.setTextColor(getResources().getColor(AppResources.color.zm_ui_kit_color_blue_0862D1));
    tryNowView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
    tryNowView.setPadding(0, DisplayUtils.dip2px(2f), 0, DisplayUtils.dip2px(0f));
    // Starts hidden; showTryNow reveals it.
    tryNowView.setVisibility(GONE);
    tryNowView.setOnClickListener(this::onConnectClick);
  }

  private void setupLoadingBar() {
    Context context = getContext();
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        DisplayUtils.dip2px(context, 20f),
        DisplayUtils.dip2px(context, 20f)
    );
    layoutParams.setMargins(0, 0, 0, 0);
    loadingBar.setLayoutParams(layoutParams);
    loadingBar.setIndeterminateDrawable(getResources().getDrawable(AppResources.drawable.zm_sip_transcript_loading));
    loadingBar.setVisibility(GONE);
  }

  /**
   * Returns whether SipLineManager says the connect alert should appear, which is what setup uses
   * to decide show or dismiss.
   */
  private boolean isSipReady() {
    return SipLineManager.getInstance().shouldShowConnectAlert();
  }

  private void showTryNow() {
    loadingBar.setVisibility(GONE);
    tryNowView.setVisibility(VISIBLE);
  }

  /**
   * Swaps try-now for the spinner before asking for a reconnection. Only showTryNow swaps them
   * back, and it runs in setup and on a qualifying register result.
   */
  private void clickConnect() {
    Logger2.e(TAG, "clickConnect");
    tryNowView.setVisibility(GONE);
    loadingBar.setVisibility(VISIBLE);
    CmmSIPCallManager.getInstance().manualTriggerReconnection();
  }

  /**
   * Reads the alert child's visibility, not the needShow flag.
   */
  public boolean isAlertVisible() {
    return alertView.getVisibility() == VISIBLE;
  }

  /**
   * Notifies the listener on every call, even if the alert was already hidden; show below does the
   * same.
   */
  public void dismiss() {
    needShow = false;
    alertView.hideAlert();
    if (visibilityListener != null) {
      visibilityListener.onDismiss();
    }
  }

  public void show() {
    needShow = true;
    alertView.showAlert();
    if (visibilityListener != null) {
      visibilityListener.onShow();
    }
  }

  public boolean isNeedShow() {
    return needShow;
  }

  public void setNeedShow(boolean needShow) {
    this.needShow = needShow;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    SipLineManager.getInstance().addListener(lineEventListener);
    CmmSIPCallManager.getInstance().addNetworkListener(networkListener);
  }

  @Override
  public void onDetachedFromWindow() {
    // Removal mirrors registration in onAttachedToWindow, so a detached view gets no callbacks.
    super.onDetachedFromWindow();
    SipLineManager.getInstance().removeListener(lineEventListener);
    CmmSIPCallManager.getInstance().removeNetworkListener(networkListener);
  }

  private boolean canConnect(@NonNull SipRegisterResult result) {
    return SipLineManager.getInstance().shouldShowConnectAlert(result);
  }

  @NonNull
  private ISIPLineMgrEventSinkUI.LineMgrEventSink lineEventListener =
      new ISIPLineMgrEventSinkUI.LineMgrEventSink() {
    @Override
    public void onRegisterResult(String lineId, SipRegisterResult registerInfo) {
      super.onRegisterResult(lineId, registerInfo);
      if (canConnect(registerInfo)) {
        show();
        showTryNow();
      } else {
        if (CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
          if (SipLineManager.getInstance().isLineRegistered()) {
            dismiss();
          }
        } else {
          if (CmmSIPCallManager.getInstance().isSipRegistered()) {
            dismiss();
          }
        }
      }
    }
  };

  @NonNull
  private NetworkStatusReceiver.NetworkStatusListener networkListener =
      new NetworkStatusReceiver.NetworkStatusListener() {
        @Override
        public void onNetworkStateChanged(boolean connected, int type, String strNetworkType,
            boolean isConnected, int wifiSignalLevel, String netWorkName) {
          super.onNetworkStateChanged(connected, type, strNetworkType, isConnected, wifiSignalLevel, netWorkName);

          // Losing the network hides the alert; getting it back does not show the alert again,
          // which is left to a register result.
          if (!connected) {
            dismiss();
          }
        }
      };

  private void onConnectClick(View view) {
    clickConnect();
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  public void setVisibilityListener(@Nullable ZMAlertView.VisibilityListener visibilityListener) {
    this.visibilityListener = visibilityListener;
  }
}
