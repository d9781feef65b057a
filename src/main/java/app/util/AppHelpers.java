/*
 * Gathers static one-line helpers: string building over StringBuilder, lookups of the current
 * user, the scene user list and the view-only setting, a float formula, and list access from the
 * end. It also has map and IntentFilter builders and a request send. The class holds no fields of
 * its own, and being abstract with only static members it is never instantiated directly.
 */
package app.util;

import android.content.IntentFilter;

import bindings.Binding;

import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.models.CommonDTO;
import com.norroria.flynetwork.FlyNetworkSdk;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.a22;
import us.zoom.proguard.m62;
import us.zoom.proguard.za6;
import us.zoom.uicommon.activity.ZMActivity;

public abstract class AppHelpers {
    // Throws ClassCastException for any non-null value.
    public static void requireNull(Object value) { if (value != null) { throw new ClassCastException(); } }
    /**
     * Wraps map and callback together in one CommonDTO and hands it to sdk.f; a null sdk throws
     * NullPointerException.
     */
    public static void sendRequest(HashMap map, FlyCallback callback, FlyNetworkSdk sdk) { sdk.f(new CommonDTO(map, callback)); }
    public static boolean isViewOnlyMeeting2() { return ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting(); }
    public static CmmUser getMyselfInScene() { return ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself(); }
    /**
     * Computes (fraction - start) * end + min; for example fraction 0.5, start 0.25, end 4 and min
     * 1 give 0.25 * 4 + 1 = 2.
     */
    public static float lerp(float fraction, float start, float end, float min) { return (fraction - start) * end + min; }
    public static IntentFilter createActionFilter(String action) { IntentFilter f = new IntentFilter(); f.addAction(action); return f; }
    public static CmmUser getCurrentMyself() { return za6.l().d().getMyself(); }
    public static CmmUser getMyselfOfInstance(int instId) { return za6.l().a(instId).getMyself(); }
    public static CmmUserList getSceneUserList() { return ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getUserList(); }
    /**
     * offset counts back from the end: 1 gives the last element. 0 asks for index size and throws
     * IndexOutOfBoundsException, as does an offset above size.
     */
    public static Object getFromEnd(int offset, List list) { return list.get(list.size() - offset); }
    /**
     * Output puts prefix first despite the parameter order, so (7, "id=") yields "id=7"; a null
     * prefix throws NullPointerException in the StringBuilder constructor.
     */
    public static String appendLongPrefix(long value, String prefix) { return new StringBuilder(prefix).append(value).toString(); }
    /**
     * Helpers taking a StringBuilder append to the caller's builder, so it keeps the added text
     * after the call returns.
     */
    public static String appendLongAndString(long value, String str, StringBuilder sb) { sb.append(value); sb.append(str); return sb.toString(); }
    public static String concatStrings(String str, String suffix) { return new StringBuilder(str).append(suffix).toString(); }
    public static String concatThreeStrings(String a, String b, String c) { return new StringBuilder(a).append(b).append(c).toString(); }
    public static String appendBooleanAndString(String str, StringBuilder sb, boolean value) { sb.append(value); sb.append(str); return sb.toString(); }
    public static String concatActivity(String str, ZMActivity activity) { return new StringBuilder(str).append(activity).toString(); }
    public static String appendIntAndChar(StringBuilder sb, int value, char c) { sb.append(value); sb.append(c); return sb.toString(); }
    public static String appendStringsAndInt(StringBuilder sb, String a, String b, int value) { sb.append(a); sb.append(b); sb.append(value); return sb.toString(); }
    public static String appendErrorMessage(InvalidProtocolBufferException e, StringBuilder sb) { sb.append(e.getMessage()); return sb.toString(); }
    /**
     * settings goes through StringBuilder.append(Object), which writes String.valueOf, so a null
     * settings appears as the text null.
     */
    public static String concatWithSettings(a22 settings, String first, String second, String third) { return new StringBuilder(first).append(settings).append(second).append(third).toString(); }
    public static String concatWithSettingsFlag(a22 settings, String first, String second, boolean flag) { return new StringBuilder(first).append(settings).append(second).append(flag).toString(); }
    public static StringBuilder buildWithSettings(String prefix, String middle, int id, String suffix, a22 settings) { return new StringBuilder(prefix).append(settings).append(middle).append(id).append(suffix); }
    public static StringBuilder buildConcat(String first, String second, String third) { return new StringBuilder(first).append(second).append(third); }
    public static StringBuilder buildWithSettingsLong(a22 settings, String first, String second, long value) { return new StringBuilder(first).append(settings).append(second).append(value); }
    public static StringBuilder buildWithSettingsFour(a22 settings, String first, String second, String third, String fourth) { return new StringBuilder(first).append(settings).append(second).append(third).append(fourth); }
    /**
     * Append order differs from parameter order: first, settings, middle, then flag before suffix,
     * so (s, "a", "b", "c", true) gives "a" + s + "btruec".
     */
    public static StringBuilder buildWithSettingsFlag(a22 settings, String first, String middle, String suffix, boolean flag) { return new StringBuilder(first).append(settings).append(middle).append(flag).append(suffix); }
    public static HashMap createClassMap(Class key, Binding value) { HashMap m = new HashMap(); m.put(key, value); return m; }
    /**
     * Copies first, so later changes to map do not show in the result; the returned map rejects
     * writes with UnsupportedOperationException.
     */
    public static Map copyUnmodifiable(HashMap map) { return Collections.unmodifiableMap(new HashMap(map)); }
    /**
     * Both settings getters walk the same a().c().f() chain, one starting from the manager and one
     * from an m62 instance.
     */
    public static a22 getMeetingSettings(ZmMeetingSDKMgr mgr) { return mgr.a().c().f(); }
    public static a22 getMeetingSettingsFrom(m62 sdk) { return sdk.a().c().f(); }
}
