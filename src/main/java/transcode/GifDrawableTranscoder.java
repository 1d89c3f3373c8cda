package transcode;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.util.ByteBufferUtil;

/**
 * An {@link Transcoder} that converts {@link GifDrawable} into raw byte arrays that can be written
 * to disk.
 */
public class GifDrawableTranscoder implements Transcoder {
  @Override
  public Resource transcode(Resource toTranscode, Options options) {
    GifDrawable gifData = (GifDrawable) toTranscode.get();
    // Returns the GIF's source buffer bytes rather than decoded frames. The input resource is not
    // recycled here.
    ByteBuffer byteBuffer = gifData.getBuffer();
    return new SimpleResource(ByteBufferUtil.toBytes(byteBuffer));
  }
}
