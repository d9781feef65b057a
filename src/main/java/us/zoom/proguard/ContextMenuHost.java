package us.zoom.proguard;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * A screen that hands out its fragment managers by type (1: the parent manager, 2: the child
 * manager), so a menu or a router can show or route fragments from it.
 */
public interface ContextMenuHost {
    @Nullable
    FragmentManager getFragmentManagerByType(int fragmentManagerType);
}
