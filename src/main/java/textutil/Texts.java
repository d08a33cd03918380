package textutil;

public final class Texts {
    private Texts() {}

    /** As a + b: a null b reads "null". */
    public static String concat(String a, String b) {
        return a + b;
    }
}
