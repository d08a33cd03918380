package platformchannel;

import java.nio.ByteBuffer;

import dartbridge.BinaryReply;
import messaging.ReplyCallback;

/** A binary message handler that takes its messages through onMessage. */
public interface BinaryHandler extends channels.BinaryHandler {
    void onMessage(ByteBuffer message, ReplyCallback reply);

    @Override
    default void handleBinaryMessage(ByteBuffer message, BinaryReply reply) {
        onMessage(message, reply == null || reply instanceof ReplyCallback ? (ReplyCallback) reply : reply::reply);
    }
}
