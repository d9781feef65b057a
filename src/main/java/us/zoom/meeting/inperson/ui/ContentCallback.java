/*
 * Adapts two unrelated one-argument callbacks to Function1. What the stored context and data
 * fields hold, and what arg must be, depends on the selector.
 */
package us.zoom.meeting.inperson.ui;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.TopBarItem;

public final class ContentCallback implements Function1 {
    public final int selector;
    public final Object data;
    public final Object context;

    public ContentCallback(int selector, Object context, Object data) {
        this.selector = selector;
        this.context = context;
        this.data = data;
    }

    @Override
    public final Object invoke(Object arg) {
        // Only selector 0 has a named case; every other value takes the default branch, even
        // though it is written first.
        switch (this.selector) {

            default:
                // In this branch context must be an Android Context, data a TopBarItem and arg a
                // FrameLayout.
                TopBarItem item = (TopBarItem) this.data;
                FrameLayout layout = (FrameLayout) arg;

                return ZmTopBarElementUIKt.attachComposeItem((Context) this.context, item, layout);
            case 0:
                // In this branch context holds a String, not a Context, and arg is the semantics
                // receiver.
                String description = (String) this.data;
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) arg;

                return ZmLttContentElementUIKt.contentDescriptionOfPair((String) this.context, description, semantics);
        }
    }
}
