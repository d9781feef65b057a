package us.zoom.zimmsg.teamchat.drafts.model

enum class IMScheduleSortType(val value: Int) {

    /**
     * sort by first to send
     */
    FirstToSend(0),

    /**
     * sort by last to send
     */
    LastToSend(1),

    /**
     * sort by A to Z
     */
    AtoZ(2),

    /**
     * sort by Z to A
     */
    ZtoA(3);

    companion object {
        fun findByValue(value: Int): IMScheduleSortType {
            // Throws NoSuchElementException when no entry has this value; only values 0 to 3
            // resolve.
            return IMScheduleSortType.entries.first { it.value == value }
        }
    }
}
