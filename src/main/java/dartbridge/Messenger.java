package dartbridge;

import java.nio.ByteBuffer;

/** The binary messenger to the peer; the caller hands it in. */
public interface Messenger {
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** A null handler removes the channel's handler. */
    void setMessageHandler(String channel, channels.BinaryHandler handler);
}
