package support;

/** A config namespace. While one is active, lookups read only that group. */
public final class ConfigGroup {
    public static volatile ConfigGroup active;
}
