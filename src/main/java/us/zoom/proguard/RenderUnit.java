package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.render.units.ZmBaseRenderUnit;

/**
 * A render unit of the old meeting UI that carries extensions: views laid over its area (labels,
 * name tags, borders, ...). The extensions follow the unit's area, release and render operations.
 */
public abstract class RenderUnit extends ZmBaseRenderUnit {
    @NonNull
    private final List<RenderUnitExtensionBase> mExtensions = new ArrayList<>();

    public void addExtension(@NonNull RenderUnitExtensionBase extension) {
        if (!mExtensions.contains(extension)) {
            mExtensions.add(extension);
            extension.attach(this);
        }
    }

    public void removeExtension(@NonNull RenderUnitExtensionBase extension) {
        if (mExtensions.remove(extension)) {
            extension.detach();
        }
    }

    @NonNull
    public List<RenderUnitExtensionBase> getExtensions() {
        return new ArrayList<>(mExtensions);
    }

    /** Hands the operations to every extension, in the order they were added. */
    public void doRenderOperations(@NonNull List<RenderUnitOperation> operations) {
        for (RenderUnitExtensionBase extension : getExtensions()) {
            extension.doRenderOperations(operations);
        }
    }

    @Override
    protected void onInit() {
        super.onInit();
        for (RenderUnitExtensionBase extension : getExtensions()) {
            extension.refresh();
        }
    }

    @Override
    protected void onUnitAreaChanged(@NonNull RenderArea oldArea, @NonNull RenderArea newArea) {
        super.onUnitAreaChanged(oldArea, newArea);
        for (RenderUnitExtensionBase extension : getExtensions()) {
            extension.refresh();
        }
    }

    /** Takes the extensions' views off the screen (they come back on the next refresh). */
    public void stopExtensions() {
        for (RenderUnitExtensionBase extension : getExtensions()) {
            extension.removeView();
        }
    }

    @Override
    public void release() {
        stopExtensions();
        super.release();
    }
}
