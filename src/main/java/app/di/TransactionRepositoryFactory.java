package app.di;

import app.database.AppDatabase;
import app.repository.TransactionRepository;

/**
 * Each get() builds a new TransactionRepository over the AppDatabase the provider returns at that
 * call; nothing here caches it.
 */
public final class TransactionRepositoryFactory implements U1.c_2<TransactionRepository> {
  private final A2.a_2<AppDatabase> provider;

  public TransactionRepositoryFactory(A2.a_2<AppDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public TransactionRepository get() {
    return proxyProvideTransactionRepository(provider.get());
  }

  public static TransactionRepositoryFactory create(A2.a_2<AppDatabase> provider) {
    return new TransactionRepositoryFactory(provider);
  }

  public static TransactionRepository proxyProvideTransactionRepository(AppDatabase database) {
    return U1.e_2.d(DatabaseModule.INSTANCE.provideTransactionRepository(database));
  }
}
