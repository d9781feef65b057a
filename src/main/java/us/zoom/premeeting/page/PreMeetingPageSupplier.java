/*
 * Zero-argument callback that holds only the page. Kind 0 refreshes, 1 handles back, and any other
 * value dismisses, each through a static page helper whose result invoke returns.
 */
package us.zoom.premeeting.page;

import kotlin.jvm.functions.Function0;

/** Page action without arguments, picked by {@code kind}. */
public final class PreMeetingPageSupplier implements Function0 {
    public final int kind;
    public final ZmPreMeetingPage page;

    public PreMeetingPageSupplier(ZmPreMeetingPage page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ZmPreMeetingPage.handleRefresh(this.page);
            case 1:
                return ZmPreMeetingPage.handleBack(this.page);
            default:
                return ZmPreMeetingPage.handleDismiss(this.page);
        }
    }
}
