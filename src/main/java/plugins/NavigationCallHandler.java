package plugins;

import platformchannel.ChannelCall;
import platformchannel.ChannelCallHandler;
import platformchannel.ChannelResult;

/** Handles the flutter/navigation channel: each call is acknowledged with an empty success. */
public final class NavigationCallHandler implements ChannelCallHandler {
    @Override
    public void onMethodCall(ChannelCall call, ChannelResult result) {
        result.success(null);
    }
}
