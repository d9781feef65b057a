/*
 * A conference service that gives the hybrid SDK base class its clinical-notes UI provider,
 * foreground notification and logging setup. The static block loads two native libraries when the
 * class is first initialised, before any instance exists. createConfUIProvider and
 * destroyConfUIProvider create and drop the held provider. isHybridConfIntent recognises intents
 * that target ClinicalNoteHybridConfActivity. onCreate configures logging from stored config
 * values.
 */
package us.zoom.clinical.notes.hybridconf;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.belrozo.cmmlib.AppContext;
import com.belrozo.cmmlib.AppContextImpl;
import com.belrozo.cmmlib.Logger;

import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfUIProvider;
import us.zoom.hybridsdk.host.export.HybridSDKConfService;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.LogUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PermissionUtil;
import us.zoom.videomeetings.AppResources;

public class ClinicalNoteHybridConfService extends HybridSDKConfService {
  static {
    /** @noinspection SpellCheckingInspection*/
    System.loadLibrary("zHybridClinicalNotesUI");

    /** @noinspection SpellCheckingInspection*/
    System.loadLibrary("zLoader");

  }

  private static final String NOTIFICATION_TITLE = "Example Suite";
  private static final String NOTIFICATION_TEXT = "Meeting in progress";

  private IZMHybridSDKHostConfUIProvider confUIProvider;

  @Override
  public boolean checkAudioRequired() {
    // Audio counts as required only when RECORD_AUDIO has already been granted.
    return PermissionUtil.hasPermission(this, Manifest.permission.RECORD_AUDIO);
  }

  @NonNull
  @Override
  public IZMHybridSDKHostConfUIProvider createConfUIProvider() {
    confUIProvider = new ClinicalNoteHybridConfUIProvider();
    return confUIProvider;
  }

  @NonNull
  @Override
  public Notification createNotification(String channelId) {
    // Tapping the notification brings the conference activity to the front, or starts it in a new
    // task if it is not running.
    Intent intent = new Intent(this, ClinicalNoteHybridConfActivity.class);
    intent.setFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

    // Request code 0 together with FLAG_UPDATE_CURRENT reuses a single PendingIntent and updates
    // its extras on each call.
    PendingIntent contentIntent = AppSettingsOpener.getActivity(this, 0, intent,
        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

    return new NotificationCompat.Builder(this, channelId)
        .setWhen(0)
        .setAutoCancel(false)
        .setOngoing(true)
        .setContentTitle(NOTIFICATION_TITLE)
        .setContentText(NOTIFICATION_TEXT)
        .setSmallIcon(AppResources.drawable.icon_zoom)
        .setOnlyAlertOnce(true)
        .setContentIntent(contentIntent)
        .build();
  }

  @Override
  public void destroyConfUIProvider() {
    confUIProvider = null;
  }

  @Override
  public boolean isHybridConfIntent(@NonNull Intent intent) {
    ComponentName componentName = intent.getComponent();
    return componentName != null &&
        ClinicalNoteHybridConfActivity.class.getName().equals(
            componentName.getClassName()
        );
  }

  @Override
  public void onCreate() {
    super.onCreate();

    initLogging();
  }

  private void initLogging() {
    Logger logger = Logger.getInstance();

    // The logger is installed into Logger2 and LogUtils only when app logging is enabled. The
    // level and enable switch below are applied either way.
    if (AppUtils2.isLogEnabled()) {
      Logger2.setLogger(logger);
      LogUtils.setLogger(logger);
    }

    checkLogSwitch(logger);
  }

  private void checkLogSwitch(Logger logger) {
    AppContext appContext = new AppContext("config");
    String enableLog = appContext.queryWithKey("enableLog", AppContextImpl.APP_NAME_CHAT);
    String enableLogLevel = appContext.queryWithKey("logLevel", AppContextImpl.APP_NAME_CHAT);
    // default log level is info
    if (enableLogLevel.isEmpty()) {
      // Only the value "warning" selects level 3. An empty value, "info" or any other value gives
      // level 2.
      logger.setLevel(2);
    } else if ("info".equals(enableLogLevel)) {
      logger.setLevel(2);
    } else if ("warning".equals(enableLogLevel)) {
      logger.setLevel(3);
    } else {
      logger.setLevel(2);
    }

    // Logging is enabled only for the exact string "true", and any other value disables it. Native
    // logging is started in both cases.
    if ("true".equals(enableLog)) {
      logger.setEnabled(true);
    } else {
      logger.setEnabled(false);
    }
    logger.startNativeLog(true);
  }
}
