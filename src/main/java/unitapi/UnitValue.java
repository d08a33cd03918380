/*
 * A one-constant enum, so its only value is a shared singleton.
 */
package unitapi;

public enum UnitValue {
    INSTANCE
}
