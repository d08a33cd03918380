// Stand-in for ExoPlayer's Format: only its Builder, which collects a track format's fields.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.Collections;
import java.util.List;

public final class Format {
    /** Numeric fields start at -1 ("no value"), except flags, delays and rotation (0) and the pixel ratio (1). */
    public static final class Builder {
        public String id;
        public String label;
        public String language;
        public int selectionFlags;
        public int roleFlags;
        public int averageBitrate = -1;
        public int peakBitrate = -1;
        public String codecs;
        public Metadata metadata;
        public String containerMimeType;
        public String sampleMimeType;
        public int maxInputSize = -1;
        public List<byte[]> initializationData = Collections.emptyList();
        public DrmInitData drmInitData;
        /**
         * This starts at -1 here. ExoPlayer's builder starts it at Format.OFFSET_SAMPLE_RELATIVE,
         * which is Long.MAX_VALUE.
         */
        public long subsampleOffsetUs = -1;
        public int width = -1;
        public int height = -1;
        public float frameRate = -1;
        public int rotationDegrees;
        public float pixelWidthHeightRatio = 1;
        public byte[] projectionData;
        public int stereoMode = -1;
        public color.ColorDetails colorInfo;
        public int channelCount = -1;
        public int sampleRate = -1;
        public int pcmEncoding = -1;
        public int encoderDelay;
        public int encoderPadding;
        public int accessibilityChannel = -1;
        public int cryptoType;

        /**
         * This returns a media.TrackFormat built from these fields, where ExoPlayer's build
         * returns a Format.
         */
        public media.TrackFormat build() {
            return new media.TrackFormat(this);
        }
    }
}
