package platformchannel;

import messaging.MessageBus;

/** The method channel under the names ComponentAdapter uses. */
public class CallChannel extends channels.CallChannel {
    public CallChannel(MessageBus messenger, String name, channels.MethodCodec codec, Object taskQueue) {
        super(messenger, name, codec, taskQueue);
    }

    public void setHandler(ChannelCallHandler handler) {
        setCallHandler(handler);
    }
}
