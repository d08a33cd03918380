package authtasks;

/** Kind 11: handles a socket event for its client holder, run on the client's executor. */
public final class QueuedAction implements Runnable {
    public final int kind;
    public final app.bridge2.MultiRoleHolder client;
    public final wsframes.FrameEvent event;

    public QueuedAction(int kind, app.bridge2.MultiRoleHolder client, wsframes.FrameEvent event, boolean reversed) {
        this.kind = kind;
        this.client = client;
        this.event = event;
    }

    @Override
    public void run() {
        event.handle(client);
    }
}
