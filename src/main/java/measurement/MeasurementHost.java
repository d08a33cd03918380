package measurement;

/** The measurement side of one app: its id and its settings. */
public final class MeasurementHost {
    public final String appId;
    public final MeasurementConfig config;

    public MeasurementHost(String appId, MeasurementConfig config) {
        this.appId = appId;
        this.config = config;
    }

    public MeasurementHost getIdentity() {
        return this;
    }

    public String getAppId() {
        return appId;
    }
}
