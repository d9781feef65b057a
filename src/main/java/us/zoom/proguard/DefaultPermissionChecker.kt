package us.zoom.proguard

/** A page's permission checker: the host registered in PermissionRegistry decides; without one nothing is handled. */
class DefaultPermissionChecker private constructor() : PermissionChecker {
    override fun handlePermissionDenied(permission: String): Boolean =
        PermissionRegistry.instance.checker?.handlePermissionDenied(permission) ?: false

    companion object {
        private val INSTANCE = DefaultPermissionChecker()

        @JvmStatic
        fun getInstance(): DefaultPermissionChecker = INSTANCE
    }
}
