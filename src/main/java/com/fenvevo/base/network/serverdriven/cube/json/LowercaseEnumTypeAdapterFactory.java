/*
 * Gson factory that writes enum values as the lowercase of their toString and reads them back
 * case-insensitively, through a lookup that create builds once per enum type.
 */
package com.fenvevo.base.network.serverdriven.cube.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Adapter which forces enums to be always in lowercase.
 */
public class LowercaseEnumTypeAdapterFactory implements TypeAdapterFactory {
    private String toLowercase(Object o) {
        return o.toString().toLowerCase(Locale.US);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Returning null tells Gson to skip this factory, which leaves non-enum types to other
        // adapters.
        if (!rawType.isEnum()) {
            return null;
        }

        // Keys come from toString, not name. If two constants lowercase to the same text, the
        // later one replaces the earlier in the map.
        final Map<String, T> lowercaseToConstant = new HashMap<>();
        for (T constant : (T[]) rawType.getEnumConstants()) {
            lowercaseToConstant.put(toLowercase(constant), constant);
        }

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(toLowercase(value));
                }
            }

            @Override
            public T read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                // Locale.US keeps case mapping independent of the device locale. "Pix_Payment"
                // lowers to "pix_payment" and matches a constant PIX_PAYMENT that has the default
                // toString, while unmatched text returns null instead of throwing.
                return lowercaseToConstant.get(reader.nextString().toLowerCase(Locale.US));
            }
        };
    }
}
