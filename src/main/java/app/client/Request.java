package app.client;

/**
 * A request an execution context made for a listener, handed to the caller's block before it runs
 * (ExecutionContext.execute): the block sets what it needs and lets it proceed.
 */
public interface Request extends Transaction2 {
    void proceed();
}
