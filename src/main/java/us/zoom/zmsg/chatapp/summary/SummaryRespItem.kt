/*
 * Pairs the outer menu key with the chosen entry's key for JSON output.
 */
package us.zoom.zmsg.chatapp.summary

data class SummaryRespItem(val menuKey: String, val action: String)
