package us.zoom.proguard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Registers runtime broadcast receivers. From Android 13 on a receiver must say whether other apps
 * may reach it: one guarded by a permission is exported (its senders must hold the permission),
 * one without is not.
 */
public final class ReceiverRegistrar {

    private static final String TAG = "ReceiverRegistrar";

    private ReceiverRegistrar() {
    }

    @Nullable
    public static Intent registerReceiver(@Nullable Context context, @Nullable BroadcastReceiver receiver,
            @Nullable IntentFilter filter, @Nullable String permission, @Nullable Handler handler) {
        if (context == null || receiver == null || filter == null) {
            return null;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                int flags = permission != null ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED;
                return context.registerReceiver(receiver, filter, permission, handler, flags);
            }
            return context.registerReceiver(receiver, filter, permission, handler);
        } catch (RuntimeException e) {
            Logger2.error(TAG, e, "registerReceiver failed for %s", receiver.getClass().getName());
            return null;
        }
    }

    @Nullable
    public static Intent registerReceiver(@Nullable Context context, @Nullable BroadcastReceiver receiver,
            @Nullable IntentFilter filter) {
        return registerReceiver(context, receiver, filter, null, null);
    }

}
