package app.bridge2;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

/**
 * Two roles. The entry-file writer (kind 0): version, index name, entry count, then each entry
 * written by the serializer. Kind 20: the reply handed to a basic message channel's handler; the
 * reply is encoded with the owner holder's channel codec and sent on the binary reply.
 */
public final class MultiRoleStore implements channels.ReplyListener {
    public final int kind;
    public Object primary;
    public Object secondary;
    public String indexName;
    public int version;

    public MultiRoleStore(File file, String indexName, int version, serializers.EntrySerializer serializer) {
        this.kind = 0;
        this.primary = file;
        this.secondary = serializer;
        this.indexName = indexName;
        this.version = version;
    }

    // As MultiRoleHolder's four-argument constructor: the two objects are stored swapped.
    public MultiRoleStore(int kind, Object owner, Object reply, boolean reversed) {
        this.kind = kind;
        this.primary = reply;
        this.secondary = owner;
    }

    public void write(List entries) {
        serializers.EntrySerializer serializer = (serializers.EntrySerializer) secondary;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream((File) primary))) {
            out.writeInt(version);
            out.writeUTF(indexName);
            out.writeInt(entries.size());
            for (Object entry : entries) {
                serializer.write(out, entry);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void onMessageSent(Object reply) {
        ChannelSpec spec = (ChannelSpec) ((MultiRoleHolder) secondary).secondary;
        ((dartbridge.BinaryReply) primary).reply(spec.codec.encode(reply));
    }
}
