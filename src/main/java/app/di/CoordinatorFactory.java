package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import services.Coordinator;

public final class CoordinatorFactory implements Factory<Coordinator> {
  @Override
  public Coordinator get() {
    return proxyProvideCoordinator();
  }

  public static CoordinatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Coordinator proxyProvideCoordinator() {
    return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.provideCoordinator());
  }

  private static final class InstanceHolder {
    private static final CoordinatorFactory INSTANCE = new CoordinatorFactory();
  }
}
