/*
 * An event title bar variant for joining by email. After each parent refresh it hides the resize
 * button and sets a fixed join title. Its back handler finishes the hosting activity.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.videomeetings.AppResources;

public class EmailJoinTitleBar extends EventTitleBar {

    /**
     * Back ends the whole activity instead of leaving one page. If the fragment is detached,
     * nothing happens.
     */
    public static class FinishActivityHandler extends EventTitleBar.TitleBarListener {

        @Override
        public void onBackClick(@NonNull Fragment fragment) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void applyEmailJoinTitle() {
        if (resizeButton != null) {
            resizeButton.setVisibility(View.GONE);
        }
        if (titleText != null) {
            titleText.setText(AppResources.string.zm_ze_join_via_email_title_523701);
        }
    }

    @Override
    public void refresh() {
        // Runs after super.refresh, so on every refresh these are the last values written to the
        // resize button and the title.
        super.refresh();
        applyEmailJoinTitle();
    }

    @NonNull
    @Override
    public FinishActivityHandler getTitleBarListener(@NonNull Fragment fragment) {
        // VerificationTitleBar narrows this again to its own handler.
        return getViewModel(fragment, FinishActivityHandler.class);
    }
}
