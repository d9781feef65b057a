package us.zoom.uicommon.widget.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;

/** The plain row holder of {@link ZMBaseRecyclerViewAdapter}s: an {@link ActionType}. */
public class ZMBaseViewHolder extends ActionType {
    public ZMBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
