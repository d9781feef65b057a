package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.CustomStatusFragment;
import com.belrozo.videobox.fragment.tablet.settings.CustomStatusDialogFragment;

import us.zoom.libtools.utils.ZmDeviceUtils;

/** The messenger's pages that chat screens open over themselves. */
public class MessengerUiService {

    /** The custom status page: a dialog in fragmentManager on tablets, its own page over fragment on phones. */
    public void showCustomStatusFragment(@NonNull Fragment fragment, @Nullable FragmentManager fragmentManager,
            int requestCode) {
        if (ZmDeviceUtils.isTabletNew(fragment.getContext())) {
            CustomStatusDialogFragment.show(fragmentManager);
        } else {
            CustomStatusFragment.show(fragment, requestCode);
        }
    }
}
