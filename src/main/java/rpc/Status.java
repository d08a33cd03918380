package rpc;

/** A call's status: a code (0 OK, 1 CANCELLED, 2 UNKNOWN, ... 16 UNAUTHENTICATED) and a description. */
public final class Status {
    public final int code;
    public final String description;

    public Status(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
