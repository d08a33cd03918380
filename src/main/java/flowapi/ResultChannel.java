package flowapi;

/** Receives one result, or a failure. */
public interface ResultChannel {
    void complete(Object result);

    void fail(Exception failure);
}
