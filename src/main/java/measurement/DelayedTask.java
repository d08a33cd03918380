package measurement;

/** Kind 1: registers the scheduler's next pending trigger after a delay; rescheduling replaces the wait. */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final TriggerScheduler scheduler;
    public final MeasurementHost host;

    public DelayedTask(TriggerScheduler scheduler, MeasurementHost host, int kind) {
        this.kind = kind;
        this.scheduler = scheduler;
        this.host = host;
    }

    public void schedule(long delayMillis) {
        scheduler.worker.removeCallbacks(this);
        scheduler.worker.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        scheduler.registerNextTrigger();
    }
}
