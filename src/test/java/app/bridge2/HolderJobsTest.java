/*
 * Robolectric tests for MultiRoleHolder, each test building it through a different constructor and
 * exercising one job. Shared state is the seen list that callbacks append to, the main-looper
 * Handler whose posted work runs only when idle advances the Robolectric clock, and the
 * application context placed in AppContextHolder before each test. The jobs range from polynomial
 * arithmetic over GaloisField, snapshot maps, task and listener registration, socket frame writing
 * and flow mapping to trigger retries, font, auth, insets and consent callbacks. The rest cover
 * extractor loading, hook and crash handlers, and file-backed id, sender index and installation
 * storage.
 */
package app.bridge2;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.internal.firebase_auth_api.zzagm;
import com.google.android.gms.measurement.internal.zzog;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.zzad;

import galois.GaloisField;

import java.io.*;
import java.time.Duration;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appcore.AppInstance;

@RunWith(RobolectricTestRunner.class)
public class HolderJobsTest {
    private final List<Object> seen = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Set before each test so holder code that reads the context from this static field finds
        // the Robolectric application.
        AppContextHolder.context = context;
    }

    private static void idle(long seconds) {
        // Runs main-looper tasks due within the given seconds; idle(0) runs only what is already
        // due, which is how posted callbacks are made to fire.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private AppInstance app(String name) {
        return new AppInstance(name, context);
    }

    private static MultiRoleHolder polynomial(int... coefficients) {
        return new MultiRoleHolder(GaloisField.sharedField, coefficients);
    }

    @Test
    public void polynomialsOverTheField() {
        // Coefficients are listed highest degree first, and leading zeros are dropped: 0,0,3,0,5
        // becomes 3x^2 + 5, so the degree is 2, coefficient 0 is 5 and coefficient 2 is 3.
        MultiRoleHolder p = polynomial(0, 0, 3, 0, 5);
        assertEquals(Arrays.asList(2, 5, 3), Arrays.asList(p.getDegree(), p.getCoefficient(0), p.getCoefficient(2)));
        // Addition here is XOR of matching coefficients, with the shorter polynomial aligned to
        // the low end: [3,0,5] plus [7,1] gives 3, 0^7 = 7, 5^1 = 4.
        assertArrayEquals(new int[]{3, 7, 4}, (int[]) p.addOrSubtract(polynomial(7, 1)).secondary);
        // Because addition is XOR, a polynomial added to itself is zero.
        assertTrue(p.addOrSubtract(p).isZero());
        // Scaling by 0 returns the field's shared zero instance rather than a new polynomial.
        assertSame(GaloisField.sharedField.zero, p.multiplyByScalar(0));
        // Multiplying each coefficient by 2 in this field gives 6, 0 and 10, as no product
        // overflows.
        assertArrayEquals(new int[]{6, 0, 10}, (int[]) p.multiplyByScalar(2).secondary);
        // At 0 the value is the constant 5; at 1 it is 3^0^5 = 6; at 2 Horner's rule gives
        // ((3·2)^0)·2 ^ 5 = 12 ^ 5 = 9.
        assertEquals(Arrays.asList(5, 6, 9), Arrays.asList(p.evaluateAt(0), p.evaluateAt(1), p.evaluateAt(2)));
        // Coefficients other than 1 print as powers of a, so 2 prints as a and the constant 1
        // prints bare.
        assertEquals("a^25x^2 + ax + 1", polynomial(3, 2, 1).toString());
        // Combining polynomials from different fields is rejected.
        assertThrows(IllegalArgumentException.class, () -> p.addOrSubtract(new GaloisField(0x13, 16, 0).one));
        // An empty coefficient list is rejected.
        assertThrows(IllegalArgumentException.class, () -> polynomial());
    }

    @Test
    public void snapshotMapAndPlainRoles() {
        MultiRoleHolder map = new MultiRoleHolder(1);
        ((Map) map.primary).put("a", 1);
        // The first getUnmodifiableMap call fixes a snapshot: the later put of b does not appear
        // in the second call, and the snapshot refuses changes.
        Map snapshot = map.getUnmodifiableMap();
        ((Map) map.primary).put("b", 2);
        assertEquals(Collections.singletonMap("a", 1), map.getUnmodifiableMap());
        assertThrows(UnsupportedOperationException.class, () -> snapshot.clear());
        MultiRoleHolder deviceIds = new MultiRoleHolder(2);
        // This role starts with a preset set in secondary; clear drops the set itself, leaving
        // null rather than an empty set.
        assertTrue(((Set) deviceIds.secondary).contains("9774d56d682e549c"));
        deviceIds.clear();
        assertNull(deviceIds.secondary);
    }

    @Test
    public void registrationTaskCompletesAfterTheProcessorRuns() {
        List<Runnable> work = new ArrayList<>();
        // The schema names the key field and the input field; the processor only queues work, so
        // the test drives completion by hand.
        MultiRoleHolder holder = new MultiRoleHolder(0, (pipeline.TaskProcessor) work::add, new pipeline.Schema("key", "n"));
        Map<String, Object> input = new HashMap<>(Collections.singletonMap("n", 1));
        // A missing key field is rejected with IllegalArgumentException, while a key present but
        // null fails with NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> holder.submitWithRegistration(input, null));
        input.put("key", null);
        assertThrows(NullPointerException.class, () -> holder.submitWithRegistration(input, null));
        input.put("key", "k");
        Task<eventlisteners.ChangeListener> task = holder.submitWithRegistration(input, (key, value) -> seen.add(value));
        // The task stays incomplete until the queued runnable runs.
        assertFalse(task.isComplete());
        work.get(0).run();
        // The resulting listener passes on only changes for the registered key k, so only value 2
        // reaches seen.
        task.getResult().onChanged("other", 1);
        task.getResult().onChanged("k", 2);
        assertEquals(Arrays.asList(2), seen);
    }

    @Test
    public void socketClientWritesTextFramesAndDispatchesOnItsExecutor() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Runnable> executor = new ArrayList<>();
        MultiRoleHolder holder = new MultiRoleHolder(new wsclient.SocketClient(executor::add), new wsframes.FrameWriter(out));
        // The two-character string is three UTF-8 bytes, since é takes two.
        holder.writeBytesMessage("hé");
        byte[] frame = out.toByteArray();
        // 0x81 is a final text frame and 0x83 marks a masked payload of length 3; two header bytes
        // plus a four-byte mask key plus three payload bytes make 9.
        assertEquals(Arrays.asList(0x81, 0x83, 9), Arrays.asList(frame[0] & 0xff, frame[1] & 0xff, frame.length));
        // Unmasking XORs each payload byte at offset 6 + i with mask byte 2 + i; three bytes use
        // only the first three mask bytes.
        for (int i = 0; i < 3; i++) {
            frame[6 + i] ^= frame[2 + i];
        }
        assertEquals("hé", new String(frame, 6, 3, wsframes.FrameWriter.UTF8));
        // dispatchEvent only hands a runnable to the client's executor; nothing reaches seen until
        // that runnable runs, and the listener then receives the holder itself.
        holder.dispatchEvent(seen::add);
        assertTrue(seen.isEmpty());
        executor.get(0).run();
        assertEquals(Arrays.asList(holder), seen);
    }

    @Test
    public void flowIsMappedDownstream() {
        // The source emits 1, then emits whatever that first emit returned; the downstream
        // collector returns 2, so the second emission is 2 and mapping by ten yields 10 and 20.
        flowapi.FlowSource source = (collector, continuation) -> collector.emit(collector.emit(1, continuation), continuation);
        mapping.ValueTransform times10 = value -> (Integer) value * 10;
        Object result = new MultiRoleHolder(0, source, times10).collectFlow((value, continuation) -> seen.add(value) ? 2 : 0, null);
        // A collection that runs to the end returns UnitValue.
        assertSame(unitapi.UnitValue.INSTANCE, result);
        assertEquals(Arrays.asList(10, 20), seen);
        Object suspended = intrinsicsapi.SuspendState.COROUTINE_SUSPENDED;
        // When the source returns the suspension marker, collectFlow passes it back unchanged.
        assertSame(suspended, new MultiRoleHolder(0, (flowapi.FlowSource) (collector, continuation) -> suspended, null).collectFlow(null, null));
    }

    @Test
    public void triggerFailuresRetryBackOffOrDrop() {
        List<MultiRoleHolder> registered = new ArrayList<>();
        measurement.TriggerScheduler scheduler = new measurement.TriggerScheduler(
                new measurement.MeasurementHost("app", new measurement.MeasurementConfig()), mainHandler, registered::add);
        zzog trigger = new zzog(7, 1234L);
        MultiRoleHolder failure = new MultiRoleHolder(0, trigger, scheduler);
        // A failure with the message Background use schedules no retry.
        failure.onTriggerFailure(new IllegalStateException("Background use"));
        assertNull(scheduler.retryTask);
        scheduler.registerNextTrigger();
        // retries after 1, 2, 4, 8, 16 s; then past the cap the delay resets
        for (int delay = 1; delay <= 32; delay *= 2) {
            failure.onTriggerFailure(new RuntimeException("io"));
            assertEquals(delay == 32 ? 1 : delay * 2, scheduler.retryDelaySeconds);
            // Advancing the main looper by the current delay lets the pending retry run.
            idle(delay);
        }
        assertEquals(6, registered.size());
        assertSame(trigger, registered.get(5).primary);
        // A SecurityException takes another path: the trigger is registered again and its id 7 is
        // stored with 1234 in the store's URI sources.
        failure.onTriggerFailure(new SecurityException("denied"));
        assertEquals(7, registered.size());
        assertEquals(Long.valueOf(1234L), scheduler.getStore().getUriSources().get(7));
    }

    @Test
    public void fontResultIsPostedToTheHandler() {
        MultiRoleHolder holder = new MultiRoleHolder(0, new fontcallbacks.FontCallback() {
            public void onTypefaceRetrieved(Typeface typeface) { seen.add(typeface); }
            public void onTypefaceRequestFailed(int reason) { seen.add(reason); }
        }, mainHandler);
        // Results are posted to the handler, not delivered inline, so nothing arrives before idle;
        // a result with a typeface goes to onTypefaceRetrieved, one without to
        // onTypefaceRequestFailed with its code.
        holder.deliverResult(new fontresult.TypefaceResult(Typeface.MONOSPACE, 0));
        holder.deliverResult(new fontresult.TypefaceResult(null, 3));
        assertTrue(seen.isEmpty());
        idle(0);
        assertEquals(Arrays.asList(Typeface.MONOSPACE, 3), seen);
    }

    @Test
    public void motionEventIsTakenByIdDroppingOlderOnes() {
        MultiRoleHolder holder = new MultiRoleHolder(10);
        // Each event's x coordinate is its id, so the event returned below can be identified by
        // getX.
        for (long id = 1; id <= 3; id++) {
            ((android.util.LongSparseArray) holder.primary).put(id, MotionEvent.obtain(0, 0, 0, id, 0, 0));
            ((PriorityQueue) holder.secondary).add(id);
        }
        // Taking id 2 also discards the older id 1, so a later request for 1 returns null while 3
        // is still available.
        assertEquals(2f, holder.takeMotionEvent(new embedding.TrackedEvent(2)).getX(), 0);
        assertNull(holder.takeMotionEvent(new embedding.TrackedEvent(1)));
        assertEquals(3f, holder.takeMotionEvent(new embedding.TrackedEvent(3)).getX(), 0);
    }

    @Test
    public void deferredAuthGivesTokensAndTakesListeners() {
        List<deferredapi.AvailabilityHandler> waiting = new ArrayList<>();
        // The provider only collects availability handlers, so work requested before the loop
        // below has no auth instance yet.
        MultiRoleHolder holder = new MultiRoleHolder((deferredapi.DeferredProvider) waiting::add);
        flowapi.ResultChannel channel = new flowapi.ResultChannel() {
            public void complete(Object result) { seen.add(result); }
            public void fail(Exception failure) { seen.add(failure); }
        };
        // This fetch, made before auth is available, adds null to seen; the later one adds the
        // current id token.
        holder.fetchIdToken(false, channel);
        componentapi.ComponentListener listener = new componentapi.ComponentListener() {};
        holder.registerListener(listener, pipeline.ListenerPriority.HIGH);
        FirebaseAuth auth = FirebaseAuth.getInstance(app("app-m19"));
        auth.f = new zzad("app-m19");
        auth.f.idToken = "token-1";
        waiting.forEach(handler -> handler.onAvailable(auth));
        // When auth becomes available, the listener registered earlier is added to it as the first
        // entry.
        assertSame(listener, auth.listeners.get(0)[0]);
        holder.fetchIdToken(true, channel);
        idle(0);
        assertEquals(Arrays.asList(null, "token-1"), seen);
    }

    @Test
    public void insetsApplierGetsACopyOfTheInitialPadding() {
        layoutpad.RelativePadding initial = new layoutpad.RelativePadding();
        initial.start = 1;
        viewinsets.InsetsSnapshot insets = new viewinsets.InsetsSnapshot(0, 5, 0, 0);
        // The applier changes the padding it receives and records start and top; initial.top
        // staying 0 afterwards shows the holder passed a copy, not initial itself.
        insetsapply.InsetsApplier applier = (view, given, padding) -> {
            padding.top += given.top;
            seen.addAll(Arrays.asList(padding.start, padding.top));
            return given;
        };
        // The holder returns whatever insets the applier returns.
        assertSame(insets, new MultiRoleHolder(0, applier, initial).onApplyWindowInsets(null, insets));
        assertEquals(Arrays.asList(1, 5, 0), Arrays.asList(seen.get(0), seen.get(1), initial.top));
    }

    @Test
    public void consentFormShownOnlyWhenRequired() {
        // This form reports its dismissal at once, with the text closed.
        consentform.ConsentDialog form = (activity, onDismissed) -> onDismissed.onConsentFormDismissed("closed");
        consenthost.ConsentHost host = new consenthost.ConsentHost(null, seen::add);
        // With zzj(1) the form is not shown; with zzj(2) it is shown and its dismissal text
        // reaches the host's listener.
        new MultiRoleHolder(0, new zzj(1), host).onConsentFormLoadSuccess(form);
        assertTrue(seen.isEmpty());
        new MultiRoleHolder(0, new zzj(2), host).onConsentFormLoadSuccess(form);
        assertEquals(Arrays.asList("closed"), seen);
    }

    @Test
    public void actionCodeRequestCarriesTheConfiguredSetting() {
        AppInstance app = app("app-m22");
        // The continuation copies this tenant into the given settings, as the last assertion
        // checks.
        FirebaseAuth.getInstance(app).i = "tenant-a";
        ActionCodeSettings given = new ActionCodeSettings(null);
        Task request = Tasks.forResult(new authtasks.ActionResult("code-1"))
                .continueWithTask(new MultiRoleHolder(18, given, new zzad("app-m22")));
        idle(0);
        // The continuation's result lists the app, the settings object and the code from the
        // earlier task.
        assertEquals(Arrays.asList(app, given, "code-1"), request.getResult());
        assertEquals("tenant-a", given.y);
    }

    @Test
    public void recaptchaSiteKeyIsCheckedAndTheClientStored() {
        loaders.RecaptchaState state = new loaders.RecaptchaState(app("app-m23"));
        MultiRoleHolder holder = new MultiRoleHolder(0, "tenant-1", state);
        // One continuation handles three site key values: empty, a three-segment path, and a
        // well-formed path whose last segment becomes the client's key.
        Task missing = Tasks.forResult(new zzagm("")).continueWithTask(holder);
        Task malformed = Tasks.forResult(new zzagm("p/keys/k")).continueWithTask(holder);
        Task client = Tasks.forResult(new zzagm("p/q/keys/site-9")).continueWithTask(holder);
        idle(0);
        assertEquals("No Recaptcha Enterprise siteKey configured for tenant/project tenant-1", missing.getException().getMessage());
        assertEquals("Invalid siteKey format p/keys/k", malformed.getException().getMessage());
        assertEquals("site-9", ((com.google.android.recaptcha.RecaptchaTasksClient) client.getResult()).siteKey);
        // The successful client task is also stored in the state under the tenant.
        assertSame(client.getResult(), ((Task) state.clients.get("tenant-1")).getResult());
    }

    public static final class Extension implements extractors.ContainerExtractor {
    }

    @Test
    public void extensionExtractorIsBuiltOrMissingForGood() {
        // When the named class exists, the loader creates an instance of it.
        assertTrue(new MultiRoleHolder(new loaders.ExtensionLoader(Extension.class.getName())).createExtractor() instanceof Extension);
        MultiRoleHolder missing = new MultiRoleHolder(new loaders.ExtensionLoader("no.such.Extractor"));
        assertNull(missing.createExtractor());
        // A missing class yields null on each call rather than an exception.
        assertNull(missing.createExtractor());
    }

    @Test
    public void hookCallbackAndUncaughtExceptionsReachTheirReceivers() {
        hooks.HookTarget target = new hooks.HookTarget();
        // Building the holder installs a callback on the target that forwards hook events to the
        // receiver.
        new MultiRoleHolder(seen::add, target);
        target.callback.onHook("event");
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> seen.add(e));
        RuntimeException failure = new RuntimeException();
        try {
            // Whatever default handler is in place after building role 99, the failure still
            // reaches the handler set just before.
            new MultiRoleHolder(99);
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), failure);
        } finally {
            // Restoring the original handler keeps this test's handler out of later tests.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
        assertEquals(Arrays.asList("event", failure), seen);
    }

    private DataOutputStream output(String name) throws IOException {
        return new DataOutputStream(new FileOutputStream(context.getFileStreamPath(name)));
    }

    @Test
    public void storedAndLegacyIdsAreReadBack() throws IOException {
        // With no stored id yet the result is null; writing an empty id after id-42 leaves id-42
        // readable.
        assertNull(MultiRoleHolder.readStoredId());
        MultiRoleHolder.writeStoredId("id-42");
        MultiRoleHolder.writeStoredId("");
        assertEquals("id-42", MultiRoleHolder.readStoredId());
        // Each legacy file holds a marker short, a version short, a skipped string and the device
        // id; version 2 returns the id and version 3 gives null.
        for (int version = 2; version <= 3; version++) {
            try (DataOutputStream out = output(IdFileFilter.PREFIX + "1")) {
                out.writeShort(46586);
                out.writeShort(version);
                out.writeUTF("skipped");
                out.writeUTF("device-7");
            }
            assertEquals(version == 2 ? "device-7" : null, MultiRoleHolder.readLegacyDeviceId());
        }
    }

    @Test
    public void senderIndexesAreReadWrittenAndDiscarded() throws IOException {
        // Deleting an index without holding StorageLock throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> MultiRoleHolder.deleteSenderIndex("k"));
        StorageLock.lock();
        try (DataOutputStream out = output(".FlurrySenderIndex.info.k")) {
            // A short count of 2, then each entry as a two-byte length followed by its bytes,
            // gives the entries a and bc.
            out.write(new byte[]{0, 2, 0, 1, 'a', 0, 2, 'b', 'c', 0, 0});
        }
        LinkedHashMap<String, List<String>> index = new LinkedHashMap<>();
        index.put("h1", new ArrayList<>(Arrays.asList("d1", "d2")));
        index.put("h2", new ArrayList<>(Arrays.asList("d3")));
        // The holder keeps a master key and an ordered map from index key to block ids.
        MultiRoleHolder holder = new MultiRoleHolder(0, "master", index);
        assertEquals(Arrays.asList("a", "bc"), holder.readSenderIndex("k"));
        MultiRoleHolder.deleteSenderIndex("k");
        assertNull(holder.readSenderIndex("k"));

        File block = context.getFileStreamPath(BlockRegistry.BLOCK_PREFIX + "d1");
        assertTrue(block.createNewFile());
        // Discarding d1 from h1 deletes its block file and rewrites h1's index with only d2 left,
        // after the name string shown in the assertion.
        assertTrue(holder.discardBlocksForKey("d1", "h1"));
        assertFalse(block.exists());
        assertEquals(Arrays.asList(".YFlurrySenderIndex.info.", "d2"), readIndex("h1"));
        // Removing the last id of h2 drops h2, and the rewritten master index lists only h1 after
        // its name.
        assertTrue(holder.discardBlocksForKey("d3", "h2"));
        assertEquals(Arrays.asList("master", "h1"), readIndex("master"));
        StorageLock.unlock();
    }

    // MultiRoleStore's format: version 1, index name, count, ids
    private List<String> readIndex(String key) throws IOException {
        File file = context.getFileStreamPath(MultiRoleHolder.senderIndexFileName(key));
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            assertEquals(1, in.readInt());
            List<String> list = new ArrayList<>(Arrays.asList(in.readUTF()));
            for (int count = in.readInt(); count > 0; count--) {
                list.add(in.readUTF());
            }
            return list;
        }
    }

    @Test
    public void installationEntryRoundTripsAsJson() {
        MultiRoleHolder holder = new MultiRoleHolder(app("app-m10"));
        // The file name carries the app's name.
        assertEquals("PersistedInstallation.app-m10.json", holder.getPersistedInstallationFile().getName());
        // Reading before anything has been persisted gives an entry with status 1.
        assertEquals(1, holder.readEntry().registrationStatus);
        holder.persistEntry(new installations.InstallationEntry("fid", 3, "auth", "refresh", 3600L, 1700L, null));
        installations.InstallationEntry read = holder.readEntry();
        // The auth token is not among the fields compared after the round trip.
        assertEquals(Arrays.asList("fid", 3, "refresh", 3600L, 1700L),
                Arrays.asList(read.fid, read.registrationStatus, read.refreshToken, read.expiresInSecs, read.tokenCreationEpochInSecs));
    }
}
