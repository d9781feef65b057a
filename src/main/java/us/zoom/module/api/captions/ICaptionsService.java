package us.zoom.module.api.captions;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.template.IZmService;

/** The captions module: set up and torn down with a meeting screen, and started automatically when the settings ask. */
public interface ICaptionsService extends IZmService {

    void initialize(@NonNull FragmentActivity activity);

    void uninitialize(@NonNull FragmentActivity activity);

    void autoStartCaptions();
}
