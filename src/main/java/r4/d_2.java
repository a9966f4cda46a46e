package r4;

import d4.h;

import f4.b0_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import jd.q_2;

import q4.f_2;

public final class d_2 implements a_2 {
    /**
     * Shared instance in mode 0, so it always returns its input unchanged.
     */
    public static final d_2 k = new d_2(0);
    public final int j;

    public d_2(int mode) {
        this.j = mode;
    }

    @Override
    public final b0_2 f(b0_2 source, h params) {
        // Mode 0 passes the resource through; any other mode copies the underlying buffer into a byte array.
        switch (this.j) {
            case 0:
                return source;
            default:
                // A read-only view has its own position and limit, so the copy below leaves the
                // original buffer's position untouched.
                ByteBuffer buffer = ((f_2) ((q4.b_2) source.get()).j.b).a.d.asReadOnlyBuffer();
                AtomicReference bufferRef = z4.b_2.a;
                q_2 backing;
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    byte[] backingArray = buffer.array();
                    int arrayOffset = buffer.arrayOffset();
                    int limit = buffer.limit();
                    backing = new q_2(backingArray, arrayOffset, limit);
                } else {
                    backing = null;
                }
                byte[] array;
                // The backing array is reused only when these checks pass; otherwise the bytes are
                // copied.
                if (backing != null && backing.b == 0 && backing.c == backing.a.length) {
                    array = buffer.array();
                } else {
                    ByteBuffer copy = buffer.asReadOnlyBuffer();
                    // The new array holds exactly limit bytes; a limit of 10 gives a 10-byte
                    // array.
                    array = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(array);
                }
                return new m4.b0_2(array);
        }
    }
}
