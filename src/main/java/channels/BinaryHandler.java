/*
 * Receives a raw binary message and the reply handle used to answer it.
 */
package channels;

import java.nio.ByteBuffer;

public interface BinaryHandler {
    void handleBinaryMessage(ByteBuffer message, dartbridge.BinaryReply reply);
}
