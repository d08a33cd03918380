/*
 * Writes an entry as its id string through writeUTF. kind is stored but write() does not read it,
 * and an argument of another type throws ClassCastException.
 */
package serializers;

import java.io.DataOutputStream;
import java.io.IOException;

/** Kind 3 writes an app.bridge2.IndexEntry as its id. */
public final class EntrySerializer {
    public final int kind;

    public EntrySerializer(int kind) {
        this.kind = kind;
    }

    public void write(DataOutputStream out, Object entry) throws IOException {
        out.writeUTF(((app.bridge2.IndexEntry) entry).id);
    }
}
