/*
 * Wraps two callbacks of one language-selection sheet as a Function1, passing the sheet plus the
 * argument to a static method.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function1;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;

public final class LanguageSheetCallback implements Function1 {
    public final int selector;
    public final ZmLanguageSelectionBottomSheet sheet;

    public LanguageSheetCallback(ZmLanguageSelectionBottomSheet sheet, int selector) {
        this.selector = selector;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.selector) {
            case 0:
                // arg must be a non-null Integer here, because unboxing null throws.
                return ZmLanguageSelectionBottomSheet.invokeSelectLanguage(this.sheet, ((Integer) arg).intValue());
            default:
                // Every selector except 0 expects a ZMPrismDefaultTopBar as arg.
                return ZmLanguageSelectionBottomSheet.invokeSetupTopBar(this.sheet, (ZMPrismDefaultTopBar) arg);
        }
    }
}
