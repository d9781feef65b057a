package com.belrozo.videobox.view.tips;

/** The meeting's tips and sheets that are found by their type's name (the audio sheet's tag). */
public enum TipType {
    TIP_NEW_AUDIO
}
