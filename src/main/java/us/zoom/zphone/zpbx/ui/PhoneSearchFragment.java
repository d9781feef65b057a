package us.zoom.zphone.zpbx.ui;

import android.app.Activity;

import androidx.annotation.Nullable;

import us.zoom.proguard.TabletResultHost;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * The phone-number search the call page opens for a dial target (request 1090). A number picked in a
 * result's label sheet goes back to the call page, which dials it: as an activity result on phones, or
 * through the tablet result host on tablets. Its result keys are the directory picker's.
 */
public class PhoneSearchFragment extends ZMDialogFragment {

    /** Returns the picked number and name from the search page's activity and closes it. */
    public static void show(@Nullable Activity activity, @Nullable String number, @Nullable String displayName) {
        PBXDirectorySearchFragment.show(activity, number, displayName);
    }

    public static void showInTablet(@Nullable TabletResultHost host, @Nullable String number,
            @Nullable String displayName) {
        PBXDirectorySearchFragment.showInTablet(host, number, displayName);
    }
}
