package platformchannel;

import java.nio.ByteBuffer;

public final class MessageBuffers {
    /** Marks the whole message as read; a null message is ignored. */
    public static void consume(ByteBuffer message) {
        if (message != null) {
            message.position(message.limit());
        }
    }
}
