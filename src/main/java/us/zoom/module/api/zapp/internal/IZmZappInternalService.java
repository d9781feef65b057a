package us.zoom.module.api.zapp.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;
import us.zoom.module.data.types.ZmZappMsgType;

/**
 * The apps (zapp) module's service inside a process: the mainboard's module asks it for the process's
 * apps module (createModule). The PT and conference processes each have their own (IZmZappInternalPtService,
 * IZmZappInternalConfService).
 */
public interface IZmZappInternalService extends IZmService {

    /** Class name of the fragment that shows the app screen for this message type. */
    @Nullable
    String getMainZappFragmentClass(@NonNull ZmZappMsgType msgType);

    /** The workspaces page, built with these arguments. */
    @Nullable
    Fragment getWorkSpaceFragment(@NonNull Bundle args);

    /** The events page, built with these arguments. */
    @Nullable
    Fragment getZoomEventFragment(@NonNull Bundle args);

    /** Turns an apps feature on or off (the module's feature switch). */
    void onToggleFeature(int feature, boolean isOn);
}
