package us.zoom.proguard;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** The app's main screen: on tablets it hosts the phone tab, whose fragment managers show the phone pages as dialogs. */
public interface TabletHost {
    /** The tablet layout's phone tab; null when the screen has none. */
    @Nullable
    Fragment getTabletPhoneTabFragment();
}
