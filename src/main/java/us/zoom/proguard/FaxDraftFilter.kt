package us.zoom.proguard

/** Which faxes or drafts a list shows: their types (the folder first), statuses and lines (E.164 numbers). */
data class FaxDraftFilter(val types: List<Int>, val statuses: List<Int>, val lines: List<String>)
