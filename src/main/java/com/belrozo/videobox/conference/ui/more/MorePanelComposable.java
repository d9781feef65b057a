/*
 * Wraps a MorePanel as a two-argument function that takes a Compose Composer and a boxed Integer
 * of changed flags. It passes both to one of two static ZmNewMoreMenu calls, chosen by the
 * selector fixed at construction.
 */
package com.belrozo.videobox.conference.ui.more;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import us.zoom.component.businessline.meeting.feature.bar.tool.panel.more.MorePanel;

public final class MorePanelComposable implements Function2 {
    // Selects which ZmNewMoreMenu composable is invoked.
    public final int selector;
    public final MorePanel panel;

    public MorePanelComposable(MorePanel morePanel, int i) {
        this.selector = i;
        this.panel = morePanel;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // A changedObj that is not an Integer fails this cast with ClassCastException before any
        // menu code runs.
        int changed = ((Integer) changedObj).intValue();
        MorePanel morePanel = this.panel;
        Composer composer = (Composer) composerObj;
        // Only 0 routes to menuContentEntry; every other selector value, negative ones included,
        // goes to boxContent.
        switch (this.selector) {
            case 0:
                return ZmNewMoreMenu.menuContentEntry(morePanel, composer, changed);
            default:
                return ZmNewMoreMenu.boxContent(morePanel, composer, changed);
        }
    }
}
