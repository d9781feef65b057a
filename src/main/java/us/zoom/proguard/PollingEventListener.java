package us.zoom.proguard;

import androidx.annotation.Nullable;

/** What the core reports about the meeting's polls to the polling pages. */
public interface PollingEventListener {
    void onPollingStatusChanged(@Nullable String pollingId, int status);

    void onPollingResultChanged(@Nullable String pollingId);

    void onPollingDocReceived();

    void onPollingSubmitResult(int result);

    void onPollingImageDownloaded(@Nullable String pollingId, String imageId, String path);

    void onGetPollingDocElapsedTime(@Nullable String pollingId, long elapsedTime);
}
