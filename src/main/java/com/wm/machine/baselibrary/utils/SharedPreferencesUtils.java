/*
 * Reads and writes values in one private preferences file; apply() updates the in-memory copy at
 * once and writes to disk in the background. Objects go through Java serialization and Base64 into
 * a string entry, so putObject and getObject share the key space of putString and getString, and
 * getString on an object key returns the Base64 text.
 */
package com.wm.machine.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences工具类，所有数据存在同一个文件中。
 * 对象(须实现Serializable，如LoginUserEntity、ArrayList)序列化后以Base64字符串保存
 */
public final class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    private SharedPreferencesUtils() {
        throw new UnsupportedOperationException("SharedPreferencesUtils cannot be instantiated");
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    /**
     * 没有保存时返回false
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * 没有保存时返回null
     */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, null);
    }

    public static void putObject(Context context, String key, Object object) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            // Closing flushes the object stream's buffer into bos; reading bos before this could
            // miss buffered bytes.
            oos.close();
        } catch (IOException e) {
            // A non-Serializable object makes writeObject throw NotSerializableException, an
            // IOException, which surfaces here as an unchecked IllegalArgumentException naming the
            // key.
            throw new IllegalArgumentException("putObject: " + key + " is not Serializable", e);
        }
        // Base64.DEFAULT inserts line breaks, which decoding with the same flag in getObject
        // accepts.
        putString(context, key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
    }

    /**
     * 读取putObject保存的对象，没有保存时返回null
     */
    public static Object getObject(Context context, String key) {
        String value = getString(context, key);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (IOException | ClassNotFoundException e) {
            // Data that cannot be read back, for example when the stored class is gone or has
            // changed, is logged and treated as missing.
            e.printStackTrace();
            return null;
        }
    }
}
