/*
 * Rewrites SDP text and sets a bitrate cap on a peer connection's video sender. The SDP helpers
 * split the description on CRLF, find the relevant m= line or a=rtpmap/a=fmtp line by prefix or
 * regex, edit that line in place, and join the lines again; preferCodec joins through
 * joinWithSeparator. When the needed m= line or codec is missing they return the input unchanged,
 * except that replaceVP8WithH264 adds an H264 rtpmap line when none exists. Every member is static
 * except setVideoMaxBitrate, which finds the sender through findVideoSender and writes the cap
 * into its RTP encodings.
 */
package com.norroria.flycall.call.utils;

import androidx.annotation.Nullable;

import com.norroria.flycall.webrtc.Logger;
import com.norroria.flycall.webrtc.PeerConnectionParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.PeerConnection;
import org.webrtc.RtpParameters;
import org.webrtc.RtpSender;

public class SdpHelper {

    /**
     * Puts separator between items, plus one more at the end when addExtraSeparator is set:
     * ["a","b"] with " " gives "a b", or "a b " with the flag. An empty list gives "" even with
     * the flag, so no lone separator is produced.
     */
    public static
    // region string functions
    String joinWithSeparator(String separator,
                                    List<String> list, boolean addExtraSeparator) {
        Iterator<String> listIterator = list.iterator();

        if (!listIterator.hasNext()) {
            return "";
        }

        StringBuilder builder = new StringBuilder((String) listIterator.next());

        while (listIterator.hasNext()) {
            builder.append(separator).append(listIterator.next());
        }

        /*
         * Add any extra separators to the end of a chain of other separators. This
         * is useful because "\r\n" is a separator and is added by default to the
         * end.
         */
        if (addExtraSeparator) {
            builder.append(separator);
        }

        return builder.toString();
    }

    // region SDP related functions
    @Nullable
    public static RtpSender findVideoSender(PeerConnection peerConnection) {
        // Scans senders in getSenders() order and returns the first whose track kind is exactly
        // "video". Senders without a track are skipped, and null means none matched, which callers
        // must check.
        for (final RtpSender sender : peerConnection.getSenders()) {
            if (sender.track() != null) {
                final String trackType = sender.track().kind();

                if (trackType.equals("video")) {
                    Logger.v("SdpHelper", "Found video sender.");

                    return sender;
                }
            }
        }

        return null;
    }

    /**
     * Maps the configured codec label to the name used in rtpmap lines: both H264 profiles and
     * plain "H264" become "H264", "VP9" stays, and "VP8" or any unrecognized label falls back to
     * "VP8".
     */
    public static
    // region SDP related functions
    String getSdpVideoCodecName(PeerConnectionParameters peerConnectionParameters) {
        switch (peerConnectionParameters.getVideoCodec()) {
            case "H264 High":
            case "H264 Baseline":
                return "H264";

            case "VP9":
                return "VP9";

            case "H264":
                return "H264";
            case "VP8":
            default:
                return "VP8";
        }
    }

    /**
     * Moves every payload type of the named codec to the front of the first audio or video m=
     * line, taking the types from matching rtpmap lines anywhere in the SDP. Example: "m=video 9
     * UDP/TLS/RTP/SAVPF 96 97 98" with "a=rtpmap:98 H264/90000" and codec "H264" becomes "m=video
     * 9 UDP/TLS/RTP/SAVPF 98 96 97". When the line is changed, the result ends with CRLF.
     */
    public static String preferCodec(String sdp, String codec, boolean isAudio) {
        final String[] lines = sdp.split("\r\n");
        final String mLineSearch = isAudio ? "m=audio " : "m=video ";
        int mLineIdx = -1;

        for (int i = 0; i < lines.length; ++i) {
            if (lines[i].startsWith(mLineSearch)) {
                mLineIdx = i;
                break;
            }
        }

        if (mLineIdx == -1) {
            Logger.w("SdpHelper",
                    "No mediaDescription line, so can't prefer " + codec);

            return sdp;
        }

        final List<String> payloadTypes = new ArrayList<>();
        // The codec name must match case-sensitively and be followed by at least one /number, so
        // "a=rtpmap:111 opus/48000/2" with codec "opus" yields "111".
        final Pattern codecPattern = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");

        for (String line : lines) {
            final Matcher codecMatcher = codecPattern.matcher(line);

            if (codecMatcher.matches()) {
                payloadTypes.add(codecMatcher.group(1));
            }
        }

        if (payloadTypes.isEmpty()) {
            Logger.w("SdpHelper", "No payload types with name " + codec);

            return sdp;
        }

        String newMLine = null;
        final String originalMLine = lines[mLineIdx];
        final List<String> origLineParts = Arrays.asList(originalMLine.split(" "));

        // An m= line has media, port and protocol before its payload list, so three or fewer
        // tokens leave nothing to reorder and the SDP is returned unchanged.
        if (origLineParts.size() <= 3) {
            Logger.e("SdpHelper",
                    "Wrong SDP media description format: " + originalMLine);
        } else {
            final List<String> header = origLineParts.subList(0, 3);
            final List<String> unpreferredPayloadTypes =
                    new ArrayList<>(origLineParts.subList(3, origLineParts.size()));

            // Removing the preferred types from the remainder keeps them from being listed twice;
            // the other types keep their original order.
            unpreferredPayloadTypes.removeAll(payloadTypes);

            // Reconstruct the line with |payloadTypes| moved to the beginning of the
            // payload types.
            final List<String> newMLineParts = new ArrayList<>();

            newMLineParts.addAll(header);
            newMLineParts.addAll(payloadTypes);
            newMLineParts.addAll(unpreferredPayloadTypes);

            newMLine = SdpHelper.joinWithSeparator(" ", newMLineParts, false);
        }

        if (newMLine == null) {
            return sdp;
        }

        Logger.v("SdpHelper",
                "Change media description from: " + lines[mLineIdx] + " to " + newMLine);

        lines[mLineIdx] = newMLine;

        return SdpHelper.joinWithSeparator("\r\n", Arrays.asList(lines), true);
    }

