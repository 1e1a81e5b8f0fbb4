/*
 * Gson type token for Map<String, String>; getTransaction parses additional data with it.
 */
package app.repository;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeTokenA extends TypeToken<Map<String, ? extends String>> {
    StringMapTypeTokenA() {}
}
