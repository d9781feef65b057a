package us.zoom.proguard

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** The line between the rows of a chat-mail list. */
class ChatMailDividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
