/*
 * Shows ZmPollingActionMoreSheet with a single PollingActionItem whose click listener records into
 * a list. The test lays out the sheet's RecyclerView by hand, clicks its first row, and checks
 * that the item was both reported to the listener and flipped from unchecked to checked.
 */
package com.belrozo.videobox.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.PollingActionItem;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/** A poll's action sheet lists its switches; tapping one flips it and tells the page. */
@RunWith(RobolectricTestRunner.class)
public class PollingActionSheetTest {

    @Test
    public void tappingASwitchFlipsItAndTellsThePage() {
        FragmentActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        List<PollingActionItem> clicked = new ArrayList<>();
        // clicked::add makes each click callback append the item it received, so the list shows
        // how many times the page was told and with which item.
        PollingActionItem randomOrder = new PollingActionItem("Random question order", 260, clicked::add);
        // Starting unchecked means that a single tap must leave the item checked.
        randomOrder.setChecked(false);

        ZmPollingActionMoreSheet.showSheet(activity.getSupportFragmentManager(), "Poll 1", Collections.singletonList(randomOrder));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PollingMoreActionSheet");
        assertNotNull(sheet);
        RecyclerView list = sheet.requireView().findViewById(AppResources.ViewIds.actionList);
        // RecyclerView creates its row views only during layout, so without this measure and
        // layout getChildAt(0) would find no row; the width is exactly 1080 and the height at most
        // 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        // Exactly one callback carrying this item is expected; a second call or a different item
        // fails.
        assertEquals(Collections.singletonList(randomOrder), clicked);
        assertTrue(randomOrder.isChecked());
    }
}
