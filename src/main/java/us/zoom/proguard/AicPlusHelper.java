package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.aicplus.pt.ui.AicPlusPtFragment;

/**
 * AI Companion Plus in the main app: whether the account has it (the native core's answer; off until
 * the mainboard is loaded) and the page that shows it.
 */
public class AicPlusHelper {
    private static final AicPlusHelper INSTANCE = new AicPlusHelper();

    private AicPlusHelper() {
    }

    @NonNull
    public static AicPlusHelper getInstance() {
        return INSTANCE;
    }

    public boolean isAicPlusEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isAicPlusEnabledImpl();
    }

    /** Opens the AI Companion Plus sheet over the activity (one at a time). */
    public void showAicPlusPage(@Nullable FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        AicPlusPtFragment.show(activity);
    }

    /** The page shows, over another activity than this one. */
    public boolean isShowingAttachByOther(@Nullable FragmentActivity activity) {
        return AicPlusPtFragment.isShowing(activity);
    }

    /** Closes the page wherever it shows. */
    public void forceDismissAicPlusPage() {
        AicPlusPtFragment.dismissCurrent();
    }

    /** Closes the page this activity shows. */
    public void dismissAicPlusPage(@Nullable FragmentActivity activity) {
        AicPlusPtFragment.dismissFrom(activity);
    }

    private native boolean isAicPlusEnabledImpl();
}
