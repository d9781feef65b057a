package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_select_groups (ZmSelectGroupsBinding); no behaviour is written for it: no line of the code gives one. */
public class MMSelectGroupListView extends ListView {

    public MMSelectGroupListView(@NonNull Context context) {
        super(context);
    }

    public MMSelectGroupListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMSelectGroupListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
