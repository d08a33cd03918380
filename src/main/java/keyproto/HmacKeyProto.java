/*
 * Holds a parsed HmacKey proto that callers reach only through the version, key-value and params
 * getters.
 */
package keyproto;

import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/** The serialized form of an HMAC key, read through Tink's proto. */
public final class HmacKeyProto {
    private final HmacKey proto;

    /**
     * Being private, it lets only parseFrom create instances.
     */
    private HmacKeyProto(HmacKey proto) {
        this.proto = proto;
    }

    /**
     * Parses with the given extension registry; bad bytes throw InvalidProtocolBufferException and
     * no instance results.
     */
    public static HmacKeyProto parseFrom(ByteString value, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new HmacKeyProto(HmacKey.parseFrom(value, registry));
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public ByteString getKeyValue() {
        return proto.getKeyValue();
    }

    public HmacParams getParams() {
        return proto.getParams();
    }
}
