package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * What an apps page is told through its view model's live data: an action name (a CTA's "create"/"edit"/"delete",
 * a side car event such as "openReqIdSidecar", a compose event) and the data that goes with it.
 */
public class ZappActionData<T> {

    @Nullable
    private String action;
    @Nullable
    private T data;

    @Nullable
    public String getAction() {
        return action;
    }

    public void setAction(@Nullable String action) {
        this.action = action;
    }

    @Nullable
    public T getData() {
        return data;
    }

    public void setData(@Nullable T data) {
        this.data = data;
    }
}
