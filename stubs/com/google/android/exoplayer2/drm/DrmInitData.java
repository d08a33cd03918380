// Stand-in for ExoPlayer's DrmInitData: holds a scheme type and its init data; no DRM session.
package com.google.android.exoplayer2.drm;

import android.os.Parcel;
import android.os.Parcelable;

public class DrmInitData implements Parcelable {
    public final String schemeType;
    public final byte[] data;

    /**
     * This takes a single byte array, whereas ExoPlayer's DrmInitData holds a scheme type and
     * SchemeData entries.
     */
    public DrmInitData(String schemeType, byte[] data) {
        this.schemeType = schemeType;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schemeType);
        dest.writeByteArray(data);
    }

    public static final Creator<DrmInitData> CREATOR = new Creator<DrmInitData>() {
        @Override
        public DrmInitData createFromParcel(Parcel source) {
            return new DrmInitData(source.readString(), source.createByteArray());
        }

        @Override
        public DrmInitData[] newArray(int size) {
            return new DrmInitData[size];
        }
    };
}
