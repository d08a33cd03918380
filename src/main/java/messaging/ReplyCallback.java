package messaging;

/** The binary reply under the name ComponentAdapter uses. */
public interface ReplyCallback extends dartbridge.BinaryReply {
}
