package com.fenvevo.base.network.serverdriven.cube.json;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

/**
 * Maps Java fields to the server's JSON names: the "m" member prefix is dropped and the rest is
 * written in snake case, e.g. mSubscriberNumberLengthMin to "subscriber_number_length_min".
 */
public class SumUpFieldNamingStrategy implements FieldNamingStrategy {
    @Override
    public String translateName(Field f) {
        String name = f.getName();
        if (name.length() > 1 && name.charAt(0) == 'm' && Character.isUpperCase(name.charAt(1))) {
            name = Character.toLowerCase(name.charAt(1)) + name.substring(2);
        }
        StringBuilder json = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (Character.isUpperCase(c)) {
                json.append('_').append(Character.toLowerCase(c));
            } else {
                json.append(c);
            }
        }
        return json.toString();
    }
}
