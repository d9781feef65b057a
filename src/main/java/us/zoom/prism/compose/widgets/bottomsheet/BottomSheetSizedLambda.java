/*
 * Holds the arguments for a sized sheet composable and replays them when Compose calls invoke with
 * a Composer and change flags. Two constructors fill the same Object fields with different types
 * and set kind. Invoke uses kind to cast the fields back, calling
 * ZMPrismBottomSheetKt.showModalBottomSheet for kind 0 or AlertDialog2.showAlertSheet for kind 1.
 * Width and height go to both targets unchanged as ints.
 */
package us.zoom.prism.compose.widgets.bottomsheet;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import functions.TriFunction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.AlertDialog2;
import us.zoom.proguard.ZMPrismSheetHost;

public final class BottomSheetSizedLambda implements Function2 {
    public final Object modifier;     // Modifier or ZMPrismSheetHost
    public final Object sheetState;   // SheetState or String
    public final Object color;        // Color or Function0
    public final Object coachMark;    // BottomSheetVariations or String
    public final Object contentSlot;  // Function2 or String
    /**
     * This field is typed Function0 in both shapes, so invoke needs no cast for it.
     */
    public final Function0 onDismiss;
    /**
     * The composable slot is forwarded as-is to either target.
     */
    public final TriFunction slotLambda;
    /**
     * Width and height keep the same argument positions for both targets, and nothing here checks
     * their range.
     */
    public final int width;
    public final int height;
    public final int kind;            // 0=BottomSheet, 1=AlertSheet

    // Constructor for BottomSheet
    public BottomSheetSizedLambda(Modifier modifier, SheetState sheetState, Color color,
                                  BottomSheetVariations coachMark, Function2 contentSlot,
                                  Function0 onDismiss, TriFunction slotLambda,
                                  int width, int height) {
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.color = color;
        this.coachMark = coachMark;
        this.contentSlot = contentSlot;
        this.onDismiss = onDismiss;
        this.slotLambda = slotLambda;
        this.width = width;
        this.height = height;
        this.kind = 0;
    }

    // Constructor for AlertSheet
    public BottomSheetSizedLambda(ZMPrismSheetHost sheetHost, String sheetState, Function0 onDismiss,
                                  Function0 color, String coachMark, String contentSlot,
                                  TriFunction slotLambda, int width, int height) {
        // In the alert shape, modifier holds the sheet host, while sheetState, coachMark and
        // contentSlot hold strings and color holds a Function0; pairing these values with the
        // wrong kind would make the casts in invoke fail.
        this.modifier = sheetHost;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.color = color;
        this.coachMark = coachMark;
        this.contentSlot = contentSlot;
        this.slotLambda = slotLambda;
        this.width = width;
        this.height = height;
        this.kind = 1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;

        // Kind can only be 0 or 1, because only the two constructors assign it.
        if (kind == 0) {
            return ZMPrismBottomSheetKt.showModalBottomSheet(
                (Modifier) modifier, (SheetState) sheetState, (Color) color,
                (BottomSheetVariations) coachMark, (Function2) contentSlot,
                onDismiss, slotLambda, width, height, c, flags
            );
        } else {
            return AlertDialog2.showAlertSheet(
                (ZMPrismSheetHost) modifier, (String) sheetState, onDismiss,
                (Function0) color, (String) coachMark, (String) contentSlot,
                slotLambda, width, height, c, flags
            );
        }
    }
}
