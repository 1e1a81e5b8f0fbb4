/*
 * Defines the two split-payment kinds, each serialized as the string equal to its constant name.
 * Gson uses the nested Adapter through @JsonAdapter, so reading goes through fromValue and writing
 * through getValue.
 */
package si.raldetor.client.pos.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(SplitPaymentType.Adapter.class)
public enum SplitPaymentType {
  CHARGE("CHARGE"),
  REFUND("REFUND");

  private String value;

  SplitPaymentType(String value) {
    this.value = value;
  }

  /**
   * Exact, case-sensitive search over the two constants; any other input, including null or a
   * RequestType string such as VOID, ends in IllegalArgumentException.
   */
  public static SplitPaymentType fromValue(String value) {
    SplitPaymentType[] types = values();
    int count = types.length;

    for (int i = 0; i < count; ++i) {
      SplitPaymentType type = types[i];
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

  public static class Adapter extends TypeAdapter<SplitPaymentType> {
    public Adapter() {}

    public void write(JsonWriter jsonWriter, SplitPaymentType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    public SplitPaymentType read(JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return SplitPaymentType.fromValue(value);
    }
  }
}
