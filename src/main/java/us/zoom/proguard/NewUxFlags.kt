package us.zoom.proguard

/** Switches of the phone's new layouts, as the native core gives them. */
object NewUxFlags {
    /** The common area phone's new tab title (the phone tab shows PhoneCAPNewUXTabTitleView on the top bar). */
    object CapUx {
        @JvmStatic
        fun isEnabled(): Boolean = MainboardGate.isLoaded() && isEnabledImpl()

        @JvmStatic
        private external fun isEnabledImpl(): Boolean
    }
}
