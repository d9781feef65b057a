package us.zoom.uicommon.widget.recyclerview.pinned;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;

/** The RecyclerView the phone lists with section rows are built on (the SMS session list). */
public class PinnedSectionRecyclerView extends ZMRecyclerView {

    public PinnedSectionRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PinnedSectionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
