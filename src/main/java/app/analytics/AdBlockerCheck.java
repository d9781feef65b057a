/*
 * Runnable whose action depends on kind. Kind 0 resolves the Mixpanel API host and records in
 * TrackingState whether it maps to a local address. Kind 2 calls zzhj.zzc(), and other kinds do
 * nothing.
 */
package app.analytics;

import app.logging.AnalyticsLogger;

import app.tracking.TrackingState;

import com.google.android.gms.internal.measurement.zzhj;

import java.net.InetAddress;

public final class AdBlockerCheck implements Runnable {

    public final int kind;

    public AdBlockerCheck(int kind) {
        this.kind = kind;
    }

    private final void doNothing() {}

    private final void ignore() {}

    private final void skip() {}

    @Override

    public final void run() {

        switch (kind) {

            case 0:

                try {

                    InetAddress address = InetAddress.getByName("api.mixpanel.com");

                    final boolean adBlockDetected = address.isLoopbackAddress() || address.isAnyLocalAddress();

                    // The flag is written only when the lookup succeeds, so a thrown exception
                    // leaves the earlier value in place.
                    TrackingState.adBlockerDetected = adBlockDetected;

                    if (adBlockDetected)

                        AnalyticsLogger.log("MixpanelAPI.Message", "AdBlocker is enabled. Won't be able to use Mixpanel services.");

                } catch (Exception e) {

                    // A failed lookup is ignored.

                }

                return;

            case 1:

                break;

            case 2:

                zzhj.zzc();

                break;

            default:

                return;

        }

    }

    @Override

    public String toString() {

        switch (kind) {

            // Only kind 4 gets a fixed name; every other kind uses Object's default string.
            case 4:

                return "EmptyRunnable";

            default:

                return super.toString();

        }

    }
}
