package platformchannel;

/** The JSON method codec under the name ComponentAdapter uses. */
public class JsonCallCodec extends channels.JsonCallCodec {
    public static final JsonCallCodec shared = new JsonCallCodec();
}
