/*
 * Builds request bodies and runs blocking HTTP calls through one shared Apache HttpClient.
 * buildMultipartEntity turns key/value arguments into a MultipartEntity, and RequestParams carries
 * the URL, tag, body and method. executeRequest turns a RequestParams into a POST or GET, and
 * execute2 sends it through getClient. execute2 returns the body text for status 200 and throws
 * IOException otherwise. getClient creates the client once under the class lock, with a
 * thread-safe connection manager so concurrent callers can share it.
 */
package com.drarotra.passenger.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

/**
 * HTTP相关工具类
 *
 */
public class HttpUtils {

    /**
     * 创建HttpPost需要的HttpEntity，参数按 key, value 成对传入（个数为2,4,6,8...）。
     * value 为JSONArray时按键、值交替取出各字段；为Bitmap列表时以PNG的Base64形式加入；其他类型忽略
     */
    public static MultipartEntity buildMultipartEntity(Object... params) throws UnsupportedEncodingException {
        MultipartEntity result = new MultipartEntity();
        // The index advances by two inside the body; an odd argument count reads past the end and
        // throws ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
        for (int i = 0; i < params.length; ) {
            String key = (String) params[i++];
            Object obj = params[i++];
            // For a JSONArray the outer key is ignored and the array supplies alternating names
            // and values: ["phone","123","code","9"] adds phone=123 and code=9, a trailing name
            // without a value gets "", and values of other types add nothing.
            if (obj instanceof JSONArray) {
                JSONArray pairs = (JSONArray) obj;
                for (int j = 0; j < pairs.length(); ) {
                    String k = pairs.optString(j++);
                    String v = pairs.optString(j++);
                    result.addPart(k, new StringBody(v, Charset.forName(HTTP.UTF_8)));
                }
            } else if (obj instanceof List) {
                // Any List is cast to a Bitmap list; each bitmap is compressed to PNG, where the
                // quality argument has no effect, and sent as Base64 text.
                List<Bitmap> bitmapList = (List<Bitmap>) obj;
                for (int j = 0; j < bitmapList.size(); j++) {
                    Bitmap bitmap = bitmapList.get(j);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    String value = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                    String k = key;
                    // The first image keeps the key and later ones get an index suffix: key
                    // "photo" with three bitmaps gives photo, photo_1, photo_2.
                    if (j > 0)
                        k = key + "_" + j;
                    result.addPart(k, new StringBody(value, Charset.forName(HTTP.UTF_8)));
                }
            }
        }
        return result;
    }

    /**
     * 请求参数
     */
    public static class RequestParams {
        private String url;
        private String tag;// 请求标识
        private HttpEntity entity;// 请求体
        /**
         * Defaults to POST; setPost(false) makes executeRequest send a GET and ignore the entity.
         */
        private Boolean post = Boolean.TRUE;// 是否post请求

        public RequestParams(String url, String tag, HttpEntity entity) {
            this.url = url;
            this.tag = tag;
            this.entity = entity;
        }

        public String getTag() {
            return tag;
        }

        public Boolean isPost() {
            return post;
        }

        public HttpEntity getEntity() {
            return entity;
        }

        public String getUrl() {
            return url;
        }

        public void setPost(Boolean post) {
            this.post = post;
        }
    }

    public static String executeRequest(RequestParams requestParams) throws IOException {
        HttpRequestBase request;
        // isPost is unboxed here, so a null passed to setPost throws NullPointerException.
        if (requestParams.isPost()) {
            request = new HttpPost(requestParams.getUrl());
            ((HttpPost) request).setEntity(requestParams.getEntity());
        } else {
            request = new HttpGet(requestParams.getUrl());
        }

        return execute2(request);
    }

    public static String execute2(HttpUriRequest request) throws IOException {
        // Blocks the calling thread until a response arrives or the 30-second connect or read
        // timeout set in getClient expires.
        HttpResponse response = getClient().execute(request);
        int statusCode = response.getStatusLine().getStatusCode();
        if (statusCode == HttpStatus.SC_OK) {
            HttpEntity entity = response.getEntity();
            // Reading the whole body to a string also ends the stream, which lets the connection
            // return to the pool.
            return EntityUtils.toString(entity);
        } else {
            // Consuming the body before throwing frees the pooled connection; left leased, later
            // requests could wait on the 2-second pool timeout and fail.
            EntityUtils.consume(response.getEntity());
            throw new IOException("http response status: " + statusCode);
        }
    }

    /**
     * Created lazily by getClient and then shared by every request.
     */
    private static HttpClient client;

    /**
     * 获取共享的HttpClient实例（首次调用时创建，线程安全的连接管理器）
     */
    public synchronized static HttpClient getClient() {
        // Because the method is synchronized, the null check and creation are atomic, so
        // concurrent first callers still receive one instance.
        if (client == null) {

            HttpParams params = new BasicHttpParams();

            // Set the timeout in milliseconds until a connection is
            // established.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);

            // Set the default socket timeout (SO_TIMEOUT) in milliseconds
            // which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(params, timeoutSocket);

            // Create and initialize HTTP parameters
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            // POSTs send an Expect: 100-continue header and wait for the server's go-ahead before
            // the body.
            HttpProtocolParams.setUseExpectContinue(params, true);

            // Timeout for obtaining a connection from the connection manager.
            ConnManagerParams.setTimeout(params, 2000);

            // Create and initialize scheme registry
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            // Ports 80 and 443 apply to URLs that give no explicit port.
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

            // Create an HttpClient with the ThreadSafeClientConnManager.
            // This connection manager must be used if more than one thread will
            // be using the HttpClient.
            ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);

            client = new DefaultHttpClient(cm, params);
        }

        return client;
    }

}
