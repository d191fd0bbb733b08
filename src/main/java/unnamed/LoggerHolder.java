// Holds the app's Logger; the same class is the emoji2 metadata-loader callback of TaskDispatcher2 kind 8.
package unnamed;

/**
 * The static logger is shared by every instance, and subclasses implement the success and failure
 * callbacks.
 */
public abstract class LoggerHolder {
	public static Logger logger;

	public abstract void onLoaded(EmojiMetadata metadata);

	public abstract void onFailed(Throwable error);
}
