package us.zoom.proguard

/**
 * Chat features a joined channel can use. This client has group chats (its join pages open the joined channel
 * whatever the channel), so Group is always supported.
 */
enum class ChannelFeatures(val isSupported: Boolean) {
    Group(true),
}
