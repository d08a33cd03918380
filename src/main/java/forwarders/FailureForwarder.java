/*
 * Adapts a Play services task's failure callback to a ResultChannel: the exception goes unchanged
 * to fail, so the channel sees the task's own error.
 */
package forwarders;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureForwarder implements OnFailureListener {
    public final int kind;
    public final flowapi.ResultChannel channel;

    public FailureForwarder(flowapi.ResultChannel channel, int kind) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public void onFailure(Exception failure) {
        channel.fail(failure);
    }
}
