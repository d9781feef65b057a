/*
 * Spotlight video dialog that closes itself when the conference switches to silent view and routes
 * the unmute action to a spotlight controller. The class name serves as the fragment tag for open,
 * findDialog and dismissFromManager. While the view is being created, an observer for view-mode
 * changes is registered in cmdObservers with this fragment's lifecycle owner. A non-null mode
 * other than SILENT_VIEW leaves the dialog open.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.proguard.SpotlightVideoController;
import us.zoom.proguard.SpotlightVideoService;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmNewSpotlightVideoDialog extends ZmBaseSpotlightVideoDialog {
    @NonNull
    private final ConfLiveDataRegistry cmdObservers = new ConfLiveDataRegistry();

    public static void open(@NonNull ZMActivity hostActivity) {
        FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
        ZmNewSpotlightVideoDialog dialog = new ZmNewSpotlightVideoDialog();

        // Unlike dismissFromManager, open does not look for an existing instance before showing a
        // new one.
        dialog.show(fragmentManager, ZmNewSpotlightVideoDialog.class.getName());
    }

    public static void dismissFromManager(@NonNull FragmentManager fragmentManager) {
        ZmNewSpotlightVideoDialog dialog = findDialog(fragmentManager);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Nullable
    public static ZmNewSpotlightVideoDialog findDialog(@NonNull FragmentManager fragmentManager) {
        // Returns null when no fragment is registered under the class-name tag.
        return (ZmNewSpotlightVideoDialog)fragmentManager.findFragmentByTag(ZmNewSpotlightVideoDialog.class.getName());
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view-mode observer is registered before view creation is delegated to the base
        // class.
        observeViewMode();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void observeViewMode() {
        HashMap<ZmConfLiveDataType, Observer> events = new HashMap<>();

        events.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(@Nullable ZmConfViewMode viewMode) {
                // A null mode is reported and ignored; only SILENT_VIEW leads to a dismissal.
                if (viewMode == null) {
                    ErrorReporter.reportNull("ON_CONF_VIEW_MODE_CHANGED");
                    return;
                }

                if (viewMode == ZmConfViewMode.SILENT_VIEW) {
                    dismiss();
                }
            }
        });
        cmdObservers.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), events);
    }

    @Override
    public void onUnmuteAction() {
        // The controller is looked up per activity through ServiceLocator3; when none is
        // registered, the unmute action does nothing.
        SpotlightVideoController controller = (SpotlightVideoController)
                ServiceLocator3.getInstance().getService(getActivity(), SpotlightVideoService.class.getName());
        if (controller != null) {
            controller.unmuteVideo();
        }
    }
}
