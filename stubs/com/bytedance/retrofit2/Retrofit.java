// Stand-in for the maker's retrofit fork: builds a service from an interface whose methods carry
// the fork's HTTP annotations (GET/POST, Query, Field, Part, Url, Header, Body ...) and runs each
// call as real HTTP through OkHttp, keeping the cookies servers set in the process's one cookie
// store. Every *.example host is pointed at the local replacement server by
// com.ss.android.common.util.HostSetting.
package com.bytedance.retrofit2;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Part;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import com.ss.android.common.util.HostSetting;

public final class Retrofit {
    /** The process's one cookie store; TTNetInit makes it java.net's CookieHandler, which HttpURLConnection uses. */
    public static final CookieManager COOKIES = new CookieManager();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .cookieJar(new JavaNetCookieJar(COOKIES))
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Gson DEFAULT_GSON = new com.google.gson.GsonBuilder()
            .registerTypeAdapter(Void.class, new com.google.gson.TypeAdapter<Void>() {
                @Override
                public void write(com.google.gson.stream.JsonWriter out, Void value) throws IOException {
                    out.nullValue();
                }

                @Override
                public Void read(com.google.gson.stream.JsonReader in) throws IOException {
                    in.skipValue();
                    return null;
                }
            }).create();

    private final String baseUrl;
    private final Converter.Factory converterFactory;

