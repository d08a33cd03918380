package media;

/** Request metadata of a media item: its URI and search query. */
public final class RequestInfo implements Restorable {
    public static final RequestInfo EMPTY = new RequestInfo(new app.bridge2.DispatchHolder(9, '\0'));
    public static final app.switching.TypeDispatcher CREATOR = new app.switching.TypeDispatcher(17);

    public final android.net.Uri uri;
    public final String query;

    public RequestInfo(app.bridge2.DispatchHolder builder) {
        uri = builder.uri;
        query = builder.query;
    }
}
