/*
 * Converts a whole message value to a byte buffer and back.
 */
package channels;

import java.nio.ByteBuffer;

public interface MessageCodec {
    ByteBuffer encode(Object message);

    Object decode(ByteBuffer message);
}
