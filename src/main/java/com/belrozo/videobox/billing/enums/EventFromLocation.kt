/*
 * Lists where a billing event comes from, each entry holding a fixed integer in eventSource.
 */
package com.belrozo.videobox.billing.enums

enum class EventFromLocation(val eventSource: Int) {


    UNKNOWN(41),


    ONBOARDING( 66),


    MARKETING_NOTICE(80),


    POST_SCHEDULE_MEETING_PROMPT( 31),


    CHANGE_TAB_PROMPT( 16),


    SCHEDULE_MEETING_PROMPT( 29),


    INMEETING_DIALOG( 26),


    POSTMEETING_DIALOG( 32),


    HOME_PAGE_BANNER( 9);
}
