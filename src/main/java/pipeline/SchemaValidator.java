/*
 * Checks that an input is a Map holding every field its schema requires, and throws
 * IllegalArgumentException at the first failure.
 */
package pipeline;

import java.util.Map;

public final class SchemaValidator {
    public final Schema schema;

    public SchemaValidator(Schema schema) {
        this.schema = schema;
    }

    public void validate(Object input) {
        if (!(input instanceof Map)) {
            throw new IllegalArgumentException("Input is not a record: " + input);
        }
        // Fields are checked in schema order, so the message names the first missing one; a key
        // mapped to null still counts as present.
        for (String field : schema.requiredFields) {
            if (!((Map) input).containsKey(field)) {
                throw new IllegalArgumentException("Missing field: " + field);
            }
        }
    }
}
