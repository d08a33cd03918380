package platformchannel;

/** What the keyboard-state channel reads the pressed keys from (embedding.KeyResponderSet). */
public interface KeyboardStateSource {
}
