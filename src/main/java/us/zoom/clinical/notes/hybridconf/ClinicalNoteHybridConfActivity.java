/*
 * Hosts the clinical notes hybrid conference UI. It sets up the title bar and status bar, adds
 * ClinicalNoteHybridConfFragment once, and listens for local hide and stop broadcasts. Back
 * navigation moves the task to the background instead of finishing it. When the user asks to hide
 * and overlay drawing is not permitted, a dialog first leads to the system overlay-permission
 * screen. A granted permission or a hide broadcast sets isRequestHiddenUI. Pause and move-to-front
 * events are forwarded to the conference message handler, but only when the active UI provider is
 * the clinical-notes one.
 */
package us.zoom.clinical.notes.hybridconf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfUIProvider;
import us.zoom.hybridsdk.host.export.HybridSDKHostFactory;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PermissionUtil;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public class ClinicalNoteHybridConfActivity extends ZMActivity {

  private final static String TAG = "HybridConfActivity";

  /**
   * User-driven hides (the back button or back arrow) need overlay permission. Without it the
   * dialog is shown and the task stays in front. The broadcast and onResume paths pass false and
   * skip this check.
   */
  private void hideConfUI(boolean isUserDrivenAction) {
    if (isUserDrivenAction && !PermissionUtil.canDrawOverlays(this)) {
      requestOverlayPermissionDialog();
      return;
    }

    // The pending flag is cleared before moving back, so a later onResume does not hide the task a
    // second time.
    isRequestHiddenUI = false;
    moveTaskToBack(true);
  }

  public static String ClinicalNoteHybridConfActivity_ACTION_Hide =
    "hybrid_conf_activity.hide";

  public static String ClinicalNoteHybridConfActivity_ACTION_Stop =
    "hybrid_conf_activity.stop";

  public static String ClinicalNoteHybridConfBroadcast_permission =
    "$us.zoom.videomeetings.permission.CLINICAL_NOTES";

  /**
   * Registered in onCreate for only the hide and stop actions, and unregistered in onDestroy. Stop
   * moves the task back and then finishes and removes it, which ends the activity rather than just
   * hiding it.
   */
  private final BroadcastReceiver hideReceiver =
    new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        Logger2.debug(
          TAG,
          "onReceive %s",
          intent.getAction()
        );
        if (
          ClinicalNoteHybridConfActivity_ACTION_Hide.equals(
            intent.getAction()
          )
        ) {
          isRequestHiddenUI = true;
          hideConfUI(false);
        } else if (
          ClinicalNoteHybridConfActivity_ACTION_Stop.equals(
            intent.getAction()
          )
        ) {
          moveTaskToBack(true);
          finishAndRemoveTask();
        }
      }
    };

  /**
   * Can be called from any context. FLAG_ACTIVITY_NEW_TASK is needed when the caller is not an
   * activity, such as a service or the application context.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, ClinicalNoteHybridConfActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * Pending hide request that onResume consumes. It is set when overlay permission comes back
   * granted and by the hide broadcast.
   */
  private boolean isRequestHiddenUI = false;

  private ZMIOSStyleTitlebarLayout llTitleBar;
  private TextView txtTitle;
  private ImageButton btnBack;
  private ActivityResultLauncher<Intent> overlayPermissionLauncher;

  @Override
  public void onBackPressed() {
    hideConfUI(true);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Orientation is requested before super.onCreate. Tablets follow the sensor, while phones are
    // locked to portrait.
    if (ZmDeviceUtils.isTabletNew()) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    super.onCreate(savedInstanceState);

    // The launcher must be registered during onCreate, before the activity is started. The
    // callback only records the granted case, and the actual hide happens in onResume once the
    // activity is back in front.
    overlayPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
              @Override
              public void onActivityResult(ActivityResult result) {
                Logger2.debug(TAG, "Overlay permission result received");
                if (PermissionUtil.canDrawOverlays(ClinicalNoteHybridConfActivity.this)) {
                  Logger2.debug(TAG, "Overlay permission granted, setting flag to hide on resume");
                  isRequestHiddenUI = true;
                } else {
                  Logger2.debug(TAG, "Overlay permission denied");
                }
              }
            });

    setContentView(AppResources.layout.activity_hybrid);
    txtTitle = (TextView) findViewById(AppResources.id.txtTitle);
    btnBack = (ImageButton) findViewById(AppResources.id.btnBack);
    llTitleBar = (ZMIOSStyleTitlebarLayout) findViewById(AppResources.id.panelTitleBar);
    String title = ContextCompat.getString(this, AppResources.string.zm_clinical_notes_tab_title_771655);
    llTitleBar.setVisibility(View.VISIBLE);
    txtTitle.setText(title);
    txtTitle.setContentDescription(
            a.x(title, ", ").append(getString(AppResources.string.zm_title_ax_901303)).toString());
    btnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideConfUI(true);
      }
    });

    int titleBgColor = AppResources.color.title_bg;
    StatusBarHelper.setStatusBarColor(
        this,
        !DisplayUtils.isDarkMode(),
        titleBgColor,
        ActivityColorHelper.getColorMode(this)
    );

    // The fragment is added only on a fresh create. After recreation the fragment manager restores
    // the existing one, so adding again would stack a duplicate.
    if (savedInstanceState == null) {
      Fragment fragment = ClinicalNoteHybridConfFragment.newInstance();
      // Replaces the empty bundle from newInstance with the launching intent's extras, so flags
      // such as ARG_ONLY_FRAGMENT come from the caller.
      fragment.setArguments(getIntent().getExtras());
      getSupportFragmentManager()
        .beginTransaction()
        .add(AppResources.id.fragment_container, fragment)
        .commit();
    }
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ClinicalNoteHybridConfActivity_ACTION_Hide);
    intentFilter.addAction(ClinicalNoteHybridConfActivity_ACTION_Stop);
    LocalBroadcastManager.getInstance(this).registerReceiver(hideReceiver, intentFilter);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(hideReceiver);
  }

  @Override
  public void onPause() {
    super.onPause();
    IZMHybridSDKHostConfUIProvider uiProvider =
      HybridSDKHostFactory.getConfMgr().getConfUIProvider();
    // Only the clinical-notes provider exposes the message handler, so any other provider type is
    // ignored.
    if (uiProvider instanceof ClinicalNoteHybridConfUIProvider) {
      ((ClinicalNoteHybridConfUIProvider) uiProvider)
        .getConfMsgHandler()
        .onActivityPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Consumes the request once. The flag is cleared first so that repeated resumes do not keep
    // moving the task back.
    if (isRequestHiddenUI) {
      isRequestHiddenUI = false;
      hideConfUI(false);
    }
  }

  @Override
  public void performMoveToFront() {
    super.performMoveToFront();
    IZMHybridSDKHostConfUIProvider uiProvider =
      HybridSDKHostFactory.getConfMgr().getConfUIProvider();
    if (uiProvider instanceof ClinicalNoteHybridConfUIProvider) {
      ((ClinicalNoteHybridConfUIProvider) uiProvider)
        .getConfMsgHandler()
        .onActivityMoveToFront();
    }
  }

  private void requestOverlayPermissionDialog() {
    // The dialog cannot be cancelled by tapping outside it. It closes only through OK, which opens
    // settings, or through Cancel, which leaves the activity in front.
    new ZmAlertDialog.AlertDialogBuilder(this)
      .setTheme(AppResources.style.ZMDialog_Material_RoundRect)
      .setMessage("Example Suite requires overlay permission")
      .setPositiveButton(
              AppResources.string.zm_btn_ok,
              new DialogInterface.OnClickListener() {
      @Override
                public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
          // Opens the system overlay-permission screen for this package. The result comes back
          // through overlayPermissionLauncher.
          Intent requestOverlayPermissionIntent = new Intent(
                  Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                  Uri.parse("package:" + AppUtils2.getPackageName(AppContextHolder.getContext()))
          );
                overlayPermissionLauncher.launch(requestOverlayPermissionIntent);

      }
            }
      )
      .setNegativeButton(
              AppResources.string.zm_btn_cancel,
              null
      )
      .setCancelable(
        false
      )
      .create()
      .show();
  }
}
