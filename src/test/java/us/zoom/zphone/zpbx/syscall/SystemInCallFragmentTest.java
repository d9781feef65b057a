/*
 * Checks the in-call page for calls the system placed through the app. activeCall builds a real
 * telecom Call: a ParcelableCall becomes Call.Details through a hidden factory, and those details
 * are attached to a Call made by Robolectric. The first test adds one call, builds the in-call
 * activity, checks the single-call panel, name and timer, and expects the activity to finish once
 * the call is removed. The second adds two calls and checks the singleton's current and other
 * slots as one call ends. tearDown empties the singleton's calls and listeners because that state
 * outlives each test.
 */
package us.zoom.zphone.zpbx.syscall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.telecom.Call;
import android.telecom.ParcelableCall;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.videomeetings.R;

/** PHONE-5: a call the system placed through the app shows on the system in-call page, which closes when the call ends. */
@RunWith(RobolectricTestRunner.class)
public class SystemInCallFragmentTest {

    @After
    public void tearDown() {
        // SysCallManager.INSTANCE is shared across tests, so leftover calls or listeners would
        // leak into the next test.
        SysCallManager.INSTANCE.clearCallList();
        SysCallManager.INSTANCE.clearListeners();
    }

    private static Call activeCall(String number) {
        // Builds an active call with id call-1, a tel: handle and a connect time 65 seconds before
        // now, so the call already has elapsed time to show.
        ParcelableCall parcelable = new ParcelableCall.ParcelableCallBuilder()
                .setId("call-1")
                .setState(Call.STATE_ACTIVE)
                .setHandle(Uri.fromParts("tel", number, null))
                .setConnectTimeMillis(System.currentTimeMillis() - 65_000L)
                .setCannedSmsResponses(Collections.emptyList())
                .setChildCallIds(Collections.emptyList())
                .setConferenceableCallIds(Collections.emptyList())
                .createParcelableCall();
        // createFromParcelableCall is hidden platform API, so it is reached by reflection.
        Call.Details details = ReflectionHelpers.callStaticMethod(Call.Details.class, "createFromParcelableCall",
                ReflectionHelpers.ClassParameter.from(ParcelableCall.class, parcelable));
        // Creates the Call without running its constructor, then sets its details through the
        // shadow.
        Call call = Shadow.newInstanceOf(Call.class);
        shadowOf(call).setDetails(details);
        return call;
    }

    @Test
    public void showsTheCallAndClosesWhenItEnds() {
        Call call = activeCall("4155550100");
        // The call is registered before the activity is built so the page finds it during setup.
        SysCallManager.INSTANCE.onCallAdded(call);

        ActivityController<SystemInCallActivity> controller = Robolectric.buildActivity(SystemInCallActivity.class).setup();
        ShadowLooper.idleMainLooper();
        SystemInCallActivity activity = controller.get();
        View root = activity.getSupportFragmentManager().findFragmentByTag(SystemInCallFragment.class.getName()).requireView();

        assertEquals(View.VISIBLE, root.findViewById(R.id.oneCallPanelLayout).getVisibility());
        // Strips every non-digit before comparing, so displays such as "(415) 555-0100" or "+1
        // 415-555-0100" both end in 4155550100.
        assertTrue(((TextView) root.findViewById(R.id.txtOneBuddyName)).getText().toString().replaceAll("\\D", "").endsWith("4155550100"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.txtOneDialTimer).getVisibility());

        SysCallManager.INSTANCE.onCallRemoved(call);
        ShadowLooper.idleMainLooper();
        // Removing the only call makes the page finish.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOtherCallIsClearedWhenOneOfTwoCallsEnds() {
        Call first = activeCall("4155550100");
        Call second = activeCall("4155550111");
        SysCallManager.INSTANCE.onCallAdded(first);
        SysCallManager.INSTANCE.onCallAdded(second);
        // With two calls added, the first one added is reported as the other call.
        assertEquals(first, SysCallManager.INSTANCE.getOtherCall());

        // Removing the newer call promotes the first one to current and empties the other slot.
        SysCallManager.INSTANCE.onCallRemoved(second);
        assertEquals(first, SysCallManager.INSTANCE.getCurrentCall());
        assertNull(SysCallManager.INSTANCE.getOtherCall());
        // Removes the remaining call as well; tearDown clears the list anyway.
        SysCallManager.INSTANCE.onCallRemoved(first);
    }
}
