/*
 * Gson type token for Map<String, String>; getTransactionByEcrTransId parses additional data with
 * it.
 */
package app.repository;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeTokenD extends TypeToken<Map<String, ? extends String>> {
    StringMapTypeTokenD() {}
}
