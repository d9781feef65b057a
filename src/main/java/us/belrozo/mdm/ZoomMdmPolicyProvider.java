package us.belrozo.mdm;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * The device-management (MDM) policies an administrator pushes to the app as managed app
 * restrictions. The conference dependency hands one out to the main module of the process.
 */
public class ZoomMdmPolicyProvider {
    @NonNull
    private final Context mContext;

    public ZoomMdmPolicyProvider(@NonNull Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The restrictions currently pushed for this app; empty when the device is not managed. */
    @NonNull
    public Bundle getPolicies() {
        RestrictionsManager manager = (RestrictionsManager) mContext.getSystemService(Context.RESTRICTIONS_SERVICE);
        Bundle restrictions = manager == null ? null : manager.getApplicationRestrictions();
        return restrictions == null ? new Bundle() : restrictions;
    }
}
