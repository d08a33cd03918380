package app.bridge2;

/** Collects a request's URI and query for media.RequestInfo. */
public final class DispatchHolder {
    public final int kind;
    public android.net.Uri uri;
    public String query;

    /** The char only picks this constructor. */
    public DispatchHolder(int kind, char marker) {
        this.kind = kind;
    }
}
