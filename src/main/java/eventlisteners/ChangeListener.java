/*
 * Receives a changed key together with its value.
 */
package eventlisteners;

public interface ChangeListener {
    void onChanged(Object key, Object value);
}
