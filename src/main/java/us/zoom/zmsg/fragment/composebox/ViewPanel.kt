package us.zoom.zmsg.fragment.composebox

/**
 * The semicolon after Mention closes the entry list; ordinals follow declaration order.
 */
enum class ViewPanel {/**
     * show the input panel
     */
    TextInput,

    /**
     * show the more option panel
     */
    MoreOptions,

    /**
     * show the emoji panel
     */
    Emoji,

    Voice,

    App,

    Mention,;
}
