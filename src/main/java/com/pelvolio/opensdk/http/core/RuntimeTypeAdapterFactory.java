/*
 * Lets Gson read and write a polymorphic base type by tagging each JSON object with a type label.
 * Subtypes are registered with labels into two mirrored maps. When Gson asks for an adapter for
 * exactly the base class, create builds a delegate adapter for every registered subtype. The
 * returned adapter picks a delegate by label on read and by runtime class on write. Registration
 * has to finish before Gson first requests the adapter, because create copies the maps into its
 * own delegate tables at that point.
 */
package com.pelvolio.opensdk.http.core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 多态类型的Gson解析工厂。
 * <p>
 * 服务器返回的json中用{@link #TYPE_FIELD_NAME}字段标明对象的具体子类，如
 * {@code {"type":"AlbumDetailColumnMember", ...}}。解析基类时根据该字段找到注册的子类并按子类解析，
 * 序列化时再把该字段写回json。子类的标签默认是子类的简单类名。
 *
 * @param <T> 基类
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    /**
     * json中标明具体类型的字段名
     */
    private static final String TYPE_FIELD_NAME = "type";

    /**
     * Only a TypeToken whose raw type is exactly this class is handled; a subclass requested
     * directly goes to Gson's other factories.
     */
    private final Class<?> baseType;

    /**
     * The two maps are kept separately. If label x is registered for A and then for B, reading x
     * gives B, while A keeps label x in subtypeToLabel. Writing an A then fails, because delegates
     * are built only from labelToSubtype.
     */
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();

    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    private RuntimeTypeAdapterFactory(Class<?> baseType) {
        this.baseType = baseType;
    }

    /**
     * 创建基类对应的工厂
     *
     * @param baseType 基类
     */
    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType) {
        return new RuntimeTypeAdapterFactory<>(baseType);
    }

    /**
     * 注册子类，以子类的简单类名作为标签
     *
     * @param type 子类(可以是基类本身)
     */
    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type) {
        // getSimpleName drops the package, so a class Foo in any package gets the label Foo. Two
        // registered classes with the same simple name therefore collide.
        return registerSubtype(type, type.getSimpleName());
    }

    /**
     * 注册子类
     *
     * @param type  子类(可以是基类本身)
     * @param label json中type字段的值
     */
    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to the
        // next factory.
        if (type.getRawType() != baseType) {
            return null;
        }
        // The whole object is read into a tree first, so the type field is found wherever it
        // appears among the fields.
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory when it looks up the subtype's adapter, so
            // registering the base class itself does not recurse into this adapter.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }

        // nullSafe makes JSON null read as null and a null value write as null without ever
        // reaching read or write.
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                // Input that is not a JSON object, such as a bare string, fails in getAsJsonObject
                // with an IllegalStateException.
                JsonObject jsonObject = elementAdapter.read(in).getAsJsonObject();
                JsonElement labelElement = jsonObject.get(TYPE_FIELD_NAME);
                // A missing or JSON-null type field yields a null label, which matches no delegate
                // unless one was registered under a null label.
                String label = labelElement == null || labelElement.isJsonNull() ? null : labelElement.getAsString();
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);
                if (delegate == null) {
                    throw new JsonParseException("cannot deserialize " + baseType.getName() + " with "
                            + TYPE_FIELD_NAME + " " + label + "; did you forget to register a subtype?");
                }
                // The delegate parses the same tree, type field included; a reflective delegate
                // with no field of that name ignores it.
                return delegate.fromJsonTree(jsonObject);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                // Lookup uses the exact runtime class, so an instance of an unregistered subclass
                // of a registered type is rejected.
                Class<?> srcType = value.getClass();
                String label = subtypeToLabel.get(srcType);
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                if (delegate == null) {
                    throw new JsonParseException("cannot serialize " + srcType.getName()
                            + "; did you forget to register a subtype?");
                }
                // The delegate's fields are copied after the label, so the label leads the output,
                // as in {"type":"Foo","name":"a"}. If the subtype itself writes a field named
                // type, that value replaces the label in the copy.
                JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();
                JsonObject clone = new JsonObject();
                clone.addProperty(TYPE_FIELD_NAME, label);
                for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                    clone.add(entry.getKey(), entry.getValue());
                }
                elementAdapter.write(out, clone);
            }
        }.nullSafe();
    }
}
