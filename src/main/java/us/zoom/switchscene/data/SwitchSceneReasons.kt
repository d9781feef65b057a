package us.zoom.switchscene.data

/** Why the principle scene is asked to show: back to a scene that was left, or a user action. */
enum class SwitchPrincipleSceneReason {
    Recover,
    OnActionClickInMultiShareDropList
}

/** Why a principle scene reports it is shown. */
enum class PrincipleSceneSwitchedReason {
    OnRealResumed
}

/** Why a principle scene reports it is no longer shown. */
enum class PrincipleSceneLeavedReason {
    OnRealPause
}

/** Why a main-page scene reports it is shown. */
enum class MainInsideSceneSwitchedReason {
    OnRealResumed
}

/** Why a main-page scene reports it is no longer shown. */
enum class MainInsideSceneLeavedReason {
    OnRealPause
}

/** Why a gallery scene reports it is shown. */
enum class GalleryInsideSceneSwitchedReason {
    OnRealResumed
}

/** Why the sign-language scene reports it is shown. */
enum class SignLanguageInsideSceneSwitchedReason {
    OnRealResumed
}
