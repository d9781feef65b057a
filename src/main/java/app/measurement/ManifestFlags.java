/*
 * Resolves typed flag values and reads values from the app's manifest metadata. Each typed getter
 * asks the ConfigLookup, using the package name and the spec's defaultValue as the config key. It
 * parses the returned string and hands the result to flagSpec.get. It passes null instead when the
 * package name is empty, the lookup returns empty, or parsing fails. The manifest helpers read the
 * metadata Bundle from ApplicationInfo and map its entries to booleans or a ConsentStatus. A
 * system property is read by reflection, and the lite-mode flag is cached after its first read.
 */
package app.measurement;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.internal.u;

import java.lang.reflect.InvocationTargetException;

import component.BaseComponent2;
import packages.PackageInfoLookup;
import platform.SystemPropertiesStub;

public final class ManifestFlags extends BaseComponent2 {

    /**
     * Must be set before a typed getter is called with a non-empty package name, or the lookup
     * call throws NullPointerException.
     */
    public ConfigLookup lookup;
    /**
     * Null means the manifest has not been read yet. After the first read it holds TRUE or FALSE.
     */
    public Boolean liteFlag;
    public String sourceName;
    public Boolean cachedFlag;


    /**
     * Example: the lookup returns "0.5", so get receives 0.5; if it returns "abc", the
     * NumberFormatException leads to get(null).
     */
    public final double getDoubleFlag(final String packageName, final FlagSpec flagSpec) {
        if (TextUtils.isEmpty(packageName)) {
            return ((Double) flagSpec.get(null));
        }
        final String forApplication = this.lookup.lookup(packageName, flagSpec.defaultValue);
        if (TextUtils.isEmpty(forApplication)) {
            return (double) (Double) flagSpec.get(null);
        }
        try {
            return (double) (Double) flagSpec.get(Double.parseDouble(forApplication));
        }
        catch (NumberFormatException ex) {
            return (double) (Double) flagSpec.get(null);
        }
    }

    /**
     * Invokes the static get(String, String) by reflection, with "" as the default. Each
     * reflective failure is logged and turns into "".
     */
    public final String getSystemProperty(String property) {
        String storeName;
        try {
            // keeps the ClassNotFoundException handler below reachable
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // A class literal is used, so the class itself cannot fail to load here. Only the
            // method lookup and the invoke can fail.
            Class<?> forName = SystemPropertiesStub.class;
            storeName = (String) forName.getMethod("get", String.class, String.class).invoke(null, property, "");
            u.j(storeName);
        }
        catch (ClassNotFoundException ex) {
            this.getLogger().error.logWithArg("Could not find SystemProperties class", ex);
            return "";
        }
        catch (NoSuchMethodException ex) {
            this.getLogger().error.logWithArg("Could not find SystemProperties.get() method", ex);
            return "";
        }
        catch (IllegalAccessException ex) {
            this.getLogger().error.logWithArg("Could not access SystemProperties.get()", ex);
            return "";
        }
        catch (InvocationTargetException ex) {
            this.getLogger().error.logWithArg("SystemProperties.get() threw an exception", ex);
            return "";
        }
        return storeName;
    }

    /**
     * The null package name always takes the get(null) path, never the lookup.
     */
    public final boolean getBooleanDefault(final FlagSpec flagSpec) {
        return this.parseBooleanFlag(null, flagSpec);
    }


    /**
     * Returns null on each failure after logging it: no PackageManager, no ApplicationInfo, or an
     * unknown package. Callers log again when they see null.
     */
    public final Bundle getMetaData() {
        final MeasurementService measurement = (MeasurementService) this.service;
        try {
            if (measurement.context.getPackageManager() == null) {
                this.getLogger().error.log("Failed to load metadata: PackageManager is null");
                return null;
            }
            ApplicationInfo info;
            if ((info = PackageInfoLookup.forContext(measurement.context).getApplicationInfo(128, measurement.context.getPackageName())) == null) {
                this.getLogger().error.log("Failed to load metadata: ApplicationInfo is null");
                return null;
            }
            return info.metaData;
        }
        catch (PackageManager.NameNotFoundException ex) {
            this.getLogger().error.logWithArg("Failed to load metadata: Package name not found", ex);
            return null;
        }
    }

    /**
     * Same flow as getDoubleFlag, parsed with Integer.parseInt. For example, "12" gives get(12)
     * and "1.5" gives get(null).
     */
    public final int getIntFlag(final String packageName, final FlagSpec flagSpec) {
        if (TextUtils.isEmpty(packageName)) {
            return ((Integer) flagSpec.get(null));
        }
        final String forApplication = this.lookup.lookup(packageName, flagSpec.defaultValue);
        if (TextUtils.isEmpty(forApplication)) {
            return (int) (Integer) flagSpec.get(null);
        }
        try {
            return (int) (Integer) flagSpec.get(Integer.parseInt(forApplication));
        }
        catch (NumberFormatException ex) {
            return (int) (Integer) flagSpec.get(null);
        }
    }

