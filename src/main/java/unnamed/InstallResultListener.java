// profileinstaller's diagnostic callback: the install result code and its data.
package unnamed;

/**
 * Declares one callback method that receives an int result code and an Object.
 */
public interface InstallResultListener {
	void onResult(int code, Object data);
}
