package transcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all registered {@link Transcoder}s.
 */
public class TranscoderRegistry {
  private final List<TranscoderEntry> entries = new ArrayList<>();
  public synchronized Transcoder getTranscoder(
      Class fromClass, Class toClass) {
    // Assignable types go straight to the identity transcoder, before any registered entry is
    // consulted.
    if (toClass.isAssignableFrom(fromClass)) {
      return IdentityTranscoder.getInstance();
    }
    // The first match in registration order wins, so earlier registrations take priority.
    for (TranscoderEntry entry : entries) {
      if (entry.matches(fromClass, toClass)) {
        return entry.transcoder;
      }
    }
    // Having no match is an error here, whereas getTranscodeTypes returns an empty list instead.
    throw new IllegalArgumentException(
        "No transcoder registered to transcode from " + fromClass + " to " + toClass);
  }
  public synchronized  List getTranscodeTypes(
      Class fromClass, Class toClass) {
    List transcodeClasses = new ArrayList<>();
    if (toClass.isAssignableFrom(fromClass)) {
      transcodeClasses.add(toClass);
      return transcodeClasses;
    }
    for (TranscoderEntry entry : entries) {
      // Each target class is collected only once, in registration order.
      if (entry.matches(fromClass, toClass) && !transcodeClasses.contains(entry.to)) {
        transcodeClasses.add(entry.to);
      }
    }
    return transcodeClasses;
  }
  public synchronized  void register(
      Class fromClass, Class toClass, Transcoder transcoder) {
    entries.add(new TranscoderEntry(fromClass, toClass, transcoder));
  }
  private static final class TranscoderEntry {
    private final Class from;
    /** The resource class this entry transcodes to. */
    private final Class to;
    private final Transcoder transcoder;
    TranscoderEntry(
        Class fromClass,
        Class toClass,
        Transcoder transcoder) {
      this.from = fromClass;
      this.to = toClass;
      this.transcoder = transcoder;
    }
    /**
     * Returns true if this entry accepts resources of {@code fromClass} and produces a class that
     * can be assigned to {@code toClass}.
     *
     * @param fromClass The current resource class.
     * @param toClass The requested resource class.
     */
    public boolean matches(
        Class fromClass, Class toClass) {
      // The input may be a subclass of from, and the produced type must be a subclass of the
      // requested type.
      return this.from.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.to);
    }
  }
}
