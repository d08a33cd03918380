package mediautil;

public final class DeviceInfo {
    public static final int API_LEVEL = android.os.Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
