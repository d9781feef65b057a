package com.belrozo.videobox.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

import us.zoom.proguard.AppContextHolder;

/**
 * Store of the client's numbered settings ("policies", e.g. 474 show join/leave tip, 553 hide
 * incoming calls in meetings, 100 auto room detection). A value may be set by the user
 * ({@code setBooleanValue/setIntValue}, also {@code setPolicy/setBooleanPolicy/setIntPolicy}) and
 * read back with the query methods, whose result says whether a value exists. An administrator may
 * lock a policy ({@link #setPolicyLocked}); locked policies keep their value and refuse user
 * changes. Values live in the app's private preferences.
 */
public class ZMPolicyDataHelper {

    private static final String PREFS = "zm_policy_data";
    private static final String KEY_LOCKED = "locked_ids";

    /**
     * Result of a boolean query (of a policy here, of a property in ZMAppPropDataHelper):
     * {@link #isSuccess()} is false when there is no value to read.
     */
    public static class BooleanQueryResult {
        private final boolean success;
        private final boolean result;

        public BooleanQueryResult(boolean success, boolean result) {
            this.success = success;
            this.result = result;
        }

        public boolean isSuccess() {
            return success;
        }

        public boolean getResult() {
            return result;
        }
    }

    /** Result of an int query: {@link #isSuccess()} is false when the policy has no value. */
    public static class IntQueryResult {
        private final boolean success;
        private final int result;

        public IntQueryResult(boolean success, int result) {
            this.success = success;
            this.result = result;
        }

        public boolean isSuccess() {
            return success;
        }

        public int getResult() {
            return result;
        }
    }

    private static final ZMPolicyDataHelper INSTANCE = new ZMPolicyDataHelper();

    @Nullable
    private SharedPreferences prefs;

    @NonNull
    public static ZMPolicyDataHelper getInstance() {
        return INSTANCE;
    }

    @Nullable
    private synchronized SharedPreferences prefs() {
        if (prefs == null) {
            Context context = AppContextHolder.getContext();
            if (context != null) {
                prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            }
        }
        return prefs;
    }

    private static String key(int id) {
        return "p" + id;
    }

    @NonNull
    public BooleanQueryResult queryBooleanValue(int id) {
        SharedPreferences p = prefs();
        if (p == null || !p.contains(key(id))) {
            return new BooleanQueryResult(false, false);
        }
        try {
            return new BooleanQueryResult(true, p.getBoolean(key(id), false));
        } catch (ClassCastException e) {
            return new BooleanQueryResult(true, p.getInt(key(id), 0) != 0);
        }
    }

    @NonNull
    public BooleanQueryResult queryBooleanPolicy(int id) {
        return queryBooleanValue(id);
    }

    @NonNull
    public BooleanQueryResult getBooleanValue(int id) {
        return queryBooleanValue(id);
    }

    /** The policy's value, false when it has none. */
    public boolean getBooleanPolicy(int id) {
        return queryBooleanValue(id).getResult();
    }

    @NonNull
    public IntQueryResult queryIntPolicy(int id) {
        SharedPreferences p = prefs();
        if (p == null || !p.contains(key(id))) {
            return new IntQueryResult(false, 0);
        }
        try {
            return new IntQueryResult(true, p.getInt(key(id), 0));
        } catch (ClassCastException e) {
            return new IntQueryResult(true, p.getBoolean(key(id), false) ? 1 : 0);
        }
    }

    /** Sets a boolean value; false when the policy is locked or there is no storage. */
    public boolean setBooleanValue(int id, boolean value) {
        SharedPreferences p = prefs();
        if (p == null || isPolicyLocked(id)) {
            return false;
        }
        p.edit().putBoolean(key(id), value).apply();
        return true;
    }

    public boolean setBooleanPolicy(int id, boolean value) {
        return setBooleanValue(id, value);
    }

    public boolean setPolicy(int id, boolean value) {
        return setBooleanValue(id, value);
    }

    /** Sets an int value; false when the policy is locked or there is no storage. */
    public boolean setIntValue(int id, int value) {
        SharedPreferences p = prefs();
        if (p == null || isPolicyLocked(id)) {
            return false;
        }
        p.edit().putInt(key(id), value).apply();
        return true;
    }

    public boolean setIntPolicy(int id, int value) {
        return setIntValue(id, value);
    }

    /** Whether an administrator locked the policy (the user cannot change it). */
    public boolean isPolicyLocked(int id) {
        SharedPreferences p = prefs();
        return p != null && p.getStringSet(KEY_LOCKED, new HashSet<>()).contains(String.valueOf(id));
    }

    /** Locks or unlocks a policy (used when the account's administrator policies arrive). */
    public void setPolicyLocked(int id, boolean locked) {
        SharedPreferences p = prefs();
        if (p == null) {
            return;
        }
        Set<String> ids = new HashSet<>(p.getStringSet(KEY_LOCKED, new HashSet<>()));
        if (locked) {
            ids.add(String.valueOf(id));
        } else {
            ids.remove(String.valueOf(id));
        }
        p.edit().putStringSet(KEY_LOCKED, ids).apply();
    }
}
