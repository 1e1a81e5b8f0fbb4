package app.transaction;

import com.squareup.sqldelight.Query;

public interface TransactionStore {
  Query<Merchant2> get();

  /**
   * Ten String arguments and one byte array, all positional, so argument order matters.
   */
  void save(String id, String name, byte[] logo, String address, String city, String postalCode, String country, String taxId, String phone, String email, String extra);
}
