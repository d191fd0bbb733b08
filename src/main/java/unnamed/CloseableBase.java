/*
 * Abstract closeable resource type; loading the class dereferences ResourceBase's static marker.
 */
package unnamed;

import java.io.Closeable;

public abstract class CloseableBase extends ResourceBase implements Closeable, AutoCloseable {
    static {
        ResourceBase.marker.getClass();
    }
}
