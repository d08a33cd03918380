/*
 * The two system UI overlays, each paired with the string name used to encode it.
 */
package platformchannel;

public enum OverlayKind {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    public final String encodedName;

    OverlayKind(String encodedName) {
        this.encodedName = encodedName;
    }
}
