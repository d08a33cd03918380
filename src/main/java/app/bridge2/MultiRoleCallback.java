package app.bridge2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Kind 16 handles the "flutter/platform" calls of its owner holder: the arguments are decoded with
 * MultiRoleHolder's decoders and handed to the PlatformSide the caller put in the owner's
 * secondary. A decoder failure answers an error with its message; without a platform side, or for
 * another method, the call is not implemented.
 */
public final class MultiRoleCallback implements channels.CallHandler {
    public final int kind;
    public final MultiRoleHolder owner;

    public MultiRoleCallback(MultiRoleHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** The app side that applies what the peer asks for. */
    public interface PlatformSide {
        void setPreferredOrientations(int orientation);

        void setEnabledOverlays(List overlays);

        void setSystemUiMode(int mode);

        void setSystemBarStyle(systembars.SystemBarStyle style);
    }

    @Override
    public void onMethodCall(channels.MethodInvocation call, channels.CallResult result) {
        PlatformSide platform = (PlatformSide) owner.secondary;
        if (platform == null) {
            result.notImplemented();
            return;
        }
        try {
            switch (call.method) {
                case "SystemChrome.setPreferredOrientations":
                    platform.setPreferredOrientations(MultiRoleHolder.decodeOrientations(owner, (JSONArray) call.arguments));
                    break;
                case "SystemChrome.setEnabledSystemUIOverlays":
                    platform.setEnabledOverlays(MultiRoleHolder.decodeOverlays(owner, (JSONArray) call.arguments));
                    break;
                case "SystemChrome.setEnabledSystemUIMode":
                    platform.setSystemUiMode(MultiRoleHolder.decodeUiMode(owner, (String) call.arguments));
                    break;
                case "SystemChrome.setSystemUIOverlayStyle":
                    platform.setSystemBarStyle(MultiRoleHolder.decodeSystemBarStyle(owner, (JSONObject) call.arguments));
                    break;
                default:
                    result.notImplemented();
                    return;
            }
        } catch (Exception e) {
            // the decoders rethrow NoSuchFieldException and JSONException unchecked
            result.error("error", e.getMessage(), null);
            return;
        }
        result.success(null);
    }
}
