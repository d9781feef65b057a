/*
 * Stand-in: session descriptions for the local Janus replacement, which relays no media. The
 * answer and the subscriber offer keep the offerer's m-lines and flip their direction.
 */
package localserver.call;

final class Sdp {
    private Sdp() {
    }

    /**
     * The gateway's answer to a publisher: it receives what the publisher sends.
     */
    static String answer(String offer) {
        return direction(offer, "a=recvonly");
    }

    /**
     * The gateway's offer to a subscriber of a publisher's feed: it sends what the publisher sent.
     */
    static String forward(String publisherOffer) {
        if (publisherOffer == null || publisherOffer.isEmpty()) {
            publisherOffer = "v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                    + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 127.0.0.1\r\na=mid:0\r\n"
                    + "a=rtpmap:111 opus/48000/2\r\na=sendrecv\r\n";
        }
        return direction(publisherOffer, "a=sendonly");
    }

    private static String direction(String sdp, String direction) {
        return sdp.replaceAll("a=(sendrecv|sendonly|recvonly|inactive)", direction);
    }
}
