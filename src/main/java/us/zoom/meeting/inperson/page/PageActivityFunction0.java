/*
 * Pairs a page with one untyped value. When invoked, it passes both to PageActionCollector.collect
 * or to onRootPageAction, depending on index.
 */
package us.zoom.meeting.inperson.page;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.PageActionData;

public final class PageActivityFunction0 implements Function0 {
    public final int index;
    public final ZmPersonalMeetingPage page;
    public final Object value;

    public PageActivityFunction0(ZmPersonalMeetingPage page1, Object param, int id) {
        index = id;
        page = page1;
        value = param;
    }

    @Override
    public final Object invoke() {
        // Index 0 needs a PageActionData value and any other index needs a FragmentActivity, or
        // the cast fails.
        switch (index) {
            case 0:
                return ZmPersonalMeetingPage.PageActionCollector.collect(page, (PageActionData) value);
            default:
                return ZmPersonalMeetingPage.onRootPageAction(page, (FragmentActivity) value);
        }
    }
}
