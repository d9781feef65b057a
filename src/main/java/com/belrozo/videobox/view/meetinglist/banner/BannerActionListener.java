/*
 * Routes a view click to one of four static dispatch helpers, chosen by an integer type fixed at
 * construction, and passes the stored callback along with the clicked view.
 */
package com.belrozo.videobox.view.meetinglist.banner;

import android.view.View;

import kotlin.jvm.functions.Function1;

import us.zoom.android.navigation.ZmNavigationBannerView;
import us.zoom.zmsg.view.mm.message.area.impl.body.rich.LinkPreviewBodyBinder;
import us.zoom.zmsg.view.mm.message.area.impl.body.rich.RichBodyBinder;

public final class BannerActionListener implements View.OnClickListener {
    public final int type;
    public final Function1 callback;

    public BannerActionListener(Function1 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to ZmVoiceRecorderBannerView, 1 to ZmNavigationBannerView and 2 to
        // RichBodyBinder; any other value, including negatives, falls to LinkPreviewBodyBinder.
        switch (this.type) {
            case 0:
                ZmVoiceRecorderBannerView.dispatchListener(this.callback, view);
                break;
            case 1:
                ZmNavigationBannerView.dispatchClick(this.callback, view);
                break;
            case 2:
                RichBodyBinder.runClick(this.callback, view);
                break;
            default:
                LinkPreviewBodyBinder.runClick(this.callback, view);
                break;
        }
    }
}
