/*
 * Gson type token for Map<String, String>; getAllTransactionsSnapshot parses additional data with
 * it.
 */
package app.repository;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeTokenG extends TypeToken<Map<String, ? extends String>> {
    StringMapTypeTokenG() {}
}
