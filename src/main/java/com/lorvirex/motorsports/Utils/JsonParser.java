/*
 * Converts objects to and from JSON with Jackson, creating a fresh ObjectMapper on every call. On
 * an IOException each method prints the stack trace and returns null, so callers must check for
 * null. The two readers return Object, leaving the cast to the caller.
 */
package com.lorvirex.motorsports.Utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JsonParser {

    public static <T> String toJSONString(T obj)  {
        ObjectMapper mapper = new ObjectMapper();
        String toReturn = null;
        try {
            toReturn = mapper.writeValueAsString(obj);
        }catch (IOException e){
            e.printStackTrace();
        }
        return toReturn;
    }

    public static <T> Object getObjectFromString(String data, Class<T> clsName) {
        ObjectMapper mapper = new ObjectMapper();
        Object toReturn = null;
        try {
            toReturn = mapper.readValue(data,clsName);
        }catch (IOException e){
            e.printStackTrace();
        }
        return toReturn;
    }

    /**
     * Use this overload for generic targets such as lists, whose element type a Class object
     * cannot carry.
     */
    public static <T> Object getObjectFromString(String data, TypeReference<T> ref) {
        ObjectMapper mapper = new ObjectMapper();
        Object toReturn = null;
        try {
            toReturn = mapper.readValue(data,ref);
        }catch (IOException e){
            e.printStackTrace();
        }
        return toReturn;
    }

}
