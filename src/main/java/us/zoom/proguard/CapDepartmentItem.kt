package us.zoom.proguard

/**
 * A row of the common-area phone's department list. type: TYPE_DEPARTMENT (a named department),
 * TYPE_LOAD_MORE (the footer that loads the next page, or shows why the list could not be loaded) or
 * TYPE_OTHER (profiles of no named department). departmentId is the department as the account list asks
 * for it (its name; "" for the unnamed one).
 */
data class CapDepartmentItem(
    val type: Int,
    val departmentId: String?,
    val isCurrent: Boolean = false,
    var isLoading: Boolean = false,
    val message: String? = null,
) {
    companion object {
        const val TYPE_DEPARTMENT = 0
        const val TYPE_LOAD_MORE = 1
        const val TYPE_OTHER = 2
    }
}
