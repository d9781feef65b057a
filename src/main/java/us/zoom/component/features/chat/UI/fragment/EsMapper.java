/*
 * Wraps a Consumer as a Kotlin Function1 over ChatMessageData. Action 0 delegates to
 * MMCommentsFragment, any other action delegates to MMThreadsFragment, and the helper's result is
 * returned.
 */
package us.zoom.component.features.chat.UI.fragment;

import androidx.core.util.Consumer;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ChatMessageData;

public final class EsMapper implements Function1 {
    public final int action;


    public final Consumer consumer;

    public EsMapper(int i, Consumer consumer) {
        this.action = i;
        this.consumer = consumer;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                // The cast throws ClassCastException if this is invoked with anything other than
                // ChatMessageData.
                return MMCommentsFragment.acceptCommentMessage(this.consumer, (ChatMessageData) obj);
            default:
                return MMThreadsFragment.acceptAndReturnUnit(this.consumer, (ChatMessageData) obj);
        }
    }
}
