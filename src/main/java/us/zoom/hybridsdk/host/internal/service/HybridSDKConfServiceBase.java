/*
 * Android service that runs a hybrid conference module and bridges it to bound clients over a
 * MessageService binder. Incoming binder data is routed by its isClient flag to one of two IPC
 * port singletons, and outgoing data goes to the first non-null registered ServiceCallback.
 * onStartCommand acts on an int command: it loads the module and installs a UI provider, starts or
 * stops media projection, or shows or removes the foreground notification. Subclasses supply the
 * UI provider, the notification and the conference-intent test. Unbinding stops the service, and
 * onDestroy tears the host down and ends the whole process.
 */
package us.zoom.hybridsdk.host.internal.service;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfMgr;
import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfUIProvider;
import us.zoom.hybridsdk.host.export.HybridSDKHostFactory;
import us.zoom.hybridsdk.host.internal.ZMHybridSDKHost;
import us.zoom.hybridsdk.host.internal.ZMHybridSDKHostConfMgr;
import us.zoom.hybridsdk.host.internal.ipc.Meeting2PTIPCPort;
import us.zoom.hybridsdk.host.internal.ipc.ZHybridClient2ServerPort;
import us.zoom.hybridsdk.host.internal.share.HybridSDKScreenShare;
import us.zoom.hybridsdk.internal.ZMHybridSDKPermissionHelper;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.MessageService;
import us.zoom.proguard.ServiceCallback;
import us.zoom.proguard.ServiceStateHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.Logger2;

