/*
 * Carries how an apps page starts through a fragment's arguments. The factories fill the fields
 * for each start case. `toArguments` puts the whole object into a `Bundle` under `KEY`.
 * `writeToParcel` and `CREATOR` flatten and rebuild the same eight fields in one fixed order. The
 * two enums travel as their ordinals, the header map as a Serializable, and the rest as strings.
 */
package us.zoom.proguard;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.data.ZappStartPageType;

/**
 * How an apps page starts: its apps instance, what it shows first (the launcher or an invited app),
 * the invitation, a detail page to open over the launcher, and for an app page the app and its home
 * url. Pages read it from their arguments under {@link #KEY}.
 */
public class ZappStartPageInfo implements Parcelable {

    /**
     * This is the argument key that `toArguments` writes and that pages read the info back from.
     */
    public static final String KEY = "ZAPP_START_ARGUMENTS";

    @NonNull
    private final ZappAppInst zappAppInst;
    @NonNull
    private final ZappStartPageType startPageType;
    @Nullable
    private final String invitedAppId;
    @Nullable
    private final String invitationState;
    @Nullable
    private final String detailUrl;
    @Nullable
    private final HashMap<String, String> httpsHeaders;
    @Nullable
    private final String appId;
    @Nullable
    private final String homeUrl;

    public ZappStartPageInfo(@NonNull ZappAppInst zappAppInst, @NonNull ZappStartPageType startPageType,
            @Nullable String invitedAppId, @Nullable String invitationState, @Nullable String detailUrl,
            @Nullable HashMap<String, String> httpsHeaders, @Nullable String appId, @Nullable String homeUrl) {
        this.zappAppInst = zappAppInst;
        this.startPageType = startPageType;
        this.invitedAppId = invitedAppId;
        this.invitationState = invitationState;
        this.detailUrl = detailUrl;
        this.httpsHeaders = httpsHeaders;
        this.appId = appId;
        this.homeUrl = homeUrl;
    }

    /** The launcher of the instance. */
    @NonNull
    public static ZappStartPageInfo launcher(@NonNull ZappAppInst inst) {
        return new ZappStartPageInfo(inst, ZappStartPageType.LAUNCHER_PAGE, null, null, null, null, null, null);
    }

    /** The launcher opening the app the user was invited to (its detail page when the url is known). */
    @NonNull
    public static ZappStartPageInfo invitation(@NonNull ZappAppInst inst, @NonNull String appId,
            @Nullable String invitationState, @Nullable String detailUrl) {
        // With no detail url, an invitation falls back to the plain launcher type but still
        // carries the invited app id and its state. For example, `invitation(inst, "a", "s",
        // null)` gives `LAUNCHER_PAGE` with `invitedAppId` set to "a".
        ZappStartPageType type = detailUrl != null ? ZappStartPageType.INVITED_APP_PAGE : ZappStartPageType.LAUNCHER_PAGE;
        return new ZappStartPageInfo(inst, type, appId, invitationState, detailUrl, null, null, null);
    }

    /** An app page showing the app (its home url when given). */
    @NonNull
    public static ZappStartPageInfo app(@NonNull ZappAppInst inst, @NonNull String appId, @Nullable String homeUrl) {
        // An app page shares the launcher's start type. It differs from `launcher()` only in
        // having `appId` and `homeUrl` set. None of the factories set headers; only the
        // constructor can.
        return new ZappStartPageInfo(inst, ZappStartPageType.LAUNCHER_PAGE, null, null, null, null, appId, homeUrl);
    }

    /** Page arguments holding this info. */
    @NonNull
    public Bundle toArguments() {
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY, this);
        return arguments;
    }

    @NonNull
    public ZappAppInst getZappAppInst() {
        return zappAppInst;
    }

    @NonNull
    public ZappStartPageType getStartPageType() {
        return startPageType;
    }

    @Nullable
    public String getInvitedAppId() {
        return invitedAppId;
    }

    @Nullable
    public String getInvitationState() {
        return invitationState;
    }

    @Nullable
    public String getDetailUrl() {
        return detailUrl;
    }

    @Nullable
    public HashMap<String, String> getHttpsHeaders() {
        return httpsHeaders;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getHomeUrl() {
        return homeUrl;
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Enums are written by ordinal. Reordering the constants of `ZappAppInst` or
        // `ZappStartPageType` therefore changes what an already written parcel decodes to.
        dest.writeInt(zappAppInst.ordinal());
        dest.writeInt(startPageType.ordinal());
        dest.writeString(invitedAppId);
        dest.writeString(invitationState);
        dest.writeString(detailUrl);
        // A null map is allowed here and reads back as null.
        dest.writeSerializable(httpsHeaders);
        dest.writeString(appId);
        dest.writeString(homeUrl);
    }

    public static final Creator<ZappStartPageInfo> CREATOR = new Creator<ZappStartPageInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public ZappStartPageInfo createFromParcel(Parcel in) {
            // Reads must follow the exact order `writeToParcel` used. An ordinal outside the
            // enum's range throws `ArrayIndexOutOfBoundsException`.
            ZappAppInst inst = ZappAppInst.values()[in.readInt()];
            ZappStartPageType type = ZappStartPageType.values()[in.readInt()];
            String invitedAppId = in.readString();
            String invitationState = in.readString();
            String detailUrl = in.readString();
            HashMap<String, String> headers = (HashMap<String, String>) in.readSerializable();
            // Java evaluates arguments left to right. The first `readString` therefore yields
            // `appId` and the second yields `homeUrl`, matching the write order.
            return new ZappStartPageInfo(inst, type, invitedAppId, invitationState, detailUrl, headers,
                    in.readString(), in.readString());
        }

        @Override
        public ZappStartPageInfo[] newArray(int size) {
            return new ZappStartPageInfo[size];
        }
    };
}
