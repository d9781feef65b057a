/*
 * ZmMeetingUiHelperTest passes raw protobuf bytes, built by the bytes helper, to the room system
 * manager's onShowToast and onShowMeetingActionResultAlert. After each call it drains the main
 * looper so the posted toast exists before ShadowToast is read. AppContextHolder is given the
 * Robolectric application before each test.
 */
package us.zoom.proguard;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.CodedOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import us.zoom.zspaces.jni.ZMSpacesZRMgr;

/** The room system manager's native toast and action-result callbacks reach the user as toasts. */
@RunWith(RobolectricTestRunner.class)
public class ZmMeetingUiHelperTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void nativeToastBytes_showTheirText() throws IOException {
        ZMSpacesZRMgr mgr = ZMSpacesZRMgr.getInstance();

        // SpaceToastParam fields: 1 msgResId, 2 isUseArgMsg, 3 argMsg, 4 isCustomMsg, 5 customMsg
        mgr.onShowToast(bytes(1, "zm_alert_reclaim_host_294520", 2, true, 3, "Ann"));
        // Drains the main looper so the toast posted by the callback is shown before its text is
        // read.
        ShadowLooper.idleMainLooper();
        // With field 2 set, the argument in field 3 fills the message resource's text, giving
        // "Reclaim host Ann".
        assertEquals("Reclaim host Ann", ShadowToast.getTextOfLatestToast());

        mgr.onShowToast(bytes(1, "zm_btn_ok", 4, true, 5, "Room is busy"));
        ShadowLooper.idleMainLooper();
        // With field 4 set, the custom text in field 5 is shown instead of the resource named in
        // field 1.
        assertEquals("Room is busy", ShadowToast.getTextOfLatestToast());

        // MeetingActionResultAlertParam: 4 msgResId, 5 isOtherError, 6 errorCode, 7 isShowToast
        mgr.onShowMeetingActionResultAlert(bytes(4, "zm_btn_ok", 5, true, 6, 12, 7, true));
        ShadowLooper.idleMainLooper();
        // The expected text is the resource's text followed by the error code 12 in parentheses,
        // with field 5 marking another error and field 7 asking for a toast.
        assertEquals("OK (12)", ShadowToast.getTextOfLatestToast());
    }

    /** A protobuf message from (field number, value) pairs: String, Boolean or Integer values. */
    private static byte[] bytes(Object... fields) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream cos = CodedOutputStream.newInstance(out);
        // Walks the arguments in pairs, so an odd count throws ArrayIndexOutOfBoundsException on
        // the last value. Each value's Java type chooses its wire encoding.
        for (int i = 0; i < fields.length; i += 2) {
            int n = (Integer) fields[i];
            Object v = fields[i + 1];
            if (v instanceof String) {
                cos.writeString(n, (String) v);
            } else if (v instanceof Boolean) {
                cos.writeBool(n, (Boolean) v);
            } else {
                // Anything that is not a String or a Boolean is cast to Integer, so a Long value,
                // for example, would throw ClassCastException.
                cos.writeInt32(n, (Integer) v);
            }
        }
        // CodedOutputStream buffers its writes; without flush the returned array could be short or
        // empty.
        cos.flush();
        return out.toByteArray();
    }
}
