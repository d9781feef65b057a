/*
 * Lists the six dynamic emoji kinds, in declaration order.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

public enum class DynamicEmojiType {
    Balloon,
    Rocket,
    Thumbsup,
    Joy,
    Tada,
    Heart
}
