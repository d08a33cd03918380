/*
 * Delivers change notifications, each naming its listener, node and snapshot.
 */
package events;

public interface EventDispatcher {
    void post(ChangeNotification notification);
}
