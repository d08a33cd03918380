/*
 * Receives the reply value that answers a sent message.
 */
package channels;

public interface ReplyListener {
    void onMessageSent(Object reply);
}
