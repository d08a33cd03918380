package plugins;

import app.bridge.ComponentAdapter;
import channels.CallChannel;
import channels.JsonCallCodec;
import messaging.MessageBus;

/** The flutter/scribe method channel; its calls go to the delegate the caller sets. */
public final class ScribeChannel {
    public final CallChannel channel;
    public ScribeHandler delegate;

    public ScribeChannel(MessageBus messenger) {
        channel = new CallChannel(messenger, "flutter/scribe", JsonCallCodec.INSTANCE, null);
        channel.setCallHandler(new ComponentAdapter(this, 1));
    }

    /** Stylus handwriting on the app's side; each method may throw IllegalStateException. */
    public interface ScribeHandler {
        boolean isFeatureAvailable();

        void startStylusHandwriting();

        boolean isStylusHandwritingAvailable();
    }
}
