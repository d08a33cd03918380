package media;

/** A star rating out of maxStars; -1 means unrated. */
public final class StarScore extends RatingBase {
    public final int maxStars;
    public final float starRating;

    public StarScore(int maxStars) {
        this(maxStars, -1);
    }

    public StarScore(int maxStars, float starRating) {
        this.maxStars = maxStars;
        this.starRating = starRating;
    }
}
