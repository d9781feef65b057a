/*
 * A stateless four-argument function. It casts its arguments, in order, to a CoroutineContext, a
 * Context, a SelectedTextType and a LocaleList, then returns
 * PlatformSelectionBehaviors_androidKt.a of them.
 */
package androidx.compose.foundation.text.selection;

import android.content.Context;

import androidx.compose.ui.text.intl.LocaleList;

import functions.QuadFunction;

import kotlin.coroutines.CoroutineContext;

public final class g_2 implements QuadFunction {
    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        return PlatformSelectionBehaviors_androidKt.a((CoroutineContext) first, (Context) second, (SelectedTextType) third, (LocaleList) fourth);
    }
}
