package support;

import java.util.concurrent.atomic.AtomicBoolean;

/** Set by the SDK's start-up once it is initialized. */
public final class SdkState {
    public static final AtomicBoolean initialized = new AtomicBoolean();
}
