package us.zoom.proguard;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.libtools.ZmBaseApplication;

/** The call-detail-record data the app adds to a call it answers or places. */
public class CdrInfoUtils {
    /** withLocation: whether the record tells if the app may read the device location (it only does when granted). */
    @NonNull
    public static PhoneProtos.CmmSIPCallCDRInfoProto buildCDRInfo(boolean withLocation) {
        Context context = ZmBaseApplication.getAppContext();
        boolean allowed = withLocation && context != null
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED);
        return PhoneProtos.CmmSIPCallCDRInfoProto.newBuilder().setIsAllowAccessLocation(allowed).build();
    }
}
