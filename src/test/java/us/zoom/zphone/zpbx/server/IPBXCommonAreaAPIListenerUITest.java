/*
 * Checks that the common-area API hub turns raw department-query and login-check results into
 * typed listener calls. Each test registers an anonymous adapter that appends what it receives to
 * a list, calls the hub's entry points directly, compares the list, and unregisters in a finally
 * block. The first test feeds an empty but valid department list with a paging token; the second
 * feeds a failed query with null data and no token.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-18: the common-area phone's department list and login check reach the account-switch screen. */
@RunWith(RobolectricTestRunner.class)
public class IPBXCommonAreaAPIListenerUITest {

    @Test
    public void departmentPagesAndLoginCheckReachListener() {
        List<Object> got = new ArrayList<>();
        IPBXCommonAreaAPIListenerUI.IPBXCommonAreaAPIListenerAdapter listener = new IPBXCommonAreaAPIListenerUI.IPBXCommonAreaAPIListenerAdapter() {
            @Override
            public void onDepartmentsQueried(String requestId, int resultCode, PhoneProtos.CmmCAPDepartmentInfoListProto departments, String nextToken) {
                // An empty serialized list is still valid bytes, so the adapter must get a parsed,
                // non-null object here.
                assertNotNull(departments);
                // Request id, result code and next-page token are recorded together to show that
                // all three pass through unchanged; r1, 0 and page-2 become r1:0:page-2.
                got.add(requestId + ":" + resultCode + ":" + nextToken);
            }

            @Override
            public void onCommonAreaLoginCheck(int resultCode) {
                // The bare int is stored, so the expected list mixes a String entry with an
                // Integer entry.
                got.add(resultCode);
            }
        };
        IPBXCommonAreaAPIListenerUI ui = IPBXCommonAreaAPIListenerUI.getInstance();
        ui.addListener(listener);
        try {
            ui.OnRequestDoneForQueryDepartments("r1", 0,
                    PhoneProtos.CmmCAPDepartmentInfoListProto.getDefaultInstance().toByteArray(), "page-2");
            ui.OnRequestDoneForCommonAreaLoginCheck(3);
            // The order also matters: the department answer must be recorded before the login
            // check.
            assertEquals(List.of("r1:0:page-2", 3), got);
        } finally {
            ui.removeListener(listener);
        }
    }

    @Test
    public void failedDepartmentQueryWithoutDataStillReachesListener() {
        List<Object> got = new ArrayList<>();
        IPBXCommonAreaAPIListenerUI.IPBXCommonAreaAPIListenerAdapter listener = new IPBXCommonAreaAPIListenerUI.IPBXCommonAreaAPIListenerAdapter() {
            @Override
            public void onDepartmentsQueried(String requestId, int resultCode, PhoneProtos.CmmCAPDepartmentInfoListProto departments, String nextToken) {
                // Concatenating a null object yields the text null, so the expected r2:1:null
                // proves the proto arrived as null rather than as a parsed empty list.
                got.add(requestId + ":" + resultCode + ":" + departments);
            }
        };
        IPBXCommonAreaAPIListenerUI ui = IPBXCommonAreaAPIListenerUI.getInstance();
        ui.addListener(listener);
        try {
            // Result code 1 with null bytes and a null token models a failed query; the callback
            // must still fire.
            ui.OnRequestDoneForQueryDepartments("r2", 1, null, null);
            assertEquals(List.of("r2:1:null"), got);
        } finally {
            ui.removeListener(listener);
        }
    }
}
