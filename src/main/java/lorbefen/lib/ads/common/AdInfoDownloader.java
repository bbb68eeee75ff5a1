/*
 * Downloads ad-info JSON on a minimum-priority background thread and hands the parsed result to a
 * listener. run tries the queued urls in order and skips any that yields no connection. It reads
 * the body of the first url that opens, then calls the listener exactly once on this worker
 * thread, passing null when nothing was read or the JSON does not parse.
 */
package lorbefen.lib.ads.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lorbefen.lib.ads.common.model.UKAppAdInfo;
import lorbefen.lib.net.RedirectResolver;

class AdInfoDownloader extends Thread {
    private static final String TAG = AdInfoDownloader.class.getSimpleName();

    private final AdInfoListener listener;
    private List<String> urls = new ArrayList<>();

    interface AdInfoListener {
        void onAdInfoReceived(UKAppAdInfo adInfo);
    }

    AdInfoDownloader(AdInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Urls are tried in the order added; add them before start, because run iterates this list on
     * the worker thread.
     */
    void addUrls(String... url) {
        Collections.addAll(urls, url);
    }

    @Override
    public synchronized void start() {
        // Priority must be set before super.start(), so the download runs at minimum priority from
        // its first instruction.
        setPriority(Thread.MIN_PRIORITY);
        super.start();
    }

    @Override
    public void run() {
        System.out.println("D/" + TAG + ": ThreadDownloadAdInfo is running...");
        StringBuilder all = new StringBuilder();
        for (String url : urls) {
            HttpURLConnection urlConnection = RedirectResolver.openWithRedirects(url);
            if (urlConnection == null) {
                continue;
            }
            InputStream in = null;
            BufferedReader br = null;

            try {
                in = urlConnection.getInputStream();
                br = new BufferedReader(new InputStreamReader(in));
                String line;
                while ((line = br.readLine()) != null) {
                    // Lines are joined without separators, so line breaks in the body are dropped
                    // before the JSON is parsed.
                    all.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
                // Disconnect runs even after a read failure, so each opened connection is released
                // before the loop breaks.
                urlConnection.disconnect();
            }
            // only the first url that opens a connection is read
            break;
        }
        // An empty buffer means no url opened or the read produced nothing, so the listener gets
        // null without a parse attempt.
        if (all.length() > 0) {
            listener.onAdInfoReceived(UKAppAdInfo.fromJSONString(all.toString()));
        } else {
            listener.onAdInfoReceived(null);
        }
    }
}
