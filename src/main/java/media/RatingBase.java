package media;

/** Base of the four rating kinds; CREATOR decodes any of them by its stored type. */
public abstract class RatingBase implements Restorable {
    public static final app.switching.TypeDispatcher CREATOR = new app.switching.TypeDispatcher(20);
}
