/*
 * One shared list of recent search strings, held in memory and mirrored to preferences as a JSON
 * array. load replaces the memory list with the stored one. addSearch and removeSearch change only
 * memory until save writes it back, while clearAll empties both at once.
 */
package us.zoom.proguard;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * The IM search screen's recent searches, newest first, kept in memory and stored on save().
 */
public class RecentSearchHelper {
    private static final String KEY_RECENT_SEARCHES = "im_recent_searches";

    @Nullable
    private static RecentSearchHelper instance;

    @NonNull
    private final ArrayList<String> recentSearches = new ArrayList<>();

    @NonNull
    public static synchronized RecentSearchHelper getInstance() {
        if (instance == null) {
            instance = new RecentSearchHelper();
        }
        return instance;
    }

    public void load() {
        recentSearches.clear();
        String stored = PreferenceUtil.readStringValue(KEY_RECENT_SEARCHES, null);
        // With nothing stored, the list stays empty after the clear above.
        if (TextUtils.isEmpty(stored)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                recentSearches.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A malformed stored value leaves no partial list: entries read before the error are
            // dropped too.
            recentSearches.clear();
        }
    }

    public void save() {
        JSONArray array = new JSONArray();
        for (String search : recentSearches) {
            array.put(search);
        }
        PreferenceUtil.saveStringValue(KEY_RECENT_SEARCHES, array.toString());
    }

    public void addSearch(@Nullable String search) {
        if (TextUtils.isEmpty(search)) {
            return;
        }
        // Removing first keeps each search once and moves it to the front; adding "a" to [b, a]
        // gives [a, b].
        recentSearches.remove(search);
        recentSearches.add(0, search);
    }

    public void removeSearch(@Nullable String search) {
        recentSearches.remove(search);
    }

    public void clearAll() {
        recentSearches.clear();
        PreferenceUtil.removeValue(KEY_RECENT_SEARCHES);
    }

    @NonNull
    public ArrayList<String> getRecentSearches() {
        // Callers get a copy, so changing it leaves the held list untouched.
        return new ArrayList<>(recentSearches);
    }
}
