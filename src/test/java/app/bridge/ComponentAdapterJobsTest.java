package app.bridge;

import static org.junit.Assert.*;

import barcode.ChecksumFailure;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import support.*;

@RunWith(RobolectricTestRunner.class)
public class ComponentAdapterJobsTest {
    /** A Reed–Solomon codeword: ten data and six check symbols. */
    private static final byte[] BLOCK = {72, 101, 108, 108, 111, 32, 82, 83, 33, 33, 126, 4, 45, (byte) 153, (byte) 202, 103};
    /** Two codewords of five data and three check symbols, on even and odd positions. */
    private static final byte[] PAIR = {1, 6, 2, 7, 3, 8, 4, 9, 5, 10, (byte) 238, (byte) 201, 40, 93, (byte) 199, (byte) 158};

    @Test
    public void lookupReadsTheActiveGroupOrTheFirstGroupHoldingTheKey() {
        ComponentAdapter.instance = null;
        ComponentAdapter adapter = ComponentAdapter.getInstance();
        assertSame(adapter, ComponentAdapter.getInstance());
        ConfigManager manager = (ConfigManager) adapter.target;
        assertEquals(manager.toString(), adapter.toString());
        ConfigGroup ads = new ConfigGroup();
        ConfigGroup ui = new ConfigGroup();
        manager.valueStore = null;
        manager.primaryStore = new ConfigTable();
        manager.secondaryStore = new ConfigTable();
        put(manager.primaryStore, ads, "color", "red");
        put(manager.secondaryStore, ui, "color", "blue");
        put(manager.secondaryStore, ui, "size", "9");
        put(manager.secondaryStore, ads, "color", "green");
        put(manager.secondaryStore, ads, "unset", null);
        try {
            assertEquals("red", adapter.lookupValue("color", "-"));
            assertEquals("9", adapter.lookupValue("size", "-"));
            assertEquals("-", adapter.lookupValue("width", "-"));
            assertNull(adapter.lookupValue("unset", "-"));
            ConfigGroup.active = ui;
            assertEquals("blue", adapter.lookupValue("color", "-"));
            put(manager.primaryStore, ui, "size", "10");
            assertEquals("9", adapter.lookupValue("size", "-")); // the lookup is built once
            ConfigGroup.active = new ConfigGroup();
            assertEquals("-", adapter.lookupValue("color", "-"));
        } finally {
            ConfigGroup.active = null;
        }
    }

    private static void put(ConfigTable table, ConfigGroup group, String key, String value) {
        table.groups.computeIfAbsent(group, g -> new HashMap<>()).put(key, new ConfigValue(value));
    }

    @Test
    public void damagedBlockIsCorrectedInPlace() throws Exception {
        ComponentAdapter adapter = new ComponentAdapter();
        byte[] all = BLOCK.clone();
        all[0] = all[7] = all[13] = 0x55;
        adapter.decodeBlock(all, 0, 10, 6, 0);
        assertEquals(0x55, all[13]); // check symbols are not written back
        all[13] = BLOCK[13];
        assertArrayEquals(BLOCK, all);
        byte[] pair = new byte[17];
        System.arraycopy(PAIR, 0, pair, 1, 16);
        pair[5] = pair[6] = 0x55;
        adapter.decodeBlock(pair, 1, 10, 6, 1);
        assertEquals(0x55, pair[6]);
        adapter.decodeBlock(pair, 1, 10, 6, 2);
        assertArrayEquals(PAIR, Arrays.copyOfRange(pair, 1, 17));
    }

    @Test
    public void tooManyErrorsFailWithTheBytesUntouched() {
        byte[] damaged = BLOCK.clone();
        damaged[0] = damaged[3] = damaged[5] = damaged[9] = 0;
        byte[] received = damaged.clone();
        try {
            new ComponentAdapter().decodeBlock(damaged, 0, 10, 6, 0);
            fail();
        } catch (ChecksumFailure expected) {
            assertArrayEquals(received, damaged);
        }
    }
}
