package app.switching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.ArrayList;
import java.util.List;

import media.PlaybackFailure;
import media.PlayerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.StoreErrorCode;
import store.StoreException;

@RunWith(RobolectricTestRunner.class)
public class DispatcherRolesTest {
    @Test
    public void applyGivesAnalyticsEventsOverTheFlags() {
        analytics.AnalyticsEvents events = (analytics.AnalyticsEvents) new TypeDispatcher(0).apply(new mediautil.Flags(3, 1006));
        assertTrue(events.contains(1006));
        assertFalse(events.contains(4));
    }

    @Test
    public void createBuildsInstallationsFromTheSourcesContext() {
        Context context = RuntimeEnvironment.getApplication();
        Object component = new TypeDispatcher(0).create(type -> type == Context.class ? context : null);
        assertSame(context, ((FirebaseInstallationsRegistrar.Installations) component).context);
    }

    @Test
    public void getSuppliesANewLoadControllerWithTheFixedBuffers() {
        TypeDispatcher supplier = new TypeDispatcher(0);
        media.LoadController controller = (media.LoadController) supplier.get();
        assertEquals(50000, controller.minBufferMs);
        assertEquals(50000, controller.maxBufferMs);
        assertEquals(2500, controller.bufferForPlaybackMs);
        assertEquals(5000, controller.bufferForPlaybackAfterRebufferMs);
        assertEquals(-1, controller.targetBufferBytes);
        assertFalse(controller.prioritizeTimeOverSizeThresholds);
        assertEquals(0, controller.backBufferDurationMs);
        assertTrue(controller.allocator != ((media.LoadController) supplier.get()).allocator);
    }

    static final class RecordingListener implements PlayerListener, analytics.AnalyticsObserver {
        final List<Object> calls = new ArrayList<>();

        @Override
        public void onPlayerUpdate() {
            calls.add("update");
        }

        @Override
        public void onPlayerError(PlaybackFailure error) {
            calls.add(error);
        }
    }

    @Test
    public void invokeUpdatesReportsReleaseTimeoutAndOnlyCastsTheOtherKinds() {
        RecordingListener listener = new RecordingListener();
        new TypeDispatcher(9).invoke(listener);
        new TypeDispatcher(10).invoke(listener);
        new TypeDispatcher(11).invoke(listener);
        new TypeDispatcher(new analytics.EventTime(), new IllegalStateException()).invoke(listener);
        new TypeDispatcher(new analytics.EventTime(), "decoder", 1L, 2L).invoke(listener);
        new TypeDispatcher(new analytics.EventTime(), null, new decoder.ReuseEvaluation()).invoke(listener);
        assertEquals(2, listener.calls.size());
        assertEquals("update", listener.calls.get(0));
        PlaybackFailure failure = (PlaybackFailure) listener.calls.get(1);
        assertEquals(2, failure.type);
        assertEquals(1003, failure.errorCode);
        assertEquals("Player release timed out.", failure.getCause().getMessage());
        assertTrue(failure.getCause() instanceof mediautil.TimeoutError);
        assertThrows(ClassCastException.class, () -> new TypeDispatcher(9).invoke(new Object()));
        assertThrows(ClassCastException.class, () -> new TypeDispatcher(28).invoke(new Object()));
    }

    static Task<?> continued(Task<?> task) {
        @SuppressWarnings("unchecked")
        Task<?> result = task.continueWith(new TypeDispatcher(0));
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void thenPassesAVoidResult() {
        Task<?> result = continued(Tasks.forResult(null));
        assertTrue(result.isSuccessful());
        assertNull(result.getResult());
    }

    @Test
    public void thenMapsFailuresToStoreExceptions() {
        StoreException fromStatus = (StoreException) continued(Tasks.forException(new rpc.StatusError(new rpc.Status(5, "no such doc")))).getException();
        assertEquals(StoreErrorCode.NOT_FOUND, fromStatus.code);
        assertEquals("no such doc", fromStatus.getMessage());
        StoreException fromRuntime = (StoreException) continued(Tasks.forException(new rpc.StatusRuntimeError(new rpc.Status(14, "offline")))).getException();
        assertEquals(StoreErrorCode.UNAVAILABLE, fromRuntime.code);

        StoreException given = new StoreException("denied", StoreErrorCode.PERMISSION_DENIED, null);
        assertSame(given, continued(Tasks.forException(given)).getException());

        IllegalStateException other = new IllegalStateException("boom");
        StoreException wrapped = (StoreException) continued(Tasks.forException(other)).getException();
        assertEquals(StoreErrorCode.UNKNOWN, wrapped.code);
        assertEquals("boom", wrapped.getMessage());
        assertSame(other, wrapped.getCause());
    }
}
