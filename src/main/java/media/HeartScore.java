/*
 * A heart rating; the no-argument form is unrated, with isHeart false.
 */
package media;

public final class HeartScore extends RatingBase {
    public final boolean isRated;
    public final boolean isHeart;

    public HeartScore() {
        isRated = false;
        isHeart = false;
    }

    public HeartScore(boolean isHeart) {
        isRated = true;
        this.isHeart = isHeart;
    }
}
