package us.zoom.libtools.annoation;

/** Where a monitored method stands in its flow: the step that starts it, or a step inside it. */
public enum MethodEntry {
    START,
    PROCESS
}
