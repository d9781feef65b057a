/*
 * Three choices for declining with a message: disabled, chat, or SMS.
 */
package us.zoom.business.sip

enum class SipIncomeDeclineWithMsgSendType {
    DISABLE,
    CHAT,
    SMS
}
