package com.belrozo.videobox.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.proguard.AppUtils2;

/**
 * What the app recorded for its current version code: the names of the resource files the meeting process has
 * installed for the native core. A new version code starts with nothing recorded, so its files are installed again.
 */
public class ConfigForVCode {
    private static final String PREFS_NAME = "zm_config_for_vcode";
    private static final String KEY_INSTALLED_RES = "installed_res_";
    private static final String SEPARATOR = "\n";

    @NonNull
    private final Context mContext;
    @NonNull
    private final String mVersionCode;
    @Nullable
    private List<String> mInstallResFileNameList;

    private ConfigForVCode(@NonNull Context context, @NonNull String versionCode) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mVersionCode = versionCode;
    }

    /** The record of the running version (AppUtils2.getBuildNumber()). */
    @NonNull
    public static ConfigForVCode readCurrentConfig(@NonNull Context context) {
        ConfigForVCode config = new ConfigForVCode(context, AppUtils2.getBuildNumber());
        String saved = config.prefs().getString(KEY_INSTALLED_RES + config.mVersionCode, null);
        if (saved != null) {
            config.mInstallResFileNameList = new ArrayList<>(Arrays.asList(saved.split(SEPARATOR)));
            config.mInstallResFileNameList.remove("");
        }
        return config;
    }

    /** The installed resource file names, null while none were recorded for this version. */
    @Nullable
    public List<String> getmInstallResFileNameList() {
        return mInstallResFileNameList;
    }

    public void setmInstallResFileNameList(@Nullable List<String> list) {
        mInstallResFileNameList = list;
    }

    /** Writes the record of this version; records of earlier versions are dropped. */
    public void save() {
        SharedPreferences.Editor editor = prefs().edit().clear();
        if (mInstallResFileNameList != null) {
            editor.putString(KEY_INSTALLED_RES + mVersionCode, String.join(SEPARATOR, mInstallResFileNameList));
        }
        editor.apply();
    }

    @NonNull
    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
