/*
 * Turns method calls, and the success or error envelopes that answer them, into byte buffers and
 * reads them back.
 */
package channels;

import java.nio.ByteBuffer;

public interface MethodCodec {
    ByteBuffer encodeMethodCall(MethodInvocation call);

    MethodInvocation decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String code, String message, Object details);

    /** An error envelope throws ChannelError. */
    Object decodeEnvelope(ByteBuffer envelope);
}
