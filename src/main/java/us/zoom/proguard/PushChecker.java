package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.push.handle.CheckResult;

import java.util.Map;

/** Decides whether a chat push is still to be shown. */
public interface PushChecker {
    @NonNull
    CheckResult check(@NonNull Map<String, String> data);

    void setLogger(@Nullable PushLogger logger);
}
