/*
 * Function0 whose caseId is fixed by which constructor is used. (int, Collection) sets 0 and calls
 * buildIndexMessage, while (Collection, int) sets 1 and calls buildTabsMessage. Both calls pass
 * index first, and nothing is computed until invoke runs.
 */
package us.zoom.zimmsg.teamchat;

import java.util.Collection;

import kotlin.jvm.functions.Function0;

public final class TabBarValueFunction implements Function0 {
    public final int caseId;
    public final Collection collection;
    public final int index;

    public TabBarValueFunction(int i, Collection collection) {
        this.caseId = 0;
        this.index = i;
        this.collection = collection;
    }

    public TabBarValueFunction(Collection collection, int i) {
        this.caseId = 1;
        this.collection = collection;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return TabBarExtensionKt.buildIndexMessage(this.index, this.collection);
            default:
                return TabBarExtensionKt.buildTabsMessage(this.index, this.collection);
        }
    }
}
