/*
 * Forwards calendar calls straight to native methods through CalendarNativeApi, without an
 * initialization check, logging or any state of its own.
 */
package us.zoom.component.sdk.premeetingsdk.jni;

import androidx.annotation.NonNull;

import us.zoom.proguard.CalendarNativeApi;

public class ZmCalendarNativeAPI implements CalendarNativeApi {
    @Override
    public void initialize() {
        initializeImpl();
    }

    @Override
    public boolean quickStartF2FMeetingOverride(@NonNull String encryptedJson, long eventId) {
        return quickStartF2FMeetingImpl(encryptedJson, eventId);
    }

    @Override
    public void disassociateEventForF2F(long longEventId) {
        // disassociateEventForF2FImpl returns a boolean, but this override is void, so that result
        // is not passed on.
        disassociateEventForF2FImpl(longEventId);
    }

    private native void initializeImpl();
    private native boolean quickStartF2FMeetingImpl(@NonNull String encryptedJson, long eventId);
    private native boolean disassociateEventForF2FImpl(long longEventId);
}
