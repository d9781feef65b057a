package gallery

import android.content.Context
import android.database.Cursor
import com.norroria.shadow.stetho.inspector.protocol.module.l
import java.util.ArrayList

// Reads one entry from the current cursor row and collects it when one could be built.
class GalleryCursorCollector(
    val context: Context,
    val mode: Int,
    val items: ArrayList<Any>
) : Function1<Cursor, Unit> {
    /**
     * Rows that build no entry add nothing to items, since a null result is dropped.
     */
    override fun invoke(cursor: Cursor) {
        when (mode) {
            0 -> l.m(context, 10, cursor, false)?.let(items::add)
            else -> l.m(context, 10, cursor, false)?.let(items::add)
        }
    }
}
