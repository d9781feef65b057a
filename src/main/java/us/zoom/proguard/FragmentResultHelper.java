package us.zoom.proguard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMFragment;

/**
 * Routes a result from a page shown as a dialog (tablet) back to the page that opened it.
 *
 * The opener registers itself under its result target id (ZMFragment / ZMDialogFragment
 * getFragmentResultTargetId) while it lives; the dialog carries that id and the request code in its
 * arguments; when the dialog sets its result, the opener gets it through onActivityResult(requestCode,
 * RESULT_OK, intent with the result as extras), the same way it gets a phone page's activity result.
 * The callers use several names for each of the three steps (put / register / send).
 */
public final class FragmentResultHelper {
    public static final String KEY_RESULT_TARGET_ID = "fragment_result_target_id";
    public static final String KEY_REQUEST_CODE = "fragment_result_request_code";

    @NonNull
    private static final Map<String, WeakReference<Fragment>> sTargets = new HashMap<>();

    private FragmentResultHelper() {
    }

    // ------------------------------------------------------------------ dialog arguments

    /** Stores the opener's target id and the request code in the dialog's arguments. */
    public static void putResultTarget(@Nullable Bundle args, @Nullable String resultTargetId, int requestCode) {
        if (args == null) {
            return;
        }
        args.putString(KEY_RESULT_TARGET_ID, resultTargetId);
        args.putInt(KEY_REQUEST_CODE, requestCode);
    }

    // ------------------------------------------------------------------ opener

    /** The id under which the fragment receives results ("" for a fragment that has none). */
    @NonNull
    public static String getFragmentResultId(@Nullable Fragment fragment) {
        if (fragment instanceof ZMDialogFragment) {
            return ((ZMDialogFragment) fragment).getFragmentResultTargetId();
        }
        if (fragment instanceof ZMFragment) {
            return ((ZMFragment) fragment).getFragmentResultTargetId();
        }
        return "";
    }

    /**
     * Registers the fragment as the receiver of results sent to resultTargetId until it is destroyed
     * (a recreated fragment keeps its id and registers again in onCreate).
     */
    public static void register(@NonNull final Fragment fragment, @Nullable final String resultTargetId) {
        if (resultTargetId == null || resultTargetId.isEmpty()) {
            return;
        }
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        sTargets.put(resultTargetId, new WeakReference<>(fragment));
        fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull androidx.lifecycle.LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    WeakReference<Fragment> ref = sTargets.get(resultTargetId);
                    if (ref != null && ref.get() == fragment) {
                        sTargets.remove(resultTargetId);
                    }
                }
            }
        });
    }

    public static void a(@NonNull Fragment fragment, @Nullable String resultTargetId) {
        register(fragment, resultTargetId);
    }

    // ------------------------------------------------------------------ dialog result

    /**
     * Hands result to the fragment registered under the target id in the dialog's arguments, as
     * onActivityResult(requestCode, RESULT_OK, intent). Returns false when no such fragment lives.
     */
    public static boolean sendResult(@NonNull Fragment dialog, @Nullable Bundle result) {
        Bundle args = dialog.getArguments();
        if (args == null) {
            return false;
        }
        String targetId = args.getString(KEY_RESULT_TARGET_ID);
        if (targetId == null) {
            return false;
        }
        WeakReference<Fragment> ref = sTargets.get(targetId);
        Fragment target = ref == null ? null : ref.get();
        if (target == null) {
            return false;
        }
        Intent data = new Intent();
        if (result != null) {
            data.putExtras(result);
        }
        target.onActivityResult(args.getInt(KEY_REQUEST_CODE), Activity.RESULT_OK, data);
        return true;
    }

    public static boolean a(@NonNull Fragment dialog, @Nullable Bundle result) {
        return sendResult(dialog, result);
    }

    /** Sends {actionKey: action} as the fragment result requestKey on fm (tablet keyboard show/hide). */
    public static void sendAction(@NonNull FragmentManager fm, @NonNull String actionKey, @Nullable String action,
            @NonNull String requestKey) {
        Bundle bundle = new Bundle();
        bundle.putString(actionKey, action);
        fm.setFragmentResult(requestKey, bundle);
    }
}
