package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_select_custom (ZmSelectCustomBinding); no behaviour is written for it: no line of the code gives one. */
public class MMSelectCustomListView extends ListView {

    public MMSelectCustomListView(@NonNull Context context) {
        super(context);
    }

    public MMSelectCustomListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMSelectCustomListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
