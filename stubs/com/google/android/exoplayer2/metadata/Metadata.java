// Stand-in for ExoPlayer's Metadata: holds its text entries; no metadata decoders.
package com.google.android.exoplayer2.metadata;

import android.os.Parcel;
import android.os.Parcelable;

public class Metadata implements Parcelable {
    public final String[] entries;

    /**
     * This takes plain strings, whereas ExoPlayer's Metadata holds Metadata.Entry objects.
     */
    public Metadata(String... entries) {
        this.entries = entries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(entries);
    }

    public static final Creator<Metadata> CREATOR = new Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel source) {
            return new Metadata(source.createStringArray());
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };
}
