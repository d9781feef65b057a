package us.zoom.zimmsg.teamchat.drafts.model

enum class IMDraftSortType(val value: Int) {
    /**
     * sort by resent
     */
    Resent(0),

    /**
     * sort by oldest
     */
    Oldest(1),

    /**
     * sort by A to Z
     */
    AtoZ(2),

    /**
     * sort by Z to A
     */
    ZtoA(3);

    companion object {
        fun findByValue(value: Int): IMDraftSortType {
            // Throws NoSuchElementException when no entry has this value; only 0 to 3 resolve.
            return IMDraftSortType.entries.first { it.value == value }
        }
    }
}
