package us.zoom.proguard

import androidx.viewbinding.ViewBinding
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter

/** A row of the department list with the binding of its layout. */
class CapItemViewHolder(val binding: ViewBinding) : ListDataAdapter.RecyclerViewHolder(binding.root)
