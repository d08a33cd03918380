package channels;

/** Handles a basic message channel's decoded messages; the caller hands it in. */
public interface MessageHandler {
    void onMessage(Object message, ReplyListener reply);
}
