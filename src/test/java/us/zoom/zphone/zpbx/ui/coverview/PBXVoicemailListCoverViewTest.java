/*
 * Builds a voicemail list and a plain 120-pixel View as the row, with its top at 300, inside a
 * FrameLayout. It attaches a PBXVoicemailListCoverView to them and records each ExpandListener
 * callback in order. start() should expand the cover to
 * zm_sip_phone_call_videomail_expand_second_phase_item_height, and dismissSmooth() should bring it
 * back to the row's height and hide it. idleMainLooper runs each animation to its end between the
 * steps.
 */
package us.zoom.zphone.zpbx.ui.coverview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.ListCoverView;
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailListView;

/** PHONE voicemail cover: it grows from the tapped row up to the capped height, and a smooth dismissal shrinks it back and hides it. */
@RunWith(RobolectricTestRunner.class)
public class PBXVoicemailListCoverViewTest {

    @Test
    public void expandsFromTheRowToTheCapAndCollapsesHidden() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        host.setContentView(root);
        PhonePBXVoiceMailListView list = new PhonePBXVoiceMailListView(host);
        root.addView(list);
        // Gives the list fixed 1000 by 2000 bounds before the cover is attached to it.
        list.layout(0, 0, 1000, 2000);
        View row = new View(host);
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        // The row spans 300 to 420, 120 pixels high, and that height is what the cover collapses
        // back to.
        row.layout(0, 300, 1000, 420);
        PBXVoicemailListCoverView cover = new PBXVoicemailListCoverView(host);
        root.addView(cover);
        List<String> events = new ArrayList<>();
        cover.setExpandListener(new ListCoverView.ExpandListener() {
            @Override public void onExpand() { events.add("expand"); }
            @Override public void onCollapse() { events.add("collapse"); }
            @Override public void onExpandAnimEnd() { events.add("expanded"); }
            @Override public void onCollapseAnimEnd() { events.add("collapsed"); }
        });

        cover.attachViews(list, null);
        cover.setSelectListItemView(row);
        cover.start();
        // Runs the expand animation to its end, so the assertions see the final height and the
        // expanded callback.
        ShadowLooper.idleMainLooper();

        int cap = host.getResources().getDimensionPixelSize(R.dimen.zm_sip_phone_call_videomail_expand_second_phase_item_height);
        assertTrue(cover.isExpanded());
        assertEquals(cap, cover.getExpandedHeight());
        // The expanded height is the capped dimension, and the layout params carry the same value.
        assertEquals(cap, cover.getLayoutParams().height);

        cover.dismissSmooth();
        ShadowLooper.idleMainLooper();

        assertFalse(cover.isExpanded());
        assertEquals(View.GONE, cover.getVisibility());
        // 120 matches the row's height, so collapsing returns the cover to the tapped row's size.
        assertEquals(120, cover.getLayoutParams().height);
        // Each start callback comes before its animation-end callback, and the collapse pair
        // follows the expand pair.
        assertEquals("[expand, expanded, collapse, collapsed]", events.toString());
    }
}
