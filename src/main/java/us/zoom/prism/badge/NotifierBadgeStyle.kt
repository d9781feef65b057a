package us.zoom.prism.badge

/**
 * Display modes for a badge; FOLLOW_PARENT takes the mode from the parent's attribute instead of
 * fixing one.
 */
enum class NotifierBadgeStyle {
    /**
     * Show none.
     */
    NONE,

    /**
     * Show dot.
     */
    DOT,

    /**
     * Show number.
     */
    NUMBER,

    /**
     * Follow the parent's attr.
     */
    FOLLOW_PARENT,
}
