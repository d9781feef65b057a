/*
 * Sends view focus changes to one of six handlers, chosen by the kind tag. The captured target is
 * cast per branch. Four branches call static handlers with the view and the new focus flag. The
 * last two act directly on the target object.
 */
package us.zoom.android.navigation;

import android.view.View;
import android.widget.TextView;

import us.zoom.prism.searchbar.ZMPrismSearchBar;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxCreateFragment;
import us.zoom.zphone.zpbx.ui.livetranscript.PBXLiveTranscriptFragment;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // Kind and target are read once into locals, and every branch uses those copies.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Here the target is the text view whose state is applied. The focused view and
                // the flag are passed alongside it.
                ZmMoreReorderItemView.applySelectedState((TextView) obj, view, z);
                return;
            case 1:
                ZMPrismSearchBar.onEditFocusChanged((ZMPrismSearchBar) obj, view, z);
                return;
            case 2:
                PBXFaxCreateFragment.onInputFocusChanged((PBXFaxCreateFragment) obj, view, z);
                return;
            case 3:
                PBXLiveTranscriptFragment.onSearchFocusChanged((PBXLiveTranscriptFragment) obj, view, z);
                return;
            case 4: {
                // This branch never reads the focus flag z, so gaining and losing focus run the
                // same two calls.
                w4.c_2 iconDelegate = (w4.c_2) obj;
                iconDelegate.t(iconDelegate.u());
                return;
            }
            default: {
                // Only this branch stores the focus flag on the target. It runs two extra updates
                // with false, and only when focus is lost.
                w4.h iconDelegate = (w4.h) obj;
                iconDelegate.l = z;
                iconDelegate.q();
                if (!z) {
                    iconDelegate.t(false);
                    iconDelegate.m = false;
                    return;
                }
                return;
            }
        }
    }
}
