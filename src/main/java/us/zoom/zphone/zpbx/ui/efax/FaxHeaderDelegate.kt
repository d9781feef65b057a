/*
 * Binds FaxHistoryItem2 rows; FaxMoreDialogAdapter registers it for that item class.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import us.zoom.proguard.FaxHistoryItem2

class FaxHeaderDelegate(context: Context) : BaseFaxHistoryAdapter<FaxHistoryItem2>(context)
