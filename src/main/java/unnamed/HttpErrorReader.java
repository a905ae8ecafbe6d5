/*
 * Wraps an HttpURLConnection in order to report failed requests. errorMessage returns null for a
 * 2xx response; otherwise it returns a message with the URL, the status code and the body of the
 * error stream, which readErrorStream gathers line by line. close disconnects the connection, so
 * the wrapper can sit in a try-with-resources block.
 */
package unnamed;

import com.airbnb.lottie.utils.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection okhttp3;

    public static String readErrorStream(HttpURLConnection httpURLConnection) {
        try {
            InputStream errorStream = httpURLConnection.getErrorStream();
            if (errorStream == null) {
                // Returns an empty string when the connection has no error stream.
                return "";
            }
            BufferedReader bufferedReader =
                    new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder sb = new StringBuilder();
            try {
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                    // Each line is re-terminated with '\n', so "a\r\nb" comes back as "a\nb\n".
                    sb.append('\n');
                }
            } finally {
                try {
                    // A failure while closing is ignored, so the text already read is still
                    // returned.
                    bufferedReader.close();
                } catch (Exception unused) {
                }
            }
            return sb.toString();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public HttpErrorReader(HttpURLConnection httpURLConnection) {
        this.okhttp3 = httpURLConnection;
    }

    @Override
    public final void close() {
        this.okhttp3.disconnect();
    }

    public final String errorMessage() {
        HttpURLConnection httpURLConnection = this.okhttp3;
        boolean successful;
        try {
            // Integer division keeps only the status class; for example, 204 / 100 is 2 and counts
            // as success. An IOException counts as failure.
            successful = httpURLConnection.getResponseCode() / 100 == 2;
        } catch (IOException unused) {
            successful = false;
        }
        if (successful) {
            return null;
        }
        try {
            // getResponseCode is called again here; if it throws, the exception's message is
            // returned instead, and that message may be null.
            return "Unable to fetch " + httpURLConnection.getURL() + ". Failed with " + httpURLConnection.getResponseCode() + '\n' + readErrorStream(httpURLConnection);
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
