package us.zoom.proguard

/**
 * Shared use case: while a controller has it registered (UnifyWebViewController.enableAutoError), a
 * main-frame load error shows the unified web view's own error page.
 */
class AutoErrorUseCases private constructor() : UseCase {

    @Volatile
    private var enabled = false

    fun isEnabled(): Boolean = enabled

    override fun onAdded() {
        enabled = true
    }

    override fun onRemoved() {
        enabled = false
    }

    companion object {
        private val INSTANCE = AutoErrorUseCases()

        @JvmStatic
        fun getInstance(): AutoErrorUseCases = INSTANCE
    }
}
