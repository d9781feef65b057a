/*
 * Binds FaxDraftItem rows; FaxMoreDialogAdapter registers it for that item class.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import us.zoom.proguard.FaxDraftItem

class FaxContactDelegate(context: Context) : BaseFaxHistoryAdapter<FaxDraftItem>(context)
