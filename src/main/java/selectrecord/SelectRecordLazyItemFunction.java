/*
 * Implements m's four-argument invoke. It forwards a scope, an unboxed index, a Composer and an
 * unboxed Integer, with the captured owner and position, either to ZmSelectRecordFragment.x0 or to
 * MoreElementUIKt.E.
 */
package selectrecord;

import Ma.l;
import Ma.m;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import com.belrozo.videobox.fragment.selectrecord.ZmSelectRecordFragment;

import us.zoom.component.businessline.meeting.feature.bar.tool.panel.more.MoreElementUIKt;

public final class SelectRecordLazyItemFunction implements m {
    // Selects which lambda body this instance forwards to.
    public final int kind;
    /**
     * Its required type depends on kind: a ZmSelectRecordFragment for 0, and an l for any other
     * value. The constructor checks neither, so a mismatch fails with ClassCastException in
     * invoke.
     */
    public final Object owner;
    public final int position;

    public SelectRecordLazyItemFunction(Object owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changed) {
        switch (this.kind) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) scope;
                int intValue = ((Integer) index).intValue();
                Composer composer = (Composer) composerArg;
                int changedValue = ((Integer) changed).intValue();
                return ZmSelectRecordFragment.x0((ZmSelectRecordFragment) this.owner, this.position, lazyItemScope, intValue, composer, changedValue);
            }
            default: {
                // Unlike kind 0, this path expects a LazyGridItemScope rather than a LazyItemScope
                // as the first argument.
                LazyGridItemScope lazyGridItemScope = (LazyGridItemScope) scope;
                int intValue = ((Integer) index).intValue();
                Composer composer = (Composer) composerArg;
                int changedValue = ((Integer) changed).intValue();
                return MoreElementUIKt.E((l) this.owner, this.position, lazyGridItemScope, intValue, composer, changedValue);
            }
        }
    }
}
