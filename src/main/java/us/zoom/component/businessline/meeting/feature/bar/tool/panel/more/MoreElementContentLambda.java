/*
 * Holds the full set of display values for one more-panel or toolbar element and replays them into
 * one of three renderers when invoked with a Composer and an integer. The content field is shared
 * storage whose type depends on kind: a Modifier for kinds 0 and 1, a ToolbarPage otherwise. The
 * first constructor takes the kind from the caller and the second fixes it at 2, so the
 * constructor used decides the renderer.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import us.zoom.component.businessline.meeting.feature.bar.tool.ui.ZmToolbarElementUIKt;
import us.zoom.proguard.ToolbarPage;

public final class MoreElementContentLambda implements Function2 {
    public final int kind;
    public final int widthDp;
    public final int heightDp;
    public final String title;
    public final String subtitle;
    public final int badgeA;
    public final int badgeB;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final String label;
    public final Function0 onClick;
    /**
     * Typed as Object because it holds either the Modifier or the ToolbarPage; invoke casts it
     * back according to kind.
     */
    public final Object content;
    public final int paddingA;
    public final int paddingB;
    public final int paddingC;

    /**
     * Precondition: kind must be 0 or 1, because any other kind makes invoke cast this Modifier to
     * ToolbarPage, which throws ClassCastException for a non-null value.
     */
    public MoreElementContentLambda(Modifier modifier, int widthDp, int heightDp, String title, String subtitle, int badgeA, int badgeB, boolean isEnabled, boolean isSelected, String label, Function0 onClick, int paddingA, int paddingB, int paddingC, int kind) {
        this.kind = kind;
        this.content = modifier;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.title = title;
        this.subtitle = subtitle;
        this.badgeA = badgeA;
        this.badgeB = badgeB;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.label = label;
        this.onClick = onClick;
        this.paddingA = paddingA;
        this.paddingB = paddingB;
        this.paddingC = paddingC;
    }

    /**
     * Fixed to kind 2 so invoke takes the default branch and reads content as the ToolbarPage
     * given here; no Modifier is stored by this constructor.
     */
    public MoreElementContentLambda(int widthDp, int heightDp, String title, String subtitle, int badgeA, int badgeB, boolean isEnabled, boolean isSelected, String label, Function0 onClick, ToolbarPage toolbarPage, int paddingA, int paddingB, int paddingC) {
        this.kind = 2;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.title = title;
        this.subtitle = subtitle;
        this.badgeA = badgeA;
        this.badgeB = badgeB;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.label = label;
        this.onClick = onClick;
        this.content = toolbarPage;
        this.paddingA = paddingA;
        this.paddingB = paddingB;
        this.paddingC = paddingC;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Each branch casts the same two arguments; the first two renderers take the Modifier
        // first, while the third takes the ToolbarPage after onClick.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return MoreElementUIKt.runMoreElementItem((Modifier) this.content, this.widthDp, this.heightDp, this.title, this.subtitle, this.badgeA, this.badgeB, this.isEnabled, this.isSelected, this.label, this.onClick, this.paddingA, this.paddingB, this.paddingC, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return MoreElementUIKt.runMoreElementRow((Modifier) this.content, this.widthDp, this.heightDp, this.title, this.subtitle, this.badgeA, this.badgeB, this.isEnabled, this.isSelected, this.label, this.onClick, this.paddingA, this.paddingB, this.paddingC, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                // Every kind other than 0 and 1, for example 2 from the second constructor, ends
                // here.
                return ZmToolbarElementUIKt.runToolbarElementItem(this.widthDp, this.heightDp, this.title, this.subtitle, this.badgeA, this.badgeB, this.isEnabled, this.isSelected, this.label, this.onClick, (ToolbarPage) this.content, this.paddingA, this.paddingB, this.paddingC, composer, intValue);
            }
        }
    }
}
