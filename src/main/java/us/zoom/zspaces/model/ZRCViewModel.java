/*
 * Holds the dialog's lifecycle state and height as DraftLiveData that both ZRCFragment instances
 * and its static helpers read and observe. The getters fall back to UNKNOWN and 0 when nothing has
 * been set, and the setters publish new values to observers.
 */
package us.zoom.zspaces.model;

import androidx.annotation.NonNull;

import us.zoom.proguard.DraftLiveData;
import us.zoom.proguard.ZmBaseViewModel;

public class ZRCViewModel extends ZmBaseViewModel {
    public static final String TAG = "ZRCViewModel";

    /**
     * ZRCFragment treats PENDING_DESTROY as a request to dismiss, and both PENDING_DESTROY and
     * DESTROYING as a sheet already on its way out.
     */
    public enum DialogState {
        UNKNOWN,
        SHOWING,
        PENDING_DESTROY,
        DESTROYING,
        DESTROYED
    }

    private final DraftLiveData<DialogState> mDialogState = new DraftLiveData<>();

    private final DraftLiveData<Integer> mDialogHeight = new DraftLiveData<>();

    public int getDialogHeight() {
        return mDialogHeight != null && mDialogHeight.getValue() != null ? mDialogHeight.getValue() : 0;
    }

    public DraftLiveData<Integer> getDialogHeightLiveData() {
        return this.mDialogHeight;
    }

    public DialogState getDialogState() {
        return this.mDialogState != null && this.mDialogState.getValue() != null
                ? this.mDialogState.getValue()
                : DialogState.UNKNOWN;
    }

    public DraftLiveData<DialogState> getDialogStateLiveData() {
        return this.mDialogState;
    }

    @Override
    @NonNull
    public String getTag() {
        return TAG;
    }

    /**
     * Boxes the height for observers; ZRCFragment's height observer ignores a value of 0 or less.
     */
    public void setDialogHeight(int height) {
        this.mDialogHeight.setValue(Integer.valueOf(height));
    }

    public void setDialogState(DialogState state) {
        this.mDialogState.setValue(state);
    }
}
