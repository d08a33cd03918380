package wsclient;

import java.util.concurrent.Executor;

/** A WebSocket client's side: events are handled on its executor. */
public final class SocketClient {
    public final Executor executor;

    public SocketClient(Executor executor) {
        this.executor = executor;
    }
}
