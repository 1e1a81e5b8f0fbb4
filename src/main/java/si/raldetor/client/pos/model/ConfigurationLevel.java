package si.raldetor.client.pos.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Whether a terminal configuration applies to the whole merchant or to this terminal. Gson reads and writes it through Adapter as its value string.
 */
@JsonAdapter(ConfigurationLevel.Adapter.class)
public enum ConfigurationLevel {
  MERCHANT("MERCHANT"),
  TERMINAL("TERMINAL");

  private String value;

  ConfigurationLevel(String value) {
    this.value = value;
  }

  public static ConfigurationLevel fromValue(String value) {
    for (ConfigurationLevel item : values()) {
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

  public static class Adapter extends TypeAdapter<ConfigurationLevel> {
    public Adapter() {}

    public void write(JsonWriter jsonWriter, ConfigurationLevel enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    public ConfigurationLevel read(JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return ConfigurationLevel.fromValue(value);
    }
  }
}
