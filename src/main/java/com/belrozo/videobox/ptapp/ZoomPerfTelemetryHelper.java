/*
 * Times user-interface actions and handlers as paired start and end performance spans. Each span
 * kind owns one static id field. Its Start method stores a fresh random UUID there and sends a
 * start event carrying a fixed platform event number. Its End method sends the end event with the
 * same number and id, then clears the field. An empty id means no span of that kind is open, so an
 * End without a prior Start sends nothing. A second Start before End replaces the id, so only the
 * newer span is ever ended.
 */
package com.belrozo.videobox.ptapp;

import java.util.HashMap;
import java.util.UUID;

import us.zoom.proguard.StringUtils;

public class ZoomPerfTelemetryHelper {

    /**
     * Open-session action span id. The handler span keeps its own id, so both can be open at the
     * same time.
     */
    private static String openSessionTrackId = "";
    /**
     * Id of the open-session handler span; it is empty when none is open and is cleared only by
     * the handler End method.
     */
    private static String openSessionHandlerTrackId = "";
    private static String openSessionType = "";

    // Top Bar
    private static String topBarResizeHandlerTrackId = "";

    /**
     * Like the other span fields below, this holds the UUID of the currently open span of its kind
     * between Start and End, and the empty string otherwise; the End methods test it with
     * StringUtils.isEmpty.
     */
    private static String sortLeftBarHandlerTrackId = "";
    private static String leftBarSelectionHandlerTrackId = "";
    private static String updateUnreadHandlerTrackId = "";
    private static String getThreadDataHandlerTrackId = "";

    private static String expandReplyActionTrackId = "";
    private static String redBadgeActionTrackId = "";

    /**
     * Maps each OpenSessionType constant to a lowercase hyphenated label, for example
     * MUC_OR_CHANNEL to "muc-or-channel"; the double-brace form fills an anonymous HashMap
     * subclass once, when the class loads.
     */
    private static final HashMap<OpenSessionType, String> mapToOpenSessionType =
            new HashMap<OpenSessionType, String>() {{
                put(OpenSessionType.ONE_TO_ONE, "one-to-one");
                put(OpenSessionType.MUC_OR_CHANNEL, "muc-or-channel");
                put(OpenSessionType.NOTIFICATION, "notification");
            }};

