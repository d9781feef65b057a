package us.zoom.proguard

/** Where a host registers its PermissionChecker; without one the generic dialogs are used. */
class PermissionRegistry {
    @Volatile
    var checker: PermissionChecker? = null

    companion object {
        @JvmField
        val instance = PermissionRegistry()
    }
}
