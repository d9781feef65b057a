package com.belrozo.videobox.conference.model.data;

import java.io.Serializable;

/**
 * Whom a meeting chat screen is opened for (the chat target handed between chat screens in their arguments, "EXTRA_CHAT_ITEM");
 * ConfChatAttendeeItem is the participant / everyone / waiting room target.
 */
public class BaseAttendeeItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
