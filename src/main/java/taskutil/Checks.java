package taskutil;

public final class Checks {
    private Checks() {}

    public static void checkSchema(pipeline.Schema schema) {
        if (schema == null) {
            throw new NullPointerException("schema");
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null key");
        }
    }
}
