/*
 * Builds fixed CaptionSettingsState values for previews: the default state, a loading one, a
 * two-line transcript and one translated line. Each call returns a new instance.
 */
package us.zoom.proguard

/** Sample full-transcript states for the transcript UI's previews. */
object TranscriptPreviewSamples {
    fun empty(): CaptionSettingsState = CaptionSettingsState()

    /**
     * Differs from the empty state only in isLoading.
     */
    fun loading(): CaptionSettingsState = CaptionSettingsState(isLoading = true)

    /** Two lines in the spoken language. */
    fun transcript(): CaptionSettingsState = CaptionSettingsState(
        messages = listOf(
            CaptionData("1", "Good morning, everyone.", 16778240L, "Ann Lee", 1_700_000_000_000L, 400, 0, false, null, null),
            CaptionData("2", "Let's start with the roadmap.", 16778240L, "Ann Lee", 1_700_000_004_000L, 400, 0, false, null, null),
        ),
        totalMessageCount = 2,
    )

    /** A line shown translated. */
    fun translation(): CaptionSettingsState = CaptionSettingsState(
        messages = listOf(
            CaptionData("1", null, 16778241L, "Luis Gómez", 1_700_000_000_000L, 0, 1, true, "Good morning to all.", null),
        ),
        totalMessageCount = 1,
    )
}
