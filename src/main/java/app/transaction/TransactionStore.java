package app.transaction;

public interface TransactionStore {
  J1.a_2<Merchant2> get();

  /**
   * Ten String arguments and one byte array, all positional, so argument order matters.
   */
  void save(String id, String name, byte[] logo, String address, String city, String postalCode, String country, String taxId, String phone, String email, String extra);
}
