/*
 * Drives the business-hours settings page, opened from the phone settings, through Robolectric,
 * with the native settings API and two feature switches shadowed. The shadow methods decode the
 * hours the page sends into the checked, updated and generated fields, which setUp clears, so each
 * assertion sees only what the page sent in this test. The core's replies are simulated by calling
 * the done methods of the settings listener singleton directly, then idling the main looper. A
 * closed day is saved first through the conflict check and then through the update. New hours,
 * when the server has none, go through the generate call with no check.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.server.IPBXCallHandlingSettingsAPI;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.PbxCallHandlingSettingListener;

/**
 * Business hours, opened from the phone settings of the phone tab after a sign-in from the launcher: the core's custom
 * hours are listed one row a day; closing a day and saving sends the hours with that day closed for the conflict check,
 * and a check without conflict sends them as the update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneSettingBusinessHoursFragmentTest.ShadowPbxModule.class,
        PhoneSettingBusinessHoursFragmentTest.ShadowSettingsApi.class, PhoneSettingBusinessHoursFragmentTest.ShadowFlags.class})
public class PhoneSettingBusinessHoursFragmentTest {

    // The last hours sent for the conflict check; it is compared with updated to show that the
    // update sends the same hours.
    static PhoneProtos.CmmBusinessHourExProto checked;
    static PhoneProtos.CmmBusinessHourExProto updated;
    // The last hours sent as newly generated hours; only the second test expects it to be set.
    static PhoneProtos.CmmBusinessHourExProto generated;

    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        @Implementation
        protected static long getPBXCallHandlingSettingsApiImpl(long handle) {
            // A fixed value returned in place of the native lookup; the settings shadow methods
            // receive it as their handle.
            return 5L;
        }
    }

    @Implements(IPBXCallHandlingSettingsAPI.class)
    public static class ShadowSettingsApi {
        @Implementation
        protected boolean requestCheckBusinessHourImpl(long handle, byte[] proto) throws Exception {
            checked = PhoneProtos.CmmBusinessHourExProto.parseFrom(proto);
            return true;
        }

        @Implementation
        protected boolean updateBusinessHourExImpl(long handle, byte[] proto) throws Exception {
            updated = PhoneProtos.CmmBusinessHourExProto.parseFrom(proto);
            return true;
        }

        @Implementation
        protected boolean generateBusinessHourExDoneImpl(long handle, byte[] proto) throws Exception {
            generated = PhoneProtos.CmmBusinessHourExProto.parseFrom(proto);
            return true;
        }
    }

    /** The account shows the user's business hours and lets the user edit them (the core's switches). */
    @Implements(FeatureFlags2.class)
    public static class ShadowFlags {
        @Implementation
        protected static boolean isBusinessHoursSettingEnabledImpl() {
            return true;
        }

        @Implementation
        protected static boolean isBusinessHoursEditableImpl() {
            return true;
        }
    }

    @Before
    public void setUp() {
        checked = null;
        updated = null;
        generated = null;
        // Clears the listener singleton so getInstance creates a new one for this test instead of
        // returning one left from an earlier test.
        ReflectionHelpers.setStaticField(PbxCallHandlingSettingListener.class, "mInstance", null);
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    // Builds one day's hours with the given weekday and mode, open from 9:00 to 18:00.
    private static PhoneProtos.CmmBusinessHourProto day(int weekday, int mode) {
        return PhoneProtos.CmmBusinessHourProto.newBuilder().setWeekday(weekday).setMode(mode)
                .setOpenHour("9:00:00").setCloseHour("18:00:00").build();
    }

    @Test
    public void closingADayAndSavingSendsTheHoursWithThatDayClosed() throws Exception {
        SimpleActivity settings = PhoneSettingCallOutFragmentTest.openPhoneSettings();
        View row = settings.findViewById(R.id.optionBusinessHours);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        SimpleActivity host = Robolectric.buildActivity(SimpleActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = host.findMainFragment();
        assertTrue(page instanceof PhoneSettingBusinessHoursFragment);

        // Simulates the core's reply with two custom days, weekday 1 with mode 0 and weekday 2
        // with mode 2; the page lists them as two rows.
        PbxCallHandlingSettingListener.getInstance().onRequestBusinessHourExDoneImpl("r1", 0, "",
                PhoneProtos.CmmBusinessHourExProto.newBuilder().setTwoFourHourMode(0)
                        .addBusinessHours(day(1, 0)).addBusinessHours(day(2, 2)).build().toByteArray());
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView days = page.requireView().findViewById(R.id.customDayList);
        days.measure(0, 0);
        days.layout(0, 0, 1000, 1000);
        assertEquals(2, days.getAdapter().getItemCount());
        // Row 1 holds weekday 2, which the page labels "Mon".
        RecyclerView.ViewHolder monday = days.findViewHolderForAdapterPosition(1);
        CheckBox mondayOpen = monday.itemView.findViewById(R.id.timeCheckBox);
        assertEquals("Mon", mondayOpen.getText().toString());
        // Clicking this day's open box changes its mode from 2 to 0, as the checked hours show
        // below.
        mondayOpen.performClick();

        // Saving sends the hours to the conflict check only; nothing is updated until the check
        // answers.
        page.requireView().findViewById(R.id.saveBtn).performClick();
        assertNotNull(checked);
        assertEquals(0, checked.getBusinessHours(1).getMode());
        assertEquals(2, checked.getBusinessHours(1).getWeekday());
        assertNull(updated);

        // A check answer of false lets the page send the same hours as the update, so updated must
        // equal checked.
        PbxCallHandlingSettingListener.getInstance().onRequestCheckBusinessHourDoneImpl("r2", 0, "", false);
        assertEquals(checked, updated);
    }

    /** No hours on the server: the custom hours made on the page are new hours, whatever the options picked before. */
    @Test
    public void newHoursPickedAgainAfterTheDefaultAreSavedAsNewHours() throws Exception {
        SimpleActivity settings = PhoneSettingCallOutFragmentTest.openPhoneSettings();
        settings.findViewById(R.id.optionBusinessHours).performClick();
        SimpleActivity host = Robolectric.buildActivity(SimpleActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = host.findMainFragment();
        // The reply carries no days, so the page treats the custom hours it builds as new hours.
        PbxCallHandlingSettingListener.getInstance().onRequestBusinessHourExDoneImpl("r1", 0, "",
                PhoneProtos.CmmBusinessHourExProto.newBuilder().setTwoFourHourMode(1).build().toByteArray());
        shadowOf(Looper.getMainLooper()).idle();

        // Custom, then default, then custom again: the page must still save new hours after
        // switching back.
        page.requireView().findViewById(R.id.radioBusinessHourCustom).performClick();
        page.requireView().findViewById(R.id.radioBusinessHourDefault).performClick();
        page.requireView().findViewById(R.id.radioBusinessHourCustom).performClick();
        page.requireView().findViewById(R.id.saveBtn).performClick();

        assertNotNull(generated);
        // The new hours cover seven days and skip the conflict check.
        assertEquals(7, generated.getBusinessHoursCount());
        assertNull(checked);
    }
}
