/*
 * Carries a single agree-or-decline flag as a serializable message payload.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionConfirmLoginDisclaimerParam(val isAgree:Boolean): Serializable
