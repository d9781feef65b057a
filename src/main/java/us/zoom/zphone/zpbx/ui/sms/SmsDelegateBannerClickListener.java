package us.zoom.zphone.zpbx.ui.sms;

import android.view.View;

public final class SmsDelegateBannerClickListener implements View.OnClickListener {
    public final int type;
    public final SmsDelegateBannerView view;

    public SmsDelegateBannerClickListener(SmsDelegateBannerView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // The field is the banner whose button was clicked. Type 0 is release, and anything else
        // is transfer.
        switch (this.type) {
            case 0 -> this.view.handleRelease();
            default -> this.view.handleTransfer();
        }
    }
}
