/*
 * Returns resources unchanged through one shared instance; the registry uses it when the source
 * type already fits the requested type.
 */
package transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

/** An {@link Transcoder} that simply returns its input. */
public class IdentityTranscoder implements Transcoder {
  private static final IdentityTranscoder INSTANCE = new IdentityTranscoder();
  public static Transcoder getInstance() {
    return INSTANCE;
  }
  @Override
  public Resource transcode(
      Resource toTranscode, Options options) {
    return toTranscode;
  }
}
