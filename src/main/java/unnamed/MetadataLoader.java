// emoji2's metadata repo loader (EmojiCompat.MetadataRepoLoader), with the callback type TaskDispatcher2 uses.
package unnamed;

/**
 * A single-method loader that reports its outcome through the callback it is given.
 */
public interface MetadataLoader {
	void load(LoggerHolder callback);
}
