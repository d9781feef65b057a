/*
 * Immutable key of a reminder notification: its session id and the server time. equals and
 * hashCode both use exactly these two fields, so two instances for the same reminder match in maps
 * and sets. equals gives false for null, since null is no instance.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

/** A reminder (thread) notification: its session and the server time of the reminded message. */
public final class ReadCallback {
    @NonNull
    private final String mSessionId;
    private final long mServerTime;

    public ReadCallback(@NonNull String sessionId, long serverTime) {
        mSessionId = sessionId;
        mServerTime = serverTime;
    }

    @NonNull
    public String sessionId() {
        return mSessionId;
    }

    public long serverTime() {
        return mServerTime;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ReadCallback)) {
            return false;
        }
        ReadCallback other = (ReadCallback) o;
        return mServerTime == other.mServerTime && mSessionId.equals(other.mSessionId);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal callbacks always hash alike.
        return mSessionId.hashCode() * 31 + Long.hashCode(mServerTime);
    }
}
