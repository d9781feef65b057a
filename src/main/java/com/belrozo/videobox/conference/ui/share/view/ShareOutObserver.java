/*
 * Lifecycle Observer that forwards each value it is notified of to one of six static handlers on
 * ShareOutUiFragmentWrapper. The handler is chosen by the which index, and it receives the stored
 * wrapper and the value cast to the type it takes.
 */
package com.belrozo.videobox.conference.ui.share.view;

import androidx.lifecycle.Observer;

import us.zoom.proguard.AnnotateStatus;
import us.zoom.proguard.PageChangedInfo;
import us.zoom.proguard.PermissionResult;

public final class ShareOutObserver implements Observer {
    public final int which;
    public final ShareOutUiFragmentWrapper wrapper;

    public ShareOutObserver(ShareOutUiFragmentWrapper shareOutUiFragmentWrapper, int which) {
        this.which = which;
        this.wrapper = shareOutUiFragmentWrapper;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int which = this.which;
        ShareOutUiFragmentWrapper shareOutUiFragmentWrapper = this.wrapper;
        // Each branch casts obj to its handler's type, so a value of another type throws
        // ClassCastException while null passes through. Indexes 0, 1 and 3 expect a Boolean, and
        // any index from 5 up or below 0 reaches forwardOnPageChanged.
        switch (which) {
            case 0:
                ShareOutUiFragmentWrapper.forwardAnnotationSupportChanged(shareOutUiFragmentWrapper, (Boolean) obj);
                return;
            case 1:
                ShareOutUiFragmentWrapper.forwardAnnotationEnabledChanged(shareOutUiFragmentWrapper, (Boolean) obj);
                return;
            case 2:
                ShareOutUiFragmentWrapper.forwardAnnotateStatusChanged(shareOutUiFragmentWrapper, (AnnotateStatus) obj);
                return;
            case 3:
                ShareOutUiFragmentWrapper.forwardCloseAnnotationView(shareOutUiFragmentWrapper, (Boolean) obj);
                return;
            case 4:
                ShareOutUiFragmentWrapper.forwardRequestPermissionResult(shareOutUiFragmentWrapper, (PermissionResult) obj);
                return;
            default:
                ShareOutUiFragmentWrapper.forwardOnPageChanged(shareOutUiFragmentWrapper, (PageChangedInfo) obj);
                return;
        }
    }
}
