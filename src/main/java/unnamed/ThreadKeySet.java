/*
 * Iterates the thread keys of a weak map; collected threads drop out automatically.
 */
package unnamed;

import java.util.Iterator;
import java.util.WeakHashMap;

public class ThreadKeySet implements Iterable {
    private final WeakHashMap threads = new WeakHashMap<>();

    public Iterator iterator() {
        return threads.keySet().iterator();
    }
}
