package channels;

/** The result a method channel hands to its handler: each answer is encoded as an envelope and replied. */
public class ChannelReply implements platformchannel.ChannelResult {
    private final MethodCodec codec;
    private final dartbridge.BinaryReply reply;

    public ChannelReply(MethodCodec codec, dartbridge.BinaryReply reply) {
        this.codec = codec;
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        reply.reply(codec.encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        reply.reply(codec.encodeErrorEnvelope(code, message, details));
    }

    @Override
    public void notImplemented() {
        reply.reply(null);
    }
}
