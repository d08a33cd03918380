package wsframes;

/** Something that happened on the socket, handled on the client's executor. */
public interface FrameEvent {
    void handle(app.bridge2.MultiRoleHolder client);
}
