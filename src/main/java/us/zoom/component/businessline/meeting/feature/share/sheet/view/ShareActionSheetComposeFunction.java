package us.zoom.component.businessline.meeting.feature.share.sheet.view;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument Compose entry point for one sheet. composer must be a Composer and changed a non-null
 * Integer, which is unboxed before the call.
 */
public final class ShareActionSheetComposeFunction implements Function2 {
    public final int index;
    public final ShareActionSheetBottomSheet sheet;

    public ShareActionSheetComposeFunction(ShareActionSheetBottomSheet sheet, int index) {
        this.index = index;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object result;
        switch (this.index) {
            case 0:
                result = ShareActionSheetBottomSheet.renderHeader(this.sheet, (Composer) composer, ((Integer) changed).intValue());
                return result;
            // Every index except 0 renders the content.
            default:
                result = ShareActionSheetBottomSheet.renderContent(this.sheet, (Composer) composer, ((Integer) changed).intValue());
                return result;
        }
    }
}
