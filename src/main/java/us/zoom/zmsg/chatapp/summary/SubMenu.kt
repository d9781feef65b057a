package us.zoom.zmsg.chatapp.summary

/**
 * One row of the smart summary's menu card as its web app sends it (the card's subMenu list): the row's text, its key
 * (sent back with the card's key when the row is picked) and whether it leads on to a further menu. Gson reads these
 * property names as the JSON keys.
 */
data class SubMenu(val text: String?, val key: String?, val arrow: Boolean?)
