package lorbefen.lib.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A simple redirect-resolver, following at most one HTTP redirect.
 */
public class RedirectResolver {
    private static final String TAG = RedirectResolver.class.getSimpleName();

    /**
     * Try to download from a given URL, while resolving redirects.
     * @param url the URL to download from.
     * @return an HttpURLConnection ready to be read, or null on failure.
     */
    public static HttpURLConnection openWithRedirects(String url) {
        HttpURLConnection connection = null;

        // get connection without redirecting automatically
        try {
            connection = (HttpURLConnection) (new URL(url)).openConnection();
        } catch (IOException e) {
            return null;
        }

        // Redirects are handled by hand below, so automatic following is turned off; otherwise a
        // 3xx code would never be seen here.
        connection.setInstanceFollowRedirects(false);

        // see if we've been redirected
        boolean redirected = false;
        try {
            // Any code other than 200, 301, 302 or 303 leaves redirected false, so that connection
            // is returned unchanged for the caller to inspect.
            switch (connection.getResponseCode()) {
                case HttpURLConnection.HTTP_OK:
                    break;
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_SEE_OTHER:
                    redirected = true;
                    break;
            }
        } catch (IOException e) {
            connection.disconnect();
            return null;
        }

        if (!redirected) {
            return connection;
        }

        // we've been redirected
        String location = connection.getHeaderField("Location");
        // The first connection is released before the target is opened; a missing Location header
        // gives null.
        connection.disconnect();

        // get connection to redirected URL
        if (location == null) {
            return null;
        }

        try {
            // Only one hop is followed, and any final code other than 200 gives null. A relative
            // Location is resolved against the first URL.
            connection = (HttpURLConnection) (new URL(connection.getURL(), location)).openConnection();

            // boldly assume that the new connection will not redirect
            switch (connection.getResponseCode()) {
                case HttpURLConnection.HTTP_OK:
                    break;
                default:
                    throw new IOException();
            }

            return connection;
        } catch (IOException e) {
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        }
    }
}
