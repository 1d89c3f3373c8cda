/*
 * Turns a bitmap resource into a byte-array resource by compressing it, as JPEG at quality 100
 * unless another format and quality are given.
 */
package transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.SimpleResource;

public class BitmapCompressTranscoder implements Transcoder {
  private final Bitmap.CompressFormat format;
  private final int quality;
  public BitmapCompressTranscoder() {
    this(Bitmap.CompressFormat.JPEG, 100);
  }
  public BitmapCompressTranscoder(Bitmap.CompressFormat format, int quality) {
    this.format = format;
    this.quality = quality;
  }
  @Override
  public Resource transcode(Resource toTranscode, Options options) {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    Bitmap bitmap = (Bitmap) toTranscode.get();
    bitmap.compress(format, quality, byteArrayOutputStream);
    // The input resource is recycled once its bytes are written, so callers must not use it
    // afterwards.
    toTranscode.recycle();
    return new SimpleResource(byteArrayOutputStream.toByteArray());
  }
}
