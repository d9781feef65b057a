/*
 * Bridges camera and microphone permission checks and requests from native code to Android, and
 * reports outcomes through the native onPermissionChangedImpl. Media type 1 maps to CAMERA and 2
 * to RECORD_AUDIO. requestPermission stores one PermissionCallback per front activity in
 * pendingCallbacks. requestMediaPermission then launches the dialog through the launcher from
 * registerActivity, or through plain requestPermissions, and starts an AppOpsManager watch.
 * Whichever comes first resolves the entry and stops the watch: the launcher result, an app-op
 * change or checkPendingPermission. registerActivity must run early, since
 * registerForActivityResult has to be called before the activity is started.
 */
package us.zoom.hybridsdk.internal;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;

public class ZMHybridSDKPermissionHelper implements AppOpsManager.OnOpChangedListener {
    private static final String TAG = "HybridSDKPermissionHelper";

    /**
     * Created when the class is initialized, and the constructor reads AppContextHolder, so the
     * application context must be available before anything touches this class.
     */
    private static final ZMHybridSDKPermissionHelper INSTANCE = new ZMHybridSDKPermissionHelper();

    /**
     * Filled by registerActivity and emptied by unregisterActivity; requestMediaPermission falls
     * back to Activity.requestPermissions for an activity with no entry here.
     */
    private final Map<Activity, ActivityResultLauncher<String>> launchers = new HashMap<>();
    /**
     * Holds at most one outstanding request per activity, and every access goes through
     * synchronized(pendingCallbacks).
     */
    private final Map<Activity, PermissionCallback> pendingCallbacks = new HashMap<>();

    /**
     * Bound to the main looper; the request callback's onResult posts native notifications through
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int fallbackCode = PackageManager.PERMISSION_GRANTED;
    private final AppOpsManager appOpsManager;

    /**
     * Describes one pending request: the permission asked for, the native media type and request
     * id it belongs to, and where the final PackageManager result is delivered.
     */
    public interface PermissionCallback {
        String getPermission();

        int getMediaType();

        long getRequestId();

        void onResult(int permissionResult);
    }

    /**
     * Receives the request id, the media type and a PackageManager permission value, either
     * PERMISSION_GRANTED or PERMISSION_DENIED from the launcher, or the raw checkSelfPermission
     * result.
     */
    private static native void onPermissionChangedImpl(long requestId, int mediaType, int permissionResult);

    public ZMHybridSDKPermissionHelper() {
        appOpsManager = AppContextHolder.getContext().getSystemService(AppOpsManager.class);
    }

    @Keep
    public static ZMHybridSDKPermissionHelper getInstance() {
        return INSTANCE;
    }

    @Keep
    public int checkMediaPermission(int mediaType) {
        String permission = null;
        if (mediaType == 1) {
            permission = "android.permission.CAMERA";
        } else if (mediaType == 2) {
            permission = "android.permission.RECORD_AUDIO";
        }
        if (permission == null) {
            return -1;
        }

        Logger2.i(TAG, "checkMediaPermission %s", permission);
        Context usableActivity = ZMActivity.getFrontActivity();
        if (usableActivity == null) {
            Logger2.e(TAG, "can't find the usable activity");
            return -1;
        }
        return usableActivity.checkSelfPermission(permission);
    }

    @Keep
    public void requestPermission(int mediaType, long requestId) {
        String permission = null;
        if (mediaType == 1) {
            permission = "android.permission.CAMERA";
        } else if (mediaType == 2) {
            permission = "android.permission.RECORD_AUDIO";
        }
        if (permission == null) {
            return;
        }
        Logger2.i(TAG, "requestPermission %s", permission);
        Activity topActivity = ZMActivity.getFrontActivity();
        if (topActivity == null) {
            Logger2.w(TAG, "can't find top activity");
            return;
        } else {
            Logger2.i(TAG, "top activity is %s", topActivity.getClass().getSimpleName());
        }
        synchronized (pendingCallbacks) {
            // If this activity already has a pending request, the existing callback is kept and
            // the new id is dropped, but the dialog is still launched below, so its result is
            // reported under the earlier request id.
            if (!pendingCallbacks.containsKey(topActivity)) {
                final String requestedPermission = permission;
                pendingCallbacks.put(topActivity, new PermissionCallback() {
                    @Override
                    public int getMediaType() {
                        return mediaType;
                    }

                    @Override
                    public long getRequestId() {
                        return requestId;
                    }

                    @Override
                    public String getPermission() {
                        return requestedPermission;
                    }


                    @Override
                    public void onResult(final int permissionResult) {
                        Logger2.i(TAG, "permission result=%d", permissionResult);
                        // Posting defers the native call until after the pendingCallbacks lock
                        // held by handlePermissionResult or onOpChanged is released.
                        handler.post(() -> notifyPermissionChanged(requestId, mediaType, permissionResult));
                    }
                });
            }
        }
        requestMediaPermission(topActivity, permission);
    }

    private static void notifyPermissionChanged(long requestId, int mediaType, int result) {
        onPermissionChangedImpl(requestId, mediaType, result);
    }

    public void reset() {
        // Clears launchers without calling unregister on them, unlike unregisterActivity.
        launchers.clear();
        synchronized (pendingCallbacks) {
            pendingCallbacks.clear();
        }
    }

