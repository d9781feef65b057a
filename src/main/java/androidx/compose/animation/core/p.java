/*
 * Captures five objects, an int and a case number, then on `invoke` forwards them with a
 * `Composer` and an unboxed int to one of six static bodies. The general constructor stores the
 * objects in `G` through `K` in order. The second constructor fixes case 2 and stores its
 * arguments out of order, and case 2 undoes this by passing `I`, `J`, `H`, `K`, so the lambda
 * receives them in constructor order.
 */
package androidx.compose.animation.core;

import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.AICompanionActionContent;
import us.zoom.proguard.ComposeWidgetE;
import us.zoom.proguard.ItemDataSource;
import us.zoom.proguard.MeetingItemSource;
import us.zoom.proguard.MeetingPanel;

/** Two-argument callback with five captured values, forwarding to the body selected by {@link #p}. */
public final class p implements Function2 {
    public final Object G;
    public final Object H;
    public final Object I;
    public final Object J;
    public final Object K;
    /**
     * Int passed to every target just before the `Composer`.
     */
    public final int B;
    /**
     * Chooses the target; 0 to 4 are named cases, and any other value uses the default branch.
     */
    public final int p;

    public p(Object first, Object second, Object third, Object fourth, Object fifth, int mask, int caseIndex) {
        this.p = caseIndex;
        this.G = first;
        this.H = second;
        this.I = third;
        this.J = fourth;
        this.K = fifth;
        this.B = mask;
    }

    /**
     * Example: constructing with `(impl, a, b, c, d, m)` sets `I=a`, `J=b`, `H=c`, `K=d`; case 2
     * then calls with `impl, a, b, c, d, m`, so the original order survives the shuffled fields.
     */
    public p(ComposableLambdaImpl impl, Object first, Object second, Object third, Object fourth, int mask) {
        this.p = 2;
        this.G = impl;
        this.I = first;
        this.J = second;
        this.H = third;
        this.K = fourth;
        this.B = mask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each case casts `p1` to `Composer` and unboxes `p2` from `Number`, so a null `p2` throws
        // `NullPointerException` before the target runs.
        switch (this.p) {
            case 0:
                return TransitionKt.i((Transition) this.G, (Transition.TransitionAnimationState) this.H, this.I, this.J, (FiniteAnimationSpec) this.K, this.B, (Composer) p1, ((Number) p2).intValue());
            case 1:
                return ListItemKt.d((Function2) this.G, (Function2) this.H, (Function2) this.I, (Function2) this.J, (Function2) this.K, this.B, (Composer) p1, ((Number) p2).intValue());
            case 2:
                return ComposableLambdaImpl.n((ComposableLambdaImpl) this.G, this.I, this.J, this.H, this.K, this.B, (Composer) p1, ((Number) p2).intValue());
            case 3:
                return ComposeWidgetE.renderWidget((Function2) this.G, (Function2) this.H, (Function2) this.I, (Function2) this.J, (Function0) this.K, this.B, (Composer) p1, ((Number) p2).intValue());
            case 4:
                return AICompanionActionContent.renderItemList((ItemDataSource) this.G, (List) this.H, (List) this.I, (Function1) this.J, (Function0) this.K, this.B, (Composer) p1, ((Number) p2).intValue());
            default:
                // Any case value other than 0 to 4 reaches this branch, with all four trailing
                // objects cast to `Function0`.
                return MeetingPanel.renderPanel((MeetingItemSource) this.G, (Function0) this.H, (Function0) this.I, (Function0) this.J, (Function0) this.K, this.B, (Composer) p1, ((Number) p2).intValue());
        }
    }
}
