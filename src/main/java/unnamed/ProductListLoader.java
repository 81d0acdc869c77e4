/*
 * Runs FetchListThread, blocks the caller until it ends, and returns its items only when its
 * result reports success. Otherwise, or on interrupt, it returns null.
 */
package unnamed;

import java.util.List;

public class ProductListLoader
{
    public static List fetchList()
    {
        List list = null;

        try
        {
            FetchListThread thread = new FetchListThread();
            thread.start();
            thread.join();

            if (thread.result.isSuccess())
            {
                list = thread.items;
            }
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }

        return list;
    }
}
