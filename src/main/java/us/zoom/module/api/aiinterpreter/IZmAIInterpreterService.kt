package us.zoom.module.api.aiinterpreter

import androidx.fragment.app.FragmentActivity
import us.zoom.bridge.template.IZmService

/**
 * Queries and lifecycle hooks for the AI interpreter, reached through the IZmService bridge.
 */
interface IZmAIInterpreterService : IZmService {

    /**
     * Check if the AI Interpreter is available
     * @return true if the AI Interpreter is available, otherwise false
     */
    fun isAIInterpreterAvailable(): Boolean

    /**
     * Check if the meeting AI interpreter is started
     * @return true if the meeting AI interpreter is started, otherwise false
     */
    fun isMeetingAIInterpretationStarted(): Boolean

    /**
     * Check if my AI interpreter is started
     * @return true if my AI interpreter is started, otherwise false
     */
    fun isMyAIInterpretationStarted(): Boolean

    /**
     * Get the current translated language
     * @return The current translated language
     */
    fun getCurrentTranslatedLanguage(): String

    /**
     * Receives the FragmentActivity to set the interpreter up against; uninitialize takes the same
     * activity type for teardown.
     */
    fun initialize(activity: FragmentActivity)

    fun uninitialize(activity: FragmentActivity)

}
