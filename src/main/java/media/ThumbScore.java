/*
 * A thumbs up or down rating; the no-argument form is unrated, with isThumbsUp false.
 */
package media;

public final class ThumbScore extends RatingBase {
    public final boolean isRated;
    public final boolean isThumbsUp;

    public ThumbScore() {
        isRated = false;
        isThumbsUp = false;
    }

    public ThumbScore(boolean isThumbsUp) {
        isRated = true;
        this.isThumbsUp = isThumbsUp;
    }
}
