/*
 * Two-argument compose restart block that replays a list composable with the arguments captured at
 * construction. invoke receives the Composer and a boxed int of change flags, and unboxes the
 * flags. It passes them, together with the page, list state, both booleans and window width, to
 * recomposeListPanel for kind 0 or to recomposeListContent for any other kind.
 */
package us.zoom.premeeting.page;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Restart block of a list composable of the page, picked by {@code kind}. */
public final class PreMeetingListLambda implements Function2 {
    public final boolean $callback;
    public final boolean $isMultiInst;
    public final LazyListState $listState;
    public final int $windowWidth;
    public final int kind;
    public final ZmPreMeetingPage page;

    /**
     * kind is the last constructor parameter; the others follow the helper's own argument order.
     */
    public PreMeetingListLambda(ZmPreMeetingPage page, LazyListState listState, boolean callback, boolean isMultiInst, int windowWidth, int kind) {
        this.kind = kind;
        this.page = page;
        this.$listState = listState;
        this.$callback = callback;
        this.$isMultiInst = isMultiInst;
        this.$windowWidth = windowWidth;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                // The flags argument must be a non-null Integer, otherwise unboxing or the cast
                // throws.
                return ZmPreMeetingPage.recomposeListPanel(this.page, this.$listState, this.$callback, this.$isMultiInst, this.$windowWidth, (Composer) composer, ((Integer) flags).intValue());
            default:
                return ZmPreMeetingPage.recomposeListContent(this.page, this.$listState, this.$callback, this.$isMultiInst, this.$windowWidth, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
