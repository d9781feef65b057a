/*
 * Kotlin Function2 that takes a Composer and an int. With mode 0 it forwards both to
 * ZmCreateBoFragment.renderContent; with any other mode it forwards them to
 * renderSecondaryContent. It returns whatever the chosen method returns.
 */
package com.belrozo.videobox.conference.ui.fragment.createbo;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CreateBoContentFunction implements Function2 {
    public final int mode;
    public final ZmCreateBoFragment fragment;

    public CreateBoContentFunction(ZmCreateBoFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int mode = this.mode;
        Composer composer = (Composer) p0;
        // Unboxing requires the second argument to be a non-null Integer, or a
        // NullPointerException is thrown.
        int intValue = (Integer) p1;
        ZmCreateBoFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                return ZmCreateBoFragment.renderContent(fragment, composer, intValue);
            default:
                return ZmCreateBoFragment.renderSecondaryContent(fragment, composer, intValue);
        }
    }
}
