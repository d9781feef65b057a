package us.zoom.zmsg.model;

import java.io.Serializable;

/**
 * A data-loss-prevention action on a chat message, in the serialized form stored with the message (like
 * GroupAction). DlpActionResolveClassProvider maps its older stored class name onto this class. Nothing
 * in the program reads a field of it yet, so it holds none.
 */
public class DlpAction implements Serializable {
    private static final long serialVersionUID = 1L;
}
