/*
 * Captures every argument of one TextFieldImplKt.o call and replays them unchanged when invoked
 * with a Composer and a boxed Integer. The arguments are the text field type, the text, the label
 * settings, the slot lambdas, three flags, the interaction source, the padding, the colors and two
 * changed-bit ints. Nothing is computed or checked here: the instance only freezes the call so it
 * can be run again later with a fresh Composer.
 */
package androidx.compose.material3.internal;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import textfield.LabelContent;

public final class D_2 implements Function2 {
    public final TextFieldType p;
    public final CharSequence B;
    public final Function2 G;
    public final TextFieldLabelPosition H;
    public final LabelContent I;
    public final Function2 J;
    public final Function2 K;
    public final Function2 L;
    public final Function2 M;
    public final Function2 N;
    public final Function2 O;
    public final boolean P;
    public final boolean Q;
    public final boolean R;
    public final InteractionSource S;
    public final PaddingValues T;
    public final TextFieldColors U;
    public final Function2 V;
    public final int W;
    public final int X;

    /**
     * Stores the arguments one to one into fields p through X. invoke passes these fields to
     * TextFieldImplKt.o in exactly this order, so adding or reordering a parameter means changing
     * the constructor and invoke together.
     */
    public D_2(TextFieldType textFieldType, CharSequence charSequence, Function2 innerContent, TextFieldLabelPosition textFieldLabelPosition, LabelContent labelContent, Function2 firstSlot, Function2 secondSlot, Function2 thirdSlot, Function2 fourthSlot, Function2 fifthSlot, Function2 sixthSlot, boolean firstFlag, boolean secondFlag, boolean thirdFlag, InteractionSource interactionSource, PaddingValues paddingValues, TextFieldColors textFieldColors, Function2 lastSlot, int changed, int changedHigh) {
        this.p = textFieldType;
        this.B = charSequence;
        this.G = innerContent;
        this.H = textFieldLabelPosition;
        this.I = labelContent;
        this.J = firstSlot;
        this.K = secondSlot;
        this.L = thirdSlot;
        this.M = fourthSlot;
        this.N = fifthSlot;
        this.O = sixthSlot;
        this.P = firstFlag;
        this.Q = secondFlag;
        this.R = thirdFlag;
        this.S = interactionSource;
        this.T = paddingValues;
        this.U = textFieldColors;
        this.V = lastSlot;
        this.W = changed;
        this.X = changedHigh;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // The incoming Composer and Integer are appended after the two stored ints. A non-Integer
        // second argument fails at the cast, and a null one fails at unboxing, both before the
        // call is made.
        return TextFieldImplKt.o(this.p, this.B, this.G, this.H, this.I, this.J, this.K, this.L, this.M, this.N, this.O, this.P, this.Q, this.R, this.S, this.T, this.U, this.V, this.W, this.X, (Composer) composerObj, ((Integer) changedObj).intValue());
    }
}
