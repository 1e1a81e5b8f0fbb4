package app.limits;

import app.client.Invocable;

import P2.a_2;

/**
 * Iterable over Sequenced items, with a count reported by getCount.
 */
public interface Group extends Iterable<Sequenced>, Invocable, a_2 {
    int getCount();
}
