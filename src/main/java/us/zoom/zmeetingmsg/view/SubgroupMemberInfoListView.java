package us.zoom.zmeetingmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of viewstub_subgroup_remove_list_view (ViewstubSubgroupRemoveListViewBinding); no behaviour is written for it: no line of the code gives one. */
public class SubgroupMemberInfoListView extends ListView {

    public SubgroupMemberInfoListView(@NonNull Context context) {
        super(context);
    }

    public SubgroupMemberInfoListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubgroupMemberInfoListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
