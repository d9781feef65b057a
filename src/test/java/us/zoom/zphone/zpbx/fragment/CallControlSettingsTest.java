/*
 * Drives the call-control settings flow from the phone settings page through Robolectric, with the
 * native call-control API replaced by shadows. The shadowed API reports one app with duration 0
 * and offers three durations. The test opens the app list, taps the single row, picks the second
 * duration on the option page, and hands that page's result back to the list page, which saves
 * through the shadow. ShadowCallControl.saved holds the last saved bytes and is cleared before
 * each test, so the final parse sees only what this test saved.
 */
package us.zoom.zphone.zpbx.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxCallControlPreferenceData;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxCallControlPreferenceDataList;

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
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallOutFragmentTest;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;

/**
 * PHONE-12, call control, opened from the phone settings of the phone tab after a sign-in from the launcher: the apps
 * that control calls come from the core; the user picks how long one keeps that right (the core offers the durations,
 * the first is the default) and the list is saved with the new duration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CallControlSettingsTest.ShadowPbxModule.class,
        CallControlSettingsTest.ShadowCallControl.class})
public class CallControlSettingsTest {
    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        @Implementation
        protected static long getSIPCallControlAPIImpl(long handle) {
            // A fixed value returned in place of the native lookup; the call-control shadow
            // methods receive it as their handle and do not read it.
            return 3L;
        }
    }

    @Implements(ISIPCallControlAPI.class)
    public static class ShadowCallControl {
        static byte[] saved;

        @Implementation
        protected byte[] queryAppCallControlPreferenceImpl(long handle) {
            // One app, "crm", whose current duration 0 equals the first offered duration, so the
            // option page opens with that option checked.
            return CmmPbxCallControlPreferenceDataList.newBuilder().addDatas(
                    CmmPbxCallControlPreferenceData.newBuilder().setAppId("crm").setAppName("CRM").setDuration(0))
                    .build().toByteArray();
        }

        @Implementation
        protected long[] queryCallControlOptionDurationsImpl(long handle) {
            // Three durations give three radio buttons; picking index 1 must lead to 3600 being
            // saved.
            return new long[] {0L, 3600L, -1L};
        }

        @Implementation
        protected boolean saveAppCallControlPreferenceImpl(long handle, byte[] list) {
            // Keeps the serialized list for the test to decode, and returns true so the caller
            // sees the save as successful.
            saved = list;
            return true;
        }
    }

    @Before
    public void setUp() {
        // Cleared so a save left over from another test cannot satisfy the final assertions.
        ShadowCallControl.saved = null;
    }

    @After
    public void tearDown() {
        // Closes the main tabs so the next test starts without them.
        SignInSupport.closeMainTabs();
    }

    @Test
    public void pickedDurationIsSavedForTheApp() throws Exception {
        SimpleActivity settings = PhoneSettingCallOutFragmentTest.openPhoneSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.catCallControls).getVisibility());
        settings.findViewById(R.id.tvCallControl).performClick();
        // Under Robolectric a click only records the activity start, so the next page is built
        // from that intent, and the main looper is idled to let its content load.
        SimpleActivity host = Robolectric.buildActivity(SimpleActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // A RecyclerView creates and binds rows only after a layout pass, so the list is measured
        // and laid out at a fixed size before any row is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // One row for the one app in the shadow's list.
        assertEquals(1, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The option page is started for a result; this intent is kept so receiveResult below can
        // match the pending request.
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        SimpleActivity optionHost = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PhoneSettingCallControlOptionFragment optionPage =
                (PhoneSettingCallControlOptionFragment) optionHost.findMainFragment();
        RadioGroup options = optionPage.requireView().findViewById(R.id.rgOptions);
        // Three buttons for the three offered durations. The first is checked because the app's
        // current duration 0 matches it, and the second stands for 3600.
        assertEquals(3, options.getChildCount());
        assertEquals(true, ((RadioButton) options.getChildAt(0)).isChecked());
        ((RadioButton) options.getChildAt(1)).setChecked(true);
        // Pressing back is where the option page sets its result with the picked duration; that
        // result is then passed to the list page by hand, which triggers the save.
        optionPage.onBackPressed();

        shadowOf(host).receiveResult(opened, shadowOf(optionHost).getResultCode(), shadowOf(optionHost).getResultIntent());
        // Decodes the last saved list; its first entry is the one app, which must now carry the
        // picked 3600.
        CmmPbxCallControlPreferenceData saved = CmmPbxCallControlPreferenceDataList.parseFrom(ShadowCallControl.saved).getDatas(0);
        assertEquals("crm", saved.getAppId());
        assertEquals(3600L, saved.getDuration());
    }
}
