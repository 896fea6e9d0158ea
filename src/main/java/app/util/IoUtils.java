/*
 * Stream helpers: readBytes drains an InputStream into memory, readString decodes those bytes with
 * a named charset, writeString writes text, and closeQuietly closes without throwing. Each read or
 * write closes the stream it was given.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class IoUtils {

    // 关闭数据流
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    //读取inputStream
    public static byte[] readBytes(InputStream source) {
        // Reads 32 KB at a time until the end of the stream. On any exception, the data read so
        // far is discarded and null is returned. The source is closed in every case.
        ByteArrayOutputStream baos = null;
        byte[] data = null;
        try {
            if (source == null) {
                return null;
            }

            byte[] buf = new byte[32768];
            baos = new ByteArrayOutputStream();
            int readCount;
            while ((readCount = source.read(buf)) != -1) {
                baos.write(buf, 0, readCount);
            }
            data = baos.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(source);
            closeQuietly(baos);
        }

        return data;
    }


    /**
     * Returns null when the stream is null or unreadable, or when the charset name is unsupported.
     */
    public static String readString(InputStream source, String charset) {
        String text = null;
        try {
            byte[] data = readBytes(source);
            if (data != null) {
                text = new String(data, charset);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return text;

    }

    public static void writeString(String data, OutputStream outputStream) {
        if (data == null || outputStream == null) return;
        try {
            // getBytes() uses the platform default charset. The stream is closed afterwards even
            // on failure, so the caller cannot write to it again.
            outputStream.write(data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(outputStream);
        }

    }

}
