package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** The view of zm_addrbook_list and zm_contact_list (their bindings); no behaviour is written for it: no line of the code gives one. */
public class IMDirectoryRecyclerView extends RecyclerView {

    public IMDirectoryRecyclerView(@NonNull Context context) {
        super(context);
    }

    public IMDirectoryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMDirectoryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
