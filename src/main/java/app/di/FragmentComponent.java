/*
 * Supplies AppDatabase by passing a Context from its provider to DatabaseModule.provideDatabase on
 * each get(). Every call opens a new driver, so keeping a single database depends on how callers
 * scope this factory.
 */
package app.di;

import android.content.Context;

import app.database.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentComponent implements Factory<AppDatabase> {
  private final Provider<Context> provider;

  public FragmentComponent(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public AppDatabase get() {
    return proxyProvideDatabase(provider.get());
  }

  public static FragmentComponent create(Provider<Context> provider) {
    return new FragmentComponent(provider);
  }

  public static AppDatabase proxyProvideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context));
  }
}
