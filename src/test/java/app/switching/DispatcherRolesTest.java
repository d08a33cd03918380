package app.switching;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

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
        media.LoadController c = (media.LoadController) supplier.get();
        assertEquals("50000 50000 2500 5000 -1 false 0", c.minBufferMs + " " + c.maxBufferMs + " " + c.bufferForPlaybackMs + " "
                + c.bufferForPlaybackAfterRebufferMs + " " + c.targetBufferBytes + " " + c.prioritizeTimeOverSizeThresholds + " " + c.backBufferDurationMs);
        assertNotSame(c.allocator, ((media.LoadController) supplier.get()).allocator);
    }

    static final class RecordingListener implements PlayerListener, analytics.AnalyticsObserver {
        int updates;
        PlaybackFailure failure;

        @Override
        public void onPlayerUpdate() {
            updates++;
        }

        @Override
        public void onPlayerError(PlaybackFailure error) {
            failure = error;
        }
    }

    @Test
    public void invokeUpdatesReportsReleaseTimeoutAndOnlyCastsTheOtherKinds() {
        RecordingListener listener = new RecordingListener();
        new TypeDispatcher(11).invoke(listener);
        new TypeDispatcher(new analytics.EventTime(), new IllegalStateException()).invoke(listener);
        assertTrue(listener.updates == 0 && listener.failure == null);
        new TypeDispatcher(9).invoke(listener);
        new TypeDispatcher(10).invoke(listener);
        assertEquals(1, listener.updates);
        assertEquals(2, listener.failure.type);
        assertEquals(1003, listener.failure.errorCode);
        assertEquals("Player release timed out.", ((mediautil.TimeoutError) listener.failure.getCause()).getMessage());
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
    public void thenPassesAVoidResultAndMapsFailuresToStoreExceptions() {
        Task<?> result = continued(Tasks.forResult(null));
        assertNull(result.getResult());

        StoreException fromStatus = (StoreException) continued(Tasks.forException(new rpc.StatusError(new rpc.Status(5, "no such doc")))).getException();
        assertEquals(StoreErrorCode.NOT_FOUND, fromStatus.code);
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
