/*
 * Wraps a bitmap resource as a drawable resource that builds its drawable lazily from the stored
 * Resources.
 */
package transcode;

import android.content.res.Resources;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Preconditions;

/** An {@link Transcoder} that converts {@link Bitmap}s into {@link BitmapDrawable}s. */
public class ResourcesTranscoder implements Transcoder {
  private final Resources resources;
  public ResourcesTranscoder(Resources resources) {
    // A null Resources fails here at construction, not later at transcode time.
    this.resources = Preconditions.checkNotNull(resources);
  }
  @Override
  public Resource transcode(Resource toTranscode, Options options) {
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
