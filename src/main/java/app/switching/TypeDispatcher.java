/*
 * Packs many unrelated single-method callbacks into one class, and an integer kind fixed at
 * construction chooses how each one behaves. The crypto side builds AES-CMAC or HMAC MAC
 * primitives behind a FIPS allowance check, and turns serialized key protos into key objects. The
 * media side rebuilds playback objects (formats, ratings, clips, live settings, metadata, periods,
 * windows and track groups) from Android Bundles whose keys are small integers written in base 36.
 * Nested bundles are decoded through static CREATOR objects, and RatingBase.CREATOR is itself an
 * instance of this class, so one decode can pass through several kinds. The rest dispatches player
 * and analytics listener events, supplies a load controller, and continues a Task by turning its
 * failure into a store exception.
 */
package app.switching;

import mediautil.Flags;

import app.bridge2.CmacKeyBuilder;
import app.bridge2.DispatchHolder;
import app.bridge2.HmacKeyBuilder;
import app.bridge2.HmacParamsBuilder;

import media.ClipConfig;
import media.ClipConfigBuilder;
import media.ClipProperties;
import media.HeartScore;
import media.ItemMetadata;
import media.ItemMetadataBuilder;
import media.LiveSettings;
import media.PercentScore;
import media.PeriodInfo;
import media.PlayableItem;
import media.PlayerListener;
import media.RatingBase;
import media.RequestInfo;
import media.StarScore;
import media.ThumbScore;
import media.TrackFormat;
import media.TrackGroupInfo;
import media.WindowInfo;

import keyproto.HmacKeyProto;

import android.os.Bundle;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.security.GeneralSecurityException;
import java.util.ArrayList;

import rpc.StatusRuntimeError;

import store.StoreErrorCode;

/**
 * Which kinds reach which branch: createPrimitive treats 2 as AES-CMAC and anything else as HMAC.
 * parseKey treats 3 as AES-CMAC and anything else as HMAC. fromBundle has cases 1 and 12 to 24,
 * with the track-group entry as its default. invoke has cases 9 to 11 and 26 to 28, plus a
 * default. apply, create, get and then never read kind.
 */
public final class TypeDispatcher implements Continuation, media.BundleCreator, serialization.KeyParseFunction, components.ComponentMaker, functions.ValueSupplier, functions.ValueFunction, mediautil.ListenerEvent {
    /** Selects which behaviour each of the interface methods performs. */
    public final int kind;

    /**
     * Lets the caller pick the branch directly; the three constructors near the end of the class
     * fix kind themselves.
     */
    public TypeDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The key must match the branch that kind selects, or the cast throws ClassCastException. The
     * primitive is built before the FIPS allowance is checked, so when the check fails a
     * GeneralSecurityException is thrown and the built primitive is dropped.
     */
    public Object createPrimitive(keys.CryptoKey key) throws GeneralSecurityException {
        switch (kind) {
            case 2:
                {
                    mackeys.CmacKeyValue cmacKey = (mackeys.CmacKeyValue) key;
                    mac.MacPrimitive primitive = new mac.MacPrimitive(cmacKey);
                    // The CMAC branch uses the plain allowance check, while the HMAC branch below
                    // uses the BoringCrypto-aware one; each throws with its own message when its
                    // check returns false.
                    if (!fips.FipsSupport.isAllowed(1)) {
                        throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
                    }
                    return primitive;
                }
            default:
                {
                    mackeys.HmacKeyValue hmacKey = (mackeys.HmacKeyValue) key;
                    mac.MacPrimitive primitive = new mac.MacPrimitive(hmacKey);
                    if (!fips.FipsSupport.isAllowedWithBoringCrypto(2)) {
                        throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                    }
                    return primitive;
                }
        }
    }

