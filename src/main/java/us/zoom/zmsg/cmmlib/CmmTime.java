package us.zoom.zmsg.cmmlib;

/** The clock chat and phone screens compare message, schedule and expiry times with: epoch milliseconds. */
public final class CmmTime {
    private CmmTime() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