    public void registerActivity(@NonNull Activity activity) {
        if (activity instanceof ComponentActivity) {
            // The lambda captures this activity, so handlePermissionResult looks up the pending
            // callback under the same key that requestPermission used.
            ActivityResultLauncher<String> launcher = ((ComponentActivity) activity).registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    (granted) -> handlePermissionResult(activity, granted));
            launchers.put(activity, launcher);
        } else {
            Logger2.w(TAG, "%s is not a ComponentActivity", activity.getClass().getSimpleName());
        }
    }

    private void handlePermissionResult(Activity activity, Boolean granted) {
        Logger2.i(TAG, "permission granted=%s", String.valueOf(granted));
        synchronized (pendingCallbacks) {
            PermissionCallback callback = pendingCallbacks.get(activity);
            if (callback != null) {
                callback.onResult(granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            }
            // Removal happens even when nothing was pending; stopWatchingMode detaches this
            // listener from every op it watches, not just the one for this request.
            pendingCallbacks.remove(activity);
        }
        stopWatchingPermissions();
    }

    public void unregisterActivity(@NonNull Activity activity) {
        ActivityResultLauncher<String> launcher = launchers.get(activity);
        if (launcher != null) {
            launcher.unregister();
        }
        launchers.remove(activity);
    }

    @Override
    public void onOpChanged(String op, String packageName) {
        synchronized (pendingCallbacks) {
            Activity activity = null;
            // Resolves the first pending callback whose type matches the changed op (RECORD_AUDIO
            // for 2, CAMERA for 1), using the front activity's current state; other activities
            // waiting on the same type stay pending.
            for (Activity key : pendingCallbacks.keySet()) {
                PermissionCallback callback = pendingCallbacks.get(key);
                if (callback == null) {
                    continue;
                }
                if (AppOpsManager.OPSTR_RECORD_AUDIO.equals(op) && callback.getMediaType() == 2) {
                    callback.onResult(checkMediaPermission(2));
                    activity = key;
                    break;
                }
                if (AppOpsManager.OPSTR_CAMERA.equals(op) && callback.getMediaType() == 1) {
                    callback.onResult(checkMediaPermission(1));
                    activity = key;
                    break;
                }
            }
            // Removal waits until after the loop so the key set is not modified while it is being
            // iterated.
            if (activity != null) {
                pendingCallbacks.remove(activity);
                stopWatchingPermissions();
            }
        }
    }

    /**
     * Resolves this activity's pending request from its current permission state, which covers
     * requests whose outcome never reaches handlePermissionResult. Unlike onResult, it calls
     * native code directly while the lock is held.
     */
    public void checkPendingPermission(@NonNull Activity activity) {
        synchronized (pendingCallbacks) {
            PermissionCallback callback = pendingCallbacks.get(activity);
            if (callback == null) {
                return;
            }
            String permissionName = callback.getPermission();
            int result = activity.checkSelfPermission(permissionName);
            onPermissionChangedImpl(callback.getRequestId(), callback.getMediaType(), result);
            pendingCallbacks.remove(activity);
            stopWatchingPermissions();
        }
    }

    private void stopWatchingPermissions() {
        try {
            // Failures from the system service are only logged, so callers continue after the
            // entry is already removed.
            appOpsManager.stopWatchingMode(this);
        } catch (Exception e) {
            Logger2.e(TAG, "Failed to stop watching permissions: %s", e.getMessage());
        }
    }

    public void requestMediaPermission(@NonNull Activity activity, String permission) {
        boolean canRequest = false;
        String mediaType = null;
        if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
            // When a rationale should be shown, no dialog is launched and no watch starts; the
            // pending entry then waits for checkPendingPermission or reset.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                canRequest = false;
            } else {
                canRequest = true;
                mediaType = AppOpsManager.OPSTR_RECORD_AUDIO;
                Toast.makeText(activity, "Example Suite requires microphone permission", Toast.LENGTH_SHORT).show();
            }
        } else if (permission.equals(Manifest.permission.CAMERA)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                canRequest = false;
            } else {
                canRequest = true;
                mediaType = AppOpsManager.OPSTR_CAMERA;
                Toast.makeText(activity, "Example Suite requires camera permission", Toast.LENGTH_SHORT).show();
            }
        }
        // Also reached for any permission other than RECORD_AUDIO and CAMERA, since canRequest
        // starts false.
        if (!canRequest) {
            Logger2.w(TAG, "should not to request permission %s", permission);
            return;
        }
        ActivityResultLauncher<String> launcher = launchers.get(activity);
        if (launcher == null) {
            Logger2.e(TAG, "can't find permission launcher for %s, use traditional request permission mode", activity.getClass().getSimpleName());
            // With request code 0, the outcome arrives in the activity's
            // onRequestPermissionsResult, not in handlePermissionResult, so the pending entry is
            // resolved only by the app-op watch or checkPendingPermission.
            activity.requestPermissions(new String[]{permission}, 0);
        } else {
            launcher.launch(permission);
        }
        // Runs only when canRequest is true, and that path always sets mediaType, so it is
        // non-null here; WATCH_FOREGROUND_CHANGES also reports changes to foreground-only modes.
        appOpsManager.startWatchingMode(mediaType, AppContextHolder.getContext().getPackageName(), AppOpsManager.WATCH_FOREGROUND_CHANGES, this);
    }
}