    /**
     * Moves the first H264 payload type to the first payload slot of the first m=video line. The
     * type comes from the first line containing "H264/90000": "a=rtpmap:102 H264/90000" gives
     * "102", and "m=video 9 UDP/TLS/RTP/SAVPF 96 97 102" becomes "m=video 9 UDP/TLS/RTP/SAVPF 102
     * 96 97". Other H264 types stay in place, and the joined result has no trailing CRLF.
     */
    public static String preferH264(String sdpDescription) {
        ArrayList<String> sdpLines = new ArrayList<>(Arrays.asList(sdpDescription.split("\r\n")));
        int mLineIndex = -1;
        for (int i = 0; i < sdpLines.size(); i++) {
            if (sdpLines.get(i).startsWith("m=video")) {
                mLineIndex = i;
                break;
            }
        }
        if (mLineIndex != -1) {
            String h264PayloadType = null;
            for (int i = 0; i < sdpLines.size(); i++) {
                if (sdpLines.get(i).contains("H264/90000")) {
                    h264PayloadType = sdpLines.get(i).split(" ")[0].split(":")[1];
                    break;
                }
            }
            if (h264PayloadType == null) {
                return sdpDescription;
            }
            ArrayList<String> codecs = new ArrayList<>(Arrays.asList(sdpLines.get(mLineIndex).split(" ")));
            // remove(Object) takes out only the first matching token, so inserting at index 3 does
            // not list it twice; the insert needs at least the three header tokens before it.
            codecs.remove(h264PayloadType);
            codecs.add(3, h264PayloadType);
            sdpLines.set(mLineIndex, String.join(" ", codecs));
            return String.join("\r\n", sdpLines);
        }
        return sdpDescription;
    }

    /**
     * Puts the H264 payload type where token "96" was in the first m=video line and drops any
     * other copy of that type from the line. Example: with "a=rtpmap:102 H264/90000", "m=video 9
     * UDP/TLS/RTP/SAVPF 96 97 102" becomes "m=video 9 UDP/TLS/RTP/SAVPF 102 97". Without "96" the
     * m= line is left as is.
     */
    public static String replaceVP8WithH264(String sdp) {
        ArrayList<String> sdpLines = new ArrayList<>(Arrays.asList(sdp.split("\r\n")));
        String h264PayloadType = null;
        for (String line : sdpLines) {
            if (line.contains("H264/90000")) {
                String[] parts = line.split(" ");
                h264PayloadType = parts[0].split(":")[1];
                break;
            }
        }
        // With no H264 rtpmap, a line for type 102 is appended as the last SDP line and 102 is
        // used; if no m=video line is found below, the input is returned and this line is
        // discarded.
        if (h264PayloadType == null) {
            sdpLines.add("a=rtpmap:102 H264/90000");
            h264PayloadType = "102";
        }
        int mLineIndex = -1;
        for (int i = 0; i < sdpLines.size(); i++) {
            if (sdpLines.get(i).startsWith("m=video")) {
                mLineIndex = i;
                break;
            }
        }
        if (mLineIndex == -1) {
            return sdp;
        }
        ArrayList<String> mLineParts = new ArrayList<>(Arrays.asList(sdpLines.get(mLineIndex).split(" ")));
        for (int i = 3; i < mLineParts.size(); i++) {
            if (mLineParts.get(i).equals("96")) {
                mLineParts.set(i, h264PayloadType);
                // Walking from the end keeps the indices still to be visited valid as tokens are
                // removed, and skipping i keeps the token just written.
                for (int j = mLineParts.size() - 1; j >= 3; j--) {
                    if (j != i && mLineParts.get(j).equals(h264PayloadType)) {
                        mLineParts.remove(j);
                    }
                }
                break;
            }
        }
        sdpLines.set(mLineIndex, String.join(" ", mLineParts));
        return String.join("\r\n", sdpLines);
    }

