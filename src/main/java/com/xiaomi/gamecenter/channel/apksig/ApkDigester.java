/*
 * Computes a message digest of an APK file as if one ID-value entry were absent from the signing
 * block that sits just before the central directory. computeApkDigest finds the ZIP
 * end-of-central-directory (EOCD) record and checks where the central directory lies. It then
 * reads the signing block and splits it into an ordered ID-to-value map with parseIdValuePairs. If
 * the entry with ID 1296648281 is present, it is dropped and buildSigningBlock serializes the rest
 * into a new block. The file is then streamed through the digest with that block in place and the
 * EOCD central directory offset shifted to match; otherwise null is returned.
 */
package com.xiaomi.gamecenter.channel.apksig;

import com.xiaomi.ad.common.io.b;
import com.xiaomi.gamecenter.channel.st.zip.ApkFormatException;
import com.xiaomi.gamecenter.channel.st.zip.ByteBufferSlicer;
import com.xiaomi.gamecenter.channel.st.zip.ZipEocdReader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import stringguard.runtime.core.decoder.impl.StringDecoder;
import stringguard.runtime.core.decoder.impl.StringTable;

public class ApkDigester {

    private final ByteBuffer buffer;
    private final long start;
    private final long length;
    private final long endOffset;
    private final ByteBuffer footer;

    /**
     * Stores its five arguments as-is; the static digest path below builds its own buffers and
     * does not go through an instance.
     */
    public ApkDigester(ByteBuffer buffer, long start, long length, long endOffset, ByteBuffer footer) {
        this.buffer = buffer;
        this.start = start;
        this.length = length;
        this.endOffset = endOffset;
        this.footer = footer;
    }

