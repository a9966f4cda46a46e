package r4;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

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
    public final Resource f(Resource source, Options params) {
        // Mode 0 passes the resource through; any other mode copies the underlying buffer into a byte array.
        switch (this.j) {
            case 0:
                return source;
            default:
                // The GIF's source bytes: the backing array itself when it is exactly the buffer's
                // content, otherwise a copy of the buffer's bytes.
                ByteBuffer buffer = ((GifDrawable) source.get()).getBuffer();
                return new BytesResource(ByteBufferUtil.toBytes(buffer));
        }
    }
}
