package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.PollingItem;

import java.util.ArrayList;
import java.util.List;

/** The polling page's data from the core: a poll's question pages, and the poll documents received. */
public final class PollingDataHelper {
    private PollingDataHelper() {
    }

    /** One page per question of the poll; view-only pages take no answers. */
    @Nullable
    public static List<PollingItem> buildPollingItems(@NonNull PollingInfo pollingInfo, boolean viewOnly) {
        List<PollingItem> items = new ArrayList<>();
        for (PollingQuestion question : PollingManager.getInstance().getQuestions(pollingInfo.getPollingId())) {
            items.add(new PollingItem(pollingInfo.getPollingId(), question, viewOnly));
        }
        return items;
    }

    /** The poll documents the core has sent. */
    @NonNull
    public static List<PollingInfo> getPollingDocs() {
        PollingManager manager = PollingManager.getInstance();
        List<PollingInfo> docs = new ArrayList<>();
        for (int i = 0; i < manager.getPollingCount(); i++) {
            PollingInfo doc = manager.getPollingAt(i);
            if (doc != null) {
                docs.add(doc);
            }
        }
        return docs;
    }
}
