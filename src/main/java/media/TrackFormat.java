/*
 * Holds one media track's description, copied from an ExoPlayer Format.Builder. It covers identity
 * and language, selection and role flags, bitrates and codecs, and container and sample MIME
 * types. It also holds initialization and DRM data, video geometry and colour, audio channel, rate
 * and encoding details, a text accessibility channel and a crypto type. Each field is set once in
 * the constructor and never reassigned.
 */
package media;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

/** An immutable track format, built by Format.Builder. */
public final class TrackFormat implements Restorable {
    /**
     * Built from a builder with no setters called, so every field holds the builder's initial
     * value.
     */
    public static final TrackFormat DEFAULT = new Format.Builder().build();
    public static final app.switching.TypeDispatcher CREATOR = new app.switching.TypeDispatcher(12);

    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final int averageBitrate;
    public final int peakBitrate;
    public final String codecs;
    public final Metadata metadata;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int maxInputSize;
    public final List<byte[]> initializationData;
    public final DrmInitData drmInitData;
    public final long subsampleOffsetUs;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int rotationDegrees;
    public final float pixelWidthHeightRatio;
    public final byte[] projectionData;
    public final int stereoMode;
    public final color.ColorDetails colorInfo;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int accessibilityChannel;
    public final int cryptoType;

    /**
     * Reads each builder field once; later changes to the builder leave built formats unchanged,
     * apart from the shared objects noted below.
     */
    public TrackFormat(Format.Builder builder) {
        id = builder.id;
        label = builder.label;
        language = builder.language;
        selectionFlags = builder.selectionFlags;
        roleFlags = builder.roleFlags;
        averageBitrate = builder.averageBitrate;
        peakBitrate = builder.peakBitrate;
        codecs = builder.codecs;
        metadata = builder.metadata;
        containerMimeType = builder.containerMimeType;
        sampleMimeType = builder.sampleMimeType;
        maxInputSize = builder.maxInputSize;
        // The list and its arrays are the builder's own objects, not copies, so changing them also
        // changes this format.
        initializationData = builder.initializationData;
        drmInitData = builder.drmInitData;
        subsampleOffsetUs = builder.subsampleOffsetUs;
        width = builder.width;
        height = builder.height;
        frameRate = builder.frameRate;
        rotationDegrees = builder.rotationDegrees;
        pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
        // Also shared by reference with the builder, as are metadata, drmInitData and colorInfo.
        projectionData = builder.projectionData;
        stereoMode = builder.stereoMode;
        colorInfo = builder.colorInfo;
        channelCount = builder.channelCount;
        sampleRate = builder.sampleRate;
        pcmEncoding = builder.pcmEncoding;
        encoderDelay = builder.encoderDelay;
        encoderPadding = builder.encoderPadding;
        accessibilityChannel = builder.accessibilityChannel;
        cryptoType = builder.cryptoType;
    }
}
