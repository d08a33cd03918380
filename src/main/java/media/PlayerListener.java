/*
 * Callbacks for player state updates and for PlaybackFailure errors.
 */
package media;

public interface PlayerListener {
    void onPlayerUpdate();

    void onPlayerError(PlaybackFailure error);
}
