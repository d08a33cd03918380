package measurement;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.measurement.internal.zzog;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Consumer;

import app.bridge2.MultiRoleHolder;

/**
 * Registers pending triggers one at a time on its worker thread. Each trigger goes to the
 * registrar the caller provides inside a holder (primary: the trigger, secondary: this scheduler);
 * the registrar calls the holder's onTriggerFailure when registration fails.
 */
public final class TriggerScheduler {
    public final Object host;
    public final Handler worker;
    public final Consumer<MultiRoleHolder> registrar;
    public boolean registering;
    public boolean backgroundRestricted;
    public int retryDelaySeconds = 1;
    public DelayedTask retryTask;
    private final Queue<zzog> pending = new ArrayDeque<>();
    private final MeasurementLog log = new MeasurementLog();
    private final TriggerStore store = new TriggerStore();

    public TriggerScheduler(MeasurementHost host, Handler worker, Consumer<MultiRoleHolder> registrar) {
        this.host = host;
        this.worker = worker;
        this.registrar = registrar;
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() != worker.getLooper()) {
            throw new IllegalStateException("Not on the measurement worker thread");
        }
    }

    public Queue<zzog> pendingTriggers() {
        return pending;
    }

    public MeasurementLog getLog() {
        return log;
    }

    public TriggerStore getStore() {
        return store;
    }

    public void registerNextTrigger() {
        checkOnWorkerThread();
        if (registering) {
            return;
        }
        zzog trigger = pending.poll();
        if (trigger != null) {
            registering = true;
            registrar.accept(new MultiRoleHolder(0, trigger, this));
        }
    }
}
