package us.zoom.zmsg.fragment.composebox

/**
 * Has no fields, so an action only names what happened and carries no data of its own. Ordinals
 * follow declaration order.
 */
enum class Action {
    /**
     * open the mention popup window
     */
    OpenMentionPopWindow,
    /**
     * show the giphy panel
     */
    ShowGiphy,
    /**
     * open keyboard
     */
    OpenKeyboard,
    /**
     * keyboard status, opened or closed
     */
    KeyboardStatus,
    /**
     * update the emoji panel
     */
    EmojiPanelUpdate,
    /**
     * show the default input panel
     */
    DefaultInputPanel,
    /**
     * reset the input panel
     */
    ResetInputPanel,
    /**
     * update the input panel state
     */
    UpdateInputPanel,
    /**
     * show the format text panel
     */
    ShowFormatTextMenu,
    /**
     * edit a message
     */
    EditMessage,
    /**
     * schedule a sending message
     */
    ScheduleMessage,

    UpdateSession,

    TurnAppSelected,

    CloseGiphy
}
