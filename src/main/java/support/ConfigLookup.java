package support;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The lookup over the two stores: table holds every group of both, a key of the primary store
 * shadowing the same key of the secondary one. Primary groups come first in iteration order.
 */
public final class ConfigLookup {
    public final int kind;
    public final ConfigTable table = new ConfigTable();

    public ConfigLookup(int kind, ConfigTable primary, ConfigTable secondary) {
        this.kind = kind;
        for (ConfigTable store : new ConfigTable[]{primary, secondary}) {
            for (Map.Entry<ConfigGroup, Map<String, ConfigValue>> group : store.groups.entrySet()) {
                Map<String, ConfigValue> merged = table.groups.get(group.getKey());
                if (merged == null) {
                    merged = new LinkedHashMap<>();
                    table.groups.put(group.getKey(), merged);
                }
                for (Map.Entry<String, ConfigValue> value : group.getValue().entrySet()) {
                    merged.putIfAbsent(value.getKey(), value.getValue());
                }
            }
        }
    }
}