    /**
     * Same flow as getDoubleFlag, parsed with Long.parseLong.
     */
    public final long getLongFlag(final String packageName, final FlagSpec flagSpec) {
        if (TextUtils.isEmpty(packageName)) {
            return ((Long) flagSpec.get(null));
        }
        final String forApplication = this.lookup.lookup(packageName, flagSpec.defaultValue);
        if (TextUtils.isEmpty(forApplication)) {
            return (long) (Long) flagSpec.get(null);
        }
        try {
            return (long) (Long) flagSpec.get(Long.parseLong(forApplication));
        }
        catch (NumberFormatException ex) {
            return (long) (Long) flagSpec.get(null);
        }
    }

    /**
     * Only Boolean values count as granted or denied, so a string "true" is logged as invalid. For
     * example, "eu_consent_policy" with allowPolicy false also ends as UNINITIALIZED, with a
     * warning.
     */
    public final ConsentStatus getManifestConsent(final String name, final boolean allowPolicy) {
        u.f(name);
        final Bundle metaData = this.getMetaData();
        Object value;
        if (metaData == null) {
            this.getLogger().error.log("Failed to load metadata: Metadata bundle is null");
            value = null;
        } else {
            value = metaData.get(name);
        }
        if (value == null) {
            return ConsentStatus.UNINITIALIZED;
        }
        if (Boolean.TRUE.equals(value)) {
            return ConsentStatus.GRANTED;
        }
        if (Boolean.FALSE.equals(value)) {
            return ConsentStatus.DENIED;
        }
        if (allowPolicy && "eu_consent_policy".equals(value)) {
            return ConsentStatus.POLICY;
        }
        this.getLogger().warn.logWithArg("Invalid manifest metadata for", name);
        return ConsentStatus.UNINITIALIZED;
    }

    /**
     * Unlike the other typed getters, this one passes the lookup result to get unchanged, even
     * when it is empty.
     */
    public final String getStringFlag(final String packageName, final FlagSpec flagSpec) {
        if (TextUtils.isEmpty(packageName)) {
            return (String) flagSpec.get(null);
        }
        return (String) flagSpec.get(this.lookup.lookup(packageName, flagSpec.defaultValue));
    }

    public ManifestFlags(final MeasurementService service) {
        super(service);
    }

    /**
     * Returns null for a missing key rather than false. containsKey is needed because
     * Bundle.getBoolean returns false for absent keys.
     */
    public final Boolean getManifestBoolean(final String name) {
        u.f(name);
        final Bundle metaData = this.getMetaData();
        if (metaData == null) {
            this.getLogger().error.log("Failed to load metadata: Metadata bundle is null");
            return null;
        }
        if (!metaData.containsKey(name)) {
            return null;
        }
        return metaData.getBoolean(name);
    }

    public final boolean getBooleanFlag(final String s, final FlagSpec flagSpec) {
        return this.parseBooleanFlag(s, flagSpec);
    }


    /**
     * Only the exact string "1" gives true. "true" or "0" make get receive false.
     */
    public final boolean parseBooleanFlag(final String packageName, final FlagSpec flagSpec) {
        if (TextUtils.isEmpty(packageName)) {
            return ((Boolean) flagSpec.get(null));
        }
        final String forApplication = this.lookup.lookup(packageName, flagSpec.defaultValue);
        if (TextUtils.isEmpty(forApplication)) {
            return (boolean) (Boolean) flagSpec.get(null);
        }
        return (boolean) (Boolean) flagSpec.get("1".equals(forApplication));
    }

    /**
     * Uses a fixed config key instead of a FlagSpec, with no empty-name check and no fallback.
     */
    public final boolean isEventSamplingEnabled(final String s) {
        return "1".equals(this.lookup.lookup(s, "measurement.event_sampling_enabled"));
    }

    /**
     * A missing manifest entry counts as enabled. For example, null gives true and FALSE gives
     * false.
     */
    public final boolean isScreenReportingEnabled() {
        final Boolean manifestBoolean = this.getManifestBoolean("google_analytics_automatic_screen_reporting_enabled");
        return manifestBoolean == null || manifestBoolean;
    }

    /**
     * A missing entry is cached as FALSE, so the metadata is read only once. Even when the cached
     * value is false, the method returns true if the service's fullModeEnabled is false.
     */
    public final boolean isMeasurementLite() {
        if (this.liteFlag == null) {
            this.liteFlag = this.getManifestBoolean("app_measurement_lite");
            if (this.liteFlag == null) {
                this.liteFlag = Boolean.FALSE;
            }
        }
        return this.liteFlag || !((MeasurementService) this.service).fullModeEnabled;
    }
}
