package channels;

/** A method channel: calls arriving on the messenger under its name are decoded and handed to the handler. */
public class CallChannel {
    public final dartbridge.Messenger messenger;
    public final String name;
    public final MethodCodec codec;

    // taskQueue: the messenger runs handlers on its own thread; callers pass null.
    public CallChannel(dartbridge.Messenger messenger, String name, MethodCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setCallHandler(CallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            try {
                handler.onMethodCall(codec.decodeMethodCall(message), new ChannelReply(codec, reply));
            } catch (RuntimeException e) {
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        });
    }
}
