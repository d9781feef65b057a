package us.zoom.zmsg.model;

import java.io.Serializable;

/** Placeholder: the folder a session's files page opens in (its "fileStorageInfo" argument); no line of the tree reads one. */
public class ZmFolder implements Serializable {
}
