package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** The meeting's polls as rows of the polling list, in the core's order. */
public final class PollingListProvider {
    private PollingListProvider() {
    }

    @NonNull
    public static List<PollingItem> getPollingList() {
        List<PollingItem> items = new ArrayList<>();
        for (PollingInfo pollingInfo : PollingDataHelper.getPollingDocs()) {
            items.add(new PollingItem(pollingInfo));
        }
        return items;
    }
}