    public Retrofit(String baseUrl, Converter.Factory converterFactory) {
        this.baseUrl = baseUrl;
        this.converterFactory = converterFactory;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public static OkHttpClient client() {
        return CLIENT;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return new OkHttpCall<>(Retrofit.this, method, args == null ? new Object[0] : args);
            }
        });
    }

    /** The body type T of a method returning Call<T>. */
    static Type responseType(Method method) {
        Type rt = method.getGenericReturnType();
        if (rt instanceof ParameterizedType) {
            return ((ParameterizedType) rt).getActualTypeArguments()[0];
        }
        return String.class;
    }

    /** Builds the OkHttp request for one invocation. */
    Request buildRequest(Method method, Object[] args) throws IOException {
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        String httpMethod = post != null ? "POST" : "GET";
        String path = post != null ? post.value() : get != null ? get.value() : "";
        boolean form = method.getAnnotation(FormUrlEncoded.class) != null;
        boolean multipart = method.getAnnotation(Multipart.class) != null;

        List<String[]> queries = new ArrayList<>();
        List<String[]> fields = new ArrayList<>();
        List<Object[]> parts = new ArrayList<>();
        List<String[]> headers = new ArrayList<>();
        Object body = null;
        boolean commonParams = true;
        Annotation[][] pa = method.getParameterAnnotations();
        for (int i = 0; i < pa.length && i < args.length; i++) {
            Object v = args[i];
            for (Annotation a : pa[i]) {
                if (a instanceof Url) {
                    if (v != null) path = String.valueOf(v);
                } else if (a instanceof Query) {
                    addValues(queries, ((Query) a).value(), v);
                } else if (a instanceof QueryMap) {
                    addMap(queries, v);
                } else if (a instanceof Field) {
                    addValues(fields, ((Field) a).value(), v);
                } else if (a instanceof FieldMap) {
                    addMap(fields, v);
                } else if (a instanceof Part) {
                    if (v != null) parts.add(new Object[]{((Part) a).value(), v});
                } else if (a instanceof PartMap) {
                    if (v instanceof Map) {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                            if (e.getValue() != null) parts.add(new Object[]{String.valueOf(e.getKey()), e.getValue()});
                        }
                    }
                } else if (a instanceof com.bytedance.retrofit2.http.Header) {
                    if (v != null) headers.add(new String[]{((com.bytedance.retrofit2.http.Header) a).value(), String.valueOf(v)});
                } else if (a instanceof Body) {
                    body = v;
                } else if (a instanceof AddCommonParam) {
                    commonParams = Boolean.TRUE.equals(v);
                }
            }
        }

        String full = resolve(baseUrl, path);
        String original = HostSetting.hostOf(full);
        full = HostSetting.rewrite(full);
        HttpUrl url = HttpUrl.parse(full);
        if (url == null) {
            throw new IOException("bad url: " + full);
        }
        HttpUrl.Builder ub = url.newBuilder();
        for (String[] q : queries) {
            ub.addQueryParameter(q[0], q[1]);
        }
        // As TTNet does, the app's API hook adds the common parameters (device_id, aid, ...) unless the call turns them off.
        NetworkParams.ApiProcessHook<?> hook = NetworkParams.getApiProcessHook();
        HttpUrl withParams = commonParams && hook != null ? HttpUrl.parse(hook.addCommonParams(ub.build().toString(), true)) : null;
        Request.Builder rb = new Request.Builder().url(withParams != null ? withParams : ub.build());
        for (String[] h : headers) {
            rb.addHeader(h[0], h[1]);
        }
        if (original != null && HostSetting.isAppHost(original)) {
            rb.header(HostSetting.ORIGINAL_HOST_HEADER, original);
        }
        if ("POST".equals(httpMethod)) {
            RequestBody rbody;
            if (multipart) {
                MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Object[] p : parts) {
                    String name = (String) p[0];
                    Object v = p[1];
                    if (v instanceof TypedOutput) {
                        TypedOutput to = (TypedOutput) v;
                        mb.addFormDataPart(name, to.fileName(), typedBody(to));
                    } else {
                        mb.addFormDataPart(name, String.valueOf(v));
                    }
                }
                for (String[] f : fields) {
                    mb.addFormDataPart(f[0], f[1]);
                }
                rbody = parts.isEmpty() && fields.isEmpty() ? RequestBody.create(null, new byte[0]) : mb.build();
            } else if (body != null) {
                if (body instanceof TypedOutput) {
                    rbody = typedBody((TypedOutput) body);
                } else if (body instanceof String) {
                    rbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (String) body);
                } else if (body instanceof byte[]) {
                    rbody = RequestBody.create(MediaType.parse("application/octet-stream"), (byte[]) body);
                } else {
                    rbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson().toJson(body));
                }
            } else {
                FormBody.Builder fb = new FormBody.Builder();
                for (String[] f : fields) {
                    fb.add(f[0], f[1]);
                }
                rbody = fb.build();
            }
            rb.post(rbody);
        } else {
            rb.get();
        }
        return rb.build();
    }

    private static RequestBody typedBody(final TypedOutput to) {
        final MediaType type = MediaType.parse(to.mimeType() == null ? "application/octet-stream" : to.mimeType());
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                return to.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                to.writeTo(sink.outputStream());
            }
        };
    }

    private static void addValues(List<String[]> out, String name, Object v) {
        if (v == null) {
            return;
        }
        if (v instanceof Iterable) {
            for (Object o : (Iterable<?>) v) {
                if (o != null) out.add(new String[]{name, String.valueOf(o)});
            }
        } else if (v.getClass().isArray() && v instanceof Object[]) {
            for (Object o : (Object[]) v) {
                if (o != null) out.add(new String[]{name, String.valueOf(o)});
            }
        } else {
            out.add(new String[]{name, String.valueOf(v)});
        }
    }

    private static void addMap(List<String[]> out, Object v) {
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    out.add(new String[]{String.valueOf(e.getKey()), String.valueOf(e.getValue())});
                }
            }
        }
    }

    /** Joins a base URL and a path the way retrofit does: absolute paths replace the base. */
    static String resolve(String base, String path) {
        if (path == null || path.isEmpty()) {
            return base;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (path.startsWith("//")) {
            return "http:" + path;
        }
        if (base == null || base.isEmpty()) {
            return path;
        }
        HttpUrl b = HttpUrl.parse(base.endsWith("/") ? base : base + "/");
        if (b != null) {
            HttpUrl r = b.resolve(path);
            if (r != null) {
                return r.toString();
            }
        }
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + (path.startsWith("/") ? path : "/" + path);
    }

    Gson gson() {
        if (converterFactory instanceof GsonHolder) {
            Gson g = ((GsonHolder) converterFactory).gson();
            if (g != null) return g;
        }
        return DEFAULT_GSON;
    }

    /** A converter factory that can give its Gson (GsonConverterFactory). */
    public interface GsonHolder {
        Gson gson();
    }

    /** Converts a raw answer into the method's body type. */
    @SuppressWarnings("unchecked")
    <T> SsResponse<T> parse(Method method, okhttp3.Response raw) throws IOException {
        List<Header> hs = new ArrayList<>();
        for (int i = 0; i < raw.headers().size(); i++) {
            hs.add(new Header(raw.headers().name(i), raw.headers().value(i)));
        }
        Response r = new Response(raw.request().url().toString(), raw.code(), raw.message(), hs);
        Type type = responseType(method);
        okhttp3.ResponseBody rb = raw.body();
        if (!raw.isSuccessful()) {
            String err = rb == null ? null : rb.string();
            return SsResponse.error(err, r);
        }
        if (type == TypedInput.class || type == com.bytedance.retrofit2.body.ResponseBody.class) {
            final okhttp3.ResponseBody body = rb;
            final String mime = body != null && body.contentType() != null ? body.contentType().toString() : "application/octet-stream";
            TypedInput in = new TypedInput() {
                @Override
                public String mimeType() {
                    return mime;
                }

                @Override
                public long length() {
                    return body == null ? 0 : body.contentLength();
                }

                @Override
                public InputStream in() {
                    return body == null ? new java.io.ByteArrayInputStream(new byte[0]) : body.byteStream();
                }
            };
            return SsResponse.success((T) in, r);
        }
        byte[] bytes = rb == null ? new byte[0] : rb.bytes();
        if (converterFactory != null) {
            Converter<TypedInput, ?> c = converterFactory.responseBodyConverter(type, method.getAnnotations(), this);
            if (c != null) {
                String mime = rb != null && rb.contentType() != null ? rb.contentType().toString() : null;
                return SsResponse.success((T) c.convert(new TypedByteArray(mime, bytes)), r);
            }
        }
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (type == String.class || type == Object.class) {
            return SsResponse.success((T) text, r);
        }
        if (type == byte[].class) {
            return SsResponse.success((T) bytes, r);
        }
        if (type == Void.class) {
            return SsResponse.success(null, r);
        }
        try {
            return SsResponse.success((T) gson().fromJson(text, type), r);
        } catch (RuntimeException e) {
            throw new IOException("cannot read " + type + " from " + r.getUrl(), e);
        }
    }
}
