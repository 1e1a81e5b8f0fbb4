/*
 * Gson type token for Map<String, String>; getTransactionById parses additional data with it.
 */
package app.repository;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeTokenE extends TypeToken<Map<String, ? extends String>> {
    StringMapTypeTokenE() {}
}
