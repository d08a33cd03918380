package measurement;

/** A value placed in a log line. */
public final class LogArg {
    public final Object value;

    public LogArg(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