    /**
     * Closes the span opened by addExpandReplyActionStart; both send platform event 20, and the
     * end is matched by the stored id rather than by the event number alone.
     */
    public static void addExpandReplyActionEnd() {
        if (StringUtils.isEmpty(expandReplyActionTrackId)) {
            return;
        }
        ZoomPerfTelemetry.addPerfTelemetryEndWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(20).build(), expandReplyActionTrackId);
        // Clearing the id makes a repeated End call a no-op instead of sending a second end event
        // for the same id.
        expandReplyActionTrackId = "";
    }

    public static void addExpandReplyActionStart() {
        // A new id is created each time; if the previous span was never ended, its id is lost
        // here.
        expandReplyActionTrackId = UUID.randomUUID().toString();
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(20).build(), expandReplyActionTrackId);
    }

    /**
     * Returns early when no thread-data span is open, so calling End first sends nothing.
     */
    public static void addGetThreadDataHandlerEnd() {
        if (StringUtils.isEmpty(getThreadDataHandlerTrackId)) {
            return;
        }
        ZoomPerfTelemetry.addPerfTelemetryEndWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(16).build(), getThreadDataHandlerTrackId);
        getThreadDataHandlerTrackId = "";
    }

    /**
     * Opens the thread-data handler span under event 16; pair it with addGetThreadDataHandlerEnd.
     */
    public static void addGetThreadDataHandlerStart() {
        getThreadDataHandlerTrackId = UUID.randomUUID().toString();
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(16).build(), getThreadDataHandlerTrackId);
    }

    public static void addLeftBarSelectionHandlerEnd() {
        if (StringUtils.isEmpty(leftBarSelectionHandlerTrackId)) {
            return;
        }
        ZoomPerfTelemetry.addPerfTelemetryEndWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(10).build(),
                leftBarSelectionHandlerTrackId);
        leftBarSelectionHandlerTrackId = "";
    }

    /**
     * Event number 10 has to match the one in addLeftBarSelectionHandlerEnd, otherwise start and
     * end would be reported under different events.
     */
    public static void addLeftBarSelectionHandlerStart() {
        leftBarSelectionHandlerTrackId = UUID.randomUUID().toString();
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(10).build(),
                leftBarSelectionHandlerTrackId);
    }

    // Open session
    public static void addOpenSessionActionPerfTelemetryEnd() {
        // Without an open action span there is no id to end under, so nothing is sent.
        if (StringUtils.isEmpty(openSessionTrackId)) {
            return;
        }
        // Clears only the action span id; the handler span id is kept.
        ZoomPerfTelemetry.addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(1).build(), openSessionTrackId);
        openSessionTrackId = "";

    }

    /**
     * Event number 1 is shared with the action End method; the handler span uses 2, so the two
     * open-session spans keep separate events and ids.
     */
    public static void addOpenSessionActionPerfTelemetryStart(OpenSessionType type) {
        openSessionTrackId = UUID.randomUUID().toString();
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(1).build(), openSessionTrackId);
    }

    /**
     * Ends the open handler span under the handler event number.
     */
    public static void addOpenSessionHandlerPerfTelemetryEnd() {
        if (StringUtils.isEmpty(openSessionHandlerTrackId)) {
            return;
        }
        ZoomPerfTelemetry.addPerfTelemetryEndWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(2).build(), openSessionHandlerTrackId);
        openSessionHandlerTrackId = "";

    }

    /**
     * Starts the handler span with its own id, leaving any open action span untouched.
     */
    public static void addOpenSessionHandlerPerfTelemetryStart() {
        openSessionHandlerTrackId = UUID.randomUUID().toString();
        ZoomPerfTelemetry
                .addPerfTelemetryStartWStack(
                        PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(2).build(), openSessionHandlerTrackId);
    }

    /////////// Top bar
    // Resize window
    public static void addTopBarResizeHandlerEnd() {
        if (StringUtils.isEmpty(topBarResizeHandlerTrackId)) {
            return;
        }
        ZoomPerfTelemetry.addPerfTelemetryEndWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(5).build(),
                topBarResizeHandlerTrackId);
        topBarResizeHandlerTrackId = "";
    }

    /**
     * Resize spans use event 5 in both Start and End; starting a resize while another is open
     * replaces the stored id.
     */
    public static void addTopBarResizeHandlerStart() {
        topBarResizeHandlerTrackId = UUID.randomUUID().toString();
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(5).build(),
                topBarResizeHandlerTrackId);
    }

    public static void addSortLeftBarHandlerEnd() {
        if (StringUtils.isEmpty(sortLeftBarHandlerTrackId)) {
            return;
        }
        ZoomPerfTelemetry.addPerfTelemetryEndWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(6).build(),
                sortLeftBarHandlerTrackId);
        sortLeftBarHandlerTrackId = "";
    }

    public static void addSortLeftBarHandlerStart() {
        sortLeftBarHandlerTrackId = UUID.randomUUID().toString();
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(6).build(),
                sortLeftBarHandlerTrackId);
    }

    public static void addUpdateUnreadHandlerEnd() {
        if (StringUtils.isEmpty(updateUnreadHandlerTrackId)) {
            return;
        }
        ZoomPerfTelemetry.addPerfTelemetryEndWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(13).build(), updateUnreadHandlerTrackId);
        updateUnreadHandlerTrackId = "";
    }

    /**
     * Event 13 pairs this with addUpdateUnreadHandlerEnd, which clears the id afterwards.
     */
    public static void addUpdateUnreadHandlerStart() {
        updateUnreadHandlerTrackId = UUID.randomUUID().toString();
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(13).build(), updateUnreadHandlerTrackId);
    }

    public static void addRedBadgeActionEnd() {
        if (StringUtils.isEmpty(redBadgeActionTrackId)) {
            return;
        }
        ZoomPerfTelemetry.addPerfTelemetryEndWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(18).build(), redBadgeActionTrackId);
        redBadgeActionTrackId = "";
    }

    /**
     * Red-badge spans use event 18 in both Start and End.
     */
    public static void addRedBadgeActionStart() {
        redBadgeActionTrackId = UUID.randomUUID().toString();
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(18).build(), redBadgeActionTrackId);
    }

    /**
     * Kinds of session opening; each constant has a label in mapToOpenSessionType.
     */
    public enum OpenSessionType {
        ONE_TO_ONE,
        MUC_OR_CHANNEL,
        NOTIFICATION
    }

}
