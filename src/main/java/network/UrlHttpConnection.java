/*
 * Implements the connection interface on a java.net URLConnection wrapped for Firebase Performance
 * monitoring, and gives ConnectionHelper a factory that opens one per URL. Calls pass straight to
 * the wrapped connection. The HTTP-only operations return false or 0 when the URL yields a
 * connection that is not HTTP. Opening does not connect, so headers and method must be set before
 * execute. Reading the response connects implicitly if execute was skipped.
 */
package network;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import connection.ConnectionHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class UrlHttpConnection implements HttpConnection {
    protected URLConnection connection;

    public UrlHttpConnection(String urlString, UrlHttpConnection.ConnectionOptions options) throws IOException {
        this(new URL(urlString), options);
    }

    public UrlHttpConnection(URL url, UrlHttpConnection.ConnectionOptions options) throws IOException {
        // openConnection only creates the object, and no traffic happens until execute or a
        // response read.
        this.connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
    }

    @Override
    public void close2() {
        try {
            // HTTP connections are disconnected, which releases the response or error stream and
            // sends nothing if the request never ran; for other connections the response stream is
            // closed. Any IOException is swallowed, so close2 never throws to the caller.
            if (this.connection instanceof HttpURLConnection) {
                ((HttpURLConnection) this.connection).disconnect();
            } else {
                this.connection.getInputStream().close();
            }
        } catch (IOException ignored) {
        }

    }

    @Override
    public void addHeader(String key, String value) {
        // addRequestProperty appends, so adding the same key twice sends both values. After
        // connecting it throws IllegalStateException.
        this.connection.addRequestProperty(key, value);
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return this.connection.getRequestProperties();
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return this.connection.getHeaderFields();
    }

    @Override
    public boolean setLongHeader(String key, long value) {
        return false;
    }

    @Override
    public String getHeaderField(String key) {
        return this.connection.getHeaderField(key);
    }

    @Override
    public void execute() throws IOException {
        this.connection.connect();
    }

    @Override
    public boolean setRequestMethod2(String method) throws ProtocolException {
        // A connection that is not HTTP keeps its method and yields false. HttpURLConnection
        // throws ProtocolException for a method it rejects or once connected.
        if (this.connection instanceof HttpURLConnection) {
            ((HttpURLConnection) this.connection).setRequestMethod(method);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return this.connection.getInputStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        // 0 marks a connection that is not HTTP. HttpURLConnection itself returns -1 when the
        // reply is not valid HTTP.
        return this.connection instanceof HttpURLConnection ? ((HttpURLConnection) this.connection).getResponseCode() : 0;
    }

    public static class ConnectionFactory implements ConnectionHelper.ConnectionCreator {
        public ConnectionFactory() {
            this(null);
        }

        public ConnectionFactory(ConnectionOptions options) {
        }

        @Override
        public HttpConnection create(String url) throws IOException {
            return new UrlHttpConnection(url, null);
        }
    }

    public static class ConnectionOptions {
    }
}
