package com.briretra.audiorecord.utils;

import com.google.gson.Gson;

public class GsonUtil {

    /**
     * One shared Gson instance for all calls; Gson instances are thread-safe.
     */
    private static Gson mGson = new Gson();

    /**
     * 传入实体类，返回字符串
     *
     * @param entity 实体类
     * @return String
     */
    public static <T> String toJson(T entity) {
        return mGson.toJson(entity);
    }

    /**
     * 传入字符串,类名
     *
     * @param jsonStr 字符串源
     * @param className 字节码
     * @return 解析出的对象
     */
    public static <T> T toObject(String jsonStr, Class<T> className) {
        return mGson.fromJson(jsonStr, className);
    }

}
