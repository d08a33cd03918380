package text;

public final class TextJoin {
    private TextJoin() {
    }

    /** Puts the text before the value: join(7, "Unknown RatingType: ") is "Unknown RatingType: 7". */
    public static String join(int value, String text) {
        return text + value;
    }
}
