package si.raldetor.client.pos.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Whether the terminal offers a tip. Gson reads and writes it through Adapter as its value string.
 */
@JsonAdapter(GratuityState.Adapter.class)
public enum GratuityState {
  ENABLED("ENABLED"),
  DISABLED("DISABLED");

  private String value;

  GratuityState(String value) {
    this.value = value;
  }

  public static GratuityState fromValue(String value) {
    for (GratuityState item : values()) {
      if (item.value.equals(value)) {
        return item;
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

  public static class Adapter extends TypeAdapter<GratuityState> {
    public Adapter() {}

    public void write(JsonWriter jsonWriter, GratuityState enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    public GratuityState read(JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return GratuityState.fromValue(value);
    }
  }
}
