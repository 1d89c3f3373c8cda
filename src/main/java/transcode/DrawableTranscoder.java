package transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * An {@link Transcoder} that hands {@link android.graphics.drawable.BitmapDrawable}s to the bitmap
 * transcoder and {@link com.bumptech.glide.load.resource.gif.GifDrawable}s to the gif transcoder;
 * any other {@link android.graphics.drawable.Drawable} yields {@code null}.
 */
public final class DrawableTranscoder implements Transcoder {
  private final Transcoder bitmapTranscoder;
  private final Transcoder gifTranscoder;
  private final BitmapPool bitmapPool;
  public DrawableTranscoder(
      BitmapPool bitmapPool, Transcoder bitmapTranscoder, Transcoder gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }
  private static Resource passthrough(Resource toPassthrough) {
    return toPassthrough;
  }
  @SuppressWarnings("unchecked")
  @Override
  public Resource transcode(Resource toTranscode, Options options) {
    Drawable drawable = (Drawable) toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      // The bitmap is rewrapped with the pool so that the bitmap transcoder receives a Bitmap
      // resource. The drawable resource itself is not passed on.
      Resource bitmapResource =
          BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
      return bitmapTranscoder.transcode(bitmapResource, options);
    } else if (drawable instanceof GifDrawable) {
      // passthrough returns its argument as it is, so the same GifDrawable resource object reaches
      // the gif transcoder unchanged.
      return gifTranscoder.transcode(passthrough(toTranscode), options);
    } else {
      return null;
    }
  }
}
