/*
 * Converts one resource into another, given the loading options.
 */
package transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public interface Transcoder {
  Resource transcode(Resource toTranscode, Options options);
}
