package app.network;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The one setting that moves the content hosts: when the system property {@link #PROPERTY} holds a
 * base URL (e.g. http://127.0.0.1:8765/), requests to the API, fallback and image hosts and the
 * photo editor's content host go there instead. Unset, the URLs the code names are used as they are.
 */
public final class ServerHost {

    public static final String PROPERTY = "api.base.url";

    private static final String[] HOSTS = {
            "api.service.example", "backup-api.service.example", "images-cdn-service-host-main.example",
            "cdn.example"};

    private ServerHost() {
    }

    private static HttpUrl base() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    /**
     * The url with its scheme, host and port taken from the setting when its host is one of the
     * content hosts; otherwise the url unchanged.
     */
    public static String rewrite(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return url;
        }
        HttpUrl rewritten = rewrite(parsed);
        return rewritten == parsed ? url : rewritten.toString();
    }

    public static HttpUrl rewrite(HttpUrl url) {
        HttpUrl base = base();
        if (base == null) {
            return url;
        }
        for (String host : HOSTS) {
            if (host.equals(url.host())) {
                return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            }
        }
        return url;
    }

    /**
     * An OkHttp interceptor that applies {@link #rewrite(HttpUrl)} to every request.
     */
    public static Interceptor interceptor() {
        return chain -> {
            Request request = chain.request();
            HttpUrl url = rewrite(request.url());
            if (url != request.url()) {
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        };
    }
}
