/*
 * Writes log output to android.util.Log with a tag that applies to one call only, and
 * pretty-prints JSON and XML before logging them at debug level. Every level method passes through
 * log. log takes and clears the per-thread tag, formats the message with its arguments and hands
 * off to println. println appends any stack trace and falls back to the default tag.
 */
package com.pelvolio.opensdk.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * 默认的打印者: 输出到 android.util.Log, json 和 xml 按缩进格式化
 */
public class DefaultPrinter implements Printer {

    private static final String DEFAULT_TAG = "OpenSDK";

    private static final int JSON_INDENT = 2;

    /**
     * The tag is kept per thread and consumed by the next log call on that thread. So
     * tag("Net").d("x") affects only that line, and a tag set on another thread is untouched.
     */
    private final ThreadLocal<String> mOneShotTag = new ThreadLocal<>();

    @Override
    public Printer tag(@Nullable String tag) {
        mOneShotTag.set(tag);
        return this;
    }

    @Override
    public void println(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        // A null message becomes empty; a throwable adds its stack trace on a new line.
        String text = message == null ? "" : message;
        if (throwable != null) {
            text += "\n" + Log.getStackTraceString(throwable);
        }
        // A null or empty tag falls back to DEFAULT_TAG.
        Log.println(priority, TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag, text);
    }

    @Override
    public void d(@NonNull String message, @Nullable Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    @Override
    public void d(@Nullable Object object) {
        // An array is wrapped in an outer array for deepToString, so new int[]{1,2} prints as [[1,
        // 2]] rather than an identity string. Other objects, null included, go through
        // String.valueOf.
        String message = object != null && object.getClass().isArray()
                ? Arrays.deepToString(new Object[]{object}) : String.valueOf(object);
        // No arguments are passed, so a % in the object's text is never treated as a format
        // directive.
        log(Log.DEBUG, null, message);
    }

    @Override
    public void e(@NonNull String message, @Nullable Object... args) {
        log(Log.ERROR, null, message, args);
    }

    @Override
    public void e(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
        log(Log.ERROR, throwable, message, args);
    }

    @Override
    public void i(@NonNull String message, @Nullable Object... args) {
        log(Log.INFO, null, message, args);
    }

    @Override
    public void v(@NonNull String message, @Nullable Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    @Override
    public void w(@NonNull String message, @Nullable Object... args) {
        log(Log.WARN, null, message, args);
    }

    @Override
    public void wtf(@NonNull String message, @Nullable Object... args) {
        log(Log.ASSERT, null, message, args);
    }

    @Override
    public void json(@Nullable String json) {
        if (TextUtils.isEmpty(json)) {
            d("Empty/Null json content");
            return;
        }
        try {
            String trimmed = json.trim();
            // After trimming, a leading [ selects array parsing. Anything else is parsed as an
            // object, so a bare value like 42 ends in Invalid Json.
            if (trimmed.startsWith("[")) {
                // A single String argument resolves to d(Object), because Java prefers non-varargs
                // overloads, so the pretty text never goes through String.format.
                d(new JSONArray(trimmed).toString(JSON_INDENT));
            } else {
                d(new JSONObject(trimmed).toString(JSON_INDENT));
            }
        } catch (JSONException e) {
            // Only the fixed message is logged at error level; the parse error's detail is
            // dropped.
            e("Invalid Json");
        }
    }

    @Override
    public void xml(@Nullable String xml) {
        if (TextUtils.isEmpty(xml)) {
            d("Empty/Null xml content");
            return;
        }
        try {
            Source input = new StreamSource(new StringReader(xml));
            StreamResult output = new StreamResult(new StringWriter());
            // A fresh identity transformer writes the input back out with indentation. Under the
            // JAXP rules, an unrecognised namespaced property like indent-amount is ignored rather
            // than rejected.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(input, output);
            // The line break after the first > separates the XML declaration from the next element
            // when the transformer writes them on one line.
            d(output.getWriter().toString().replaceFirst(">", ">\n"));
        } catch (TransformerException e) {
            e("Invalid xml");
        }
    }

    private void log(int priority, @Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
        // The tag is removed before formatting, so even if String.format throws, the one-shot tag
        // does not carry over to the next call.
        String tag = mOneShotTag.get();
        mOneShotTag.remove();
        // With arguments, message must be a valid format pattern: ("%d ms", 12) gives 12 ms.
        // Without arguments, or with a null array, a % stays literal.
        String text = args == null || args.length == 0 ? message : String.format(message, args);
        println(priority, tag, text, throwable);
    }
}
