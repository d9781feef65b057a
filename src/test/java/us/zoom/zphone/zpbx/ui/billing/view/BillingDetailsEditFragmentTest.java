/*
 * Hosts BillingDetailsEditFragment in a bare ZMActivity and drives its form. open first stores
 * call info for the id in BillingInfoHolder, then passes the same id as the fragment argument, so
 * the page opens on that call. The tests type into the client code and notes fields, then either
 * save and read the result from BillingRepository or check the save button.
 */
package us.zoom.zphone.zpbx.ui.billing.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.BillingInfo;
import us.zoom.proguard.BillingInfoHolder;
import us.zoom.proguard.BillingRepository;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** Recording billable call time: the details typed on the edit page are kept for the call on Save. */
@RunWith(RobolectricTestRunner.class)
public class BillingDetailsEditFragmentTest {

    private BillingDetailsEditFragment open(String callId) {
        // The id given here and the CALL_ID_KEY argument below are the same, linking the stored
        // info to the page; 90_000L is one of the stored time values.
        BillingInfoHolder.setCallInfo(callId, null, true, "Ann", "+15550100", 0L, 90_000L, "log1");
        Bundle args = new Bundle();
        args.putString(BillingDetailsEditFragment.CALL_ID_KEY, callId);
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        BillingDetailsEditFragment page = new BillingDetailsEditFragment();
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Runs posted work so the page's views are ready before text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void saveKeepsTheClientCodeAndNotes() {
        BillingDetailsEditFragment page = open("c1");
        ((EditText) page.requireView().findViewById(R.id.et_client_code)).setText("ACME");
        ((EditText) page.requireView().findViewById(R.id.et_billing_notes)).setText("Contract review");

        page.requireView().findViewById(R.id.bt_save).performClick();
        // Lets any work posted by Save finish before the repository is read.
        shadowOf(Looper.getMainLooper()).idle();

        BillingInfo info = BillingRepository.getBillingInfo("c1");
        assertEquals("ACME", info.getClientCode());
        assertEquals("Contract review", info.getBillingNotes());
    }

    @Test
    public void twoLetterClientCodeBlocksSave() {
        BillingDetailsEditFragment page = open("c2");
        ((EditText) page.requireView().findViewById(R.id.et_client_code)).setText("AB");

        // A two-character client code is expected to leave the save button not clickable, which is
        // checked without clicking it.
        assertFalse(page.requireView().findViewById(R.id.bt_save).isClickable());
    }
}
