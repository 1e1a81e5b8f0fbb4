/*
 * Maps the four request kinds to and from the exact strings used on the wire, each equal to its
 * constant name. A Gson adapter registered through @JsonAdapter makes Gson use fromValue and
 * getValue instead of its default enum handling.
 */
package si.raldetor.client.pos.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(RequestType.Adapter.class)
public enum RequestType {
  CHARGE("CHARGE"),
  VOID("VOID"),
  CANCEL("CANCEL"),
  REFUND("REFUND");

  private String value;

  RequestType(String value) {
    this.value = value;
  }

  /**
   * Linear search over values() comparing each stored string to the input; an unknown string, or
   * null, matches nothing and raises IllegalArgumentException.
   */
  public static RequestType fromValue(String value) {
    RequestType[] types = values();
    int count = types.length;

    for (int i = 0; i < count; ++i) {
      RequestType type = types[i];
      if (type.value.equals(value)) {
        return type;
      }
    }

    throw new IllegalArgumentException("Unexpected value '" + value + "'");
  }

  public String getValue() {
    return this.value;
  }

  public String toString() {
    return String.valueOf(this.value);
  }

  public static class Adapter extends TypeAdapter<RequestType> {
    public Adapter() {}

    public void write(JsonWriter jsonWriter, RequestType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    public RequestType read(JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return RequestType.fromValue(value);
    }
  }
}
