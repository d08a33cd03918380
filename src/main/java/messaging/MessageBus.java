package messaging;

/** The binary messenger under the name ComponentAdapter uses. */
public interface MessageBus extends dartbridge.Messenger {
}
