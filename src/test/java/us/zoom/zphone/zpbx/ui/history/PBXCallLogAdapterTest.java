/*
 * Tests the adapter against a real view model rather than a rendered list. setUp creates the view
 * model with a hand-made lifecycle owner, starts it with onCreate and submits the model's current
 * call log list to the adapter; tearDown ends it with onDestroy. Core rows arrive through direct
 * calls on the call log sink singleton. The tests then call the adapter's click handler with
 * made-up views to check selection in edit mode and taps on disabled rows. A third test checks the
 * toolbar state and empty row once the recently deleted filter is on.
 */
package us.zoom.zphone.zpbx.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.CallHistoryFilterItem;
import us.zoom.proguard.CallLogEmptyItem;
import us.zoom.proguard.FilterItem;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.history.CallHistoryBean;
import us.zoom.zphone.zpbx.history.CmmCallLogViewSinkUI;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

/** Call history list: the core's new call logs reach the list; in select mode a row's check box selects it; a tap opens a row unless the core disabled it; the recently deleted list's top bar. */
@RunWith(RobolectricTestRunner.class)
public class PBXCallLogAdapterTest {

    private PhonePBXHistoryNewViewModel viewModel;
    private LifecycleOwner owner;
    private PBXCallLogAdapter adapter;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        viewModel = new PhonePBXHistoryNewViewModel();
        // A minimal owner whose registry is never moved through lifecycle states; it only gives
        // onCreate and onDestroy an owner to receive.
        owner = new LifecycleOwner() {
            private final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public LifecycleRegistry getLifecycle() {
                return registry;
            }
        };
        adapter = new PBXCallLogAdapter(context, viewModel);
        viewModel.onCreate(owner);
        // Hands the adapter the model's initial list; later core rows reach the adapter through
        // the view model without another submitList.
        adapter.submitList(viewModel.callLogList().getValue());
    }

    @After
    public void tearDown() {
        // Pairs with onCreate in setUp so each test ends the view model it started.
        viewModel.onDestroy(owner);
    }

    @Test
    public void coreRowsAreListedAndASelectModeCheckSelectsTheRow() {
        byte[] rows = PhoneProtos.CmmCallLogProtoList.newBuilder()
                .addCallLogs(PhoneProtos.CmmCallLogProto.newBuilder().setId("log-1").setPeerNumber("+14155550100").setDisplayName("Ann"))
                .build().toByteArray();
        // Delivers one call log, log-1, through the sink as the core would, with 0 as the last
        // argument.
        CmmCallLogViewSinkUI.getInstance().OnCallLogViewAddInOrder(rows, 0);

        assertEquals(1, adapter.getItemCount());
        CallHistoryBean row = adapter.getItem(0);
        assertEquals("log-1", row.callLogId());

        viewModel.setEditMode(true);
        // A standalone CheckBox that carries the row check box's id and its checked state is all
        // the adapter receives from this click.
        CheckBox checkBox = new CheckBox(context);
        checkBox.setId(R.id.checkSelectItem);
        checkBox.setChecked(true);
        adapter.onItemViewClick(checkBox, row);
        assertTrue(adapter.isItemSelected("log-1"));
        // The selection is held in the view model as well as reflected by the adapter.
        assertEquals(1, viewModel.selectedCount());

        // Leaving edit mode clears the selection.
        viewModel.setEditMode(false);
        assertFalse(adapter.isItemSelected("log-1"));
    }

    @Test
    public void aTapOpensTheRowUnlessTheCoreDisabledIt() {
        // Two rows: open can be clicked, while locked has isClickDisabled set by the core.
        byte[] rows = PhoneProtos.CmmCallLogProtoList.newBuilder()
                .addCallLogs(PhoneProtos.CmmCallLogProto.newBuilder().setId("open").setPeerNumber("+14155550100"))
                .addCallLogs(PhoneProtos.CmmCallLogProto.newBuilder().setId("locked").setPeerNumber("+14155550101").setIsClickDisabled(true))
                .build().toByteArray();
        CmmCallLogViewSinkUI.getInstance().OnCallLogViewAddInOrder(rows, 0);
        List<String> opened = new ArrayList<>();
        adapter.setItemClickListener(new PBXCallLogAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CallHistoryBean item) {
                opened.add(item.callLogId());
            }

            @Override
            public void onMessageContactSelected(PBXMessageContact messageContact, boolean isSelected) {
            }
        });

        // A plain view without the check box id, so the click counts as a tap on the row.
        View row = new View(context);
        adapter.onItemViewClick(row, adapter.getItem(0));
        adapter.onItemViewClick(row, adapter.getItem(1));
        // Only open reaches the listener; the tap on locked is dropped.
        assertEquals(Collections.singletonList("open"), opened);
    }

    @Test
    public void theRecentlyDeletedListHasABackButtonAndNoFilter() {
        // As the page's more menu opens it: filter type 3 toggled on.
        FilterItem trash = new FilterItem();
        // Filter type 3 is turned on through toggleFilterItem, wrapped in a CallHistoryFilterItem.
        trash.setFilterType(3);
        viewModel.toggleFilterItem(new CallHistoryFilterItem(trash));

        // With this filter on, the top bar shows a back button and hides the filter button.
        assertEquals(View.VISIBLE, viewModel.backButtonState().getValue().visibility());
        assertEquals(View.GONE, viewModel.filterButtonState().getValue().visibility());
        // Without deleted calls the list says the recently deleted list is empty.
        assertTrue(((CallLogEmptyItem) adapter.getItems().get(0)).getInTrash());
    }
}
