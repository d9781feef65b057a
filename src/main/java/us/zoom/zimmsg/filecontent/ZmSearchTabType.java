package us.zoom.zimmsg.filecontent;

/**
 * Tabs of the IM search screen. The order matters: IMSearchTabFragment uses its SEARCH_TYPE_*
 * numbers as ordinals (contacts 1, channels 2, files 4) and builds single-chat tabs from MESSAGES on.
 */
public enum ZmSearchTabType {
    ALL,
    CONTACTS,
    CHANNELS,
    MESSAGES,
    FILES
}
