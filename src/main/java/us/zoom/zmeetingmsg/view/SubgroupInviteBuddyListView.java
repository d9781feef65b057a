package us.zoom.zmeetingmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of viewstub_subgroup_invite_list_view (ViewstubSubgroupInviteListViewBinding); no behaviour is written for it: no line of the code gives one. */
public class SubgroupInviteBuddyListView extends ListView {

    public SubgroupInviteBuddyListView(@NonNull Context context) {
        super(context);
    }

    public SubgroupInviteBuddyListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubgroupInviteBuddyListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
