/*
 * Turns one ShareActionSheetBottomSheet into a Kotlin no-argument function. The index fixed at
 * construction decides whether invoke calls the dismiss-request handler (index 0) or the
 * share-click handler (any other value), returning that handler's result.
 */
package us.zoom.component.businessline.meeting.feature.share.sheet.view;

import kotlin.jvm.functions.Function0;

public final class ShareActionSheetCallback implements Function0 {
    public final int index;
    public final ShareActionSheetBottomSheet sheet;

    public ShareActionSheetCallback(ShareActionSheetBottomSheet shareActionSheetBottomSheet, int i) {
        this.index = i;
        this.sheet = shareActionSheetBottomSheet;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.index) {
            case 0:
                result = ShareActionSheetBottomSheet.onDismissRequest(this.sheet);
                return result;
            default:
                result = ShareActionSheetBottomSheet.onShareClicked(this.sheet);
                return result;
        }
    }
}
