/*
 * Converts both ways between switch-scene inside-scene objects and a local enum. The input is
 * matched by equality against four known scenes. Null or anything else maps to NONE, which in turn
 * maps back to null. For example, SpeakerScene becomes SPEAKER_SCENE and then SpeakerScene again,
 * while an unmatched scene ends up as null after a round trip.
 */
package us.zoom.meeting.multitasking.controller.ui.enums

import us.zoom.proguard.BaseInsideScene
import us.zoom.switchscene.ui.data.GalleryInsideScene
import us.zoom.switchscene.ui.data.MainInsideScene

enum class ZmInsideSceneInMultitaskingEnum {
    SPEAKER_SCENE,
    SHARE_VIEWER_SCENE,
    SHARE_PRESENT_SCENE,
    NORMAL_SCENE,
    NONE;

    companion object {
        /**
         * Never returns null; NONE absorbs a null or unmatched input.
         */
        fun fromInsideScene(insideScene: BaseInsideScene?): ZmInsideSceneInMultitaskingEnum {
            return when (insideScene) {
                MainInsideScene.SpeakerScene -> {
                    SPEAKER_SCENE
                }

                MainInsideScene.ShareViewerScene -> {
                    SHARE_VIEWER_SCENE
                }

                MainInsideScene.SharePresentScene -> {
                    SHARE_PRESENT_SCENE
                }

                GalleryInsideScene.NormalScene -> {
                    NORMAL_SCENE
                }

                else -> NONE
            }
        }

        /**
         * Both NONE and a null argument fall into the else branch and give null.
         */
        fun toInsideScene(insideScene: ZmInsideSceneInMultitaskingEnum?): BaseInsideScene? {
            return when (insideScene) {
                SPEAKER_SCENE -> {
                    MainInsideScene.SpeakerScene
                }

                SHARE_VIEWER_SCENE -> {
                    MainInsideScene.ShareViewerScene
                }

                SHARE_PRESENT_SCENE -> {
                    MainInsideScene.SharePresentScene
                }

                NORMAL_SCENE -> {
                    GalleryInsideScene.NormalScene
                }

                else -> null
            }
        }
    }
}
