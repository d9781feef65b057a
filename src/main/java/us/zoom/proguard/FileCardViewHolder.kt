package us.zoom.proguard

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import us.zoom.videomeetings.AppResources

/** The views of a file card (FileCardHelper.createViewHolder): the card, its type icon, file name and status line. */
class FileCardViewHolder(val root: ViewGroup) {
    val iconView: ImageView? = root.findViewById(AppResources.ViewIds.fileCardIcon)
    val fileNameView: TextView? = root.findViewById(AppResources.ViewIds.fileCardFileName)
    val descriptionView: TextView? = root.findViewById(AppResources.ViewIds.fileCardDescription)
}
