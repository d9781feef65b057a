/*
 * Function1 that routes an AnnotationUiTarget, together with the stored Boolean and wrapper, to
 * one of two static forwarding methods on ShareOutUiFragmentWrapper and returns their result.
 */
package com.belrozo.videobox.conference.ui.share.view;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.AnnotationUiTarget;

public final class ShareOutWrapperFunction implements Function1 {
    public final int which;
    public final Boolean flag;
    public final ShareOutUiFragmentWrapper wrapper;

    public ShareOutWrapperFunction(Boolean bool, ShareOutUiFragmentWrapper shareOutUiFragmentWrapper, int which) {
        this.which = which;
        this.flag = bool;
        this.wrapper = shareOutUiFragmentWrapper;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Index 0 goes to forwardAnnotationEnabledFlag and every other index goes to
        // forwardAnnotationSupport. The Boolean stays boxed, so a null flag is passed on
        // unchanged.
        switch (this.which) {
            case 0:
                ShareOutUiFragmentWrapper shareOutUiFragmentWrapper = this.wrapper;
                AnnotationUiTarget enabledTarget = (AnnotationUiTarget) obj;
                return ShareOutUiFragmentWrapper.forwardAnnotationEnabledFlag(this.flag, shareOutUiFragmentWrapper, enabledTarget);
            default:
                ShareOutUiFragmentWrapper shareOutUiFragmentWrapper2 = this.wrapper;
                AnnotationUiTarget supportTarget = (AnnotationUiTarget) obj;
                return ShareOutUiFragmentWrapper.forwardAnnotationSupport(this.flag, shareOutUiFragmentWrapper2, supportTarget);
        }
    }
}
