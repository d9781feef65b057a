/*
 * Binds each line of a fixed transcript list to an inflated cell. The title, name and time views
 * show only when the line has speaker names, which are joined with commas under the formatted
 * start time. The content colour depends on highlightedPosition, which highlightPosition moves,
 * refreshing just the old and new rows and scrolling the optional list to the new one.
 */
package us.zoom.proguard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxRecordingTranscriptCellBinding
import us.zoom.zphone.zpbx.CmmRecordingTransTimelineBean

/**
 * A call recording's transcript: each line's text, under its speakers and start time when the
 * speaker changes (lines of the same speaker come with no names). The line being played is
 * highlighted and scrolled into view.
 */
class TranscriptAdapter(
    private val context: Context,
    private val lines: List<CmmRecordingTransTimelineBean>,
    private val recyclerView: RecyclerView?
) : RecyclerView.Adapter<TranscriptAdapter.LineHolder>() {

    class LineHolder(val binding: ZmPbxRecordingTranscriptCellBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * -1 means no line is highlighted; only highlightPosition changes it.
     */
    private var highlightedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineHolder =
        LineHolder(ZmPbxRecordingTranscriptCellBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = lines.size

    override fun onBindViewHolder(holder: LineHolder, position: Int) {
        val line = lines[position]
        val binding = holder.binding
        val names = line.userNames
        // Visibility is set in both cases because holders are recycled; a nameless line reusing a
        // named line's cell must hide its header.
        val titleVisibility = if (names.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.title.visibility = titleVisibility
        binding.name.visibility = titleVisibility
        binding.time.visibility = titleVisibility
        if (!names.isNullOrEmpty()) {
            binding.name.text = names.joinToString(", ")
            binding.time.text = TimeFormatUtil.formatDuration(line.startTime)
        }
        binding.content.text = line.transText
        // Checked on every bind, so a recycled cell from the highlighted row goes back to the
        // primary colour.
        val color = if (position == highlightedPosition) R.color.zm_v2_txt_action else R.color.zm_v2_txt_primary
        binding.content.setTextColor(ContextCompat.getColor(context, color))
    }

    fun highlightPosition(position: Int) {
        // Repeats and positions outside the list are ignored, e.g. with 5 lines both 5 and -1 do
        // nothing.
        if (position == highlightedPosition || position !in lines.indices) {
            return
        }
        val previous = highlightedPosition
        highlightedPosition = position
        // E.g. moving from 2 to 3 rebinds rows 2 and 3 only, so row 2 returns to the primary
        // colour.
        if (previous >= 0) {
            notifyItemChanged(previous)
        }
        notifyItemChanged(position)
        recyclerView?.scrollToPosition(position)
    }
}
