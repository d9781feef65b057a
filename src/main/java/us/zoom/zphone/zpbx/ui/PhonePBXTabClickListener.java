/*
 * Routes a view click to one of six static PhonePBXTabFragment handlers, chosen by the index given
 * at construction, and passes along the fragment and the clicked view. Indexes 0 to 4 each have
 * their own handler.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.View;

public final class PhonePBXTabClickListener implements View.OnClickListener {
    public final int index;
    public final PhonePBXTabFragment fragment;

    public PhonePBXTabClickListener(PhonePBXTabFragment phonePBXTabFragment, int index) {
        this.index = index;
        this.fragment = phonePBXTabFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        PhonePBXTabFragment phonePBXTabFragment = this.fragment;
        switch (index) {
            case 0:
                PhonePBXTabFragment.onEndCallClick(phonePBXTabFragment, view);
                break;
            case 1:
                PhonePBXTabFragment.onDismissClick(phonePBXTabFragment, view);
                break;
            case 2:
                PhonePBXTabFragment.onRetryClick(phonePBXTabFragment, view);
                break;
            case 3:
                PhonePBXTabFragment.onBackToCallClick(phonePBXTabFragment, view);
                break;
            case 4:
                PhonePBXTabFragment.dispatchHandleView(phonePBXTabFragment, view);
                break;
            // Any index other than 0 to 4 falls through to handleViewClick, so a wrong index still
            // runs a handler instead of being ignored.
            default:
                PhonePBXTabFragment.handleViewClick(phonePBXTabFragment, view);
                break;
        }
    }
}
