/*
 * Registers the push-to-talk receiver with a listener that records "press" and "release", then
 * sends broadcasts in several device formats. These are an action with key-code and report-type
 * extras, an action with a text extra, an action with a boolean "down" extra, and two actions
 * carrying a KeyEvent extra. Six broadcasts must yield exactly press, release, release, so three
 * of them must produce no event, and the send order matters. The receiver is unregistered through
 * its companion after each test so no registration carries over.
 */
package us.zoom.zphone.zpbx.ptt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-11: hardware push-to-talk keys of the supported devices press and release the talk button. */
@RunWith(RobolectricTestRunner.class)
public class PttHardwareReceiverTest {

    /**
     * The same application context is used to register the receiver, send broadcasts and
     * unregister.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        PttHardwareReceiver.Companion.unregister(context);
    }

    /**
     * Each broadcast is followed by an idle so its delivery finishes before the next send, which
     * keeps the recorded order equal to the send order.
     */
    private void send(Intent intent) {
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deviceKeyBroadcastsBecomePressAndRelease() {
        List<String> events = new ArrayList<>();
        // The receiver only hears senders that hold the app's PTT permission (the device's key service does).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context.getPackageName() + ".permission.PTT_HARDWARE_DETECT");
        PttHardwareReceiver.register(context, new PttHardwareReceiver.PttListener() {
            @Override
            public void onPttPressed() {
                events.add("press");
            }

            @Override
            public void onPttReleased() {
                events.add("release");
            }
        });

        String knox = "com.samsung.android.knox.intent.action.HARD_KEY_REPORT";
        // The two sends on this action use the same report type and differ only in the key code.
        send(new Intent(knox).putExtra("com.samsung.android.knox.intent.extra.KEY_CODE", 1015)
                .putExtra("com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE", 1));
        send(new Intent(knox).putExtra("com.samsung.android.knox.intent.extra.KEY_CODE", 24)
                .putExtra("com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE", 1));
        send(new Intent("com.apollo.intent.action.PTT_BUTTON").putExtra(Intent.EXTRA_TEXT, "keyrelease"));
        send(new Intent("com.gs.intent.action.PTT_BUTTON").putExtra("down", true));
        // This KeyEvent is built with a repeat count of 1. The up event below uses the
        // two-argument constructor instead.
        KeyEvent held = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L2, 1);
        send(new Intent("com.symbol.button.L2").putExtra(Intent.EXTRA_KEY_EVENT, held));
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_L2);
        // The up event is sent on a different button action from the one that carried the down
        // event.
        send(new Intent("com.symbol.button.R2").putExtra(Intent.EXTRA_KEY_EVENT, up));

        assertEquals(List.of("press", "release", "release"), events);
    }
}
