package taskutil;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** A result completed later; task completes with it. */
public final class PendingResult {
    private final TaskCompletionSource<Object> source = new TaskCompletionSource<>();
    public final Task<Object> task = source.getTask();

    public void complete(Object result) {
        source.setResult(result);
    }
}
