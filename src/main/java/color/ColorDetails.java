package color;

/** Colour space, range and transfer (-1 unknown) and HDR static info (null if none). */
public final class ColorDetails implements media.Restorable {
    public final int colorSpace;
    public final byte[] hdrStaticInfo;
    public final int colorRange;
    public final int colorTransfer;

    public ColorDetails(int colorSpace, byte[] hdrStaticInfo, int colorRange, int colorTransfer) {
        this.colorSpace = colorSpace;
        this.hdrStaticInfo = hdrStaticInfo;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
    }
}
