package us.zoom.component.businessline.meeting.feature.share.sheet.view;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument Compose entry point for one sheet. obj must be a Composer and obj2 a non-null
 * Integer, which is unboxed before the call.
 */
public final class ShareActionSheetComposeFunction implements Function2 {
    public final int index;
    public final ShareActionSheetBottomSheet sheet;

    public ShareActionSheetComposeFunction(ShareActionSheetBottomSheet shareActionSheetBottomSheet, int i) {
        this.index = i;
        this.sheet = shareActionSheetBottomSheet;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        switch (this.index) {
            case 0:
                result = ShareActionSheetBottomSheet.renderHeader(this.sheet, (Composer) obj, ((Integer) obj2).intValue());
                return result;
            // Every index except 0 renders the content.
            default:
                result = ShareActionSheetBottomSheet.renderContent(this.sheet, (Composer) obj, ((Integer) obj2).intValue());
                return result;
        }
    }
}
