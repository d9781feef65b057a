/*
 * Converts welcome-screen customization settings to and from an Android Bundle. Each params object
 * writes its Type as an ordinal under KEY_TYPE, and subclasses add their own keys on top of that
 * bundle. The static fromBundle reads the ordinal back to choose which subclass to rebuild. Only
 * ZOOMEVENTS_GUESS maps to a subclass, so a bundle holding any other type gives null.
 */
package us.zoom.module.data.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZmWelcomeCustomizedModel {
    public static final String TAG = "ZmWelcomeCustomizedModel";

    public static class BundleKeys {
        public static final String KEY_TYPE = "customiedType";
        public static final String KEY_OTHER_INFO = "otherInfo";
        public static final String KEY_THIRD_PARTY = "thirdparty";
        public static final String KEY_QR_CODE_SOURCE = "qrcodesource";
    }

    /**
     * Stored in bundles by ordinal, so reordering or inserting constants changes what bundles
     * written earlier decode to.
     */
    public enum Type {
        DEFAULT,
        ZOOMEVENTS_GUESS,
    }

    public interface CustomizedParams {
        Bundle toBundle();

        CustomizedParams fromBundle(@NonNull Bundle bundle);
    }

    public abstract static class BaseParams implements CustomizedParams {

        protected boolean enabled = false;
        @NonNull
        protected Type customizedType = Type.DEFAULT;

        public BaseParams() {

        }

        @NonNull
        @Override
        public Bundle toBundle() {

            // The base writes only the type; subclasses call this and add their fields to the
            // returned bundle.
            Bundle bundle = new Bundle();
            bundle.putInt(BundleKeys.KEY_TYPE, customizedType.ordinal());
            return bundle;
        }
    }


    public static class ZoomEventsParams extends BaseParams {

        @Nullable
        private String otherInfo;

        private boolean thirdParty;

        @Nullable
        private String qrCodeSource;

        public ZoomEventsParams() {
            super();

            // Setting the type here makes toBundle write ordinal 1, which the static fromBundle
            // matches to rebuild this class.
            customizedType = Type.ZOOMEVENTS_GUESS;
        }


        public void setOtherInfo(@Nullable String otherInfo) {
            this.otherInfo = otherInfo;

        }

        @Nullable
        public String getOtherInfo() {
            return otherInfo;
        }

        public void setThirdParty(boolean thirdParty) {
            this.thirdParty = thirdParty;
        }

        public void setQrCodeSource(@Nullable String qrCodeSource) {
            this.qrCodeSource = qrCodeSource;
        }


        @NonNull
        @Override
        public Bundle toBundle() {

            Bundle bundle = super.toBundle();
            bundle.putString(BundleKeys.KEY_OTHER_INFO, otherInfo);
            bundle.putBoolean(BundleKeys.KEY_THIRD_PARTY, thirdParty);
            bundle.putString(BundleKeys.KEY_QR_CODE_SOURCE, qrCodeSource);
            return bundle;
        }

        @NonNull
        @Override
        public CustomizedParams fromBundle(@NonNull Bundle bundle) {
            // Absent keys read as null strings and false, so a partial bundle never fails. This
            // mutates and returns the same instance rather than a new one.
            setOtherInfo(bundle.getString(BundleKeys.KEY_OTHER_INFO));
            setThirdParty(bundle.getBoolean(BundleKeys.KEY_THIRD_PARTY));
            setQrCodeSource(bundle.getString(BundleKeys.KEY_QR_CODE_SOURCE));
            return this;

        }

        @Nullable
        public String getQrCodeSource() {
            return qrCodeSource;
        }

        public boolean isThirdParty() {
            return thirdParty;
        }
    }

    @NonNull
    public static Bundle toBundle(@NonNull CustomizedParams params) {
        return params.toBundle();
    }

    @Nullable
    public static CustomizedParams fromBundle(@NonNull Bundle bundle) {
        // A bundle without KEY_TYPE reads 0, the DEFAULT ordinal, and returns null. Example:
        // ZoomEventsParams.toBundle stores 1, which matches here, so a new instance is filled with
        // otherInfo, thirdParty and qrCodeSource.
        final int type = bundle.getInt(BundleKeys.KEY_TYPE);
        if (Type.ZOOMEVENTS_GUESS.ordinal() == type) {
            return new ZoomEventsParams().fromBundle(bundle);
        }
        return null;
    }

}
