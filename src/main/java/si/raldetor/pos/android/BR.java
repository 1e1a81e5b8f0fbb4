package si.raldetor.pos.android;

/**
 * The ids of the layouts' binding variables, as the bindings pass them to notifyPropertyChanged
 * and setVariable. 0 stands for every property.
 */
public class BR {
  public static final int _all = 0;

  public static final int mainViewModel = 1;

  public static final int money = 2;

  public static final int transaction = 3;

  public static final int paymentMethod = 5;

  public static final int gratuityOption = 6;

  public static final int voidTransaction = 7;

  public static final int viewModel = 8;
}
