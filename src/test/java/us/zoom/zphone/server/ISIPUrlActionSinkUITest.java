/*
 * Drives ISIPUrlActionSinkUI with phone link events as the core would send them and records what
 * reaches a listener. An empty phone number and an SMS payload that cannot be parsed must be
 * dropped. The number and the payload that can be parsed must each arrive once, in order.
 */
package us.zoom.zphone.server;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-23: phone links the core hands over (call a number, open an SMS) reach the phone screens; empty or broken ones don't. */
@RunWith(RobolectricTestRunner.class)
public class ISIPUrlActionSinkUITest {

    @Test
    public void linksReachListenersOnlyWhenUsable() {
        List<String> got = new ArrayList<>();
        ISIPUrlActionSinkUI.ISIPUrlActionSinkUIListenerAdapter listener = new ISIPUrlActionSinkUI.ISIPUrlActionSinkUIListenerAdapter() {
            @Override
            public void onHandleUrlAction(int action, String phoneNumber) {
                got.add("call:" + action + ":" + phoneNumber);
            }

            @Override
            public void onNewSMS(@NonNull PhoneProtos.CmmPBXUrlActionSMSParamProto proto) {
                got.add("sms");
            }
        };
        ISIPUrlActionSinkUI sink = ISIPUrlActionSinkUI.getInstance();
        sink.addListener(listener);
        try {
            // The empty number is dropped before any listener is called.
            sink.HandleUrlAction(1, "");
            sink.HandleUrlAction(1, "+16505550100");
            // Only the payload that can be parsed as CmmPBXUrlActionSMSParamProto reaches
            // onNewSMS, so this single byte adds nothing to the list.
            sink.OnNewSMS(new byte[] {(byte) 0xFF});
            sink.OnNewSMS(new byte[] {0x08, 0x01});
            // Two entries out of four calls: one dial and one SMS.
            assertEquals(List.of("call:1:+16505550100", "sms"), got);
        } finally {
            sink.removeListener(listener);
        }
    }
}
