/*
 * Packs the arguments for one of two composable content calls into a Function2 that Compose can
 * invoke later with a Composer and a change-flag integer. The constructor that is used fixes kind,
 * and kind decides how the shared Object fields are cast when invoke runs. Kind 0 forwards to
 * ZMPrismBottomSheetKt.showStandardBottomSheetContent, and kind 1 forwards to
 * AlertDialog2.showAlertSheetContent. The two shapes reuse the same fields, so what each field
 * means depends on kind.
 */
package us.zoom.prism.compose.widgets.bottomsheet;

import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import functions.TriFunction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import us.zoom.proguard.AlertDialog2;
import us.zoom.proguard.ZMPrismSheetHost;

public final class BottomSheetContentLambda implements Function2 {
    public final Object first;        // BottomSheetVariations or ZMPrismSheetHost
    public final Object scope;        // CoroutineScope or Function0
    public final Object sheetState;   // BottomSheetScaffoldState or Function0
    public final Object state;        // MutableState or String
    public final String title;
    public final String subtitle;
    /**
     * The content slot is passed through unchanged to whichever target invoke calls.
     */
    public final TriFunction content;
    public final int kind;            // 0=Bottom, 1=Alert

    // Constructor for BottomSheet
    public BottomSheetContentLambda(BottomSheetVariations variations, String title, String subtitle,
                                    CoroutineScope scope, BottomSheetScaffoldState sheetState,
                                    TriFunction content, MutableState titleState) {
        this.first = variations;
        this.title = title;
        this.subtitle = subtitle;
        this.scope = scope;
        this.sheetState = sheetState;
        this.content = content;
        this.state = titleState;
        this.kind = 0;
    }

    // Constructor for AlertSheet
    public BottomSheetContentLambda(ZMPrismSheetHost sheetHost, Function0 onDismiss, String title,
                                    Function0 onAction, String actionLabel, String style,
                                    TriFunction content) {
        // In the alert shape, scope holds onDismiss, sheetState holds onAction, subtitle holds the
        // action label and state holds the style string, and invoke casts them back in those same
        // positions.
        this.first = sheetHost;
        this.scope = onDismiss;
        this.title = title;
        this.sheetState = onAction;
        this.subtitle = actionLabel;
        this.state = style;
        this.content = content;
        this.kind = 1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The casts expect a Composer and a boxed Integer: any other type throws
        // ClassCastException, and a null changed throws NullPointerException when it is unboxed.
        Composer c = (Composer) composer;
        int flags = (Integer) changed;

        if (kind == 0) {
            return ZMPrismBottomSheetKt.showStandardBottomSheetContent(
                (BottomSheetVariations) first, title, subtitle, (CoroutineScope) scope,
                (BottomSheetScaffoldState) sheetState, content, (MutableState) state,
                c, flags
            );
        } else {
            return AlertDialog2.showAlertSheetContent(
                (ZMPrismSheetHost) first, (Function0) scope, title, (Function0) sheetState,
                subtitle, (String) state, content, c, flags
            );
        }
    }
}
