/*
 * Adapts a Play services task's success callback to a ResultChannel: the task result, which may be
 * null, goes unchanged to complete.
 */
package forwarders;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessForwarder implements OnSuccessListener<Object> {
    public final int kind;
    public final flowapi.ResultChannel channel;

    public SuccessForwarder(flowapi.ResultChannel channel, int kind) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public void onSuccess(Object result) {
        channel.complete(result);
    }
}
