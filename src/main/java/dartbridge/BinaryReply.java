/*
 * Receives the binary reply to a message sent through Messenger.
 */
package dartbridge;

import java.nio.ByteBuffer;

public interface BinaryReply {
    void reply(ByteBuffer reply);
}
