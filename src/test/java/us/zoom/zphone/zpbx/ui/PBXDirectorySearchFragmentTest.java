/*
 * Checks that a forward pick in the tablet directory picker is returned to the page that opened
 * it. Opener registers under a result key, and the picker's arguments name that key together with
 * request code 110. showForwardInTablet then delivers the number, name and jid through
 * onActivityResult and removes the picker. The test expects the opener to receive request code
 * 110, RESULT_OK and the three extras, and expects the picker to be gone from the fragment
 * manager.
 */
package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/** A number picked for a contact in the tablet directory picker goes back to the page that opened the picker. */
@RunWith(RobolectricTestRunner.class)
public class PBXDirectorySearchFragmentTest {

    /**
     * A fragment that only records the last onActivityResult call, so the test can read what
     * reached it.
     */
    public static class Opener extends Fragment {
        int requestCode;
        int resultCode;
        @Nullable
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    @Test
    public void forwardPickReachesTheOpenerAndClosesThePicker() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Opener opener = new Opener();
        activity.getSupportFragmentManager().beginTransaction().add(opener, "opener").commitNow();
        // Registers the opener under "forward-target", the same key the picker's arguments point
        // to.
        FragmentResultHelper.register(opener, "forward-target");

        PBXDirectorySearchFragment picker = new PBXDirectorySearchFragment();
        Bundle args = new Bundle();
        // Stores the target key and request code 110 in the picker's arguments; the 110 comes back
        // unchanged as the opener's requestCode.
        FragmentResultHelper.putResultTarget(args, "forward-target", 110);
        picker.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(picker, "picker").commitNow();

        ZmBuddyMetaInfo buddy = new ZmBuddyMetaInfo();
        buddy.setJid("ann@xmpp");
        buddy.setScreenName("Ann");
        // Forwards +15550100 and Ann's details from the picker, which sends the result and asks
        // for the picker to be closed.
        PBXDirectorySearchFragment.showForwardInTablet(picker, "+15550100", buddy);
        // Commits any pending removal so the findFragmentByTag check below sees the final state.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertEquals(110, opener.requestCode);
        assertEquals(Activity.RESULT_OK, opener.resultCode);
        // The extras use these exact keys: RESULT_PHONE_NUMBER, RESULT_DISPLAY_NAME and
        // result_jid.
        assertEquals("+15550100", opener.data.getStringExtra("RESULT_PHONE_NUMBER"));
        assertEquals("Ann", opener.data.getStringExtra("RESULT_DISPLAY_NAME"));
        assertEquals("ann@xmpp", opener.data.getStringExtra("result_jid"));
        // The picker no longer exists after the pick.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("picker"));
    }
}
