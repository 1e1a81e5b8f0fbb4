/*
 * Defines the nine split-payment states, each travelling in JSON as a string identical to its
 * constant name. The nested Adapter, attached through @JsonAdapter, writes getValue and reads
 * through fromValue. As a result, a field of this type in any Gson-mapped model accepts only these
 * nine strings.
 */
package si.raldetor.client.pos.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(SplitPaymentStatus.Adapter.class)
public enum SplitPaymentStatus {
  ACCEPTED("ACCEPTED"),
  RECEIVED("RECEIVED"),
  PROCESSING("PROCESSING"),
  RECEIVED_REFUND("RECEIVED_REFUND"),
  ACCEPTED_REFUND("ACCEPTED_REFUND"),
  REFUNDING("REFUNDING"),
  STOP_REQUESTED("STOP_REQUESTED"),
  STOPPED("STOPPED"),
  OVERCHARGE("OVERCHARGE");

  private String value;

  SplitPaymentStatus(String value) {
    this.value = value;
  }

  /**
   * Checks each constant's string in declaration order for an exact, case-sensitive match; input
   * such as "accepted" or null finds nothing and throws IllegalArgumentException naming the
   * rejected value.
   */
  public static SplitPaymentStatus fromValue(String value) {
    SplitPaymentStatus[] statuses = values();
    int count = statuses.length;

    for (int i = 0; i < count; ++i) {
      SplitPaymentStatus status = statuses[i];
      if (status.value.equals(value)) {
        return status;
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

  public static class Adapter extends TypeAdapter<SplitPaymentStatus> {
    public Adapter() {}

    public void write(JsonWriter jsonWriter, SplitPaymentStatus enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    public SplitPaymentStatus read(JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return SplitPaymentStatus.fromValue(value);
    }
  }
}
