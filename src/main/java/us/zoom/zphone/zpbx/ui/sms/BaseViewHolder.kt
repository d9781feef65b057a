/*
 * Base class for RecyclerView view holders in this package; it adds nothing to
 * RecyclerView.ViewHolder.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
