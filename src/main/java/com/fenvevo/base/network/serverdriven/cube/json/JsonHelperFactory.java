/*
 * Holds one shared Gson behind a Parser that turns an org.json JSONObject into a typed model
 * class.
 */
package com.fenvevo.base.network.serverdriven.cube.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

/**
 * The parser for server-driven JSON: field names per {@link SumUpFieldNamingStrategy}, enums in
 * lower case.
 */
public final class JsonHelperFactory {

    /**
     * Built once in the static initialiser; every getParser() call returns this same instance.
     */
    private static final Parser PARSER = new Parser(new GsonBuilder()
            .setFieldNamingStrategy(new SumUpFieldNamingStrategy())
            .registerTypeAdapterFactory(new LowercaseEnumTypeAdapterFactory())
            .create());

    private JsonHelperFactory() {
    }

    public static Parser getParser() {
        return PARSER;
    }

    public static final class Parser {
        private final Gson mGson;

        Parser(Gson gson) {
            mGson = gson;
        }

        public <T> T parse(JSONObject json, Class<T> clazz) {
            // The JSONObject is written out as text and parsed again by Gson. Keys are therefore
            // matched through the naming strategy: for example, subscriber_number_length_min fills
            // mSubscriberNumberLengthMin.
            return mGson.fromJson(json.toString(), clazz);
        }
    }
}
