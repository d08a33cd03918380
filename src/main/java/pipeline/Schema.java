package pipeline;

import java.util.Arrays;
import java.util.List;

/** The fields a record (a Map) must hold. */
public final class Schema {
    public final List<String> requiredFields;

    public Schema(String... requiredFields) {
        this.requiredFields = Arrays.asList(requiredFields);
    }
}
