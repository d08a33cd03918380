package measurement;

public final class ConsentParser {
    /** The status stored under code; an unknown code reads as UNINITIALIZED. */
    public static ConsentStatus fromCode(char code) {
        for (ConsentStatus status : ConsentStatus.values()) {
            if (status.code == code) {
                return status;
            }
        }
        return ConsentStatus.UNINITIALIZED;
    }
}
