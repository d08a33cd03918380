/*
 * Robolectric tests for the channel jobs of MultiRoleHolder and MultiRoleHandler. A map-backed
 * messenger passes each send synchronously to the handler last set for that channel, so a reply is
 * collected within the same call. The call helper encodes a method invocation with the given codec
 * and decodes the reply envelope, turning a null reply into the string notImplemented. Building a
 * holder with the messenger registers its handler, which is why each test creates the holder
 * before sending.
 */
package app.bridge2;

import static org.junit.Assert.*;

import android.support.v4.media.session.s_2;

import channels.*;

import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platformchannel.OverlayKind;
import platformchannel.SentConfiguration;

@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {
    private final Map<String, BinaryHandler> handlers = new HashMap<>();
    private final dartbridge.Messenger messenger = new dartbridge.Messenger() {
        public void send(String channel, ByteBuffer message, dartbridge.BinaryReply callback) {
            // A channel with no registered handler fails here with NullPointerException.
            handlers.get(channel).handleBinaryMessage(message, callback);
        }

        public void setMessageHandler(String channel, BinaryHandler handler) {
            handlers.put(channel, handler);
        }
    };

    // Sends the message and returns its only reply.
    private ByteBuffer send(String channel, ByteBuffer message) {
        List<ByteBuffer> replies = new ArrayList<>();
        messenger.send(channel, message, replies::add);
        // Exactly one reply is required, so a handler that answers twice or not at all fails the
        // test here.
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    private Object call(String channel, MethodCodec codec, String method, Object arguments) {
        ByteBuffer reply = send(channel, codec.encodeMethodCall(new MethodInvocation(method, arguments)));
        // A null reply is how an unhandled method comes back; mapping it to a marker string lets
        // tests assert on it. Error replies come out of this call as ChannelError.
        return reply == null ? "notImplemented" : codec.decodeEnvelope(reply);
    }

    private Object platform(String method, Object arguments) {
        return call("flutter/platform", JsonCallCodec.INSTANCE, method, arguments);
    }

    @Test
    public void platformChannelDecodesArgumentsAndHandsThemOn() throws Exception {
        MultiRoleHolder holder = new MultiRoleHolder(messenger, 0);
        List<Object> applied = new ArrayList<>();
        // The platform side records the arguments it receives, so applied shows what each channel
        // method decoded from the JSON.
        holder.secondary = new MultiRoleCallback.PlatformSide() {
            public void setPreferredOrientations(int orientation) { applied.add(orientation); }
            public void setEnabledOverlays(List overlays) { applied.add(overlays); }
            public void setSystemUiMode(int mode) { applied.add(mode); }
            public void setSystemBarStyle(systembars.SystemBarStyle style) {
                applied.addAll(Arrays.asList(style.statusBarColor, style.statusBarIconBrightness, style.systemNavigationBarColor));
            }
        };
        // The two orientation names reach setPreferredOrientations as a single int, checked in
        // applied below, and the call itself replies with null.
        assertNull(platform("SystemChrome.setPreferredOrientations",
                new JSONArray("['DeviceOrientation.portraitDown','DeviceOrientation.landscapeLeft']")));
        platform("SystemChrome.setEnabledSystemUIOverlays", new JSONArray("['SystemUiOverlay.bottom','SystemUiOverlay.top']"));
        platform("SystemChrome.setEnabledSystemUIMode", "SystemUiMode.immersiveSticky");
        // Only the status bar colour and icon brightness are given, so the style carries 255, the
        // decoded brightness 2 and null for the missing navigation bar colour.
        platform("SystemChrome.setSystemUIOverlayStyle", new JSONObject("{statusBarColor: 255, statusBarIconBrightness: 'Brightness.dark'}"));
        assertEquals(Arrays.asList(9, Arrays.asList(OverlayKind.BOTTOM_OVERLAYS, OverlayKind.TOP_OVERLAYS), 3, 255, 2, null), applied);
        // An unknown enum name fails the whole call, with a message naming the type and the bad
        // value.
        assertEquals("No such DeviceOrientation: up", assertThrows(ChannelError.class,
                () -> platform("SystemChrome.setPreferredOrientations", new JSONArray("['up']"))).getMessage());
        assertEquals("No such SystemUiMode: none", assertThrows(ChannelError.class,
                () -> platform("SystemChrome.setEnabledSystemUIMode", "none")).getMessage());
        // A method the platform channel does not handle gets a null reply, read here as
        // notImplemented.
        assertEquals("notImplemented", platform("SystemSound.play", null));
    }

    @Test
    public void platformViewsChannelHandsCallsToTheReceiver() {
        MultiRoleHolder holder = new MultiRoleHolder(messenger, 16);
        // Before a receiver is set, the platform views channel answers as not implemented.
        assertEquals("notImplemented", call("flutter/platform_views", StandardCallCodec.INSTANCE, "create", null));
        holder.secondary = (CallHandler) (invocation, result) -> {
            // A throw from the receiver becomes an error reply carrying the exception's message,
            // which the caller sees as ChannelError.
            if (invocation.arguments instanceof Double) {
                throw new IllegalStateException("no view " + invocation.arguments);
            }
            result.success(((Map) invocation.arguments).get("id"));
        };
        assertEquals(5, call("flutter/platform_views", StandardCallCodec.INSTANCE, "create", Collections.singletonMap("id", 5)));
        assertEquals("no view 2.5", assertThrows(ChannelError.class,
                () -> call("flutter/platform_views", StandardCallCodec.INSTANCE, "dispose", 2.5)).getMessage());
    }

    @Test
    public void keyboardStateAnswersThePressedKeys() {
        MultiRoleHandler handler = new MultiRoleHandler(null, 15);
        new CallChannel(messenger, "flutter/keyboard", StandardCallCodec.INSTANCE, null).setCallHandler(new MultiRoleHolder(handler));
        // With a null target the handler still answers, even for an arbitrary method name, with an
        // empty map.
        assertEquals(Collections.emptyMap(), call("flutter/keyboard", StandardCallCodec.INSTANCE, "any", null));
        embedding.PressedKeyTracker tracker = new embedding.PressedKeyTracker();
        tracker.pressedKeys.put(4L, 97L);
        // Once a KeyResponderSet is the target, getKeyboardState returns the tracker's
        // pressed-keys map, and other methods come back not implemented.
        handler.target = new embedding.KeyResponderSet(tracker);
        assertEquals(tracker.pressedKeys, call("flutter/keyboard", StandardCallCodec.INSTANCE, "getKeyboardState", null));
        assertEquals("notImplemented", call("flutter/keyboard", StandardCallCodec.INSTANCE, "reset", null));
    }

    @Test
    public void basicMessageIsDecodedHandedOnAndAnswered() {
        // The echo appends an exclamation mark, so the round trip shows the message was decoded
        // before the handler and the reply encoded after it.
        MessageHandler echo = (message, reply) -> reply.onMessageSent(message.toString() + "!");
        handlers.put("chat", new MultiRoleHolder(0, echo, new ChannelSpec("chat", JsonCallCodec.INSTANCE)));
        assertEquals("hi!", JsonCallCodec.INSTANCE.decode(send("chat", JsonCallCodec.INSTANCE.encode("hi"))));
        // A null message gives a null reply rather than an error.
        assertNull(send("chat", null));
    }

    @Test
    public void sentConfigurationLeavesTheQueue() {
        SentConfiguration first = new SentConfiguration(1);
        SentConfiguration second = new SentConfiguration(2);
        s_2 settings = new s_2();
        // The holder built with first removes exactly that entry from the queue when onMessageSent
        // runs, leaving second in place.
        settings.a = new ConcurrentLinkedQueue<>(Arrays.asList(first, second));
        new MultiRoleHolder(0, first, settings).onMessageSent(null);
        assertEquals(Arrays.asList(second), new ArrayList<>((Queue) settings.a));
    }
}
