/*
 * Maps an integer business type to a process name or a service class name, read from a JSON array
 * in the app's assets. The array is read on the first lookup and cached in a static field. Each
 * lookup scans the entries in order and returns a field from the first entry whose business_type
 * matches, given either as a number or as one of the known type-name strings. An unreadable asset,
 * malformed JSON or no matching entry each yield an empty string after logging, rather than
 * throwing.
 */
package us.zoom.hybridsdk.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.Logger2;

/**
 * 从 assets/hybridsdk_business_config.json 读取进程配置与业务类型配置。
 * <p>
 * 每项包含 process_name、service_name 与 business_type 字段。
 */
public class HybridSDKBusinessConfig {

    private static final String TAG = "HybridSDKBusinessConfig";
    private static final String CONFIG_FILE = "hybridsdk_business_config.json";

    /** ZoomHybridSDKBusinessType 兼容，(String)business_type -> (int)businessType */
    private static final Map<String, Integer> businessTypeMap = new HashMap<String, Integer>() {{
        put("ZoomHybridSDKBusinessType_Reserved", 0);
        put("ZoomHybridSDKBusinessType_DefaultConf", 1);
        put("ZoomHybridSDKBusinessType_ZccVideo", 2);
        put("ZoomHybridSDKBusinessType_ClinicalNotes", 3);
    }};

    /**
     * Stays null until a parse succeeds; after a failed load it remains null, so every later
     * lookup tries to read the asset again.
     */
    private static JSONArray configArray;

    /**
     * 根据业务类型返回进程名（process_name 字段）。
     */
    public static String getProcessName(int businessType) {
        return lookupConfigValue(businessType, "process_name");
    }

    /**
     * 根据业务类型返回 Service 类名（service_name 字段）。
     */
    public static String getServiceName(int businessType) {
        return lookupConfigValue(businessType, "service_name");
    }

    /**
     * Only the first matching entry counts, so later entries with the same type are ignored. A
     * matched entry without the key gives "" through optString's default. For example, a lookup
     * for 2 matches an entry whose business_type is 2 or "ZoomHybridSDKBusinessType_ZccVideo".
     */
    private static String lookupConfigValue(int businessType, String key) {
        ensureConfigLoaded();
        if (configArray == null) {
            return "";
        }

        try {
            for (int i = 0; i < configArray.length(); i++) {
                if (parseBusinessType(configArray.getJSONObject(i)) == businessType) {
                    return configArray.getJSONObject(i).optString(key, "");
                }
            }
            Logger2.w(TAG, "No config found for businessType: %d", businessType);
        } catch (JSONException e) {
            Logger2.e(TAG, e, "Failed to get %s for businessType: %d", key, businessType);
        }
        return "";
    }

    private static void loadConfigFile() {
        if (configArray != null) {
            return;
        }

        try {
            InputStream is = AppContextHolder.getContext().getAssets().open(CONFIG_FILE);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            // The whole asset is joined into one string and must parse as a top-level JSON array;
            // a top-level object throws JSONException and leaves configArray null.
            String content = br.lines().collect(Collectors.joining("\n"));
            configArray = new JSONArray(content);
            br.close();
            isr.close();
            is.close();
        } catch (IOException e) {
            Logger2.e(TAG, e, "open business config file failed");
        } catch (JSONException e) {
            Logger2.e(TAG, e, "formate business config file to json failed");
        }
    }

    /**
     * 从单条配置的 JSON 中解析 business_type。
     * 兼容：若配置中为字符串（如 ZoomHybridSDKBusinessType_DefaultConf）则通过上方 map 转为 int。
     */
    private static int parseBusinessType(JSONObject item) {
        try {
            if (!item.has("business_type")) {
                return -1;
            }
            Object v = item.get("business_type");
            // Only Integer values are accepted, so a decimal such as 2.0 falls through to -1 and
            // never matches.
            if (v instanceof Integer) {
                return (Integer) v;
            }
            if (v instanceof String) {
                String typeName = (String) v;
                Integer mapped = businessTypeMap.get(typeName);
                if (mapped != null) {
                    return mapped;
                }
                Logger2.w(TAG, "Unknown business type string: %s", typeName);
            }
        } catch (JSONException e) {
            Logger2.e(TAG, e, "Error parsing business_type from config");
        }
        return -1;
    }

    /**
     * The null check here and the one in loadConfigFile both skip reading once the array is
     * cached.
     */
    private static void ensureConfigLoaded() {
        if (configArray == null) {
            loadConfigFile();
        }
    }
}
