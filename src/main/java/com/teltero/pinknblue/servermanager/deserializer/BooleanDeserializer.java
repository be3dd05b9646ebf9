package com.teltero.pinknblue.servermanager.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BooleanDeserializer implements JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // Values that cannot be read as a boolean become null instead of failing the parse
        try {
            // Any read failure returns null rather than throwing, so a Boolean field receiving
            // this value may be null and must not be auto-unboxed.
            return json.getAsBoolean();
        } catch (Exception e) {
            return null;
        }

    }
}
