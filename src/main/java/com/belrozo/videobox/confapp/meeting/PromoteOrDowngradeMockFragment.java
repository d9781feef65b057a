package com.belrozo.videobox.confapp.meeting;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.videomeetings.R;

/**
 * The promotion of a webinar attendee to panelist (or a panelist's downgrade) that a page started and waits on: it
 * keeps the user's name across a recreated page and tells the user when the core reports that it failed or was
 * declined.
 */
public class PromoteOrDowngradeMockFragment {
    private static final String KEY_PENDING_NAME = "promoteOrDowngradePendingName";
    private static final String KEY_CUR_USER_ID = "promoteOrDowngradeCurUserId";

    @NonNull
    private final Fragment host;
    @Nullable
    private String pendingName;
    private long curUserId = -1;

    public PromoteOrDowngradeMockFragment(@NonNull Fragment host) {
        this.host = host;
    }

    public void onCreateView(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pendingName = savedInstanceState.getString(KEY_PENDING_NAME);
            curUserId = savedInstanceState.getLong(KEY_CUR_USER_ID, -1);
        }
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(KEY_PENDING_NAME, pendingName);
        outState.putLong(KEY_CUR_USER_ID, curUserId);
    }

    /** A promotion or downgrade of the named user was asked of the core. */
    public void promoteOrDowngrade(@NonNull PromoteOrDowngradeItem item) {
        pendingName = item.getmName();
    }

    /** The user promoted or downgraded last (-1: none). */
    public long getCurUserId() {
        return curUserId;
    }

    public void onPromotePanelistResult(int result) {
        onResult(result);
    }

    public void onDePromotePanelist(int result) {
        onResult(result);
    }

    public void onPromotePanelistDeclined(long userId) {
        curUserId = userId;
        pendingName = null;
        show(host.getString(R.string.zm_plist_promote_declined));
    }

    /** An unlocked meeting lets a waiting promotion go on: nothing is pending any more on this page. */
    public void onConfLockStatusChanged() {
        pendingName = null;
    }

    private void onResult(int result) {
        String name = pendingName;
        pendingName = null;
        if (result != 0 && name != null) {
            show(host.getString(R.string.zm_plist_role_change_failed, name));
        }
    }

    private void show(@NonNull String text) {
        Context context = host.getContext();
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
