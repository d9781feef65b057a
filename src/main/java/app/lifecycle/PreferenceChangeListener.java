/*
 * Whenever any shared preference changes, the owning PreferencesCache is refreshed and its static
 * loaded flag is cleared, with both steps held under the cache's static lock so no reader sees one
 * without the other.
 */
package app.lifecycle;

import android.content.SharedPreferences;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final PreferencesCache owner;

    public PreferenceChangeListener(PreferencesCache owner) {
        this.owner = owner;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        PreferencesCache cache = this.owner;
        Object obj = PreferencesCache.lock;
        synchronized (obj) {
            cache.refresh();
            PreferencesCache.loaded = false;
        }
    }
}
