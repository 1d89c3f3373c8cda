/*
 * Gson TypeToken for List<Object>, declared as a named subclass so it can be reused.
 */
package com.jp.a24point.data;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ObjectListTypeToken extends TypeToken<List<Object>> {
}