    /**
     * Returns null when the file does not exist or when the signing block has no entry with ID
     * 1296648281. Structural problems throw ApkFormatException, and an unknown algorithm name
     * throws NoSuchAlgorithmException from MessageDigest.getInstance.
     */
    public static String computeApkDigest(String apkFilePath, String algorithm)
        throws ApkFormatException, IOException, NoSuchAlgorithmException {
        File file = new File(apkFilePath);
        if (!file.exists()) {
            return null;
        }
        // This first handle is used only to locate and read the ZIP structures and is closed in
        // the outer finally. The streaming pass later opens a second handle on the same path.
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, StringDecoder.adObject(new byte[]{}, 201));
        try {
            Pair zipEocdInfo = ZipEocdReader.findEocd(randomAccessFile);
            ByteBuffer eocdBuf = (ByteBuffer) zipEocdInfo.first();
            long eocdOffset = ((Long) zipEocdInfo.second()).longValue();
            // Files with a ZIP64 locator are rejected, so only the 32-bit central directory offset
            // and size fields are used.
            if (ZipEocdReader.hasZip64LocatorAt(randomAccessFile, eocdOffset)) {
                throw new ApkFormatException(StringDecoder.adObject(new byte[]{}, 144));
            } else {
                long cdOffset = ZipEocdReader.getCentralDirectoryOffset(eocdBuf);
                // The central directory must end exactly where the EOCD starts, and it must start
                // at least 32 bytes into the file.
                if (cdOffset > eocdOffset) {
                    throw new ApkFormatException(StringTable.decode(new byte[]{}, 38)
                        + cdOffset + StringDecoder.adObject(new byte[]{}, 111) +
                        eocdOffset);
                } else if (ZipEocdReader.getCentralDirectorySize(eocdBuf) + cdOffset != eocdOffset) {
                    throw new ApkFormatException(StringDecoder.adObject(new byte[]{}, 23));
                } else if (cdOffset < 32) {
                    throw new ApkFormatException(
                        StringDecoder.adObject(new byte[]{}, 112) + cdOffset);
                } else {
                    // The 24 bytes just before the central directory are read as a little-endian
                    // footer: an 8-byte block size at offset 0, followed by two 8-byte magic
                    // values at offsets 8 and 16.
                    ByteBuffer footerBuffer = ByteBuffer.allocate(24);
                    footerBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    randomAccessFile.seek(cdOffset - ((long) footerBuffer.capacity()));
                    randomAccessFile.readFully(footerBuffer.array(), footerBuffer.arrayOffset(),
                        footerBuffer.capacity());
                    if (footerBuffer.getLong(8) == 2334950737559900225L
                        && footerBuffer.getLong(16) == 3617552046287187010L) {
                        long blockSize = footerBuffer.getLong(0);
                        // The upper bound keeps blockSize + 8 within an int: 0x7FFFFFF7 + 8 =
                        // 0x7FFFFFFF, which matters because the block is read into a single
                        // int-sized array.
                        if (blockSize < ((long) footerBuffer.capacity()) || blockSize > 0x7FFFFFF7L) {
                            throw new ApkFormatException(
                                StringTable.decode(new byte[]{}, 67) + blockSize);
                        } else {
                            // The size field counts everything after itself, so the whole block is
                            // 8 bytes longer. For example, blockSize 4096 gives totalSize 4104 and
                            // blockOffset = cdOffset - 4104.
                            long totalSize = blockSize + 8L;
                            long blockOffset = cdOffset - ((int) totalSize);
                            if (blockOffset < 0L) {
                                throw new ApkFormatException(
                                    StringDecoder.adObject(new byte[]{}, 114)
                                        + blockOffset);
                            } else {
                                ByteBuffer signingBlockBuffer = ByteBuffer.allocate((int) totalSize);
                                signingBlockBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                randomAccessFile.seek(blockOffset);
                                randomAccessFile.readFully(signingBlockBuffer.array(),
                                    signingBlockBuffer.arrayOffset(), signingBlockBuffer.capacity());
                                // The copy of the size at the block's start must equal the one in
                                // the footer, or the block is rejected.
                                long headerSize = signingBlockBuffer.getLong(0);
                                if (headerSize != blockSize) {
                                    throw new ApkFormatException(
                                        new StringBuilder(StringTable.decode(new byte[]{}, 57)).append(headerSize)
                                            .append(
                                                StringTable.decode(new byte[]{}, 35))
                                            .append(blockSize).toString());
                                } else {
                                    Pair signingBlockPair = Pair.of(signingBlockBuffer, blockOffset);
                                    Pair centralDirectory = Pair
                                        .of(
                                            readBuffer(randomAccessFile, cdOffset,
                                                (int) (eocdOffset - cdOffset)),
                                            cdOffset);
                                    // Everything from byte 0 up to the start of the signing block.
                                    // Its length later serves as the point where streaming stops
                                    // to substitute the new block.
                                    Pair contents = Pair.of(
                                        readBuffer(randomAccessFile, 0L,
                                            (int) ((Long) signingBlockPair.second()).longValue()), 0L);

                                    ApkParts parts = new ApkParts();
                                    parts.contents = contents;
                                    parts.signingBlock = signingBlockPair;
                                    parts.centralDirectory = centralDirectory;
                                    parts.eocd = zipEocdInfo;

                                    // The map keeps the IDs in file order. An entry with ID
                                    // -262969152 is required, otherwise ApkFormatException is
                                    // thrown.
                                    Map value = parseIdValuePairs((ByteBuffer) signingBlockPair.first());
                                    if (!value.containsKey(-262969152)) {
                                        throw new ApkFormatException(
                                            StringDecoder.adObject(new byte[]{}, 254));
                                    }
                                    if (value.containsKey(1296648281)) {
                                        value.remove(1296648281);
                                        // Because the map is a LinkedHashMap, the rebuilt block
                                        // keeps the surviving entries in their original order.
                                        ByteBuffer signingBlock = buildSigningBlock(value);
                                        byte[] signingBlockArray = signingBlock.array();
                                        // contentsSize equals blockOffset and signingBlockLength
                                        // equals totalSize, since both buffers are freshly read
                                        // and fully remaining.
                                        int contentsSize = ((ByteBuffer) parts.contents.first()).remaining();
                                        long signingBlockLength = ((ByteBuffer) parts.signingBlock.first())
                                            .remaining();
                                        long cdStart = ((Long) parts.centralDirectory.second())
                                            .longValue();
                                        // The EOCD's 4-byte central directory offset field sits 16
                                        // bytes into the record. This is where the stream pauses
                                        // to write the adjusted value.
                                        int cdOffsetFieldPos =
                                            (int) ((Long) parts.eocd.second()).longValue() + 16;
                                        RandomAccessFile apkFile = new RandomAccessFile(
                                            apkFilePath, StringTable.decode(new byte[]{}, 119));
                                        try {
                                            byte[] buffer = new byte[8192];
                                            long fileLength = apkFile.length();
                                            MessageDigest messageDigest = MessageDigest
                                                .getInstance(algorithm);
                                            // Digests the file with the rebuilt signing block in place of the
                                            // original one and the EOCD's central directory offset adjusted to match.
                                            int position = 0;
                                            // These four flags make each substitution happen once:
                                            // reaching the block, writing the new block, reaching
                                            // the EOCD field, writing the new offset. position
                                            // always tracks the offset in the original file.
                                            int signingBlockReached = 0;
                                            int signingBlockWritten = 0;
                                            int eocdReached = 0;
                                            int cdOffsetWritten = 0;
                                            while (((long) position) < fileLength) {
                                                // Runs on the iteration after the read that ended
                                                // exactly at blockOffset. The rebuilt block is
                                                // digested and the file pointer jumps past the
                                                // original block to cdStart. Adding the original
                                                // length keeps position equal to the file pointer,
                                                // since blockOffset + totalSize = cdStart.
                                                if (signingBlockReached != 0 && signingBlockWritten == 0) {
                                                    messageDigest.update(signingBlockArray);
                                                    apkFile.seek(cdStart);

                                                    position += (int) signingBlockLength;
                                                    signingBlockWritten = 1;
                                                }
                                                if (eocdReached != 0 && cdOffsetWritten == 0) {
                                                    // The offset shrinks by how much shorter the rebuilt
                                                    // block is. For example, cdStart 50000, original
                                                    // block 4104 bytes and new block 3000 bytes give
                                                    // 50000 - 1104 = 48896, written little-endian as
                                                    // four bytes.
                                                    int adjustedCdOffset = (int) (((Long) parts.centralDirectory
                                                        .second()).longValue() - (signingBlockLength - ((long) signingBlock
                                                        .remaining())));
                                                    byte[] offsetBytes = new byte[4];
                                                    offsetBytes[0] = (byte) adjustedCdOffset;
                                                    offsetBytes[1] = (byte) (adjustedCdOffset >> 8);
                                                    offsetBytes[2] = (byte) (adjustedCdOffset >> 16);
                                                    offsetBytes[3] = (byte) (adjustedCdOffset >>> 24);

                                                    messageDigest.update(offsetBytes);
                                                    // Skips the original four offset bytes so they are
                                                    // not digested after the replacement.
                                                    apkFile.skipBytes(4);

                                                    position += 4;
                                                    cdOffsetWritten = 1;
                                                }
                                                int chunkSize;
                                                // Shortens the chunk so a read ends exactly at the
                                                // block boundary. With contentsSize 10000, the first
                                                // read is 8192 bytes and the second is 1808, which
                                                // sets signingBlockReached. A contentsSize of 0
                                                // gives a zero-length read first.
                                                if (signingBlockReached == 0 && ((long) (position + 8192)) > (long) contentsSize) {
                                                    chunkSize = contentsSize - position;
                                                    signingBlockReached = 1;
                                                } else if (eocdReached == 0 && ((long) (position + 8192)) > (long) cdOffsetFieldPos) {
                                                    chunkSize = cdOffsetFieldPos - position;
                                                    eocdReached = 1;
                                                } else {
                                                    // Otherwise reads a full 8192-byte chunk, or just
                                                    // the bytes left before the end of the file.
                                                    chunkSize = (fileLength - ((long) position)) > 8192 ? 8192
                                                        : (int) (fileLength - ((long) position));
                                                }

                                                int bytesRead = apkFile
                                                    .read(buffer, 0, chunkSize);
                                                // Stops if the file ends before fileLength is
                                                // reached, for example if the file shrank during the
                                                // pass. The digest then covers only what was read.
                                                if (bytesRead == -1) {
                                                    break;
                                                }
                                                position += bytesRead;
                                                messageDigest.update(buffer, 0, bytesRead);
                                            }
                                            return b.a(messageDigest.digest());
                                        } finally {
                                            apkFile.close();
                                        }
                                    } else {
                                        return null;
                                    }
                                }
                            }
                        }
                    } else {
                        throw new ApkFormatException(
                            StringDecoder.adObject(new byte[]{}, 109));
                    }
                }
            }
        } finally {
            randomAccessFile.close();
        }
    }

    /**
     * Reads exactly size bytes at offset into a new little-endian heap buffer. readFully throws
     * EOFException if the file is shorter.
     */
    private static ByteBuffer readBuffer(RandomAccessFile file, long offset, int size)
        throws IOException {
        ByteBuffer byteBuffer = ByteBuffer.allocate(size);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        file.seek(offset);
        file.readFully(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.capacity());
        return byteBuffer;
    }

    /**
     * Serializes entries in the signing block layout that computeApkDigest reads: a leading 8-byte
     * size, then per entry an 8-byte length, 4-byte ID and value, then the size again and the two
     * magic values. An empty or null map throws RuntimeException.
     */
    private static ByteBuffer buildSigningBlock(Map id_values) {
        if (id_values == null || id_values.isEmpty()) {
            throw new RuntimeException(
                StringTable.decode(new byte[]{}, 123));
        }
        // sigLen counts everything after the leading size field. That is 24 bytes of trailing size
        // and magics plus 12 bytes of header per entry. One 100-byte value gives 24 + 112 = 136,
        // so the buffer is 144 bytes.
        long sigLen = 16 + 8;
        for (Object o : id_values.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            sigLen += ((ByteBuffer) entry.getValue()).remaining() + 12;
        }
        ByteBuffer byteBuffer = ByteBuffer.allocate((int) (8 + sigLen));
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putLong(sigLen);
        for (Object o : id_values.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            ByteBuffer entryValue = (ByteBuffer) entry.getValue();
            // The per-entry length covers the 4-byte ID plus the value, which matches what
            // parseIdValuePairs expects.
            byteBuffer.putLong(entryValue.remaining() + 4);
            byteBuffer.putInt(((Integer) entry.getKey()));
            // Copies straight from the value's backing array starting at its current position,
            // without moving that position.
            byteBuffer.put(entryValue.array(), entryValue.arrayOffset() + entryValue.position(),
                entryValue.remaining());
        }
        byteBuffer.putLong(sigLen);
        byteBuffer.putLong(2334950737559900225L);
        byteBuffer.putLong(3617552046287187010L);
        // Any space left would mean the size arithmetic disagrees with what was written, so this
        // fails instead of returning a padded block.
        if (byteBuffer.remaining() > 0) {
            throw new RuntimeException(StringDecoder.adObject(new byte[]{}, 102));
        } else {
            ((Buffer) byteBuffer).flip();
            return byteBuffer;
        }
    }

    /**
     * Takes a whole signing block read in little-endian order. It walks the pairs region that lies
     * after the leading size and before the 24-byte footer.
     */
    private static Map<Integer, ByteBuffer> parseIdValuePairs(ByteBuffer buffer)
        throws ApkFormatException {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(
                StringTable.decode(new byte[]{}, 44));
        }
        ByteBuffer byteBuffer = ByteBufferSlicer.slice(buffer, 8, buffer.capacity() - 24);
        Map<Integer, ByteBuffer> linkedHashMap = new LinkedHashMap<>();
        // entryCount is 1-based and is included in error messages to identify which entry failed.
        int entryCount = 0;
        while (byteBuffer.hasRemaining()) {
            ++entryCount;
            if (byteBuffer.remaining() < 8) {
                throw new ApkFormatException(
                    StringDecoder.adObject(new byte[]{}, 205) + entryCount);
            }
            long entryLength = byteBuffer.getLong();
            // An entry must hold at least its 4-byte ID, and its length must fit in an int before
            // the cast below.
            if (entryLength < 4 || entryLength > 0x7FFFFFFF) {
                throw new ApkFormatException(
                    new StringBuilder(StringTable.decode(new byte[]{}, 38)).append(entryCount)
                        .append(
                            StringDecoder.adObject(new byte[]{}, 199))
                        .append(entryLength).toString());
            }
            int entrySize = (int) entryLength;
            // The next position is computed before reading the ID, so the cursor lands on the next
            // entry whatever the slice does to the position.
            int nextEntryPosition = byteBuffer.position() + entrySize;
            if (entrySize > byteBuffer.remaining()) {
                throw new ApkFormatException(
                    new StringBuilder(StringTable.decode(new byte[]{}, 54)).append(entryCount)
                        .append(
                            StringDecoder.adObject(new byte[]{}, 52))
                        .append(entrySize)
                        .append(
                            StringTable.decode(new byte[]{}, 14))
                        .append(byteBuffer.remaining()).toString());
            }
            Integer value = byteBuffer.getInt();
            // If an ID appears twice, the later value replaces the earlier one, while the key
            // keeps its first position in iteration order.
            linkedHashMap.put(value, ByteBufferSlicer.slice(byteBuffer, entrySize - 4));
            ((Buffer) byteBuffer).position(nextEntryPosition);
        }
        // A block whose pairs region is empty is rejected rather than returning an empty map.
        if (linkedHashMap.isEmpty()) {
            throw new ApkFormatException(
                new StringBuilder(StringTable.decode(new byte[]{}, 252)).append(entryCount).toString());
        }
        return linkedHashMap;
    }

}
