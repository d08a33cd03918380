/*
 * A platform-channel method invocation, built from a method name and its arguments.
 */
package platformchannel;

public class ChannelCall extends channels.MethodInvocation {
    public ChannelCall(String method, Object arguments) {
        super(method, arguments);
    }
}
