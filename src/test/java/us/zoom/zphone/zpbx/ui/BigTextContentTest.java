package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.VoicemailFilterItem;

/**
 * PHONE-7 voicemail filter menu: a filter row mirrors whether its filter is on and flips it on a tap, while the
 * lines row opens its submenu and shows the picked lines instead of a checkmark.
 */
@RunWith(RobolectricTestRunner.class)
public class BigTextContentTest {

    @Test
    public void filterRowFollowsItsFilterAndLinesRowOpensSubmenu() {
        VoicemailFilterItem unread = new VoicemailFilterItem(2, "Unread");
        unread.setChecked(true);
        BigTextContent unreadRow = new BigTextContent(unread);
        assertTrue(unreadRow.getOptions().isCheckable());
        assertTrue(unreadRow.getOptions().isChecked());
        assertTrue(unreadRow.getOptions().isShowCheckmark());

        unreadRow.updateDataItem(!unreadRow.isDataItemSelected());
        assertFalse(unread.isSelected());
        assertEquals(2, unreadRow.getFilterType());

        VoicemailFilterItem lines = new VoicemailFilterItem(8, "Lines");
        lines.setSummary("Main line");
        BigTextContent linesRow = new BigTextContent(lines, false);
        assertEquals("Main line", linesRow.getSubTitle());
        assertFalse(linesRow.getOptions().isShowCheckmark());
    }
}
