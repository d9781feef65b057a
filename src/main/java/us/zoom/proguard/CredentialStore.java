/*
 * Keeps the fingerprint sign-in data (account, password, enabled flag, token, secret) as string
 * and boolean entries in one private SharedPreferences file. Every setter writes with apply, so
 * reads on this store see the new value at once while the disk write happens later. Without an
 * application context the getters return null or false and every setter throws
 * IllegalStateException. The shared instance comes from getInstance or from the first constructor
 * call that found preferences.
 */
package us.zoom.proguard;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The saved (encrypted) account and password for fingerprint sign-in, with the fingerprint token
 * and secret, in the app's private preferences.
 */
public class CredentialStore {
    private static final String PREFS = "zm_credential_store";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_SECRET = "secret";

    /**
     * Stays null until an application context exists.
     */
    @Nullable
    private static CredentialStore sInstance;

    @Nullable
    private final SharedPreferences mPrefs;

    public CredentialStore() {
        Context context = AppContextHolder.getContext();
        mPrefs = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Uses the class lock, the same lock as the static synchronized getInstance, so two
        // threads cannot both register an instance.
        synchronized (CredentialStore.class) {
            if (sInstance == null && mPrefs != null) {
                sInstance = this;
            }
        }
    }

    /** The shared store, or null before the application context exists. */
    @Nullable
    public static synchronized CredentialStore getInstance() {
        // While there is no context this keeps returning null, and each later call tries again.
        if (sInstance == null && AppContextHolder.getContext() != null) {
            sInstance = new CredentialStore();
        }
        return sInstance;
    }

    public void save(@Nullable String account, @Nullable String password) {
        // Both keys go in one edit, so they are written together; a null value removes its key.
        edit().putString(KEY_ACCOUNT, account).putString(KEY_PASSWORD, password).apply();
    }

    public void setCredentials(@Nullable String account, @Nullable String password) {
        save(account, password);
    }

    @Nullable
    public String getAccount() {
        // Null when nothing was saved or there is no context.
        return mPrefs == null ? null : mPrefs.getString(KEY_ACCOUNT, null);
    }

    @Nullable
    public String getPassword() {
        return mPrefs == null ? null : mPrefs.getString(KEY_PASSWORD, null);
    }

    public void setEnabled(boolean enabled) {
        edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public boolean isEnabled() {
        // False until setEnabled(true) has been written.
        return mPrefs != null && mPrefs.getBoolean(KEY_ENABLED, false);
    }

    public void setToken(@Nullable String token) {
        edit().putString(KEY_TOKEN, token).apply();
    }

    public void setSecret(@Nullable String secret) {
        edit().putString(KEY_SECRET, secret).apply();
    }

    public void clear() {
        // Removes every key, including the enabled flag, so isEnabled is false afterwards.
        edit().clear().apply();
    }

    @NonNull
    private SharedPreferences.Editor edit() {
        if (mPrefs == null) {
            // Thrown by every setter and by clear when the constructor found no context.
            throw new IllegalStateException("CredentialStore has no application context");
        }
        return mPrefs.edit();
    }
}
