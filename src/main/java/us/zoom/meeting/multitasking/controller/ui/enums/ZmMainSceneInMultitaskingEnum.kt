/*
 * Converts between PrincipleScene and a local enum whose entries each carry the inside scenes
 * grouped under them. MainScene and GalleryViewScene map one to one, null or any other scene
 * becomes NONE, and NONE maps back to null.
 */
package us.zoom.meeting.multitasking.controller.ui.enums

import us.zoom.switchscene.ui.data.PrincipleScene

/**
 * Every entry's list is non-empty; NONE holds the inside-scene NONE.
 */
enum class ZmMainSceneInMultitaskingEnum(
    val insideScenes: List<ZmInsideSceneInMultitaskingEnum>
) {
    MainScene(
        listOf(
            ZmInsideSceneInMultitaskingEnum.SPEAKER_SCENE,
            ZmInsideSceneInMultitaskingEnum.SHARE_VIEWER_SCENE,
            ZmInsideSceneInMultitaskingEnum.SHARE_PRESENT_SCENE
        )
    ),
    GalleryViewScene(listOf(ZmInsideSceneInMultitaskingEnum.NORMAL_SCENE)),
    NONE(listOf(ZmInsideSceneInMultitaskingEnum.NONE));

    companion object {
        /**
         * Matching is by equality, so any scene other than these two yields NONE.
         */
        fun fromPrincipleScene(scene: PrincipleScene?): ZmMainSceneInMultitaskingEnum {
            return when (scene) {
                PrincipleScene.MainScene -> {
                    MainScene
                }

                PrincipleScene.GalleryViewScene -> {
                    GalleryViewScene
                }

                else -> NONE
            }
        }

        fun toPrincipleScene(scene: ZmMainSceneInMultitaskingEnum?): PrincipleScene? {
            return when (scene) {
                MainScene -> {
                    PrincipleScene.MainScene
                }

                GalleryViewScene -> {
                    PrincipleScene.GalleryViewScene
                }

                else -> null
            }
        }
    }
}
