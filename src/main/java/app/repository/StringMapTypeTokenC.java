/*
 * Gson type token for Map<String, String>; getAllTransactions parses additional data with it.
 */
package app.repository;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeTokenC extends TypeToken<Map<String, ? extends String>> {
    StringMapTypeTokenC() {}
}
