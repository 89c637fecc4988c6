/*
 * Wraps one private SharedPreferences file, storing primitives directly and objects or lists as
 * JSON text produced by the injected Moshi instance. Reading JSON back returns null both when the
 * key is absent and when decoding fails, and a failed read also deletes the key, so the next read
 * sees it as absent. Every write uses apply(), which updates the in-memory values at once and
 * writes to disk in the background.
 */
package com.seltatia.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class JsonPreferences {

    private SharedPreferences prefs;
    private final Moshi serializer;

    @Inject
    public JsonPreferences (@Named Context context, Moshi serializer){
        prefs = context.getSharedPreferences("Prisma", Context.MODE_PRIVATE);
        this.serializer = serializer;
    }

    public <T> void putObject(String key, T object, Class<T> clazz){
        String jsonString = serializer.adapter(clazz).toJson(object);
        prefs.edit().putString(key, jsonString).apply();
    }

    public <T> T getObject(String key, Class<T> clazz){
        if (prefs.contains(key)) {
            try {
                // getString throws ClassCastException if the key holds a non-string value, e.g.
                // one written by putInt, and the catch treats that as unreadable and removes the
                // key too.
                return serializer.adapter(clazz).fromJson(prefs.getString(key, null));
            } catch (Exception e) { // unreadable stored value: drop it
                prefs.edit().remove(key).apply();
            }
        }
        return null;
    }

    public <T> void putList(String key, List<T> list, Class<T> clazz) {
        // The parameterized List<clazz> type makes Moshi encode and decode each element as clazz.
        ParameterizedType listType = Types.newParameterizedType(List.class, clazz);
        String jsonString = serializer.adapter(listType).toJson(list);
        prefs.edit().putString(key, jsonString).apply();
    }

    public <T> List<T> getList(String key, Class<T> clazz){
        if (prefs.contains(key)) {
            try {
                ParameterizedType listType = Types.newParameterizedType(List.class, clazz);
                String json = prefs.getString(key, null);
                return (List)serializer.adapter(listType).fromJson(json);
            } catch (Exception e) { // unreadable stored value: drop it
                prefs.edit().remove(key).apply();
            }
        }
        return null;
    }

    /**
     * The default is returned only when the key is absent; these plain accessors do no JSON
     * handling and catch no type mismatch.
     */
    public String getString(String key, String defValue){
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value){
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue){
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value){
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue){
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value){
        prefs.edit().putInt(key, value).apply();
    }
}
