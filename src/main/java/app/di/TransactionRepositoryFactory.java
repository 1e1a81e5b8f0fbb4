/*
 * Supplies TransactionRepository by resolving AppDatabase from its provider on every get() and
 * passing it to DatabaseModule.provideTransactionRepository. A null result is rejected with
 * NullPointerException by checkNotNullFromProvides.
 */
package app.di;

import app.database.AppDatabase;
import app.repository.TransactionRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TransactionRepositoryFactory implements Factory<TransactionRepository> {
  private final Provider<AppDatabase> provider;

  public TransactionRepositoryFactory(Provider<AppDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public TransactionRepository get() {
    // The repository is not cached, so whether callers share one depends on how this factory is
    // scoped.
    return proxyProvideTransactionRepository(provider.get());
  }

  public static TransactionRepositoryFactory create(Provider<AppDatabase> provider) {
    return new TransactionRepositoryFactory(provider);
  }

  public static TransactionRepository proxyProvideTransactionRepository(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTransactionRepository(database));
  }
}
