package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Runs a call for a host and logs (instead of throwing) when it fails; the call's result, or null. */
public final class InvokeUtils {
    private static final String TAG = "InvokeUtils";

    private InvokeUtils() {
    }

    @Nullable
    public static <T> Object invokeMethod(@Nullable T host, @NonNull String name, @NonNull Call<T> call) {
        if (host == null) {
            Logger2.warn(TAG, name + ": no host");
            return null;
        }
        try {
            return call.invoke(host);
        } catch (RuntimeException e) {
            Logger2.error(TAG, name + " failed: " + e);
            return null;
        }
    }

    public interface Call<T> {
        @Nullable
        Object invoke(@NonNull T host);
    }
}