    /**
     * Has no switch, so every instance wraps the given Flags in a new AnalyticsEvents; an argument
     * of any other type fails the cast with ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return new analytics.AnalyticsEvents((Flags) o);
    }

    @Override
    public keys.CryptoKey parseKey(serialization.KeySerialization keySerialization) throws GeneralSecurityException {
        serialization.ProtoSerialization protoSerialization = (serialization.ProtoSerialization) keySerialization;
        switch (kind) {
            case 3:
                // This check sits before the try, so a wrong URL escapes as
                // IllegalArgumentException and is not turned into GeneralSecurityException.
                if (!protoSerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
                }
                try {
                    keyproto.CmacKeyProto cmacProto = keyproto.CmacKeyProto.parseFrom(protoSerialization.value, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
                    // Thrown inside the try but not caught there, because the catch names only
                    // InvalidProtocolBufferException and IllegalArgumentException, so this message
                    // reaches the caller unchanged.
                    if (cmacProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    AesCmacParameters.Builder paramsBuilder = AesCmacParameters.builder();
                    // Key size is measured from the stored key bytes rather than read from a
                    // separate field; a 32-byte key value gives setKeySizeBytes(32).
                    paramsBuilder.setKeySizeBytes(cmacProto.getKeyValue().size());
                    paramsBuilder.setTagSizeBytes(cmacProto.getParams().getTagSize());
                    // The builder starts with the NO_PREFIX variant. It is then replaced with the
                    // one mapped from the serialization's output prefix type, so the prefix
                    // decides the final variant.
                    paramsBuilder.setVariant(mackeys.CmacVariantMapper.fromPrefix(protoSerialization.outputPrefixType));
                    mackeys.CmacParams params = new mackeys.CmacParams(paramsBuilder.build());
                    // Parameters go in first, then the key bytes and the id requirement, and
                    // build() reads all three.
                    CmacKeyBuilder keyBuilder = new CmacKeyBuilder(1, false);
                    keyBuilder.keyBytes = null;
                    keyBuilder.idRequirement = null;
                    keyBuilder.parameters = params;
                    // toByteArray gives a fresh array taken from the proto's bytes; that array is
                    // handed to ByteSequence.copyFrom before being wrapped as KeyMaterial.
                    byte[] keyBytes = cmacProto.getKeyValue().toByteArray();
                    keyBuilder.keyBytes = new secret.KeyMaterial(bytesutil.ByteSequence.copyFrom(keyBytes), 7);
                    // The id requirement comes from the serialization's own field, not from the
                    // proto, in both branches.
                    keyBuilder.idRequirement = protoSerialization.idRequirement;
                    return keyBuilder.build();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                    throw new GeneralSecurityException("Parsing AesCmacKey failed");
                }
            default:
                if (!protoSerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
                }
                try {
                    HmacKeyProto hmacProto = HmacKeyProto.parseFrom(protoSerialization.value, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
                    if (hmacProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // All four fields are cleared and then set from the proto. HMAC_DEFAULT is
                    // only a placeholder, because fromPrefix below overwrites the variant from the
                    // output prefix type.
                    HmacParamsBuilder paramsBuilder = new HmacParamsBuilder(3);
                    paramsBuilder.keySize = null;
                    paramsBuilder.tagSize = null;
                    paramsBuilder.hashType = null;
                    paramsBuilder.variant = mackeys.MacVariants.HMAC_DEFAULT;
                    // Key size comes from the key bytes' length, while tag size and hash come from
                    // the proto's params; a 64-byte key with tag size 32 gives keySize 64 and
                    // tagSize 32.
                    paramsBuilder.keySize = hmacProto.getKeyValue().size();
                    paramsBuilder.tagSize = hmacProto.getParams().getTagSize();
                    paramsBuilder.hashType = mackeys.HmacEnumMapper.toHashType(hmacProto.getParams().getHash());
                    paramsBuilder.variant = mackeys.HmacEnumMapper.fromPrefix(protoSerialization.outputPrefixType);
                    mackeys.HmacParams params = paramsBuilder.build();
                    HmacKeyBuilder keyBuilder = new HmacKeyBuilder(2);
                    keyBuilder.keyBytes = null;
                    keyBuilder.idRequirement = null;
                    keyBuilder.parameters = params;
                    byte[] keyBytes = hmacProto.getKeyValue().toByteArray();
                    keyBuilder.keyBytes = new secret.KeyMaterial(bytesutil.ByteSequence.copyFrom(keyBytes), 7);
                    keyBuilder.idRequirement = protoSerialization.idRequirement;
                    return keyBuilder.build();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                    throw new GeneralSecurityException("Parsing HmacKey failed");
                }
        }
    }

    /**
     * Every key is a small integer rendered in base 36 by Integer.toString(n, 36): 0 to 9 stay
     * digits, 10 becomes "a", 29 becomes "t" and 1000 becomes "rs". Whoever writes these bundles
     * must use the same encoding. An absent key gives the fallback passed to each getter, or null
     * for getters without one.
     */
    @Override
    public media.Restorable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 1:
                {
                    // Absent ints fall back to -1 and an absent HDR array stays null. The
                    // constructor takes hdrInfo second, ahead of range and transfer, so its
                    // argument order differs from the key order.
                    int colorSpace = bundle.getInt(Integer.toString(0, 36), -1);
                    int colorRange = bundle.getInt(Integer.toString(1, 36), -1);
                    int colorTransfer = bundle.getInt(Integer.toString(2, 36), -1);
                    byte[] hdrInfo = bundle.getByteArray(Integer.toString(3, 36));
                    return new color.ColorDetails(colorSpace, hdrInfo, colorRange, colorTransfer);
                }
            case 12:
                {
                    // Strings and parcelables fall back to the matching TrackFormat.DEFAULT field
                    // when absent, and primitives use the default's value as their getter
                    // fallback. drmInitData and projectionData have no fallback and stay null, and
                    // colorInfo is set only when its nested bundle exists.
                    Format.Builder builder = new Format.Builder();
                    if (bundle != null) {
                        // The class loader must be set before getParcelable reads Metadata and
                        // DrmInitData, so that the bundle can unparcel those classes.
                        bundle.setClassLoader(mediautil.MediaSupport.class.getClassLoader());
                    }
                    String id = bundle.getString(Integer.toString(0, 36));
                    TrackFormat defaults = TrackFormat.DEFAULT;
                    builder.id = id == null ? defaults.id : id;
                    String label = bundle.getString(Integer.toString(1, 36));
                    builder.label = label == null ? defaults.label : label;
                    String language = bundle.getString(Integer.toString(2, 36));
                    builder.language = language == null ? defaults.language : language;
                    builder.selectionFlags = bundle.getInt(Integer.toString(3, 36), defaults.selectionFlags);
                    builder.roleFlags = bundle.getInt(Integer.toString(4, 36), defaults.roleFlags);
                    builder.averageBitrate = bundle.getInt(Integer.toString(5, 36), defaults.averageBitrate);
                    builder.peakBitrate = bundle.getInt(Integer.toString(6, 36), defaults.peakBitrate);
                    String codecs = bundle.getString(Integer.toString(7, 36));
                    builder.codecs = codecs == null ? defaults.codecs : codecs;
                    Metadata metadata = bundle.getParcelable(Integer.toString(8, 36));
                    builder.metadata = metadata == null ? defaults.metadata : metadata;
                    String containerMimeType = bundle.getString(Integer.toString(9, 36));
                    builder.containerMimeType = containerMimeType == null ? defaults.containerMimeType : containerMimeType;
                    String sampleMimeType = bundle.getString(Integer.toString(10, 36));
                    builder.sampleMimeType = sampleMimeType == null ? defaults.sampleMimeType : sampleMimeType;
                    builder.maxInputSize = bundle.getInt(Integer.toString(11, 36), defaults.maxInputSize);
                    // Initialization data is stored one array per entry under keys "c_0", "c_1"
                    // and so on: the base-36 form of 12, then the index in base 36, so index 10 is
                    // "c_a". The loop stops at the first missing index, so entries at c_0, c_1 and
                    // c_3 yield a list of two.
                    ArrayList initializationData = new ArrayList<>();
                    int index = 0;
                    while (true) {
                        byte[] initData = bundle.getByteArray(Integer.toString(12, 36) + "_" + Integer.toString(index, 36));
                        // The first missing entry ends the list. The remaining fields are read
                        // here in the exit branch, and the method returns from inside the loop.
                        if (initData == null) {
                            builder.initializationData = initializationData;
                            builder.drmInitData = bundle.getParcelable(Integer.toString(13, 36));
                            builder.subsampleOffsetUs = bundle.getLong(Integer.toString(14, 36), defaults.subsampleOffsetUs);
                            builder.width = bundle.getInt(Integer.toString(15, 36), defaults.width);
                            builder.height = bundle.getInt(Integer.toString(16, 36), defaults.height);
                            builder.frameRate = bundle.getFloat(Integer.toString(17, 36), defaults.frameRate);
                            builder.rotationDegrees = bundle.getInt(Integer.toString(18, 36), defaults.rotationDegrees);
                            builder.pixelWidthHeightRatio = bundle.getFloat(Integer.toString(19, 36), defaults.pixelWidthHeightRatio);
                            builder.projectionData = bundle.getByteArray(Integer.toString(20, 36));
                            builder.stereoMode = bundle.getInt(Integer.toString(21, 36), defaults.stereoMode);
                            // Color info is nested in its own bundle and decoded with the same
                            // keys and fallbacks as kind 1; when the bundle is absent the
                            // builder's colorInfo is left as it was.
                            Bundle colorBundle = bundle.getBundle(Integer.toString(22, 36));
                            if (colorBundle != null) {
                                int colorSpace = colorBundle.getInt(Integer.toString(0, 36), -1);
                                int colorRange = colorBundle.getInt(Integer.toString(1, 36), -1);
                                int colorTransfer = colorBundle.getInt(Integer.toString(2, 36), -1);
                                byte[] hdrInfo = colorBundle.getByteArray(Integer.toString(3, 36));
                                builder.colorInfo = new color.ColorDetails(colorSpace, hdrInfo, colorRange, colorTransfer);
                            }
                            builder.channelCount = bundle.getInt(Integer.toString(23, 36), defaults.channelCount);
                            builder.sampleRate = bundle.getInt(Integer.toString(24, 36), defaults.sampleRate);
                            builder.pcmEncoding = bundle.getInt(Integer.toString(25, 36), defaults.pcmEncoding);
                            builder.encoderDelay = bundle.getInt(Integer.toString(26, 36), defaults.encoderDelay);
                            builder.encoderPadding = bundle.getInt(Integer.toString(27, 36), defaults.encoderPadding);
                            builder.accessibilityChannel = bundle.getInt(Integer.toString(28, 36), defaults.accessibilityChannel);
                            builder.cryptoType = bundle.getInt(Integer.toString(29, 36), defaults.cryptoType);
                            return builder.build();
                        }
                        initializationData.add(initData);
                        index++;
                    }
                }
            case 13:
                {
                    // Key "0" carries a rating-type marker that must be 0 here; an absent key
                    // reads as -1 and fails the check. Key "1" says whether a value was set: if it
                    // is false or absent, the no-argument HeartScore is built and key "2" is
                    // ignored.
                    mediautil.MediaSupport.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0);
                    HeartScore heartScore;
                    if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                        boolean isHeart = bundle.getBoolean(Integer.toString(2, 36), false);
                        heartScore = new HeartScore(isHeart);
                    } else {
                        heartScore = new HeartScore();
                    }
                    return heartScore;
                }
            case 14:
                {
                    // getString with a fallback returns "" both when the key is absent and when it
                    // maps to null, so mediaId is non-null.
                    String mediaId = bundle.getString(Integer.toString(0, 36), "");
                    mediaId.getClass();
                    Bundle liveBundle = bundle.getBundle(Integer.toString(1, 36));
                    LiveSettings liveSettings;
                    // Live settings are decoded inline with the same keys and fallbacks as kind
                    // 16. Offsets fall back to -9223372036854775807, which is Long.MIN_VALUE + 1,
                    // and speeds to -3.4028235E38, the negative of Float.MAX_VALUE.
                    if (liveBundle == null) {
                        liveSettings = LiveSettings.UNSET;
                    } else {
                        long targetOffsetMs = liveBundle.getLong(Integer.toString(0, 36), -9223372036854775807L);
                        long minOffsetMs = liveBundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                        long maxOffsetMs = liveBundle.getLong(Integer.toString(2, 36), -9223372036854775807L);
                        float minPlaybackSpeed = liveBundle.getFloat(Integer.toString(3, 36), -3.4028235E38F);
                        float maxPlaybackSpeed = liveBundle.getFloat(Integer.toString(4, 36), -3.4028235E38F);
                        liveSettings = new LiveSettings(targetOffsetMs, minOffsetMs, maxOffsetMs, minPlaybackSpeed, maxPlaybackSpeed);
                    }
                    Bundle metadataBundle = bundle.getBundle(Integer.toString(2, 36));
                    // Each nested bundle goes back through its static CREATOR. When a bundle is
                    // absent, a shared EMPTY or UNSET constant takes its place rather than null.
                    ItemMetadata metadata = metadataBundle == null ? ItemMetadata.EMPTY : (ItemMetadata) ItemMetadata.CREATOR.fromBundle(metadataBundle);
                    Bundle clipBundle = bundle.getBundle(Integer.toString(3, 36));
                    ClipProperties clipProperties = clipBundle == null ? ClipProperties.UNSET : (ClipProperties) ClipConfig.CREATOR.fromBundle(clipBundle);
                    Bundle requestBundle = bundle.getBundle(Integer.toString(4, 36));
                    RequestInfo requestInfo = requestBundle == null ? RequestInfo.EMPTY : (RequestInfo) RequestInfo.CREATOR.fromBundle(requestBundle);
                    return new PlayableItem(mediaId, clipProperties, null, liveSettings, metadata, requestInfo);
                }
            case 15:
                {
                    // Start falls back to 0 and must not be negative. End falls back to
                    // Long.MIN_VALUE, the only negative value the check accepts: an end of -5
                    // fails it, while an absent end passes.
                    ClipConfigBuilder clipBuilder = new ClipConfigBuilder();
                    long startPositionMs = bundle.getLong(Integer.toString(0, 36), 0L);
                    mediautil.MediaSupport.checkArgument(startPositionMs >= 0L);
                    clipBuilder.startPositionMs = startPositionMs;
                    long endPositionMs = bundle.getLong(Integer.toString(1, 36), Long.MIN_VALUE);
                    mediautil.MediaSupport.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L);
                    clipBuilder.endPositionMs = endPositionMs;
                    // The three flags fall back to false, so a bundle that holds only positions
                    // builds a clip with all flags off.
                    clipBuilder.relativeToLiveWindow = bundle.getBoolean(Integer.toString(2, 36), false);
                    clipBuilder.relativeToDefaultPosition = bundle.getBoolean(Integer.toString(3, 36), false);
                    clipBuilder.startsAtKeyFrame = bundle.getBoolean(Integer.toString(4, 36), false);
                    return clipBuilder.build();
                }
            case 16:
                {
                    // Same keys and fallbacks as the inline live-settings decoding in kinds 14 and
                    // 24.
                    long targetOffsetMs = bundle.getLong(Integer.toString(0, 36), -9223372036854775807L);
                    long minOffsetMs = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                    long maxOffsetMs = bundle.getLong(Integer.toString(2, 36), -9223372036854775807L);
                    float minPlaybackSpeed = bundle.getFloat(Integer.toString(3, 36), -3.4028235E38F);
                    float maxPlaybackSpeed = bundle.getFloat(Integer.toString(4, 36), -3.4028235E38F);
                    return new LiveSettings(targetOffsetMs, minOffsetMs, maxOffsetMs, minPlaybackSpeed, maxPlaybackSpeed);
                }
            case 17:
                {
                    // Of the keys read here, only the uri at key "0" and the query at key "1" are
                    // stored in the holder that RequestInfo is built from.
                    DispatchHolder requestBuilder = new DispatchHolder(9, '\0');
                    requestBuilder.uri = bundle.getParcelable(Integer.toString(0, 36));
                    requestBuilder.query = bundle.getString(Integer.toString(1, 36));
                    bundle.getBundle(Integer.toString(2, 36));
                    return new RequestInfo(requestBuilder);
                }
            case 18:
                {
                    // Text fields use getCharSequence and stay null when absent. The int and
                    // boolean fields further down are set only when their key is present, because
                    // getInt or getBoolean without a fallback returns 0 or false and would make an
                    // absent value look set.
                    ItemMetadataBuilder metadataBuilder = new ItemMetadataBuilder();
                    metadataBuilder.title = bundle.getCharSequence(Integer.toString(0, 36));
                    metadataBuilder.artist = bundle.getCharSequence(Integer.toString(1, 36));
                    metadataBuilder.albumTitle = bundle.getCharSequence(Integer.toString(2, 36));
                    metadataBuilder.albumArtist = bundle.getCharSequence(Integer.toString(3, 36));
                    metadataBuilder.displayTitle = bundle.getCharSequence(Integer.toString(4, 36));
                    metadataBuilder.subtitle = bundle.getCharSequence(Integer.toString(5, 36));
                    metadataBuilder.description = bundle.getCharSequence(Integer.toString(6, 36));
                    byte[] artworkData = bundle.getByteArray(Integer.toString(10, 36));
                    // The artwork type is boxed only when key "t" is present, so an absent type
                    // stays null instead of becoming 0.
                    Integer artworkDataType = bundle.containsKey(Integer.toString(29, 36))
                            ? Integer.valueOf(bundle.getInt(Integer.toString(29, 36))) : null;
                    // clone() gives the metadata its own copy, so later changes to the array held
                    // by the bundle do not reach it.
                    metadataBuilder.artworkData = artworkData == null ? null : artworkData.clone();
                    metadataBuilder.artworkDataType = artworkDataType;
                    metadataBuilder.artworkUri = bundle.getParcelable(Integer.toString(11, 36));
                    metadataBuilder.writer = bundle.getCharSequence(Integer.toString(22, 36));
                    metadataBuilder.composer = bundle.getCharSequence(Integer.toString(23, 36));
                    metadataBuilder.conductor = bundle.getCharSequence(Integer.toString(24, 36));
                    metadataBuilder.genre = bundle.getCharSequence(Integer.toString(27, 36));
                    metadataBuilder.compilation = bundle.getCharSequence(Integer.toString(28, 36));
                    metadataBuilder.station = bundle.getCharSequence(Integer.toString(30, 36));
                    // Extras live under key "rs", the base-36 form of 1000, well away from the
                    // numbered fields.
                    metadataBuilder.extras = bundle.getBundle(Integer.toString(1000, 36));
                    // Both ratings are decoded through the shared RatingBase.CREATOR instance of
                    // this class. A key that is present but holds no bundle leaves that rating
                    // unset.
                    TypeDispatcher ratingCreator = RatingBase.CREATOR;
                    if (bundle.containsKey(Integer.toString(8, 36))) {
                        Bundle ratingBundle = bundle.getBundle(Integer.toString(8, 36));
                        if (ratingBundle != null) {
                            metadataBuilder.userRating = (RatingBase) ratingCreator.fromBundle(ratingBundle);
                        }
                    }
                    if (bundle.containsKey(Integer.toString(9, 36))) {
                        Bundle ratingBundle = bundle.getBundle(Integer.toString(9, 36));
                        if (ratingBundle != null) {
                            metadataBuilder.overallRating = (RatingBase) ratingCreator.fromBundle(ratingBundle);
                        }
                    }
                    if (bundle.containsKey(Integer.toString(12, 36))) {
                        metadataBuilder.trackNumber = bundle.getInt(Integer.toString(12, 36));
                    }
                    if (bundle.containsKey(Integer.toString(13, 36))) {
                        metadataBuilder.totalTrackCount = bundle.getInt(Integer.toString(13, 36));
                    }
                    if (bundle.containsKey(Integer.toString(14, 36))) {
                        metadataBuilder.folderType = bundle.getInt(Integer.toString(14, 36));
                    }
                    if (bundle.containsKey(Integer.toString(15, 36))) {
                        metadataBuilder.isPlayable = bundle.getBoolean(Integer.toString(15, 36));
                    }
                    if (bundle.containsKey(Integer.toString(16, 36))) {
                        metadataBuilder.recordingYear = bundle.getInt(Integer.toString(16, 36));
                    }
                    if (bundle.containsKey(Integer.toString(17, 36))) {
                        metadataBuilder.recordingMonth = bundle.getInt(Integer.toString(17, 36));
                    }
                    if (bundle.containsKey(Integer.toString(18, 36))) {
                        metadataBuilder.recordingDay = bundle.getInt(Integer.toString(18, 36));
                    }
                    if (bundle.containsKey(Integer.toString(19, 36))) {
                        metadataBuilder.releaseYear = bundle.getInt(Integer.toString(19, 36));
                    }
                    if (bundle.containsKey(Integer.toString(20, 36))) {
                        metadataBuilder.releaseMonth = bundle.getInt(Integer.toString(20, 36));
                    }
                    if (bundle.containsKey(Integer.toString(21, 36))) {
                        metadataBuilder.releaseDay = bundle.getInt(Integer.toString(21, 36));
                    }
                    if (bundle.containsKey(Integer.toString(25, 36))) {
                        metadataBuilder.discNumber = bundle.getInt(Integer.toString(25, 36));
                    }
                    if (bundle.containsKey(Integer.toString(26, 36))) {
                        metadataBuilder.totalDiscCount = bundle.getInt(Integer.toString(26, 36));
                    }
                    return new ItemMetadata(metadataBuilder);
                }
            case 19:
                {
                    // The marker must be 1 here. A stored percent of exactly -1.0, like an absent
                    // one, builds the unrated PercentScore.
                    mediautil.MediaSupport.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                    float percent = bundle.getFloat(Integer.toString(1, 36), -1.0F);
                    return percent == -1.0F ? new PercentScore() : new PercentScore(percent);
                }
            case 20:
                {
                    // Chooses the rating class from the marker at key "0": 0 for heart, 1 for
                    // percent, 2 for star, 3 for thumb. Any other value, including -1 for an
                    // absent key, throws IllegalArgumentException. Each branch decodes exactly as
                    // its own kind does (13, 19, 21 and 22).
                    int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                    RatingBase rating;
                    if (ratingType != 0) {
                        if (ratingType != 1) {
                            if (ratingType != 2) {
                                if (ratingType != 3) {
                                    throw new IllegalArgumentException("Unknown RatingType: " + ratingType);
                                }
                                mediautil.MediaSupport.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 3);
                                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                                    boolean isThumbsUp = bundle.getBoolean(Integer.toString(2, 36), false);
                                    rating = new ThumbScore(isThumbsUp);
                                } else {
                                    rating = new ThumbScore();
                                }
                            } else {
                                mediautil.MediaSupport.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 2);
                                // maxStars falls back to 5, and a star value of -1.0 means
                                // unrated, so keys {"0": 2, "1": 10} give an unrated StarScore out
                                // of 10.
                                int maxStars = bundle.getInt(Integer.toString(1, 36), 5);
                                float starRating = bundle.getFloat(Integer.toString(2, 36), -1.0F);
                                rating = starRating == -1.0F ? new StarScore(maxStars) : new StarScore(maxStars, starRating);
                            }
                        } else {
                            mediautil.MediaSupport.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                            float percent = bundle.getFloat(Integer.toString(1, 36), -1.0F);
                            rating = percent == -1.0F ? new PercentScore() : new PercentScore(percent);
                        }
                    } else {
                        mediautil.MediaSupport.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0);
                        if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                            boolean isHeart = bundle.getBoolean(Integer.toString(2, 36), false);
                            rating = new HeartScore(isHeart);
                        } else {
                            rating = new HeartScore();
                        }
                    }
                    return rating;
                }
            case 21:
                {
                    // The marker must be 2. With no key "1" the scale is 5, and an absent or -1.0
                    // key "2" builds the StarScore without a value.
                    mediautil.MediaSupport.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 2);
                    int maxStars = bundle.getInt(Integer.toString(1, 36), 5);
                    float starRating = bundle.getFloat(Integer.toString(2, 36), -1.0F);
                    return starRating == -1.0F ? new StarScore(maxStars) : new StarScore(maxStars, starRating);
                }
            case 22:
                {
                    // The marker must be 3. As with hearts, key "1" decides whether key "2" is
                    // read at all.
                    mediautil.MediaSupport.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 3);
                    ThumbScore thumbScore;
                    if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                        boolean isThumbsUp = bundle.getBoolean(Integer.toString(2, 36), false);
                        thumbScore = new ThumbScore(isThumbsUp);
                    } else {
                        thumbScore = new ThumbScore();
                    }
                    return thumbScore;
                }
            case 23:
                {
                    // Rebuilds a period whose first two set() arguments are null. Duration falls
                    // back to Long.MIN_VALUE + 1, position to 0, and absent ad data to
                    // AdState.NONE. isPlaceholder is read without a fallback, so an absent key
                    // means false.
                    int windowIndex = bundle.getInt(Integer.toString(0, 36), 0);
                    long durationUs = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                    long positionInWindowUs = bundle.getLong(Integer.toString(2, 36), 0L);
                    boolean isPlaceholder = bundle.getBoolean(Integer.toString(3, 36));
                    Bundle adBundle = bundle.getBundle(Integer.toString(4, 36));
                    ads.AdState adState = adBundle != null ? (ads.AdState) ads.AdState.CREATOR.fromBundle(adBundle) : ads.AdState.NONE;
                    PeriodInfo period = new PeriodInfo();
                    period.set(null, null, windowIndex, durationUs, positionInWindowUs, adState, isPlaceholder);
                    return period;
                }
            case 24:
                {
                    // Unlike kind 14, an absent live bundle gives null live settings rather than
                    // LiveSettings.UNSET, and an absent item bundle gives a null item.
                    Bundle itemBundle = bundle.getBundle(Integer.toString(1, 36));
                    PlayableItem item = itemBundle != null ? (PlayableItem) PlayableItem.CREATOR.fromBundle(itemBundle) : null;
                    long presentationStartTimeMs = bundle.getLong(Integer.toString(2, 36), -9223372036854775807L);
                    long windowStartTimeMs = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
                    long elapsedRealtimeEpochOffsetMs = bundle.getLong(Integer.toString(4, 36), -9223372036854775807L);
                    boolean isSeekable = bundle.getBoolean(Integer.toString(5, 36), false);
                    boolean isDynamic = bundle.getBoolean(Integer.toString(6, 36), false);
                    Bundle liveBundle = bundle.getBundle(Integer.toString(7, 36));
                    LiveSettings liveSettings;
                    if (liveBundle != null) {
                        long targetOffsetMs = liveBundle.getLong(Integer.toString(0, 36), -9223372036854775807L);
                        long minOffsetMs = liveBundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                        long maxOffsetMs = liveBundle.getLong(Integer.toString(2, 36), -9223372036854775807L);
                        float minPlaybackSpeed = liveBundle.getFloat(Integer.toString(3, 36), -3.4028235E38F);
                        float maxPlaybackSpeed = liveBundle.getFloat(Integer.toString(4, 36), -3.4028235E38F);
                        liveSettings = new LiveSettings(targetOffsetMs, minOffsetMs, maxOffsetMs, minPlaybackSpeed, maxPlaybackSpeed);
                    } else {
                        liveSettings = null;
                    }
                    boolean isPlaceholder = bundle.getBoolean(Integer.toString(8, 36), false);
                    long defaultPositionUs = bundle.getLong(Integer.toString(9, 36), 0L);
                    long durationUs = bundle.getLong(Integer.toString(10, 36), -9223372036854775807L);
                    int firstPeriodIndex = bundle.getInt(Integer.toString(11, 36), 0);
                    int lastPeriodIndex = bundle.getInt(Integer.toString(12, 36), 0);
                    long positionInFirstPeriodUs = bundle.getLong(Integer.toString(13, 36), 0L);
                    WindowInfo window = new WindowInfo();
                    // set() receives WindowInfo.SINGLE_UID and null in its third position.
                    // isPlaceholder is assigned afterwards because set() takes no such argument.
                    window.set(WindowInfo.SINGLE_UID, item, null, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveSettings, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
                    window.isPlaceholder = isPlaceholder;
                    return window;
                }
            default:
                {
                    // Any kind not listed above lands here and decodes a track-group entry whose
                    // group is nested under key "0". getClass() throws NullPointerException when
                    // that nested bundle is absent, before anything else is read.
                    Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
                    groupBundle.getClass();
                    ArrayList formatBundles = groupBundle.getParcelableArrayList(Integer.toString(0, 36));
                    collect.FixedList formats;
                    // A group bundle with no format list yields the shared empty list, and
                    // trackSet is then built from a zero-length array.
                    if (formatBundles == null) {
                        formats = collect.ArrayFixedList.EMPTY;
                    } else {
                        formats = mediautil.MediaSupport.fromBundleList(TrackFormat.CREATOR, formatBundles);
                    }
                    String groupId = groupBundle.getString(Integer.toString(1, 36), "");
                    TrackFormat[] formatArray = (TrackFormat[]) formats.toArray(new TrackFormat[0]);
                    tracks.TrackSet trackSet = new tracks.TrackSet(groupId, formatArray);
                    int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                    int length = trackSet.length;
                    // Support ints (key "1") and selection flags (key "3") fall back to
                    // zero-filled arrays of trackSet.length. If the length is 3 and neither key is
                    // present, the result is {0, 0, 0} and {false, false, false}.
                    int[] trackSupport = intArray == null ? new int[length] : intArray;
                    boolean[] booleanArray = bundle.getBooleanArray(Integer.toString(3, 36));
                    boolean[] trackSelected = booleanArray == null ? new boolean[length] : booleanArray;
                    boolean adaptiveSupported = bundle.getBoolean(Integer.toString(4, 36), false);
                    return new TrackGroupInfo(trackSet, adaptiveSupported, trackSupport, trackSelected);
                }
        }
    }

    @Override
    public Object create(components.ComponentSource source) {
        return FirebaseInstallationsRegistrar.a(source);
    }

    /**
     * Each call builds a new LoadController with its own new ChunkAllocator and the same fixed
     * arguments; kind plays no part.
     */
    @Override
    public Object get() {
        return new media.LoadController(new upstream.ChunkAllocator(), 50000, 50000, 2500, 5000, -1, false, 0);
    }

    @Override
    public void invoke(Object o) {
        // Kinds 9 to 11 expect a PlayerListener, while 26 to 28 and the default expect an
        // AnalyticsObserver. A wrongly typed argument throws ClassCastException, and a null one
        // throws NullPointerException when it is dereferenced.
        switch (kind) {
            case 9:
                ((PlayerListener) o).onPlayerUpdate();
                return;
            case 10:
                {
                    PlayerListener listener = (PlayerListener) o;
                    // Each listener gets its own new failure object built around a fresh
                    // TimeoutError, so no exception instance is shared between listeners.
                    mediautil.TimeoutError timeout = new mediautil.TimeoutError("Player release timed out.");
                    listener.onPlayerError(new media.PlaybackFailure(2, timeout, 1003));
                    return;
                }
            case 11:
                {
                    ((PlayerListener) o).getClass();
                    return;
                }
            case 26:
                {
                    ((analytics.AnalyticsObserver) o).getClass();
                    return;
                }
            case 27:
                {
                    ((analytics.AnalyticsObserver) o).getClass();
                    return;
                }
            case 28:
                {
                    ((analytics.AnalyticsObserver) o).getClass();
                    return;
                }
            default:
                {
                    ((analytics.AnalyticsObserver) o).getClass();
                    return;
                }
        }
    }

    @Override
    public Object then(Task task) {
        try {
            if (task.isSuccessful()) {
                return (Void) task.getResult();
            }
            Exception exception = task.getException();
            if (exception instanceof rpc.StatusError) {
                exception = StatusErrors.toException(((rpc.StatusError) exception).status);
            } else if (exception instanceof StatusRuntimeError) {
                exception = StatusErrors.toException(((StatusRuntimeError) exception).status);
            }
            // A StoreException passes through unchanged so that its own error code survives.
            // Anything else is wrapped with code UNKNOWN, keeping its message and holding it as
            // the cause.
            if (exception instanceof store.StoreException) {
                throw exception;
            }
            throw new store.StoreException(exception.getMessage(), StoreErrorCode.UNKNOWN, exception);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fixes kind 29, which matches no case in invoke, so invoke takes its default branch for this
     * instance.
     */
    public TypeDispatcher(analytics.EventTime eventTime, TrackFormat format, decoder.ReuseEvaluation evaluation) {
        kind = 29;
    }

    /**
     * Fixes kind 27, which selects case 27 in invoke.
     */
    public TypeDispatcher(analytics.EventTime eventTime, Exception error) {
        kind = 27;
    }

    /**
     * Fixes kind 26, which selects case 26 in invoke.
     */
    public TypeDispatcher(analytics.EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        kind = 26;
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // original throwable propagates as is. The RuntimeException return type lets callers write
        // throw sneakyThrow(t) as a statement that ends the method, but it never returns normally.
        throw (T) thrown;
    }
}
