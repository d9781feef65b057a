/*
 * Unit checks of two FaxContactCache companion helpers: which history entries count as pending,
 * and how an extension is read from a file name.
 */
package us.zoom.zphone.zpbx.ui.efax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.FaxDraftItem;
import us.zoom.proguard.FaxHistoryItem2;
import us.zoom.proguard.FaxTransReportInfo;

/** PHONE-9: a fax of type 3 or 4 is still being sent (no select-all, no delete); a draft never is; attachments are typed by their last extension. */
@RunWith(RobolectricTestRunner.class)
public class FaxContactCacheTest {

    /**
     * Only the type varies between calls; the id is built from it and every other field is fixed.
     */
    private static FaxHistoryItem2 fax(int type) {
        return new FaxHistoryItem2("f" + type, 1000L, type, "+15550100", "+15550199", "Ann", "Me", 0, 2, false,
                Collections.emptyList(), "", new FaxTransReportInfo(null), false);
    }

    @Test
    public void pendingFaxesAreTheOnesBeingSent() {
        assertTrue(FaxContactCache.Companion.isPendingFax(fax(3)));
        assertTrue(FaxContactCache.Companion.isPendingFax(fax(4)));
        // Type 5, just past the pending pair, is not pending; a draft is never pending, whatever
        // its contents.
        assertFalse(FaxContactCache.Companion.isPendingFax(fax(5)));
        assertFalse(FaxContactCache.Companion.isPendingFax(new FaxDraftItem("d", 1L,
                Collections.singletonList("+15550100"), "", "", Collections.emptyList(), "+15550199")));
    }

    @Test
    public void fileExtensionIsTheLastOneInLowerCase() {
        assertEquals("pdf", FaxContactCache.Companion.getFileExtension("scan.final.PDF"));
        // A trailing dot leaves an empty extension, while for scan.final.PDF only the part after
        // the last dot counts, lowercased.
        assertEquals("", FaxContactCache.Companion.getFileExtension("notes."));
    }
}
