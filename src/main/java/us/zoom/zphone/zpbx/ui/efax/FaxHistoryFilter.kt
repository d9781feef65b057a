/*
 * Gives each fax history filter a numeric id; fromId(1) returns ACTION_SENT, the third entry,
 * because ids do not follow declaration order.
 */
package us.zoom.zphone.zpbx.ui.efax

enum class FaxHistoryFilter(val id: Int) {
    ACTION_INBOX(0),
    ACTION_FOLLOW_UP(2),
    ACTION_SENT(1),
    ACTION_DRAFTS(3),
    ACTION_DELETED(4);

    companion object {
        /**
         * A linear search over entries that returns null when no entry has the id, for example
         * fromId(5).
         */
        fun fromId(id: Int): FaxHistoryFilter? {
            return entries.find { it.id == id }
        }
    }
}
