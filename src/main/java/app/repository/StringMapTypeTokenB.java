/*
 * Gson type token for Map<String, String>; getTransactionByMethodId parses additional data with
 * it.
 */
package app.repository;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeTokenB extends TypeToken<Map<String, ? extends String>> {
    StringMapTypeTokenB() {}
}
