package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platformchannel.OverlayKind;

@RunWith(RobolectricTestRunner.class)
public class DecodersTest {
    private static int orientations(String... names) {
        return MultiRoleHolder.decodeOrientations(null, new JSONArray(Arrays.asList(names)));
    }

    @Test
    public void orientationsGiveTheirCode() {
        assertEquals(-1, orientations());
        assertEquals(1, orientations("DeviceOrientation.portraitUp"));
        assertEquals(0, orientations("DeviceOrientation.landscapeLeft"));
        assertEquals(9, orientations("DeviceOrientation.portraitDown"));
        assertEquals(12, orientations("DeviceOrientation.portraitUp", "DeviceOrientation.portraitDown"));
        assertEquals(9, orientations("DeviceOrientation.portraitDown", "DeviceOrientation.landscapeLeft"));
        assertEquals(13, orientations("DeviceOrientation.portraitUp", "DeviceOrientation.portraitDown",
                "DeviceOrientation.landscapeLeft", "DeviceOrientation.landscapeRight"));
        Throwable e = assertThrows(NoSuchFieldException.class, () -> orientations("DeviceOrientation.up"));
        assertEquals("No such DeviceOrientation: DeviceOrientation.up", e.getMessage());
    }

    @Test
    public void overlaysAndUiModesDecode() throws Exception {
        assertEquals(Arrays.asList(OverlayKind.BOTTOM_OVERLAYS, OverlayKind.TOP_OVERLAYS, OverlayKind.TOP_OVERLAYS),
                MultiRoleHolder.decodeOverlays(null,
                        new JSONArray("[\"SystemUiOverlay.bottom\",\"SystemUiOverlay.top\",\"SystemUiOverlay.top\"]")));
        assertThrows(NoSuchFieldException.class, () -> MultiRoleHolder.decodeOverlays(null, new JSONArray("[\"x\"]")));
        assertEquals(1, MultiRoleHolder.decodeUiMode(null, "SystemUiMode.leanBack"));
        assertEquals(3, MultiRoleHolder.decodeUiMode(null, "SystemUiMode.immersiveSticky"));
        assertEquals(4, MultiRoleHolder.decodeUiMode(null, "SystemUiMode.edgeToEdge"));
        Throwable e = assertThrows(NoSuchFieldException.class, () -> MultiRoleHolder.decodeUiMode(null, null));
        assertEquals("No such SystemUiMode: null", e.getMessage());
    }

    @Test
    public void systemBarStyleReadsPresentKeys() throws Exception {
        systembars.SystemBarStyle style = MultiRoleHolder.decodeSystemBarStyle(null, new JSONObject(
                "{\"statusBarColor\":255,\"statusBarIconBrightness\":\"Brightness.dark\","
                        + "\"systemNavigationBarIconBrightness\":\"Brightness.light\",\"systemNavigationBarColor\":null,"
                        + "\"systemNavigationBarContrastEnforced\":true}"));
        assertEquals(Integer.valueOf(255), style.statusBarColor);
        assertEquals(brightnesscodec.BrightnessParser.DARK, style.statusBarIconBrightness);
        assertEquals(brightnesscodec.BrightnessParser.LIGHT, style.systemNavigationBarIconBrightness);
        assertNull(style.systemNavigationBarColor);
        assertNull(style.systemStatusBarContrastEnforced);
        assertEquals(Boolean.TRUE, style.systemNavigationBarContrastEnforced);
        assertThrows(IllegalArgumentException.class, () -> MultiRoleHolder.decodeSystemBarStyle(null,
                new JSONObject("{\"statusBarIconBrightness\":\"Brightness.grey\"}")));
    }
}
