package us.zoom.proguard;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.annotate.enums.AnnotateUIState;

import us.zoom.component.sdk.annotatedef.def.AnnoSaveResultType;
import us.zoom.feature.annotate.core.uicallback.IAnnoBizApi;

/**
 * The events of the annotation session that its views observe. Values are set on the main
 * thread.
 */
public class AnnoViewModel {
    @NonNull
    private final MutableLiveData<Void> relayoutEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Canvas> drawEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<AnnoInstConfig> startEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<AnnoInstConfig> stopEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Void> saveAnnotation = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Void> checkToHideMoreAndLegalTip = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Void> showLegalTip = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Void> repaintAnno = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Boolean> editMode = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Void> saveInteruptAnnotation = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<PermissionResult> permissionResult = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Void> release = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Void> resetLegalNotice = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<AnnotateUIState> beforeUISwitchState = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<AnnoSaveResultType> saveResult = new MutableLiveData<>();

    @Nullable
    private LifecycleOwner owner;

    /**
     * The render layers live in the owner's lifecycle; a destroyed owner is let go.
     */
    public void attach(@NonNull LifecycleOwner owner) {
        this.owner = owner;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && this.owner == source) {
                this.owner = null;
            }
        });
    }

    /**
     * The layers size themselves to the instance's screen rect again.
     */
    @NonNull
    public MutableLiveData<Void> getRelayoutEvent() {
        return relayoutEvent;
    }

    /**
     * The layers draw their frames into the given canvas, bottom to top.
     */
    @NonNull
    public MutableLiveData<Canvas> getDrawEvent() {
        return drawEvent;
    }

    @NonNull
    public MutableLiveData<AnnoInstConfig> getStartEvent() {
        return startEvent;
    }

    @NonNull
    public MutableLiveData<AnnoInstConfig> getStopEvent() {
        return stopEvent;
    }

    /**
     * A save of the annotation is asked for; the annotation container writes it.
     */
    @NonNull
    public MutableLiveData<Void> getSaveAnnotation() {
        return saveAnnotation;
    }

    /** The more menu and the legal notice are to be hidden. */
    @NonNull
    public MutableLiveData<Void> getCheckToHideMoreAndLegalTip() {
        return checkToHideMoreAndLegalTip;
    }

    @NonNull
    public MutableLiveData<Void> getShowLegalTip() {
        return showLegalTip;
    }

    /** The shared content under the annotation is to be drawn again. */
    @NonNull
    public MutableLiveData<Void> getRepaintAnno() {
        return repaintAnno;
    }

    /** The annotation went into (true) or out of (false) editing. */
    @NonNull
    public MutableLiveData<Boolean> getEditMode() {
        return editMode;
    }

    /** A save interrupts the annotation; the container saves and tells the user. */
    @NonNull
    public MutableLiveData<Void> getSaveInteruptAnnotation() {
        return saveInteruptAnnotation;
    }

    /** The answer to a storage permission request that a save waits on. */
    @NonNull
    public MutableLiveData<PermissionResult> getPermissionResult() {
        return permissionResult;
    }

    @NonNull
    public MutableLiveData<Void> getRelease() {
        return release;
    }

    @NonNull
    public MutableLiveData<Void> getResetLegalNotice() {
        return resetLegalNotice;
    }

    /** The annotation UI is about to switch to the given state. */
    @NonNull
    public MutableLiveData<AnnotateUIState> getBeforeUISwitchState() {
        return beforeUISwitchState;
    }

    @NonNull
    public MutableLiveData<AnnoSaveResultType> getSaveResult() {
        return saveResult;
    }

    /** A permission's grant result and the kind of save that asked for it. */
    public static final class PermissionResult {
        @NonNull
        private final String permission;
        private final int grantResult;
        @Nullable
        private final IAnnoBizApi.AnnoSaveRequestType requestType;

        public PermissionResult(@NonNull String permission, int grantResult,
                @Nullable IAnnoBizApi.AnnoSaveRequestType requestType) {
            this.permission = permission;
            this.grantResult = grantResult;
            this.requestType = requestType;
        }

        @NonNull
        public String getPermission() {
            return permission;
        }

        public int getGrantResult() {
            return grantResult;
        }

        @Nullable
        public IAnnoBizApi.AnnoSaveRequestType getRequestType() {
            return requestType;
        }
    }
}
