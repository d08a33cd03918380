/*
 * Robolectric tests of ComponentAdapter's many roles. Each test wraps one target in an adapter (a
 * config manager, a pager, a worker session, a toolbar, a measurement service or a channel
 * messenger) and checks the behavior through the adapter's public methods. The shared fixtures are
 * a SharedPreferences file, a seen list that callbacks append to, and an in-memory messenger. Its
 * send calls the registered handler directly on the calling thread, so any channel reply arrives
 * before send returns.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.content.*;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.*;
import android.view.MenuItem;
import android.widget.TextView;
import androidx.appcompat.widget.*;
import androidx.fragment.app.*;
import androidx.viewpager2.widget.ViewPager2;
import appcore.AppInstance;
import barcode.ChecksumFailure;
import channels.*;
import com.google.android.gms.internal.firebase_auth_api.*;
import com.google.android.gms.tasks.*;
import com.google.firebase.auth.FirebaseAuth;
import dartbridge.BinaryReply;
import engine.EngineProvider;
import events.*;
import fold.ValueSelector;
import graph.Node;
import inputcontent.PlatformContentInfo;
import java.nio.ByteBuffer;
import java.security.*;
import java.util.*;
import javax.crypto.Cipher;
import measurement.*;
import menu.*;
import messaging.MessageBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import pager.PagerAccessibilityProvider;
import plugins.ScribeChannel;
import support.*;
import textassist.TextViewHelper;
import titles.CollapsingTitleHelper;
import work.WorkSession;

@RunWith(RobolectricTestRunner.class)
public class ComponentAdapterJobsTest {
    // Reed–Solomon codewords: 10 data + 6 check symbols; 5 + 3 on even and on odd positions.
    private static final byte[] BLOCK = {72, 101, 108, 108, 111, 32, 82, 83, 33, 33, 126, 4, 45, (byte) 153, (byte) 202, 103};
    private static final byte[] PAIR = {1, 6, 2, 7, 3, 8, 4, 9, 5, 10, (byte) 238, (byte) 201, 40, 93, (byte) 199, (byte) 158};
    private static final JsonCallCodec CODEC = JsonCallCodec.INSTANCE;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The cached-event test shares this file with its MeasurementService and reads the stored keys
     * directly.
     */
    private final SharedPreferences store = context.getSharedPreferences("m", 0);
    /**
     * Callbacks append here so a test can assert what was called and in what order.
     */
    private final List<Object> seen = new ArrayList<>();
    private final Map<String, BinaryHandler> handlers = new HashMap<>();
    private final MessageBus messenger = new MessageBus() {
        public void send(String channel, ByteBuffer message, BinaryReply reply) {
            // Runs synchronously; a channel with no registered handler throws
            // NullPointerException.
            handlers.get(channel).handleBinaryMessage(message, reply);
        }

        public void setMessageHandler(String channel, BinaryHandler handler) {
            handlers.put(channel, handler);
        }
    };

    @Test
    public void lookupReadsTheActiveGroupOrTheFirstGroupHoldingTheKey() {
        // Clearing the singleton makes getInstance build a fresh adapter, whose target the test
        // reads as a ConfigManager.
        ComponentAdapter.instance = null;
        var adapter = ComponentAdapter.getInstance();
        assertSame(adapter, ComponentAdapter.getInstance());
        var manager = (ConfigManager) adapter.target;
        assertEquals(manager.toString(), adapter.toString());
        var ads = new ConfigGroup();
        var ui = new ConfigGroup();
        // Dropping valueStore lets the next lookup build its merged view over the two tables set
        // below.
        manager.valueStore = null;
        manager.primaryStore = new ConfigTable();
        manager.secondaryStore = new ConfigTable();
        put(manager.primaryStore, ads, "color", "red");
        put(manager.secondaryStore, ui, "color", "blue");
        put(manager.secondaryStore, ui, "size", "9");
        // A key that is present but has a null value returns null, not the default.
        put(manager.secondaryStore, ads, "unset", null);
        try {
            // With no active group, the first group holding the key wins; ads comes first because
            // primary groups iterate first, so red beats blue.
            assertEquals("red", adapter.lookupValue("color", "-"));
            assertEquals("9", adapter.lookupValue("size", "-"));
            // A key that no group holds yields the default.
            assertEquals("-", adapter.lookupValue("width", "-"));
            assertNull(adapter.lookupValue("unset", "-"));
            // With an active group, only that group is read, so color resolves to ui's blue.
            ConfigGroup.active = ui;
            assertEquals("blue", adapter.lookupValue("color", "-"));
            // Written into the primary table after the stores have already been merged.
            put(manager.primaryStore, ui, "size", "10");
            assertEquals("9", adapter.lookupValue("size", "-")); // the lookup is built once
            // An active group present in neither store yields the default for every key.
            ConfigGroup.active = new ConfigGroup();
            assertEquals("-", adapter.lookupValue("color", "-"));
        } finally {
            // ConfigGroup.active is static, so it is reset to keep it from leaking into other
            // tests.
            ConfigGroup.active = null;
        }
    }

    private static void put(ConfigTable table, ConfigGroup group, String key, String value) {
        // A HashMap suffices inside a group; the group order that lookups rely on comes from
        // ConfigTable's LinkedHashMap.
        table.groups.computeIfAbsent(group, g -> new HashMap<>()).put(key, new ConfigValue(value));
    }

    @Test
    public void damagedBlockIsCorrectedInPlace() throws Exception {
        var adapter = new ComponentAdapter();
        byte[] all = BLOCK.clone();
        // Three damaged symbols, two in the data (0 and 7) and one among the checks (13); three is
        // the most that six check symbols can correct.
        all[0] = all[7] = all[13] = 0x55;
        // Corrects the 10 data and 6 check symbols from offset 0, with selector 0 for a plain
        // block.
        adapter.decodeBlock(all, 0, 10, 6, 0);
        assertEquals(0x55, all[13]); // check symbols are not written back
        // Restores the check symbol by hand so the whole array can be compared with BLOCK.
        all[13] = BLOCK[13];
        assertArrayEquals(BLOCK, all);
        byte[] pair = PAIR.clone();
        // Index 4 lies in the even codeword and index 5 in the odd one, one error each.
        pair[4] = pair[5] = 0x55;
        // Selector 1 repairs only the even positions, so index 5 is still damaged afterwards.
        adapter.decodeBlock(pair, 0, 10, 6, 1);
        assertEquals(0x55, pair[5]);
        // Selector 2 repairs the odd codeword, which completes the restore.
        adapter.decodeBlock(pair, 0, 10, 6, 2);
        assertArrayEquals(PAIR, pair);
    }

    @Test
    public void tooManyErrorsFailWithTheBytesUntouched() {
        byte[] damaged = BLOCK.clone();
        // Four errors exceed the three that six check symbols can correct, so decoding must fail.
        damaged[0] = damaged[3] = damaged[5] = damaged[9] = 0;
        // A copy taken before the call shows that the failure leaves every byte as it was.
        var received = damaged.clone();
        try {
            new ComponentAdapter().decodeBlock(damaged, 0, 10, 6, 0);
            fail();
        } catch (ChecksumFailure expected) {
            assertArrayEquals(received, damaged);
        }
    }

    @Test
    public void consentStatusFromOneCharacterOnly() {
        // Only a one-character string maps to a status: "1" gives GRANTED, while the two-character
        // "10" falls back to UNINITIALIZED.
        assertSame(ConsentStatus.GRANTED, ComponentAdapter.ofCharacter("1").target);
        assertSame(ConsentStatus.UNINITIALIZED, ComponentAdapter.ofCharacter("10").target);
    }

    @Test
    public void binaryMessageIsConsumed() {
        var message = ByteBuffer.wrap(new byte[2]);
        // With tag 4 the adapter consumes the whole binary message and accepts a null reply.
        new ComponentAdapter(4).onMessage(message, null);
        assertFalse(message.hasRemaining());
    }

    @Test
    public void nextClickMovesThePagerWhileInputIsAllowed() {
        var pager = new ViewPager2(context);
        var adapter = new ComponentAdapter(new PagerAccessibilityProvider(pager), 5);
        // The first click moves the pager from item 0 to 1; after K is set to false the second
        // click does not move it, so it ends at item 1.
        adapter.onNextClick(pager);
        pager.K = false;
        adapter.onNextClick(pager);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void sessionFinishesThenRethrowsItsFailure() {
        // The worker records its finish in seen, showing that finishing happened before the
        // rethrow.
        var session = new WorkSession(() -> seen.add("finished"));
        session.failure = new IllegalStateException();
        try {
            new ComponentAdapter(session, 5).finishAndRethrow();
            fail();
        } catch (IllegalStateException e) {
            // The very exception stored on the session is rethrown, not a wrapper.
            assertSame(session.failure, e);
            assertEquals(List.of("finished"), seen);
        }
    }

    @Test
    public void clientErrorIsLoggedOnlyWithoutOrigin() {
        var params = new Bundle();
        // The logger records origin, name, and whether the caller's own Bundle arrived.
        EventLogger logger = (origin, name, bundle, internal, now, time) -> seen.add(origin + name + (bundle == params));
        var adapter = new ComponentAdapter(logger, 5);
        // An empty origin logs one entry and returns normally; the given name does not appear in
        // what is logged.
        adapter.logClientError("", "ignored", params);
        try {
            // A non-empty origin throws IllegalStateException without logging, so seen still holds
            // exactly one entry.
            adapter.logClientError("app", "x", params);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(List.of("auto_errtrue"), seen);
        }
    }

    @Test
    public void toolbarMenuCallbacksReachProvidersAndItsCallback() {
        var toolbar = new Toolbar(context);
        var fragments = new FragmentManager();
        toolbar.d0.b.add(new K_2(fragments));
        var adapter = new ComponentAdapter(toolbar, 5);
        var menu = new MenuModel() {};
        // Before a menu callback is set, selection returns false.
        assertFalse(adapter.onMenuItemSelected(menu, new RoboMenuItem()));
        toolbar.l0 = new MenuCallback() {
            public void onMenuOpened(MenuModel opened) {
                seen.add(opened);
            }

            public boolean onMenuItemSelected(MenuModel m, MenuItem item) {
                return true;
            }
        };
        adapter.onMenuOpened(menu);
        toolbar.a.N = new ActionMenuPresenter();
        toolbar.a.N.overflowShowing = true;
        adapter.onMenuOpened(menu);
        // Both opens reach the callback, but the fragments' menus are prepared only once; the
        // second open has an overflow menu showing.
        assertEquals(1, fragments.menuPreparations);
        assertEquals(List.of(menu, menu), seen);
        // Once the callback is set, selection returns its true.
        assertTrue(adapter.onMenuItemSelected(menu, new RoboMenuItem()));
    }

    @Test
    public void typefaceChangeCancelsThePendingFontAndAppliesTheNewOne() {
        var helper = new CollapsingTitleHelper(new TextView(context));
        helper.fontCallback = new CollapsingTitleHelper.FontCallback();
        // The new typeface cancels the pending font load, so that load's late result is not
        // applied over it.
        new ComponentAdapter(helper, 5).onTypefaceChanged(Typeface.MONOSPACE);
        assertTrue(helper.fontCallback.cancelled);
        assertSame(Typeface.MONOSPACE, helper.titleView.getTypeface());
    }

    @Test
    public void frameReadyPostsAChangeNotification() {
        var snapshot = new Snapshot() {};
        // The same snapshot is passed as both arguments, so the assertion does not tell which one
        // the notification keeps.
        new ComponentAdapter((EventDispatcher) seen::add, 5).onFrameReady(new Node() {}, new ChangeSource() {}, snapshot, snapshot);
        assertSame(snapshot, ((ChangeNotification) seen.get(0)).snapshot);
    }

    @Test
    public void valueKeptOrHandedToTheTargetSelector() {
        var adapter = new ComponentAdapter((ValueSelector) (c, flag, value) -> flag + ":" + value, 5);
        var event = new EventContext() {};
        // A true flag returns the value without calling the selector.
        assertEquals("v", adapter.selectValue(event, true, "v"));
        // A false flag hands the value to the selector, which receives null as its second
        // argument, as the result "null:v" shows.
        assertEquals("null:v", adapter.selectValue(event, false, "v"));
    }

    @Test
    public void engineFromThePreferredProviderElseTheDefault() throws Exception {
        var preferred = new Provider("GmsCore_OpenSSL", 1, "") {};
        // A provider named GmsCore_OpenSSL at position 1 is the one the adapter tries first.
        Security.insertProviderAt(preferred, 1);
        // Fails for any explicit provider and succeeds only with the default lookup, so a result
        // proves the fallback ran.
        EngineProvider refusing = (name, provider) -> {
            seen.add(provider);
            if (provider != null) {
                throw new NoSuchAlgorithmException(name);
            }
            return Cipher.getInstance(name);
        };
        var adapter = new ComponentAdapter(refusing, 5);
        try {
            assertTrue(adapter.createEngine("AES") instanceof Cipher);
            // The first attempt went to the preferred provider.
            assertSame(preferred, seen.get(0));
            // An unknown algorithm fails in both attempts, and the exception escapes createEngine.
            adapter.createEngine("None");
            fail();
        } catch (NoSuchAlgorithmException expected) {
        } finally {
            // Removing the provider restores the normal provider list for later tests.
            Security.removeProvider("GmsCore_OpenSSL");
        }
    }

    @Test
    public void richContentHeldByThePlatformInfo() {
        var content = Uri.parse("content://a");
        // The three-argument form builds a PlatformContentInfo around the content URI, description
        // and link URI.
        Object info = new ComponentAdapter(content, new ClipDescription("", new String[0]), Uri.parse("http://a")).target;
        assertSame(content, ((PlatformContentInfo) info).info.getContentUri());
    }

    @Test
    public void textViewHelperRefusesNull() {
        var view = new TextView(context);
        assertSame(view, ((TextViewHelper) new ComponentAdapter(view).target).textView);
        try {
            // A null view is refused with the message checked below.
            new ComponentAdapter((TextView) null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("textView cannot be null", e.getMessage());
        }
    }

    private ByteBuffer call(String channel, String method) {
        ByteBuffer[] reply = {ByteBuffer.allocate(0)}; // kept when no reply comes
        // The reply callback overwrites the slot; because the messenger is synchronous, it has
        // already run when send returns.
        messenger.send(channel, CODEC.encodeMethodCall(new MethodInvocation(method, null)), r -> reply[0] = r);
        return reply[0];
    }

    @Test
    public void scribeCallsReachTheDelegateAndAnswer() {
        var scribe = new ScribeChannel(messenger);
        scribe.delegate = new ScribeChannel.ScribeHandler() {
            public boolean isFeatureAvailable() {
                return true;
            }

            public void startStylusHandwriting() {
                // Clearing the handlers records that this method ran, which is checked at the end.
                handlers.clear();
            }

            public boolean isStylusHandwritingAvailable() {
                throw new IllegalStateException("no stylus");
            }
        };
        // An answered call comes back as an encoded envelope, and decodeEnvelope returns its
        // success value.
        assertEquals(true, CODEC.decodeEnvelope(call("flutter/scribe", "Scribe.isFeatureAvailable")));
        try {
            // The delegate's IllegalStateException comes back as an error envelope, which
            // decodeEnvelope rethrows as ChannelError with the same message.
            CODEC.decodeEnvelope(call("flutter/scribe", "Scribe.isStylusHandwritingAvailable"));
            fail();
        } catch (ChannelError e) {
            assertEquals("no stylus", e.getMessage());
        }
        // An unknown method gets a null reply buffer rather than an encoded envelope.
        assertNull(call("flutter/scribe", "Scribe.other"));
        // Starting handwriting answers with a null success.
        assertNull(CODEC.decodeEnvelope(call("flutter/scribe", "Scribe.startStylusHandwriting")));
        assertTrue(handlers.isEmpty());
    }

    @Test
    public void navigationCallIsAnswered() {
        // Constructing the adapter with the messenger registers a handler for the navigation
        // channel.
        new ComponentAdapter(messenger);
        assertNull(CODEC.decodeEnvelope(call("flutter/navigation", "pushRoute")));
    }

    @Test
    public void totpResponseBecomesSecretDataAndFailuresStayFailures() {
        // A named AppInstance gives this test its own FirebaseAuth.
        var auth = FirebaseAuth.getInstance(new AppInstance("totp", context));
        var adapter = new ComponentAdapter(auth, 5);
        // A response of the expected type becomes secret data whose shared key is its first field.
        var secret = Tasks.<zzahh>forResult(new zzahn("KEY", "SHA1", 6, 30, 9L, "s"))
                .continueWithTask(adapter);
        var failure = new Exception();
        // A failed task passes its exception through unchanged.
        var failed = Tasks.<zzahh>forException(failure).continueWithTask(adapter);
        // A result of another subtype fails with IllegalArgumentException.
        var other = Tasks.forResult((zzahh) new zzahh() {}).continueWithTask(adapter);
        // The continuations run on the main looper, so it is idled before their results are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        var data = secret.getResult();
        assertEquals("KEY", data.sharedSecretKey);
        assertSame(auth, data.auth);
        assertSame(failure, failed.getException());
        assertTrue(other.getException() instanceof IllegalArgumentException);
    }

    @Test
    public void eventCachedAsUriWithItsTimeExpiringBySetting() {
        var settings = new MeasurementConfig();
        var adapter = new ComponentAdapter(new MeasurementService(store, Looper.myLooper(), settings), 5);
        var params = new Bundle();
        // Neither this call (empty parameters) nor the next (collection disabled) stores an event,
        // as hasSessionStart confirms.
        adapter.logEvent("", params);
        params.putString("src", "app");
        settings.values.put(MeasurementService.COLLECTION_ENABLED.name, false);
        adapter.logEvent("", params);
        assertFalse(adapter.hasSessionStart());
        settings.values.clear();
        long before = System.currentTimeMillis();
        // Once the setting is cleared, the event is cached as a URI built from "auto" and its
        // parameters, with its time stored alongside.
        adapter.logEvent("", params);
        assertEquals("auto?src=app", store.getString("cached_event", null));
        assertTrue(adapter.hasSessionStart());
        assertFalse(adapter.isSessionExpired());
        long ttl = Flags.cachedEventTtl.defaultValue;
        // Backdating the stored time one millisecond past the default TTL makes the session
        // expired.
        store.edit().putLong("cached_event_time", before - ttl - 1).commit();
        assertTrue(adapter.isSessionExpired());
        // Raising the TTL by 9000 ms brings the same stored time back within it.
        settings.values.put(Flags.cachedEventTtl.name, ttl + 9000);
        assertFalse(adapter.isSessionExpired());
        var worker = new HandlerThread("worker");
        worker.start();
        try {
            // Logging from a service bound to another thread's looper throws
            // IllegalStateException.
            new ComponentAdapter(new MeasurementService(store, worker.getLooper(), settings), 5).logEvent("", params);
            fail();
        } catch (IllegalStateException expected) {
            worker.quit();
        }
    }
}
