package us.zoom.proguard;

import androidx.annotation.Nullable;

/** What a meeting chat subgroup list reports to its page: a group tapped or long-pressed, and a change of its size. */
public interface SubgroupActionListener {
    void onClickSubgroup(@Nullable String groupId, boolean isMainGroup, boolean closeNotAjoin);

    void onLongClickSubgroup(@Nullable String groupId);

    void updateCreateGroupBtnPosition();
}
