/*
 * Tests an object against the stored query, choosing the match by selector: 0 casts it to
 * MMZoomShareAction for ContentFileChatListFragment.matchesShareAction, and any other value casts
 * it to CallHistory for CallHistoryAdapter.matchesId.
 */
package us.zoom.zimmsg.view.mm.contentfile;

import java.util.function.Predicate;

import us.zoom.zmsg.model.MMZoomShareAction;
import us.zoom.zphone.zpsi.CallHistory;
import us.zoom.zphone.zpsi.ui.CallHistoryAdapter;

public final class ContentFilterPredicate implements Predicate {
    public final int selector;
    public final String query;


    public ContentFilterPredicate(String str, int selector) {
        this.selector = selector;
        this.query = str;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.selector;
        String str = this.query;
        switch (i) {
            case 0:
                return ContentFileChatListFragment.matchesShareAction(str, (MMZoomShareAction) obj);
            // Every non-zero selector lands here, so an object of the other type throws
            // ClassCastException.
            default:
                return CallHistoryAdapter.matchesId(str, (CallHistory) obj);
        }
    }
}
