/*
 * Finds the ZIP end-of-central-directory record at the end of a file and reads or rewrites its
 * fields. findEocd first tries a record with an empty comment, which reads only the last 22 bytes.
 * If that fails, it scans back over up to 65535 comment bytes. searchEocdWithin loads the file's
 * tail into a little-endian buffer, and findEocdOffset walks backward from the end to find the
 * record. The result pairs a slice that starts at the record with the record's absolute file
 * offset. The getters and setter read fields relative to the slice's position, so that position
 * must stay at the record start.
 */
package com.xiaomi.gamecenter.channel.st.zip;

import com.xiaomi.gamecenter.channel.apksig.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import protect.runtime.protect.strings.strings.StringDecoder;

public abstract class ZipEocdReader {
    /**
     * Widens to long and keeps the low 32 bits so large values are not negative; the bytes FF FF
     * FF FF give 4294967295 instead of -1.
     */
    private static long readUnsignedInt(ByteBuffer b, int off) {
        return ((long) b.getInt(off)) & 4294967295L;
    }

    /**
     * Every field offset here assumes ZIP's little-endian layout, and a big-endian buffer would
     * return byte-swapped values, so it is rejected.
     */
    private static void checkLittleEndian(ByteBuffer bytes) {
        if (bytes.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringDecoder.adObject(new byte[0], 19));
        }
    }

    /**
     * The central directory's start offset is the 4-byte field at +16 in the record.
     */
    public static long getCentralDirectoryOffset(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + 16);
    }

    /**
     * The central directory's size is the 4-byte field at +12 in the record.
     */
    public static long getCentralDirectorySize(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + 12);
    }

    public static int getUnsignedShort(ByteBuffer b, int off) {
        // The mask stops sign extension, so 0xFFFF reads as 65535 rather than -1.
        return b.getShort(off) & 65535;
    }

    public static final boolean hasZip64LocatorAt(RandomAccessFile raf, long eocdOffset) throws IOException {
        // The ZIP64 locator is 20 bytes long and sits directly before the EOCD record. A negative
        // position means there is no room for one. The read also moves the file pointer.
        long zip64LocatorOffset = eocdOffset - 20;
        if (zip64LocatorOffset < 0) {
            return false;
        }
        raf.seek(zip64LocatorOffset);
        // "PK\6\7": signature of the ZIP64 end of central directory locator, read big-endian
        return raf.readInt() == 1347094023;
    }

    private static Pair searchEocdWithin(RandomAccessFile file, int maxCommentSize) throws IOException {
        // The comment length is an unsigned 16-bit field, so no comment can be longer than 65535
        // bytes.
        if (maxCommentSize < 0 || maxCommentSize > 65535) {
            throw new IllegalArgumentException(StringDecoder.adObject(new byte[0], 56) + maxCommentSize);
        }
        long fileSize = file.length();
        // 22 bytes is the size of a record with an empty comment, so a shorter file cannot hold
        // one.
        if (fileSize < 22) {
            return null;
        }
        // The buffer holds the 22-byte record plus as many comment bytes as the file allows. For a
        // 100-byte file and a 65535 limit, min(65535, 78) + 22 = 100, so the whole file is read.
        ByteBuffer eocd = ByteBuffer.allocate((int) Math.min((long) maxCommentSize, fileSize - 22) + 22);
        eocd.order(ByteOrder.LITTLE_ENDIAN);
        long eocdOffset = fileSize - ((long) eocd.capacity());
        file.seek(eocdOffset);
        file.readFully(eocd.array(), eocd.arrayOffset(), eocd.capacity());
        int posInEocd = findEocdOffset(eocd);
        if (posInEocd == -1) {
            return null;
        }
        ((Buffer) eocd).position(posInEocd);
        ByteBuffer eocdRecord = eocd.slice();
        eocdRecord.order(ByteOrder.LITTLE_ENDIAN);
        // The absolute offset is the buffer's start in the file plus the record's position within
        // the buffer.
        return Pair.of(eocdRecord, Long.valueOf(((long) posInEocd) + eocdOffset));
    }

    private static int findEocdOffset(ByteBuffer zipBuffer) {
        checkLittleEndian(zipBuffer);
        int endOfZipFile = zipBuffer.capacity();
        if (endOfZipFile < 22) {
            return -1;
        }
        // This is the last index at which a full 22-byte record still fits before the end.
        int offsetRecord = endOfZipFile - 22;
        int maxRecords = Math.min(offsetRecord, 65535);
        // i is the comment length being tried. A match also needs the stored comment length to
        // equal i, so the record ends exactly at the end of the file. This rejects signature bytes
        // that happen to appear inside a comment.
        for (int i = 0; i <= maxRecords; i++) {
            int start = offsetRecord - i;
            // end of central directory signature, followed at +20 by the comment length
            if (zipBuffer.getInt(start) == 101010256 && getUnsignedShort(zipBuffer, start + 20) == i) {
                return start;
            }
        }
        return -1;
    }

    public static void setCentralDirectoryOffset(ByteBuffer eocd, long offset) {
        checkLittleEndian(eocd);
        int eocdStartPos = eocd.position();
        int cdStartOffset = eocdStartPos + 16;
        // The field is unsigned 32-bit, so only 0 to 4294967295 fits.
        if (offset < 0 || offset > 4294967295L) {
            throw new IllegalArgumentException(StringDecoder.adObject(new byte[0], 117) + offset);
        }
        // The absolute putInt changes the buffer in place and does not move its position.
        eocd.putInt(cdStartOffset, (int) offset);
    }

    public static Pair findEocd(RandomAccessFile file) throws IOException {
        if (file.length() < 22) {
            return null;
        }
        // Most archives have no comment, so the small read is tried first.
        Pair result = searchEocdWithin(file, 0);
        return result != null ? result : searchEocdWithin(file, 65535);
    }
}
