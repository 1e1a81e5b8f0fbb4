/*
 * Gson type token for Map<String, String>; getTransactionByRemoteId parses additional data with
 * it.
 */
package app.repository;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeTokenF extends TypeToken<Map<String, ? extends String>> {
    StringMapTypeTokenF() {}
}
