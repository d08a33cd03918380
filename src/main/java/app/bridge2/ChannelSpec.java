package app.bridge2;

/** A basic message channel: its name and the codec of its messages. */
public final class ChannelSpec {
    public final String name;
    public final channels.MessageCodec codec;

    public ChannelSpec(String name, channels.MessageCodec codec) {
        this.name = name;
        this.codec = codec;
    }
}
