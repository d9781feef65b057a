/*
 * Zero-argument callback that routes a menu choice for a captured banner item to a static helper,
 * passing the page and the item. Kind 0 handles the item, 1 joins it, and any other value
 * dismisses it. invoke returns whatever the helper returns.
 */
package us.zoom.premeeting.page;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.MeetingListItem;

/** Menu action on a cross banner item, picked by {@code kind}. */
public final class PreMeetingBannerSupplier implements Function0 {
    public final MeetingListItem $banner;
    public final int kind;
    public final ZmPreMeetingPage page;

    public PreMeetingBannerSupplier(ZmPreMeetingPage page, MeetingListItem banner, int kind) {
        this.kind = kind;
        this.page = page;
        this.$banner = banner;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1, not only 2, dismisses the banner.
        switch (this.kind) {
            case 0: {
                MeetingListItem bannerItem = this.$banner;
                return ZmPreMeetingPage$crossBanner$1$1.handleBannerItemFromMenu(this.page, bannerItem);
            }
            case 1: {
                MeetingListItem bannerItem = this.$banner;
                return ZmPreMeetingPage$crossBanner$1$1.joinBannerItemFromMenu(this.page, bannerItem);
            }
            default: {
                MeetingListItem bannerItem = this.$banner;
                return ZmPreMeetingPage$crossBanner$1$1.dismissBannerItemFromMenu(this.page, bannerItem);
            }
        }
    }
}
