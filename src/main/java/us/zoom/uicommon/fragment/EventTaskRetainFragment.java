package us.zoom.uicommon.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.FragmentTransactionHelper;

/**
 * Retained, view-less fragment that keeps the {@link EventTaskManager} of a screen across
 * configuration changes, so UI tasks queued while the screen is hidden or being recreated still
 * reach the new instance. ZMActivity, ZMFragment and ZMDialogFragment each add one under a tag
 * built from their own class.
 */
public class EventTaskRetainFragment extends Fragment {
    @NonNull
    private final EventTaskManager taskMgr = new EventTaskManager();

    public EventTaskRetainFragment() {
        setRetainInstance(true);
    }

    @NonNull
    public EventTaskManager getTaskManager() {
        return taskMgr;
    }

    @NonNull
    public static String tagFor(@NonNull Object owner, @Nullable String ownerTag) {
        return owner.getClass().getName() + ":" + ownerTag + ":" + EventTaskRetainFragment.class.getName();
    }

    @Nullable
    public static EventTaskRetainFragment find(@Nullable FragmentManager fm, @NonNull String tag) {
        if (fm == null) {
            return null;
        }
        Fragment fragment = fm.findFragmentByTag(tag);
        return fragment instanceof EventTaskRetainFragment ? (EventTaskRetainFragment) fragment : null;
    }

    /** Adds retain under tag; the add tolerates a saved state, as it only holds queued tasks. */
    public static void add(@NonNull FragmentTransactionHelper helper, @NonNull EventTaskRetainFragment retain,
            @NonNull String tag, boolean commitNow) {
        helper.setAllowStateLoss(true);
        helper.setCommitNow(commitNow);
        helper.add(retain, tag);
    }
}
