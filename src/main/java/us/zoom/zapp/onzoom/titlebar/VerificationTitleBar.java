/*
 * An email-join title bar restyled for verification. After each refresh it swaps the back button's
 * background and icon and sets the verification title. Its handler does not finish the activity on
 * back; it emits an event that a screen can observe through getGoBackEvent.
 */
package us.zoom.zapp.onzoom.titlebar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.proguard.MutableLiveData2;
import us.zoom.videomeetings.AppResources;

public class VerificationTitleBar extends EmailJoinTitleBar {

    public static class VerificationHandler extends EmailJoinTitleBar.FinishActivityHandler {

        /**
         * Held by the view model. When the fragment is added, observers of the fragment-scoped
         * model receive events. When it is not, getViewModel makes a fresh handler whose events
         * reach no existing observer.
         */
        @NonNull
        private final MutableLiveData2<Object> liveData = new MutableLiveData2<>();

        @Override
        public void onBackClick(@NonNull Fragment fragment) {
            // A new Object on each back press gives every press a distinct value.
            liveData.setValue(new Object());
        }

        @NonNull
        public MutableLiveData2<Object> getGoBackEvent() {
            return liveData;
        }
    }

    private void applyVerificationStyle() {
        // change back button style
        if (backButton != null) {
            backButton.setBackgroundResource(AppResources.drawable.zm_v2_bg_small_text_btn_dark);
            backButton.setImageResource(AppResources.drawable.zm_ic_btn_back_white);
        }

        // change title text
        if (titleText != null) {
            titleText.setText(AppResources.string.zm_ze_verification_title_523701);
        }
    }

    @Override
    public void refresh() {
        // super.refresh writes the email-join title first, and applyVerificationStyle then
        // overwrites it with the verification title.
        super.refresh();
        applyVerificationStyle();
    }

    @NonNull
    @Override
    public VerificationHandler getTitleBarListener(@NonNull Fragment fragment) {
        return getViewModel(fragment, VerificationHandler.class);
    }
}
