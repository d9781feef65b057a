/*
 * Adapts two private composables of ZmNewUINJFPreviewVideoDialogOld to a Kotlin two-argument
 * function of a Composer and an int, calling them through their access$ bridges. Mode 0 calls
 * ComposeBody, and any other mode calls CreateViewContent.
 */
package com.belrozo.videobox.newjoinflow.previewdialog.newui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class OldPreviewComposeAdapter implements Function2 {
    /**
     * Fixed at construction; only 0 is singled out, so every other value selects
     * CreateViewContent.
     */
    public final int mode;
    public final ZmNewUINJFPreviewVideoDialogOld dialog;


    public OldPreviewComposeAdapter(ZmNewUINJFPreviewVideoDialogOld zmNewUINJFPreviewVideoDialogOld, int i) {
        this.mode = i;
        this.dialog = zmNewUINJFPreviewVideoDialogOld;
    }



    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) p1;
                // The second argument must be a non-null Integer; unboxing throws otherwise.
                int intValue = ((Integer) p2).intValue();
                ZmNewUINJFPreviewVideoDialogOld zmNewUINJFPreviewVideoDialogOld = this.dialog;
                return ZmNewUINJFPreviewVideoDialogOld.access$ComposeBody(zmNewUINJFPreviewVideoDialogOld, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                ZmNewUINJFPreviewVideoDialogOld zmNewUINJFPreviewVideoDialogOld = this.dialog;
                return ZmNewUINJFPreviewVideoDialogOld.access$CreateViewContent(zmNewUINJFPreviewVideoDialogOld, composer, intValue);
            }
        }
    }
}
