package com.belrozo.videobox.view.bookmark;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_bookmark_list_view (ZmBookmarkListViewBinding); no behaviour is written for it: no line of the code gives one. */
public class BookmarkListView extends ListView {

    public BookmarkListView(@NonNull Context context) {
        super(context);
    }

    public BookmarkListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookmarkListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
