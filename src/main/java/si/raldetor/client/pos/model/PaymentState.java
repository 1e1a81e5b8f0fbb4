package si.raldetor.client.pos.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * State of a payment on the merchant backend. Gson reads and writes it through Adapter as its value string.
 */
@JsonAdapter(PaymentState.Adapter.class)
public enum PaymentState {
  STARTED("STARTED"),
  PROCESSING("PROCESSING"),
  ACCEPTED("ACCEPTED"),
  KYC_PROCESSING("KYC_PROCESSING"),
  CANCEL_REQUESTED("CANCEL_REQUESTED"),
  SUCCESS("SUCCESS"),
  FAILURE("FAILURE");

  private String value;

  PaymentState(String value) {
    this.value = value;
  }

  public static PaymentState fromValue(String value) {
    for (PaymentState item : values()) {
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

  public static class Adapter extends TypeAdapter<PaymentState> {
    public Adapter() {}

    public void write(JsonWriter jsonWriter, PaymentState enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    public PaymentState read(JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return PaymentState.fromValue(value);
    }
  }
}
