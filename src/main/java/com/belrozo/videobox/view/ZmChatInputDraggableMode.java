package com.belrozo.videobox.view;

/** How tall the meeting chat's draggable input is: its resting compact height, half the screen or full. */
public enum ZmChatInputDraggableMode {
    COMPACT,
    HALF,
    FULL
}
