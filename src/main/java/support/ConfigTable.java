package support;

import java.util.LinkedHashMap;
import java.util.Map;

/** Config values by group, then by key; groups iterate in insertion order. */
public final class ConfigTable {
    public final Map<ConfigGroup, Map<String, ConfigValue>> groups = new LinkedHashMap<>();
}
