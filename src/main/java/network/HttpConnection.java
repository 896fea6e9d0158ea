/*
 * Abstracts one request over a connection: adding headers, choosing the method, executing, reading
 * status, headers and body stream, and closing.
 */
package network;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection {
    void close2();

    void addHeader(String key, String value);

    Map<String, List<String>> getRequestProperties();

    Map<String, List<String>> getHeaderFields();

    boolean setLongHeader(String key, long value);

    String getHeaderField(String key);

    void execute() throws IOException;

    boolean setRequestMethod2(String method) throws ProtocolException;

    InputStream getInputStream() throws IOException;

    int getResponseCode() throws IOException;
}
