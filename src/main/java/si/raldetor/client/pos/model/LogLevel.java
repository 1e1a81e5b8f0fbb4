package si.raldetor.client.pos.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Level of an application-monitor log entry. Gson reads and writes it through Adapter as its value string.
 */
@JsonAdapter(LogLevel.Adapter.class)
public enum LogLevel {
  ERROR("ERROR");

  private String value;

  LogLevel(String value) {
    this.value = value;
  }

  public static LogLevel fromValue(String value) {
    for (LogLevel item : values()) {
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

  public static class Adapter extends TypeAdapter<LogLevel> {
    public Adapter() {}

    public void write(JsonWriter jsonWriter, LogLevel enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    public LogLevel read(JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return LogLevel.fromValue(value);
    }
  }
}
