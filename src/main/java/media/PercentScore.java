/*
 * Holds one percent value, stored as given with no range check.
 */
package media;

/** A percent rating; -1 means unrated. */
public final class PercentScore extends RatingBase {
    public final float percent;

    public PercentScore() {
        percent = -1;
    }

    public PercentScore(float percent) {
        this.percent = percent;
    }
}
