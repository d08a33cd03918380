package platformchannel;

import channels.CallResult;
import channels.MethodInvocation;

/** A method-call handler that takes its calls through onMethodCall(ChannelCall, ChannelResult). */
public interface ChannelCallHandler extends channels.CallHandler {
    void onMethodCall(ChannelCall call, ChannelResult result);

    /** The channel's reply object is a ChannelResult. */
    @Override
    default void onMethodCall(MethodInvocation call, CallResult result) {
        ChannelCall channelCall = call instanceof ChannelCall ? (ChannelCall) call : new ChannelCall(call.method, call.arguments);
        onMethodCall(channelCall, (ChannelResult) result);
    }
}
