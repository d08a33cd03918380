package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageFilesTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContextHolder.context = context;
        StorageLock.lock();
    }

    @After
    public void tearDown() {
        StorageLock.unlock();
    }

    @Test
    public void storedIdIsWrittenAndReadBackAndEmptyIdsKeepIt() {
        assertNull(MultiRoleHolder.readStoredId());
        MultiRoleHolder.writeStoredId("id-42");
        MultiRoleHolder.writeStoredId("");
        assertEquals("id-42", MultiRoleHolder.readStoredId());
    }

    @Test
    public void legacyDeviceIdNeedsItsHeader() throws IOException {
        File file = context.getFileStreamPath(IdFileFilter.PREFIX + "1");
        write(file, 46586, 2);
        assertEquals("device-7", MultiRoleHolder.readLegacyDeviceId());
        write(file, 46586, 3);
        assertNull(MultiRoleHolder.readLegacyDeviceId());
    }

    private static void write(File file, int magic, int version) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeShort(magic);
            out.writeShort(version);
            out.writeUTF("skipped");
            out.writeUTF("device-7");
        }
    }

    @Test
    public void legacySenderIndexIsReadAndDeleted() throws IOException {
        File file = context.getFileStreamPath(".FlurrySenderIndex.info.k");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeShort(2);
            for (String id : new String[]{"a", "bc"}) {
                out.writeShort(id.length());
                out.writeBytes(id);
            }
            out.writeShort(0);
        }
        assertEquals(Arrays.asList("a", "bc"), new MultiRoleHolder(0, null, null).readSenderIndex("k"));
        MultiRoleHolder.deleteSenderIndex("k");
        assertFalse(file.exists());
    }

    @Test
    public void discardingBlocksRewritesTheIndexes() throws IOException {
        LinkedHashMap<String, List<String>> index = new LinkedHashMap<>();
        index.put("h1", new ArrayList<>(Arrays.asList("d1", "d2")));
        index.put("h2", new ArrayList<>(Arrays.asList("d3")));
        MultiRoleHolder holder = new MultiRoleHolder(0, "master", index);
        File block = context.getFileStreamPath(BlockRegistry.BLOCK_PREFIX + "d1");
        assertTrue(block.createNewFile());

        assertTrue(holder.discardBlocksForKey("d1", "h1"));
        assertFalse(block.exists());
        assertEquals(Arrays.asList(".YFlurrySenderIndex.info.", "d2"), readIndex("h1"));

        assertTrue(holder.discardBlocksForKey("d3", "h2"));
        assertFalse(context.getFileStreamPath(MultiRoleHolder.senderIndexFileName("h2")).exists());
        assertEquals(Arrays.asList("master", "h1"), readIndex("master"));
        assertFalse(holder.discardBlocksForKey("d9", "h1"));
    }

    // index name, then the ids
    private List<String> readIndex(String key) throws IOException {
        File file = context.getFileStreamPath(MultiRoleHolder.senderIndexFileName(key));
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            assertEquals(1, in.readInt());
            List<String> list = new ArrayList<>();
            list.add(in.readUTF());
            for (int count = in.readInt(); count > 0; count--) {
                list.add(in.readUTF());
            }
            return list;
        }
    }

    @Test
    public void senderIndexNeedsTheLock() {
        StorageLock.unlock();
        try {
            assertThrows(IllegalStateException.class, () -> MultiRoleHolder.deleteSenderIndex("k"));
        } finally {
            StorageLock.lock();
        }
    }

    @Test
    public void installationEntryRoundTripsAsJson() {
        appcore.AppInstance app = new appcore.AppInstance("app-m10", context);
        MultiRoleHolder holder = new MultiRoleHolder(app);
        File file = holder.getPersistedInstallationFile();
        assertEquals(new File(context.getFilesDir(), "PersistedInstallation.app-m10.json"), file);
        installations.InstallationEntry empty = holder.readEntry();
        assertNull(empty.fid);
        assertEquals(1, empty.registrationStatus);

        holder.persistEntry(new installations.InstallationEntry("fid", 3, "auth", "refresh", 3600L, 1700L, null));
        installations.InstallationEntry read = new MultiRoleHolder(app).readEntry();
        assertEquals("fid", read.fid);
        assertEquals(3, read.registrationStatus);
        assertEquals("auth", read.authToken);
        assertEquals("refresh", read.refreshToken);
        assertEquals(3600L, read.expiresInSecs);
        assertEquals(1700L, read.tokenCreationEpochInSecs);
        assertNull(read.fisError);
    }
}