    /**
     * Adds a start bitrate for the first payload type of codec: "x-google-start-bitrate=<kbps>"
     * for video or "maxaveragebitrate=<kbps*1000>" for audio, so 32 kbps becomes 32000. It is
     * appended to that type's fmtp line, or a new fmtp line is inserted right after the rtpmap
     * line. The output is rebuilt with CRLF after every line, including the last.
     */
    public static String setStartBitrate(
            String codec, boolean isVideoCodec, String sdp, int bitrateKbps) {
        final String lineSeparator = "\r\n";
        final String[] lines = sdp.split(lineSeparator);
        final Pattern codecPattern = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");
        String numberString = null;
        int rtpmapLineIndex = -1;

        for (int i = 0; i < lines.length; ++i) {
            final Matcher codecMatcher = codecPattern.matcher(lines[i]);

            if (codecMatcher.matches()) {
                numberString = codecMatcher.group(1);
                rtpmapLineIndex = i;
                break;
            }
        }

        if (numberString == null) {
            Logger.w("SdpHelper", "No rtpmap for " + codec + " codec");

            return sdp;
        }

        Logger.v("SdpHelper",
                new StringBuilder("Found ").append(codec).append(" rtpmap ").append(numberString).append(" at ").append(lines[rtpmapLineIndex]).toString());

        // Matches "a=fmtp:<pt> " followed by a first parameter whose key is word characters and
        // whose value starts with digits, as in "a=fmtp:111 minptime=10;useinbandfec=1". A line
        // that does not fit counts as missing, and only the first match is edited.
        final Pattern patternFormat = Pattern.compile("^a=fmtp:" + numberString + " \\w+=\\d+.*[\r]?$");
        boolean foundFormatLine = false;
        int i;

        for (i = 0; i < lines.length; ++i) {
            if (patternFormat.matcher(lines[i]).matches()) {
                foundFormatLine = true;
                Logger.v("SdpHelper", new StringBuilder("Found ").append(codec).append(" ").append(lines[i]).toString());

                if (isVideoCodec) {
                    lines[i] += "; x-google-start-bitrate=" + bitrateKbps;
                } else {
                    lines[i] += "; maxaveragebitrate=" + bitrateKbps * 1000;
                }

                Logger.v("SdpHelper", "Update remote SDP line: " + lines[i]);

                break;
            }
        }

        final StringBuilder newSdpDescription = new StringBuilder();

        for (i = 0; i < lines.length; ++i) {
            newSdpDescription.append(lines[i]).append("\r\n");

            // Without an existing fmtp line, add one right after the codec's rtpmap line.
            if (!foundFormatLine && i == rtpmapLineIndex) {
                final String bitrateSet;

                if (isVideoCodec) {
                    bitrateSet =
                            "a=fmtp:" + numberString + " x-google-start-bitrate=" + bitrateKbps;
                } else {
                    bitrateSet = new StringBuilder("a=fmtp:").append(numberString).append(" maxaveragebitrate=").append(bitrateKbps * 1000).toString();
                }

                Logger.v("SdpHelper", "Add remote SDP line: " + bitrateSet);

                newSdpDescription.append(bitrateSet).append("\r\n");
            }
        }

        return newSdpDescription.toString();
    }

    /**
     * Caps every encoding of the first video sender at maxBitrateKbps*1000 bps, so 500 becomes
     * 500000; null removes the cap. It returns without change when there is no video sender or its
     * parameters have no encodings. The values apply only through setParameters, and a false
     * result from it is only logged.
     */
    public void setVideoMaxBitrate(@Nullable Integer maxBitrateKbps, PeerConnection peerConnection) {
        final RtpSender sender = findVideoSender(peerConnection);

        if (sender == null) {
            Logger.w("SdpHelper", " #avcall " + " Sender is not ready.");
            return;
        }

        Logger.d("SdpHelper", " #avcall " + " Requested max video bitrate: " + maxBitrateKbps);

        final RtpParameters parameters = sender.getParameters();

        if (parameters.encodings.isEmpty()) {
            Logger.w("SdpHelper", " #avcall " + " RtpParameters are not ready.");
            return;
        }

        for (RtpParameters.Encoding encoding : parameters.encodings) {
            // Null value means no limit.
            encoding.maxBitrateBps = (maxBitrateKbps == null) ? null : maxBitrateKbps * 1000;
        }

        if (!sender.setParameters(parameters)) {
            Logger.e("SdpHelper", " #avcall " + " RtpSender.setParameters failed.");
        }

        Logger.d("SdpHelper", " #avcall " + " Configured max video bitrate to: " + maxBitrateKbps);
    }

}
