package si.raldetor.client.pos.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Why a payment failed or was cancelled. Gson reads and writes it through Adapter as its value string.
 */
@JsonAdapter(FailureReason.Adapter.class)
public enum FailureReason {
  SYSTEM_ERROR("SYSTEM_ERROR"),
  CANCELLED_BY_USER("CANCELLED_BY_USER"),
  INSUFFICIENT_FUNDS("INSUFFICIENT_FUNDS"),
  MAXIMUM_AMOUNT_EXCEEDED("MAXIMUM_AMOUNT_EXCEEDED"),
  MINIMUM_AMOUNT_EXCEEDED("MINIMUM_AMOUNT_EXCEEDED"),
  CARD_INVALID("CARD_INVALID"),
  CARD_EXPIRED("CARD_EXPIRED"),
  TRANSACTION_TIMEOUT_EXPIRED("TRANSACTION_TIMEOUT_EXPIRED"),
  OVERPAYMENT("OVERPAYMENT"),
  UNDERPAYMENT("UNDERPAYMENT"),
  PRINTER_ERROR("PRINTER_ERROR"),
  PRINTER_OUT_OF_PAPER("PRINTER_OUT_OF_PAPER"),
  PROVIDER_ERROR("PROVIDER_ERROR");

  private String value;

  FailureReason(String value) {
    this.value = value;
  }

  public static FailureReason fromValue(String value) {
    for (FailureReason item : values()) {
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

  public static class Adapter extends TypeAdapter<FailureReason> {
    public Adapter() {}

    public void write(JsonWriter jsonWriter, FailureReason enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    public FailureReason read(JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return FailureReason.fromValue(value);
    }
  }
}
