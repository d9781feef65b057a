/*
 * Adds the department-switch fragment for a common-area phone to an activity. A department query
 * result is then delivered through the UI listener singleton as serialised protobuf bytes, as a
 * reply would arrive. The reply names two departments, the second marked current. After the looper
 * idles, the RecyclerView adapter is expected to hold three rows: the two departments followed by
 * an extra row of type TYPE_OTHER, which is not current.
 */
package us.zoom.zphone.zpbx.ui.switchcap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.CapDepartmentAdapter;
import us.zoom.proguard.CapDepartmentItem;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.server.IPBXCommonAreaAPIListenerUI;

/**
 * PHONE-18: the common-area phone's department list shows the departments the phone system sends; after the last
 * page it ends with the row of profiles in no named department, which is current only when no listed department was.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCAPSwitchDepartmentFragmentTest {

    @Test
    public void lastPageEndsWithTheUnnamedDepartmentRow() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PhoneCAPSwitchDepartmentFragment page = new PhoneCAPSwitchDepartmentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "departments").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Only names and the current flag are set, yet the check below expects row 0's department
        // id to read Lobby.
        PhoneProtos.CmmCAPDepartmentInfoListProto reply = PhoneProtos.CmmCAPDepartmentInfoListProto.newBuilder()
                .addCapDepartmentInfos(PhoneProtos.CmmCAPDepartmentInfoProto.newBuilder().setName("Lobby"))
                .addCapDepartmentInfos(PhoneProtos.CmmCAPDepartmentInfoProto.newBuilder().setName("Warehouse").setIsCurrent(true))
                .build();
        // Delivered through the listener singleton, so the fragment must already be listening;
        // that is why this comes after commitNow and an idle.
        IPBXCommonAreaAPIListenerUI.getInstance().OnRequestDoneForQueryDepartments("req-1", 0, reply.toByteArray(), "");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.requireView().findViewById(AppResources.ViewIds.recycleViewDepartment);
        CapDepartmentAdapter rows = (CapDepartmentAdapter) list.getAdapter();
        // Three rows are the two departments plus the TYPE_OTHER row appended after them.
        assertEquals(3, rows.getItemCount());
        assertEquals("Lobby", rows.getItem(0).getDepartmentId());
        assertTrue(rows.getItem(1).isCurrent());
        CapDepartmentItem other = rows.getItem(2);
        assertEquals(CapDepartmentItem.TYPE_OTHER, other.getType());
        // The TYPE_OTHER row is not current because Warehouse, a listed department, already is.
        assertFalse(other.isCurrent());
    }
}
