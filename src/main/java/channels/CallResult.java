/*
 * Answers a method call with a value, an error, or not-implemented.
 */
package channels;

public interface CallResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
