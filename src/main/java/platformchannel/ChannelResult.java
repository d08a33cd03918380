/*
 * The reply side of a channel method call, under this package's name.
 */
package platformchannel;

public interface ChannelResult extends channels.CallResult {
}
