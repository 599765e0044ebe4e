/*
 * Posts a byte body over HttpURLConnection and returns the response bytes. postCompressed gzips or
 * deflates bodies over 128 bytes when asked, optionally encrypts the result and hands it to
 * sendRequest. sendRequest lets an installed UrlInterceptor rewrite the URL, signs the URL when
 * asked, sets headers, writes the body and reads the reply, unzipping gzip replies through
 * readFully. The interceptor is a static field shared by all calls.
 */
package com.bytedance.article.common.launchcrash;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.frameworks.core.encrypt.TTEncryptUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class launchNetUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set through setInterceptor; while it is null, URLs go out unchanged.
     */
    private static UrlInterceptor interceptor;

    public enum CompressType {
        NONE(0),
        GZIP(1),
        DEFLATER(2);
        
        public static ChangeQuickRedirect changeQuickRedirect;
        final int nativeInt;

        CompressType(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }

    public interface UrlInterceptor {
        /**
         * Receives the URL and the final body, already compressed and encrypted, and returns the
         * URL that is actually requested.
         */
        String intercept(String url, byte[] body);
    }

    /**
     * Returns the response body on HTTP 200, or null for a null URL or a gzip write error; other
     * network and HTTP failures are thrown.
     */
    static byte[] postCompressed(long limit, String url, byte[] body, CompressType compressType, String contentType, boolean encrypt) throws Throwable {
        byte[] payload;
        if (PatchProxy.isSupport(new Object[]{new Long(limit), url, body, compressType, contentType, new Byte(encrypt ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 257, new Class[]{Long.TYPE, String.class, byte[].class, CompressType.class, String.class, Boolean.TYPE}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{new Long(limit), url, body, compressType, contentType, new Byte(encrypt ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 257, new Class[]{Long.TYPE, String.class, byte[].class, CompressType.class, String.class, Boolean.TYPE}, byte[].class);
        }
        String contentEncoding = null;
        if (url == null) {
            return null;
        }
        // A null body is sent as zero bytes.
        byte[] input = body == null ? new byte[0] : body;
        int length = input.length;
        String requestContentType = "application/octet-stream;tt-data=a";
        // Bodies of 128 bytes or less are never compressed: a 100-byte body goes out as is, with
        // no Content-Encoding.
        if (CompressType.GZIP == compressType && length > 128) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(8192);
            GZIPOutputStream gzipStream = new GZIPOutputStream(byteArrayOutputStream);
            try {
                gzipStream.write(input);
            } catch (Throwable t) {
                return null;
            } finally {
                // Closing the GZIP stream writes its trailer, so the bytes are read only after the
                // finally block.
                gzipStream.close();
            }
            payload = byteArrayOutputStream.toByteArray();
            contentEncoding = "gzip";
        } else if (CompressType.DEFLATER != compressType || length <= 128) {
            payload = input;
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(8192);
            Deflater deflater = new Deflater();
            deflater.setInput(input);
            deflater.finish();
            byte[] buffer = new byte[8192];
            // Each deflate call fills up to 8192 bytes of buffer, and the loop runs until all
            // input is consumed.
            while (!deflater.finished()) {
                byteArrayOutputStream.write(buffer, 0, deflater.deflate(buffer));
            }
            // Frees the native memory held by the Deflater.
            deflater.end();
            payload = byteArrayOutputStream.toByteArray();
            contentEncoding = "deflate";
        }
        if (encrypt) {
            // If encryption fails, the plain payload is sent with the caller's content type
            byte[] encrypted = TTEncryptUtils.encrypt(payload, payload.length);
            if (encrypted != null) {
                // Marks the URL as carrying encrypted data. This appends with '&', so the URL
                // needs a query string already, as appendParams gives it in the report path.
                url = url + "&tt_data=a";
            } else {
                encrypted = payload;
                requestContentType = contentType;
            }
            payload = encrypted;
            // Encrypted requests are always signed, even when the plain fallback is sent.
            return sendRequest(url, payload, requestContentType, contentEncoding, "POST", true, true);
        }
        // Without encryption the request is neither signed nor given the tt-data content type.
        return sendRequest(url, payload, contentType, contentEncoding, "POST", true, false);
    }

    public static void setInterceptor(UrlInterceptor urlInterceptor) {
        interceptor = urlInterceptor;
    }

    /**
     * Throws on any failure: a bad URL, a null method, IO errors, or a non-200 status, whose
     * response message becomes a RuntimeException. The connection is disconnected in every case.
     */
    private static byte[] sendRequest(String url, byte[] body, String contentType, String contentEncoding, String method, boolean doOutput, boolean signed) throws Throwable {
        byte[] result;
        if (PatchProxy.isSupport(new Object[]{url, body, contentType, contentEncoding, method, new Byte(doOutput ? (byte) 1 : (byte) 0), new Byte(signed ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 258, new Class[]{String.class, byte[].class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{url, body, contentType, contentEncoding, method, new Byte(doOutput ? (byte) 1 : (byte) 0), new Byte(signed ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 258, new Class[]{String.class, byte[].class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, byte[].class);
        }
        HttpURLConnection httpURLConnection = null;
        try {
            if (interceptor != null) {
                // The interceptor sees the URL before signing, so its rewritten URL is the one
                // that gets signed.
                url = interceptor.intercept(url, body);
            }
            URL requestUrl;
            List<Pair<String, String>> headers = signed ? new LinkedList() : null;
            if (signed) {
                // Rewrites the URL and collects extra request headers into the list
                String signedUrl = com.bytedance.frameworks.core.encrypt.UrlSigner.sign(url, headers);
                requestUrl = new URL(signedUrl);
            } else {
                requestUrl = new URL(url);
            }
            httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
            if (signed && headers != null && !headers.isEmpty()) {
                for (Pair<String, String> pair : headers) {
                    // Null pairs are skipped.
                    if (pair != null) {
                        httpURLConnection.setRequestProperty(pair.first, pair.second);
                    }
                }
            }
            if (doOutput) {
                httpURLConnection.setDoOutput(true);
            } else {
                httpURLConnection.setDoOutput(false);
            }
            if (contentType != null) {
                httpURLConnection.setRequestProperty("Content-Type", contentType);
            }
            if (contentEncoding != null) {
                httpURLConnection.setRequestProperty("Content-Encoding", contentEncoding);
            }
            // Always asks for gzip replies, which are unwrapped below.
            httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
            if (method == null) {
                throw new IllegalArgumentException("request method is not null");
            }
            httpURLConnection.setRequestMethod(method);
            // An empty body opens no output stream.
            if (body != null && body.length > 0) {
                DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                dataOutputStream.write(body);
                dataOutputStream.flush();
                dataOutputStream.close();
            }
            if (httpURLConnection.getResponseCode() == 200) {
                InputStream inputStream = httpURLConnection.getInputStream();
                String responseEncoding = httpURLConnection.getContentEncoding();
                // Only an explicit gzip Content-Encoding is unzipped; any other reply is read raw.
                if (!TextUtils.isEmpty(responseEncoding) && responseEncoding.equalsIgnoreCase("gzip")) {
                    GZIPInputStream gzipStream = new GZIPInputStream(inputStream);
                    result = readFully(gzipStream);
                    if (gzipStream != null) {
                        gzipStream.close();
                    }
                } else {
                    result = readFully(inputStream);
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                return result;
            }
            throw new RuntimeException(httpURLConnection.getResponseMessage());
        } catch (Throwable t) {
            throw t;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Reads in 8192-byte chunks until end of stream and then closes the stream, so the caller's
     * stream ends up fully consumed and closed.
     */
    public static byte[] readFully(InputStream inputStream) throws IOException {
        if (PatchProxy.isSupport(new Object[]{inputStream}, null, changeQuickRedirect, true, 259, new Class[]{InputStream.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{inputStream}, null, changeQuickRedirect, true, 259, new Class[]{InputStream.class}, byte[].class);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (true) {
            int read = inputStream.read(buffer);
            if (-1 == read) {
                break;
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return byteArrayOutputStream.toByteArray();
    }
}
