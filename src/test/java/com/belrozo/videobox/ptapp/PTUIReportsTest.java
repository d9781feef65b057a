package com.belrozo.videobox.ptapp;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ZmMainServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.MultiFactorAuthRequestListener;
import us.zoom.proguard.ServiceLocator2;

/**
 * The core's sign-in reports reach the screens: PTUI hands a multi-factor request (its bytes parsed) to the
 * main service the router serves, which tells its listeners; a payload that does not parse reaches no one.
 */
@RunWith(RobolectricTestRunner.class)
public class PTUIReportsTest {

    @Test
    public void multiFactorRequestReachesTheMainServiceListeners() {
        // the main service as the app's route table serves it
        ZmMainServiceImpl service = (ZmMainServiceImpl) ServiceLocator2.getInstance().getService(IMainService.class);
        List<String> seen = new ArrayList<>();
        MultiFactorAuthRequestListener listener = mfa -> seen.add(mfa.getMfaEmail());
        service.addOnMultiFactorAuthRequestListener(listener);

        PTUI.getInstance().OnMultiFactorAuthRequest(
                PTAppProtos.MultiFactorAuth.newBuilder().setMfaEmail("jane@example.com").build().toByteArray());
        PTUI.getInstance().OnMultiFactorAuthRequest(new byte[] {(byte) 0xff});

        service.removeOnMultiFactorAuthRequestListener(listener);
        assertEquals(List.of("jane@example.com"), seen);
    }
}