public abstract class HybridSDKConfServiceBase extends Service {
    /**
     * Values onStartCommand reads from this extra. When the extra is missing it defaults to 1, and
     * any value outside 2 to 5 also takes the conference-start branch.
     */
    public static final String INTENT_COMMAND_TYPE = "command_type";
    public static final int INTENT_COMMAND_TYPE_CONF_START = 1;
    public static final int INTENT_COMMAND_TYPE_MEDIA_PROJECTION_START = 2;
    public static final int INTENT_COMMAND_TYPE_MEDIA_PROJECTION_STOP = 3;
    public static final int INTENT_COMMAND_TYPE_REMOVE_CONF_NOTIFICATION = 5;
    public static final int INTENT_COMMAND_TYPE_SHOW_CONF_NOTIFICATION = 4;
    private static final String TAG = "HybridSDKConfServiceBase";
    /**
     * CopyOnWriteArrayList lets binder threads iterate in sendMessage while other calls register
     * or unregister callbacks, with no ConcurrentModificationException.
     */
    private List<ServiceCallback> callbacks = new CopyOnWriteArrayList();
    private final MessageService.Stub binder = new MessageService.Stub() {
        @Override // us.zoom.proguard.MessageService
        public boolean receiveMessage(boolean isClient, byte[] data) throws RemoteException {
            // true goes to the client-to-server port and false to the meeting port. Both branches
            // report true, whatever the port does with the data.
            if (isClient) {
                ZHybridClient2ServerPort.getInstance().onMessageReceived(data);
                return true;
            } else {
                Meeting2PTIPCPort.getInstance().onMessageReceived(data);
                return true;
            }
        }

        @Override // us.zoom.proguard.MessageService
        public boolean sendMessage(boolean isClient, byte[] message) throws RemoteException {
            // Only the first non-null callback receives the message. With [null, A, B], the null
            // entry is logged, A gets the message, true is returned and B never sees it. An empty
            // list returns false.
            for (ServiceCallback callback : HybridSDKConfServiceBase.this.callbacks) {
                if (callback != null) {
                    callback.onMessage(isClient, message);
                    return true;
                }
                Logger2.log(HybridSDKConfServiceBase.TAG, "the callback is null", new Object[0]);
            }
            Logger2.log(HybridSDKConfServiceBase.TAG, "response native message failed", new Object[0]);
            return false;
        }

        @Override // us.zoom.proguard.MessageService
        public void registerCallback(ServiceCallback callback) throws RemoteException {
            HybridSDKConfServiceBase.this.callbacks.add(callback);
        }

        @Override // us.zoom.proguard.MessageService
        public void unregisterCallback(ServiceCallback callback) throws RemoteException {
            HybridSDKConfServiceBase.this.callbacks.remove(callback);
        }
    };
    /**
     * Built lazily by getNotification. doMediaProjection does nothing while this is null, so
     * projection commands are ignored until the notification has been created, for example by
     * command 4.
     */
    private Notification mNotification = null;
    /**
     * When the device is unlocked (USER_PRESENT), it asks the conference UI provider to show the
     * UI again.
     */
    private BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            Logger2.log(HybridSDKConfServiceBase.TAG, "Unlock receiver received", new Object[0]);
            if (intent.getAction().equals("android.intent.action.USER_PRESENT")) {
                IZMHybridSDKHostConfMgr iZMHybridSDKHostConfMgr = HybridSDKHostFactory.getConfMgr();
                // Only the concrete ZMHybridSDKHostConfMgr exposes the UI-provider delegate. Other
                // implementations are skipped quietly.
                if (iZMHybridSDKHostConfMgr instanceof ZMHybridSDKHostConfMgr) {
                    ZMHybridSDKHostConfMgr zMHybridSDKHostConfMgr = (ZMHybridSDKHostConfMgr) iZMHybridSDKHostConfMgr;
                    zMHybridSDKHostConfMgr.getConfUIProviderDelegate().showUI();
                }
            }
        }
    };
    /**
     * Set to null at the end of onDestroy, just before the process exits.
     */
    private ZMHybridSDKHost hybridSDKHost = new ZMHybridSDKHost();
    /**
     * Watches every activity of the application, from onCreate until onDestroy, to feed the
     * permission helper and the screen-share singleton.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            Logger2.log(HybridSDKConfServiceBase.TAG, "onActivityCreated: %s", activity.getClass().getSimpleName());
            ZMHybridSDKPermissionHelper.getInstance().registerActivity(activity);
            if (activity instanceof ComponentActivity) {
                // Each new ComponentActivity calls initialize on the screen-share singleton again,
                // with a fresh callback.
                HybridSDKScreenShare.getInstance().initialize((ComponentActivity) activity, new HybridSDKScreenShare.ScreenShareCallback() {
                    // The conf manager is read once, when the callback is created, not on each
                    // frame.
                    IZMHybridSDKHostConfMgr confMgr = HybridSDKHostFactory.getConfMgr();

                    @Override // us.zoom.hybridsdk.host.internal.share.HybridSDKScreenShare.ScreenShareCallback
                    public void onFrameAvailable(int i, int i2, int i3, @NonNull ByteBuffer byteBuffer) {
                        // Frame width, height, third value and pixel buffer are passed to the
                        // share helper in order, unchanged.
                        this.confMgr.getShareHelper().setCaptureRawData(i, i2, i3, byteBuffer);
                    }

                    @Override // us.zoom.hybridsdk.host.internal.share.HybridSDKScreenShare.ScreenShareCallback
                    public void onCaptureStopped() {
                        Logger2.log(HybridSDKConfServiceBase.TAG, "onScreenShareStopped", new Object[0]);
                    }

                    @Override // us.zoom.hybridsdk.host.internal.share.HybridSDKScreenShare.ScreenShareCallback
                    public void onCaptureStarted() {
                        IZMHybridSDKHostConfMgr iZMHybridSDKHostConfMgr = this.confMgr;
                        if (iZMHybridSDKHostConfMgr instanceof ZMHybridSDKHostConfMgr) {
                            ZMHybridSDKHostConfMgr zMHybridSDKHostConfMgr = (ZMHybridSDKHostConfMgr) iZMHybridSDKHostConfMgr;
                            // When capture starts, any existing media adapter helper is cleared,
                            // but only through the concrete conf manager type.
                            if (zMHybridSDKHostConfMgr.getMediaAdapterHelper() != null) {
                                zMHybridSDKHostConfMgr.clearMediaAdapterHelper();
                            }
                        }
                        Logger2.log(HybridSDKConfServiceBase.TAG, "onScreenShareStarted", new Object[0]);
                    }

                    @Override // us.zoom.hybridsdk.host.internal.share.HybridSDKScreenShare.ScreenShareCallback
                    public void onError(int i, @NonNull String str) {
                    }
                });
            }
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityDestroyed(@NonNull Activity activity) {
            Logger2.log(HybridSDKConfServiceBase.TAG, "onActivityDestroyed: %s", activity.getClass().getSimpleName());
            ZMHybridSDKPermissionHelper.getInstance().unregisterActivity(activity);
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityPaused(@NonNull Activity activity) {
            Logger2.log(HybridSDKConfServiceBase.TAG, "onActivityPaused: %s", activity.getClass().getSimpleName());
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityResumed(@NonNull Activity activity) {
            Logger2.log(HybridSDKConfServiceBase.TAG, "onActivityResumed: %s", activity.getClass().getSimpleName());
            // A resumed activity is used to retry permission requests that are still pending.
            ZMHybridSDKPermissionHelper.getInstance().checkPendingPermission(activity);
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            Logger2.log(HybridSDKConfServiceBase.TAG, "onActivitySaveInstanceState: %s", activity.getClass().getSimpleName());
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityStarted(@NonNull Activity activity) {
            Logger2.log(HybridSDKConfServiceBase.TAG, "onActivityStarted: %s", activity.getClass().getSimpleName());
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityStopped(@NonNull Activity activity) {
            Logger2.log(HybridSDKConfServiceBase.TAG, "onActivityStopped: %s", activity.getClass().getSimpleName());
        }
    };
    private static final String INTENT_SERVICE_NAME = "service_name";
    private static final String INTENT_COMMAND_LINE = "command_line";
    private static final String CHANNEL_ID = "zoom_hybrid_service_channel";
    private static final String CHANNEL_NAME = "Example Suite Hybrid Service";
    /**
     * One fixed id ties together startForeground and the cancel in onUnbind, so both act on the
     * same notification.
     */
    private static final int NOTIFICATION_ID = 2184;

    @NonNull
    public abstract IZMHybridSDKHostConfUIProvider createConfUIProvider();

    @NonNull
    public abstract Notification createNotification(String channelId);

    public abstract void destroyConfUIProvider();

    public abstract boolean isHybridConfIntent(@NonNull Intent intent);

    private void createNotificationChannel() {
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ID);
        if (notificationChannel == null) {
            // Importance 2 is IMPORTANCE_LOW. The channel is built only if the system has none
            // with this id; an existing channel is passed back to createNotificationChannel
            // unchanged.
            notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, 2);
            if (notificationChannel.canShowBadge()) {
                notificationChannel.setShowBadge(false);
            }
        }
        notificationManager.createNotificationChannel(notificationChannel);
    }

    private void doMediaProjection(boolean isStartMediaProjection) {
        if (this.mNotification != null) {
            // On Android 14 and later, the foreground type is recomputed with the projection bit.
            // Example: a current type of 130 becomes 162 on start; on stop, 162 & -33 clears bit
            // 32 and gives 130.
            if (ZmOsUtils.isAtLeastU()) {
                int serviceType = getCurrentForegroundServiceType();
                // 32 is the media projection foreground service type
                if (isStartMediaProjection) {
                    serviceType |= 32;
                } else {
                    serviceType &= -33;
                }
                startForeground(NOTIFICATION_ID, getNotification(), serviceType);
            }
            // The capture start comes after any startForeground update. Stopping only clears the
            // type bit and does not stop capture here. Below Android 14, starting capture skips
            // the startForeground call.
            if (isStartMediaProjection) {
                HybridSDKScreenShare.getInstance().startCapture();
            }
        }
    }

    @NonNull
    private Notification getNotification() {
        // The channel is created before the notification, because on Android 8 and later a
        // notification must name an existing channel. Later calls reuse the cached object.
        if (this.mNotification == null) {
            createNotificationChannel();
            this.mNotification = createNotification(CHANNEL_ID);
        }
        return this.mNotification;
    }

    private void registerUnlockReceiver(Context context) {
        IntentFilter createActionFilter = new IntentFilter("android.intent.action.USER_PRESENT");
        try {
            // A registration failure is logged, not thrown, so onCreate still completes.
            context.registerReceiver(this.unlockReceiver, createActionFilter);
            Logger2.log(TAG, "Unlock receiver registered", new Object[0]);
        } catch (Exception e) {
            Logger2.error(TAG, e, "Register unlock receiver failed", new Object[0]);
        }
    }

    private void showConfNotification() {
        Logger2.log(TAG, "showConfNotification", new Object[0]);
        if (ZmOsUtils.isAtLeastS()) {
            try {
                // On Android 12 and later, going foreground with a type can throw. If it does, the
                // service stops itself. If it succeeds, the unlock receiver is removed, so
                // unlocking no longer reopens the UI.
                startForeground(NOTIFICATION_ID, getNotification(), getCurrentForegroundServiceType());
                unregisterUnlockReceiver(this);
                return;
            } catch (Exception e) {
                Logger2.error(TAG, e, "show conf notification failed", new Object[0]);
                stopSelf();
                return;
            }
        }
        // Before Android 12, the untyped overload is used and the unlock receiver stays
        // registered.
        startForeground(NOTIFICATION_ID, getNotification());
    }

    private void unregisterUnlockReceiver(Context context) {
        BroadcastReceiver broadcastReceiver = this.unlockReceiver;
        if (broadcastReceiver != null) {
            try {
                context.unregisterReceiver(broadcastReceiver);
                // The field is nulled only after a successful unregister, so a later call skips
                // the work. If unregistering fails, the receiver stays set and can be tried again.
                this.unlockReceiver = null;
                Logger2.log(TAG, "Unlock receiver unregistered", new Object[0]);
            } catch (Exception e) {
                Logger2.error(TAG, e, "Unregister unlock receiver failed", new Object[0]);
            }
        }
    }

    /**
     * Returns false by default. A subclass returns true to add the microphone bit in
     * getCurrentForegroundServiceType.
     */
    public boolean checkAudioRequired() {
        return false;
    }

    /**
     * Returns false by default. A subclass returns true to add the camera bit.
     */
    public boolean checkVideoRequired() {
        return false;
    }

    public void forceLeaveSession() {
        Logger2.log(TAG, "run force leave session", new Object[0]);
        this.hybridSDKHost.forceLeaveSession();
    }

    // Bits: 2 media playback, 128 microphone, 64 camera
    @RequiresApi(api = 29)
    public int getCurrentForegroundServiceType() {
        // Media playback (2) is always set. Example: with a current type of 0, audio off and video
        // off, the result is 2. With audio on it is 0|130 = 130, and with video also on, 130|64 =
        // 194. Bits that are not required are cleared explicitly.
        int foregroundServiceType = getForegroundServiceType();
        int i = foregroundServiceType | 2;
        if (checkAudioRequired()) {
            i = foregroundServiceType | 130;
        } else {
            i &= -129;
        }
        return checkVideoRequired() ? i | 64 : i & (-65);
    }

    public boolean isLauncherIntent(@NonNull Intent intent) {
        Set<String> categories;
        // Needs both the MAIN action and the LAUNCHER category. An intent with no categories gives
        // false.
        return "android.intent.action.MAIN".equals(intent.getAction()) && (categories = intent.getCategories()) != null && categories.contains("android.intent.category.LAUNCHER");
    }

    @Override // android.app.Service
    @Nullable
    public IBinder onBind(Intent intent) {
        Logger2.log(TAG, "oBind", new Object[0]);
        // Each bind hands this binder to the host as its IPC listener, and onUnbind removes it
        // again.
        this.hybridSDKHost.setIpcListener(this.binder);
        return this.binder;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        getApplication().registerActivityLifecycleCallbacks(this.activityLifecycleCallbacks);
        // The running flag is set after the lifecycle callbacks are registered and cleared before
        // they are removed in onDestroy.
        ServiceStateHelper.setServiceRunning(true);
        registerUnlockReceiver(this);
    }

    @Override // android.app.Service
    public void onDestroy() {
        unregisterUnlockReceiver(this);
        ServiceStateHelper.setServiceRunning(false);
        getApplication().unregisterActivityLifecycleCallbacks(this.activityLifecycleCallbacks);
        // 1 is STOP_FOREGROUND_REMOVE, so the notification is taken down with the foreground
        // state.
        stopForeground(1);
        super.onDestroy();
        // After super.onDestroy, the UI provider and callbacks are released first, then the
        // session is left, then the module is unloaded, and the host is shut down last.
        destroyConfUIProvider();
        this.callbacks.clear();
        this.hybridSDKHost.forceLeaveSession();
        Logger2.log(TAG, "unload conf module at last", new Object[0]);
        this.hybridSDKHost.unloadModule();
        this.hybridSDKHost.shutdown();
        this.hybridSDKHost = null;
        Logger2.log(TAG, "kill process %d", Integer.valueOf(Process.myPid()));
        // Exiting the runtime ends the whole process, so nothing queued after this runs.
        Runtime.getRuntime().exit(0);
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra gives 1, which is conference start.
        int intExtra = intent.getIntExtra(INTENT_COMMAND_TYPE, 1);
        if (intExtra == 2) {
            doMediaProjection(true);
        } else if (intExtra == 3) {
            doMediaProjection(false);
        } else if (intExtra == 4) {
            showConfNotification();
        } else if (intExtra == 5) {
            // Removes the foreground state and its notification but keeps the service running.
            stopForeground(true);
        } else {
            String stringExtra = intent.getStringExtra(INTENT_COMMAND_LINE);
            String stringExtra2 = intent.getStringExtra(INTENT_SERVICE_NAME);
            Logger2.log(TAG, "onStartCommand business cmd=%s ", stringExtra);
            // The module is loaded only when a non-empty command line is given. A new UI provider
            // is installed on every conference-start command, even with no command line, and the
            // client name may be null.
            if (!StringUtils.isEmpty(stringExtra)) {
                this.hybridSDKHost.loadModule(stringExtra);
            }
            IZMHybridSDKHostConfMgr iZMHybridSDKHostConfMgr = HybridSDKHostFactory.getConfMgr();
            if (iZMHybridSDKHostConfMgr instanceof ZMHybridSDKHostConfMgr) {
                ZMHybridSDKHostConfMgr zMHybridSDKHostConfMgr = (ZMHybridSDKHostConfMgr) iZMHybridSDKHostConfMgr;
                zMHybridSDKHostConfMgr.setConfUIProvider(createConfUIProvider());
                zMHybridSDKHostConfMgr.setClientName(stringExtra2);
            }
        }
        // 2 is START_NOT_STICKY: if the system kills the service, it is not recreated until
        // started again.
        return 2;
    }

    @Override // android.app.Service
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Logger2.log(TAG, "onTaskRemoved", new Object[0]);
        // A session is left only when the removed task's root intent is the launcher intent or a
        // conference intent as defined by the subclass. A null intent is ignored.
        if (rootIntent != null && (isLauncherIntent(rootIntent) || isHybridConfIntent(rootIntent))) {
            Logger2.log(TAG, "run force leave session", new Object[0]);
            this.hybridSDKHost.forceLeaveSession();
        }
    }

    @Override // android.app.Service
    public boolean onUnbind(Intent intent) {
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        if (notificationManager != null) {
            // Removes the foreground notification by its fixed id, then detaches IPC and stops the
            // service. With Service's default result, onRebind is not used.
            notificationManager.cancel(NOTIFICATION_ID);
        }
        this.hybridSDKHost.clearIpcListener();
        stopSelf();
        return super.onUnbind(intent);
    }
}
