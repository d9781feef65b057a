/*
 * One Consumer type serves three targets, chosen by the action code. Codes 0 and 1 pass a
 * ChatMessageData to an MMCommentsFragment's action or send handler, and any other code passes
 * window layout info to a FlutterView.
 */
package us.zoom.component.features.chat.UI.fragment;

import androidx.core.util.Consumer;
import androidx.window.layout.WindowLayoutInfo;

import io.flutter.embedding.android.FlutterView;

import us.zoom.proguard.ChatMessageData;

public final class FragmentConsumer implements Consumer {
    public final int action;


    /**
     * The runtime type of target must match the action code, or the cast in accept throws.
     */
    public final Object target;

    public FragmentConsumer(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                MMCommentsFragment.handleCommentActionFor((MMCommentsFragment) this.target, (ChatMessageData) obj);
                return;
            case 1:
                MMCommentsFragment.sendCommentFor((MMCommentsFragment) this.target, (ChatMessageData) obj);
                return;
            default:
                ((FlutterView) this.target).setWindowInfoListenerDisplayFeatures((WindowLayoutInfo) obj);
                return;
        }
    }
}
