/*
 * Packs two ints and an object with a case number so that a later one-argument call can pass all
 * three, plus the argument, to one of seven static targets. The cases span placement, text
 * editing, carousel keylines, paragraph paths, listener notice, grid content and render unit
 * updates, and each casts the captured object and the argument to its own types. A second
 * constructor fixes the case at 5.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommandScope;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.material3.carousel.KeylineList;
import androidx.compose.material3.carousel.KeylineListScope;
import androidx.compose.material3.carousel.StrategyKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;

import functions.TriFunction;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import us.zoom.component.businessline.meeting.feature.bar.tool.panel.more.MoreElementUIKt;
import us.zoom.component.businessline.meeting.feature.share.pressentmode.render.wrapper.RenderUnitsProxyWrapper;
import us.zoom.component.sdk.meetingsdk.sink.web.ZmWebAgentSink;
import us.zoom.proguard.WebAgentSinkListener;

// Forwards the argument, together with a captured object and two captured ints, to a lambda body chosen by p.
public final class y implements Function1 {
    public final int p;
    /**
     * Its type depends on the case: a Placeable, a scope, a keyline list, a Path, a String, a
     * TriFunction or a render units wrapper.
     */
    public final Object H;
    public final int B;
    public final int G;

    /**
     * Parameter order differs from field order: position goes to B, slot to G, and payload to H.
     */
    public y(int position, int slot, int kind, Object payload) {
        this.p = kind;
        this.H = payload;
        this.B = position;
        this.G = slot;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.p) {
            case 0:
                return ScrollNode.b(this.B, (Placeable) this.H, this.G, (Placeable.PlacementScope) argument);
            case 1:
                return ImeEditCommand_androidKt.b((ImeEditCommandScope) this.H, this.B, this.G, (TextFieldBuffer) argument);
            case 2:
                return StrategyKt.a((KeylineList) this.H, this.B, this.G, (KeylineListScope) argument);
            case 3:
                return MultiParagraph.b((Path) this.H, this.B, this.G, (ParagraphInfo) argument);
            case 4:
                return ZmWebAgentSink.notifyListener((String) this.H, this.B, this.G, (WebAgentSinkListener) argument);
            case 5:
                // Cases 0 and 5 pass the captured object between the two ints; the others pass it
                // first.
                return MoreElementUIKt.moreElementGridContent(this.B, (TriFunction) this.H, this.G, (LazyGridScope) argument);
            default:
                return RenderUnitsProxyWrapper.updateRenderUnits((RenderUnitsProxyWrapper) this.H, this.B, this.G, (Map) argument);
        }
    }

    /**
     * Shortcut for kind 5: new y(2, 3, content) calls moreElementGridContent with 2, content, 3
     * and the grid scope.
     */
    public y(int position, int slot, TriFunction content) {
        this.p = 5;
        this.B = position;
        this.H = content;
        this.G = slot;
    }
}
