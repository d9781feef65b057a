/*
 * Implements l's three-argument invoke. It casts the arguments to LazyItemScope, Composer and
 * Integer and forwards them, with a captured position and target, to ZmSelectRecordFragment.B0 or
 * ZmCreateBOPage.s1.
 */
package selectrecord;

import Ma.l;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.belrozo.videobox.fragment.selectrecord.ZmSelectRecordFragment;

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.page.ZmCreateBOPage;

public final class SelectRecordLazyGridFunction implements l {
    // Selects which lambda body this instance forwards to.
    public final int kind;
    public final int position;
    /**
     * Typed Object because it holds either owner; kind records which one, and invoke casts it back
     * accordingly.
     */
    public final Object target;

    /**
     * Each constructor fixes kind to match its target type, so the cast in invoke cannot mismatch:
     * (int, fragment) gives 0, and (page, int) gives 1.
     */
    public SelectRecordLazyGridFunction(int position, ZmSelectRecordFragment zmSelectRecordFragment) {
        this.kind = 0;
        this.position = position;
        this.target = zmSelectRecordFragment;
    }

    public SelectRecordLazyGridFunction(ZmCreateBOPage zmCreateBOPage, int position) {
        this.kind = 1;
        this.target = zmCreateBOPage;
        this.position = position;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        int kind = this.kind;
        int position = this.position;
        Object target = this.target;
        LazyItemScope lazyItemScope = (LazyItemScope) scope;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changed).intValue();
        switch (kind) {
            case 0:
                return ZmSelectRecordFragment.B0(position, (ZmSelectRecordFragment) target, lazyItemScope, composer, intValue);
            default:
                return ZmCreateBOPage.s1((ZmCreateBOPage) target, position, lazyItemScope, composer, intValue);
        }
    }
}
