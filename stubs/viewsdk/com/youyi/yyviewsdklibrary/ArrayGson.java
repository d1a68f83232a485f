// Stand-in for the outside view SDK (not the real library).
package com.youyi.yyviewsdklibrary;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ArrayGson {
    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> fromJsonList(String json, Class<T> clazz) {
        return (ArrayList<T>) new Gson().fromJson(json,
                TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }
}
