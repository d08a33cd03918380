/*
 * Wraps a parsed AesCmacKey proto privately and exposes only its version, key bytes and params
 * through getters that delegate to it.
 */
package keyproto;

import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/** The serialized form of an AES-CMAC key, read through Tink's proto. */
public final class CmacKeyProto {
    private final AesCmacKey proto;

    /**
     * Private, so instances come only from parseFrom and always hold a parsed proto.
     */
    private CmacKeyProto(AesCmacKey proto) {
        this.proto = proto;
    }

    /**
     * Malformed bytes make the parser throw InvalidProtocolBufferException before any wrapper is
     * built.
     */
    public static CmacKeyProto parseFrom(ByteString value, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new CmacKeyProto(AesCmacKey.parseFrom(value, registry));
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public ByteString getKeyValue() {
        return proto.getKeyValue();
    }

    public AesCmacParams getParams() {
        return proto.getParams();
    }
}
