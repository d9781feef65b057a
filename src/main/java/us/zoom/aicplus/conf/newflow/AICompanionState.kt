/*
 * A closed set of two singleton states, Start and Stop.
 */
package us.zoom.aicplus.conf.newflow

sealed class AICompanionState {
    object Start: AICompanionState()
    object Stop: AICompanionState()
}
