/*
 * Builds small zip files in a temporary folder, one of them with an APK signing block inserted
 * before its central directory. The tests check that computing the digest of that file throws on
 * the file mode, and that a missing file gives null. They also check that ZipEocdReader finds,
 * reads and patches the end-of-central-directory record. findEocd returns a Pair of the record's
 * buffer and its file offset, or null when there is no record.
 */
package com.xiaomi.gamecenter.channel.apksig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.xiaomi.gamecenter.channel.st.zip.ZipEocdReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ApkDigesterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes one 300-byte entry; a null comment leaves the archive without one, so its end record
     * is the plain 22 bytes.
     */
    private static byte[] zip(String comment) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[300]);
            zip.setComment(comment);
        }
        return bytes.toByteArray();
    }

    /** A zip with an APK signing block (a v3 block and a channel block) before its central directory. */
    private File apk() throws Exception {
        byte[] zip = zip(null);
        ByteBuffer eocd = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        // In a 22-byte end record without a comment, the central directory offset sits at byte 16,
        // which is length − 6.
        int cdOffset = eocd.getInt(zip.length - 6);
        // 8 bytes for the leading size, plus two pairs of 16 bytes each (an 8-byte length, a
        // 4-byte id and a 4-byte value), plus 24 bytes for the trailing size and the 16-byte
        // magic, make 64 bytes in all. The size field counts the 56 bytes that follow it.
        ByteBuffer block = ByteBuffer.allocate(8 + 2 * (12 + 4) + 24).order(ByteOrder.LITTLE_ENDIAN);
        long size = block.capacity() - 8;
        block.putLong(size);
        for (int id : new int[]{0xF05368C0, 0x4D494859}) {
            // Each pair's length of 8 covers its id and its 4-byte value.
            block.putLong(8).putInt(id).putInt(id);
        }
        block.putLong(size).put("APK Sig Block 42".getBytes());
        // The buffer wraps the zip array itself, so this moves the stored offset 64 bytes later
        // inside the bytes that are copied below.
        eocd.putInt(zip.length - 6, cdOffset + block.capacity());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Written in this order: entries, then the block, then the central directory with the
        // patched end record.
        out.write(zip, 0, cdOffset);
        out.write(block.array());
        out.write(zip, cdOffset, zip.length - cdOffset);
        File file = folder.newFile("game.apk");
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }

    @Test
    public void digestOfAnApkStopsAtTheHiddenFileModeAndAMissingFileHasNone() throws Exception {
        File apk = apk();
        // the mode the file is opened with is hidden (empty), which RandomAccessFile refuses
        assertThrows(IllegalArgumentException.class, () -> ApkDigester.computeApkDigest(apk.getPath(), "SHA-256"));
        assertNull(ApkDigester.computeApkDigest(new File(folder.getRoot(), "none.apk").getPath(), "SHA-256"));
    }

    @Test
    public void endOfCentralDirectoryIsFoundReadAndPatched() throws Exception {
        File apk = apk();
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            Pair found = ZipEocdReader.findEocd(file);
            ByteBuffer eocd = (ByteBuffer) found.first();
            long offset = (Long) found.second();
            assertEquals(file.length() - 22, offset);
            // The block sits before the central directory, so the directory's offset plus its size
            // lands exactly on the end record.
            assertEquals(offset, ZipEocdReader.getCentralDirectoryOffset(eocd)
                + ZipEocdReader.getCentralDirectorySize(eocd));
            assertFalse(ZipEocdReader.hasZip64LocatorAt(file, offset));
            ZipEocdReader.setCentralDirectoryOffset(eocd, 1234);
            assertEquals(1234, ZipEocdReader.getCentralDirectoryOffset(eocd));
            // A negative offset is rejected.
            assertThrows(IllegalArgumentException.class, () -> ZipEocdReader.setCentralDirectoryOffset(eocd, -1));
        }
        File commented = folder.newFile("commented.zip");
        Files.write(commented.toPath(), zip("channel note"));
        try (RandomAccessFile file = new RandomAccessFile(commented, "r")) {
            // A 12-character comment pushes the end record 12 bytes earlier than length − 22.
            assertEquals(file.length() - 22 - "channel note".length(), (long) (Long) ZipEocdReader.findEocd(file).second());
        }
        File text = folder.newFile("notes.txt");
        Files.write(text.toPath(), "not a zip, but long enough to hold a record".getBytes());
        try (RandomAccessFile file = new RandomAccessFile(text, "r")) {
            // A file with no end record gives null.
            assertNull(ZipEocdReader.findEocd(file));
        }
    }
}
