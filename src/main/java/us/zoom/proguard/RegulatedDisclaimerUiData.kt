package us.zoom.proguard

import java.io.Serializable

/**
 * What the regulated-user disclaimer shows: its title and message, the AI Companion's web page (webUrl), a
 * link line (htmlMessage opening htmlLink), and whether "Stay anyway" is offered.
 */
data class RegulatedDisclaimerUiData(
    val title: String?,
    val message: String?,
    val webUrl: String?,
    val htmlMessage: String?,
    val htmlLink: String?,
    val showStayAnyways: Boolean,
) : Serializable
