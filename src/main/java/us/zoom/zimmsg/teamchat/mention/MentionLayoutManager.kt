package us.zoom.zimmsg.teamchat.mention

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MentionLayoutManager(
    context: Context
) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    /**
     * Rows without their own params default to full width (-1, MATCH_PARENT) and content height
     * (-2, WRAP_CONTENT).
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(-1, -2)
    }
}
