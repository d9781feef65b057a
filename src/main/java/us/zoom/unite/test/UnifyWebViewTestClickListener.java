/*
 * Forwards view clicks to the test fragment's static handlers, using onPrimaryClick for kind 0 and
 * onSecondaryClick for any other kind.
 */
package us.zoom.unite.test;

import android.view.View;

// Shared listener; kind selects which handler receives the click.
public final class UnifyWebViewTestClickListener implements View.OnClickListener {
    public final int kind;
    public final UnifyWebViewTestFragment fragment;

    public UnifyWebViewTestClickListener(UnifyWebViewTestFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        UnifyWebViewTestFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                UnifyWebViewTestFragment.onPrimaryClick(fragment, view);
                return;
            // Every non-zero kind, negatives included, goes to onSecondaryClick.
            default:
                UnifyWebViewTestFragment.onSecondaryClick(fragment, view);
                return;
        }
    }
}
