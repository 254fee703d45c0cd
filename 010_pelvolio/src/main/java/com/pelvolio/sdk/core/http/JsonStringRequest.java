/*
 * Sends and receives text through Volley. Responses are decoded with the charset named in the
 * Content-Type header, or UTF-8 when none is given. When a non-empty body string is supplied, it
 * is sent as UTF-8 bytes in place of the superclass body. parseNetworkResponse depends on
 * parseCharset to choose the decoding, and getBody chooses between the stored string and
 * super.getBody().
 */
package com.pelvolio.sdk.core.http;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 扩展StringRequest，修复parseNetworkResponse和getBody方法不适用与自定义格式的json键值对字符串问题。
 */
public class JsonStringRequest extends StringRequest {

    private static final String UTF_8_STR = "UTF-8";

    /**
     * Raw body text. It stays null when the url-only constructor is used, which sends getBody down
     * the superclass path.
     */
    private String mRequestBody;

    public JsonStringRequest(int method, String url, String requestBody,
                             Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        mRequestBody = requestBody;
    }

    public JsonStringRequest(String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed = null;
        try {
            parsed = new String(response.data, parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // Reached when the header names a charset the platform does not know, so the bytes are
            // decoded with the platform default instead.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * The header is looked up under the exact key "Content-Type", and the key "charset" must match
     * exactly. For example, "application/json; charset=GBK" yields "GBK", while "application/json"
     * yields "UTF-8".
     */
    private String parseCharset(Map<String, String> headers) {
        String headerValue = headers.get("Content-Type");
        String charset = null;
        if (headerValue != null) {
            String[] values = headerValue.split(";");
            String[] keyAndValue = null;
            // Starts at 1 because segment 0 is the media type itself.
            for (int i = 1; i < values.length; i++) {
                keyAndValue = values[i].trim().split("=");
                if (keyAndValue.length == 2 && keyAndValue[0].equals("charset")) {
                    charset = keyAndValue[1];
                    break;
                }
            }
        }
        if (charset == null) {
            charset = UTF_8_STR;
        }
        return charset;
    }

    @Override
    public byte[] getBody() {
        // A null or empty body defers to the superclass, and a null result becomes an empty array.
        // If the superclass throws, control falls through to the UTF-8 encoding below, whose catch
        // returns an empty array on any exception.
        if (TextUtils.isEmpty(mRequestBody)) {
            try {
                byte body[] = super.getBody();
                return body != null ? body : "".getBytes();
            } catch (AuthFailureError e) {
                e.printStackTrace();
            }
        }

        try {
            return mRequestBody.getBytes(UTF_8_STR);
        } catch (Exception uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    mRequestBody, UTF_8_STR);
            return "".getBytes();
        }
    }
}
