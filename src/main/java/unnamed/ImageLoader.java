package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows product pictures from their URL: fetched off the UI thread, kept in memory, and set on the
 * view unless the view has been given another URL meanwhile.
 */
public class ImageLoader {

    private static final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
    private static final ExecutorService pool = Executors.newFixedThreadPool(3);

    public ImageLoader(Context context) {
    }

    public void displayImage(final String url, final ImageView view) {
        view.setTag(url);
        if (url == null || url.isEmpty()) {
            return;
        }
        synchronized (cache) {
            if (cache.containsKey(url)) {
                view.setImageBitmap(cache.get(url));
                return;
            }
        }
        pool.execute(new Runnable() {
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        return;
                    }
                    synchronized (cache) {
                        cache.put(url, bitmap);
                    }
                    view.post(new Runnable() {
                        public void run() {
                            if (url.equals(view.getTag())) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // no picture: the view keeps its placeholder
                }
            }
        });
    }
}
