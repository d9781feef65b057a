/*
 * Backs the call-indicator pop-up menu and binds each row by its item's action code. Binding the
 * call-quality row stores its statistics table and expand toggle in fields, so toggleClick and
 * updateNetworkStatisticsData act on whichever such row was bound last. Statistics that arrive
 * before any bind are cached and applied on the next bind. The billable-hours row shows a details
 * link and a chronometer read from the shared billing manager for the current call, and every
 * other row stops and hides that chronometer. Callers' listeners receive expand changes, and
 * report-issue taps together with the call id passed in last.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.BillingManager;
import us.zoom.proguard.BillableItem;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.ui.NetworkStatisticsTableView;
import us.zoom.zphone.zpbx.ui.billing.BillableState;
import us.zoom.zphone.zpbx.ui.billing.view.BillingDetailsViewFragment;

public class SipIndicatorAdapter extends ZMMenuAdapter<BaseMenuItem> {

  public static final int ACTION_VERIFY_E2EE_CALL = 1;
  public static final int ACTION_CALL_SUMMARY = 2;
  public static final int ACTION_CALL_QUALITY = 3;
  /**
   * Set on the first bind that finds cached statistics, so the one-time expand notification and
   * table collapse run at most once per adapter.
   */
  private boolean hadCalculated = false;

  private final Context context;

  @Nullable private TableViewExpandListener mOnTableViewExpandListener;
  @Nullable private ReportIssueListener mOnReportIssueListener;
  /**
   * Call id from the latest updateNetworkStatisticsData call, passed to the report-issue listener;
   * it stays null until that method runs.
   */
  @Nullable private String mCurrentCallId;

  /**
   * Points at the toggle of the most recently bound call-quality row, and stays null until such a
   * row is bound.
   */
  @Nullable
  private ZMPrismImageView mExToggle;

  @Nullable
  private NetworkStatisticsTableView mTableView;
  /**
   * Latest statistics, cached so that a row bound after an update still shows them.
   */
  private NetworkStatisticsTableView.NetworkStatisticsData mNetworkStatisticsData;

  public interface TableViewExpandListener {
    void onTableViewExpand(boolean isExpand);
  }
  public interface ReportIssueListener {
    void onReportIssue(String callId);
  }

  public void setOnReportIssueListener(@Nullable ReportIssueListener listener) {
    this.mOnReportIssueListener = listener;
  }
  public void setOnTableViewExpandListener(@Nullable TableViewExpandListener listener) {
    this.mOnTableViewExpandListener = listener;
  }

  public SipIndicatorAdapter(@NonNull Context context, boolean includeEmptyItem) {
    super(context, includeEmptyItem);
    this.context = context;
    setShowSelectedStatus(false);
  }

  @Override
  public int getLayoutId() {
    return AppResources.layout.zm_sip_call_indicator_status_pop_item;
  }

  /**
   * Rows are reused, so each action branch below sets every view another action might have
   * changed: the action text, the statistics table, the report-issue link, the expand icon and the
   * chronometer are each shown or hidden here.
   */
  @Override
  public void onBindView(@NonNull View view, @NonNull BaseMenuItem item) {

    ImageView icon = view.findViewById(AppResources.ViewIds.icon);
    icon.setImageDrawable(item.getIcon());
    TextView textView = view.findViewById(AppResources.ViewIds.tvAction);
    ZMPrismImageView ivExpand = view.findViewById(AppResources.ViewIds.ivExpand);
    NetworkStatisticsTableView networkStatisticsTableView = view.findViewById(AppResources.ViewIds.netWorkView);
    ZMPrismTextView reportIssueView = view.findViewById(AppResources.ViewIds.reportIssue);

    final TextView label = view.findViewById(AppResources.ViewIds.txtLabel);
    if (item.getAction() == ACTION_VERIFY_E2EE_CALL) {
      textView.setVisibility(View.VISIBLE);
      textView.setText(
          AppResources.string.zm_e2e_meeting_info_verify_171869);
      // Clears the click handler and the accessibility delegate that a reused billable-hours row
      // may have left on this text view.
      textView.setOnClickListener(null);
      textView.setClickable(false);
      ViewCompat.setAccessibilityDelegate(textView, null);
    } else {
      textView.setVisibility(View.GONE);
    }
    if (item.getAction() == ACTION_CALL_SUMMARY) {
      // A styled label is used only when it is a SpannableStringBuilder; any other value falls
      // back to the plain label.
      if (item.getStyledLabel() instanceof SpannableStringBuilder) {
        label.setText((SpannableStringBuilder) item.getStyledLabel());
      } else {
        label.setText(item.getLabel());
      }
    } else {
      label.setText(item.getLabel());
    }
    if (item.getAction() == ACTION_CALL_QUALITY) {
      ivExpand.setVisibility(View.VISIBLE);
      this.mTableView = networkStatisticsTableView;
      this.mExToggle = ivExpand;

      if (FeatureFlags2.isReportIssueEnabled()) {
        reportIssueView.setVisibility(View.VISIBLE);
      } else {
        reportIssueView.setVisibility(View.GONE);
      }

      // The string choice matches toggleClick: the collapsed string while the table is visible,
      // the expanded string while it is hidden.
      if (networkStatisticsTableView.getVisibility() == View.VISIBLE) {
        String contentDescription = context.getString(AppResources.string.zm_accessibility_menu_item_collapsed_641902);
        mExToggle.setContentDescription(context.getString(AppResources.string.zm_accessibility_button_99142, contentDescription));
      } else {
        String contentDescription = context.getString(AppResources.string.zm_accessibility_menu_item_expanded_641902);
        mExToggle.setContentDescription(context.getString(AppResources.string.zm_accessibility_button_99142, contentDescription));
      }
      // The listener and call id are read at tap time, not at bind time, so later setter and
      // update calls take effect.
      reportIssueView.setOnClickListener(v -> {
        if (mOnReportIssueListener != null) {
          mOnReportIssueListener.onReportIssue(this.mCurrentCallId);
        }
      });
      if (mNetworkStatisticsData != null) {
        networkStatisticsTableView.setNetworkStatisticsData(mNetworkStatisticsData);
        // On the first bind with data, the listener is told the table expanded and the table is
        // then hidden. Without a listener the table is left as it is, but the flag is still set,
        // so this block runs at most once.
        if (!hadCalculated) {
          if (mOnTableViewExpandListener != null) {
            mOnTableViewExpandListener.onTableViewExpand(true);
            networkStatisticsTableView.setVisibility(View.GONE);
          }
          hadCalculated = true;
        }
      }
    } else {
      networkStatisticsTableView.setVisibility(View.GONE);
      reportIssueView.setVisibility(View.GONE);
      ivExpand.setVisibility(View.GONE);
    }

    // Billable hours item
    if (item.getAction() == 36) {
      textView.setVisibility(View.VISIBLE);
      textView.setText(
              AppResources.string.zm_pbx_billable_hours_view_details_827443);
      // Billing details open only when the adapter's context is a ZMActivity; otherwise the tap
      // does nothing.
      textView.setOnClickListener(this::openBillingDetails);

      ViewCompat.setAccessibilityDelegate(
              textView,
              new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(
                        @NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                  super.onInitializeAccessibilityNodeInfo(host, info);
                  // Reports the text to accessibility services as a Button, since tapping it opens
                  // the details.
                  info.setClassName(Button.class.getName());
                }
              });

      Chronometer chronometer = view.findViewById(AppResources.ViewIds.chronometer);
      chronometer.setVisibility(View.VISIBLE);

      // Each tick re-reads the billing state for the current call and stops the clock on PAUSE.
      // The tick never restarts the clock; only startChronometer, reached on a later bind, does
      // that.
      chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
        @Override
        public void onChronometerTick(Chronometer chronometer) {
          String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
          BillingManager billingManager = BillingManager.INSTANCE;
          BillableItem billableItem = billingManager.getBillableItem(callId);

          if (null != billableItem) {
            BillableState state = billableItem.getState();
            if (BillableState.PAUSE == state) {
              chronometer.stop();
            }
          }
        }
      });
      // Deferred to the view's message queue, so the base and start are applied after this bind
      // returns.
      view.post(() -> startChronometer(chronometer));
    } else {
      Chronometer chronometer = view.findViewById(AppResources.ViewIds.chronometer);
      chronometer.stop();
      chronometer.setVisibility(View.GONE);
    }
  }

  /**
   * Flips the table of the last bound call-quality row. A visible table is hidden and the arrow
   * rotates to 0; a hidden table is shown and the arrow rotates to 180. The listener then receives
   * the new state. Nothing happens before a call-quality row has been bound.
   */
  public void toggleClick() {
    if (mTableView != null && mExToggle != null) {
      boolean isExpand = false;
      if (mTableView.getVisibility() == View.VISIBLE) {
        mTableView.setVisibility(View.GONE);

        mExToggle.setRotation(0);
        String contentDescription = context.getString(AppResources.string.zm_accessibility_menu_item_expanded_641902);
        mExToggle.setContentDescription(context.getString(AppResources.string.zm_accessibility_button_99142, contentDescription));
      } else {
        mTableView.setVisibility(View.VISIBLE);
        isExpand = true;

        mExToggle.setRotation(180);
        String contentDescription = context.getString(AppResources.string.zm_accessibility_menu_item_collapsed_641902);
        mExToggle.setContentDescription(context.getString(AppResources.string.zm_accessibility_button_99142, contentDescription));
      }
      if (mOnTableViewExpandListener != null) {
        mOnTableViewExpandListener.onTableViewExpand(isExpand);
      }
    }

  }

  /**
   * Caches the data and call id for future binds, and refreshes the currently bound table at once
   * if there is one.
   */
  public void updateNetworkStatisticsData(NetworkStatisticsTableView.NetworkStatisticsData networkStatisticsData, String currentCallId) {
    this.mNetworkStatisticsData = networkStatisticsData;
    this.mCurrentCallId = currentCallId;
    if (mTableView != null) {
      mTableView.setNetworkStatisticsData(networkStatisticsData);
    }
  }

  private void openBillingDetails(View v) {
    String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
    if (context instanceof ZMActivity) {
      BillingDetailsViewFragment.Companion.show((ZMActivity) context, callId);
    }
  }

  /**
   * Stops the clock first, so a rebind never leaves an old run going. The base is set back by the
   * elapsed billable time, taken as milliseconds: with elapsed 90000, base is now minus 90000 and
   * the clock reads 01:30. The clock restarts only in START or RESUME; with no billable item it
   * stays stopped at its previous base.
   */
  private static void startChronometer(Chronometer chronometer) {
    chronometer.stop();

    String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
    BillingManager billingManager = BillingManager.INSTANCE;
    BillableItem billableItem = billingManager.getBillableItem(callId);

    if (null != billableItem) {
      Long elapsed = billingManager.getElapsedTime(callId);
      if (null != elapsed) {
        chronometer.setBase(SystemClock.elapsedRealtime() - elapsed);
      }

      BillableState state = billableItem.getState();
      if (BillableState.START == state || BillableState.RESUME == state) {
        chronometer.start();
      }
    }
  }
}
