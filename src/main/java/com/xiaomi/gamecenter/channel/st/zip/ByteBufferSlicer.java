package com.xiaomi.gamecenter.channel.st.zip;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/** Slices that share the source's bytes and byte order, and leave the source's position and limit alone. */
public class ByteBufferSlicer {
    /** Bytes [start, end) of the source. */
    public static ByteBuffer slice(ByteBuffer source, int start, int end) {
        if (start < 0 || end < start || end > source.capacity()) {
            throw new IndexOutOfBoundsException(start + ", " + end);
        }
        ByteBuffer copy = source.duplicate();
        ((Buffer) copy).limit(end).position(start);
        return copy.slice().order(source.order());
    }

    /** The next size bytes from the source's position. */
    public static ByteBuffer slice(ByteBuffer source, int size) {
        if (size < 0 || size > source.remaining()) {
            throw new BufferUnderflowException();
        }
        return slice(source, source.position(), source.position() + size);
    }
}
