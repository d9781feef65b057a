/*
 * Routes a view click to one of three receivers, stored untyped and cast according to the type
 * code given at construction.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.view.View;

public final class SmsClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SmsClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A target of the wrong class for its type throws ClassCastException when clicked, not
        // when the dispatcher is built.
        switch (this.type) {
            case 0 -> ((PBXMessageGroupDirectoryListView) this.target).removeMoreView();
            case 1 -> ((SmsScheduleMsgListFragment) this.target).onClick(view);
            default -> ((SmsScheduledMessageBannerView) this.target).onBannerClick(view);
        }
    }
}
