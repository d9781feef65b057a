/*
 * A plain ListView subclass adding no behaviour, with the standard constructors for creating it in
 * code or inflating it from layout XML.
 */
package us.zoom.uicommon.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The list of {@link QuickSearchListView} (its layout zm_quick_search_listview names this type). */
public class PullDownRefreshListView extends ListView {
    public PullDownRefreshListView(@NonNull Context context) {
        super(context);
    }

    /**
     * The constructor used when the type is inflated from layout XML.
     */
    public PullDownRefreshListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PullDownRefreshListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
