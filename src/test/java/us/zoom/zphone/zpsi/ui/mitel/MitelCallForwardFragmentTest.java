/*
 * Tests the call-forward page against a native chain of module creator, module and call-forward
 * service, all shadowed here. The page loads CONFIG from the service. An edit enables Save, and
 * Save submits, with the shadow answering "req-1". The test then delivers a refused result for
 * that request id through the listener singleton. The second test skips the service and pushes a
 * read-only config directly into refreshUi.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpsi.server.mitel.IMitelCallForwardService;
import us.zoom.zphone.zpsi.server.mitel.IMitelCallForwardServiceListenerUI;
import us.zoom.zphone.zpsi.server.mitel.IMitelModule;
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardConfigBean;

/** Mitel call forwarding: an edit enables Save; a refused submit shows the phone system's message at the field. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MitelCallForwardFragmentTest.ShadowModuleCreator.class, MitelCallForwardFragmentTest.ShadowMitelModule.class,
        MitelCallForwardFragmentTest.ShadowCallForwardService.class})
public class MitelCallForwardFragmentTest {

    // Only the "always" section is set, with one all-caller rule. Its dest JSON path is the path
    // the refused result names later, which ties the field error to this row.
    static final PhoneProtos.MitelCFConfigProto CONFIG = PhoneProtos.MitelCFConfigProto.newBuilder()
            .setAlways(PhoneProtos.MitelCFConfigDataProto.newBuilder().setCfType(0).setDestinationTypeManualTag("Manual")
                    .setAllCaller(PhoneProtos.MitelCFCallerProto.newBuilder().setKey("always.all")
                            .setDestJsonPath("$.always.all.dest").setDestTypeJsonPath("$.always.all.destType")))
            .build();

    /** The native core: a Mitel module whose call-forward service holds CONFIG and takes a submit as request "req-1". */
    @Implements(ISIPModuleCreator.class)
    public static class ShadowModuleCreator extends ShadowCmmSIPCallManager.ShadowISIPModuleCreator {
        @Implementation
        protected static long getMitelModuleInstanceImpl(long handle) {
            // Any non-zero handle works here; the page goes on to ask this module for its
            // call-forward service.
            return 2L;
        }
    }

    @Implements(IMitelModule.class)
    public static class ShadowMitelModule {
        @Implementation
        protected long getCallForwardServiceImpl(long handle) {
            return 5L;
        }
    }

    @Implements(IMitelCallForwardService.class)
    public static class ShadowCallForwardService {
        @Implementation
        protected byte[] getConfigImpl(long handle) {
            // Returns a fresh serialization of CONFIG on every call.
            return CONFIG.toByteArray();
        }

        @Implementation
        protected String submitImpl(long handle, byte[] config) {
            // Every submit gets the id "req-1"; a result is matched to the page's request by this
            // id.
            return "req-1";
        }
    }

    @Before
    public void setUp() {
        // The main tabs are opened before the page is built, and the tear-down closes them.
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void editEnablesSaveAndRefusedSubmitShowsFieldError() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MitelCallForwardFragment page = new MitelCallForwardFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "cf").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View root = page.requireView();
        View save = root.findViewById(R.id.btnSave);
        // The row is visible because CONFIG carries an all-caller rule under "always".
        assertEquals(View.VISIBLE, root.findViewById(R.id.layoutAlwaysAll).getVisibility());
        // Save starts disabled because nothing has changed since the load.
        assertFalse(save.isEnabled());

        ((CompoundButton) root.findViewById(R.id.switchAlwaysAll)).setChecked(true);
        // idleFor moves the looper clock ahead 500 ms, so work the edit posted with a delay also
        // runs; a plain idle would run only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(save.isEnabled());

        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhoneProtos.MitelCFSubmitResultProto refused = PhoneProtos.MitelCFSubmitResultProto.newBuilder()
                .addFieldErrors(PhoneProtos.MitelCFFieldErrorProto.newBuilder().setJsonPath("$.always.all.dest").setMessage("No destination"))
                .build();
        // The result carries the request id from submitImpl and the field error for the dest path,
        // given as serialized protos.
        IMitelCallForwardServiceListenerUI.getInstance().OnSubmitResult(1, "req-1", CONFIG.toByteArray(), refused.toByteArray());
        shadowOf(Looper.getMainLooper()).idle();

        TextView error = root.findViewById(R.id.tvAlwaysAllErrorType);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The row whose dest path matches the error's JSON path shows the phone system's message
        // unchanged.
        assertEquals("No destination", error.getText().toString());
        // A refused submit leaves the page open.
        assertFalse(host.isFinishing());
    }

    @Test
    public void readOnlyRowStaysLockedAfterLoading() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MitelCallForwardFragment page = new MitelCallForwardFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "cf").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        PhoneProtos.MitelCFConfigProto readOnly = CONFIG.toBuilder()
                .setAlways(CONFIG.getAlways().toBuilder().setAllCaller(CONFIG.getAlways().getAllCaller().toBuilder().setIsReadyOnly(true)))
                .build();
        // The bean is built from the proto and handed to refreshUi, bypassing the service, so only
        // the page's reaction to a loaded config is tested.
        page.refreshUi(MitelCallForwardConfigBean.Companion.fromProto(readOnly));
        shadowOf(Looper.getMainLooper()).idle();

        // The switch stays disabled after loading because the rule is read-only.
        assertFalse(page.requireView().findViewById(R.id.switchAlwaysAll).isEnabled());
    }
}
