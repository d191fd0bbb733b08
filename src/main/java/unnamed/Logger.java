// The app's log line sink.
package unnamed;

/**
 * A one-method sink that receives each log line as a string.
 */
public interface Logger {
	void log(String line);
}
