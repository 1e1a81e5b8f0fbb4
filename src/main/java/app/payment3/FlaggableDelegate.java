/*
 * Wraps another Flaggable under a label and forwards every Flaggable and Merchant2 call to it
 * unchanged, including equals, hashCode and compareTo. The label affects only getLabel and
 * toString, so wrappers around the same delegate give the same answers whatever their labels.
 * Nothing is cached: each call reads the delegate's current answer.
 */
package app.payment3;

import app.client.Callable;
import app.event.Country;
import app.event.LineItem;
import app.event.Merchant2;

import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;

public final class FlaggableDelegate implements Flaggable, Merchant2 {
    /**
     * Receives every forwarded call; the wrapper keeps no state of its own beyond the label.
     */
    public final Flaggable delegate;
    public final String label;

    public FlaggableDelegate(Flaggable flaggable, String label) {
        this.delegate = flaggable;
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override // java.lang.Object
    public String toString() {
        // Quotes the label and pairs it with the delegate, so label main gives 'main' <=> followed
        // by the delegate's text.
        return '\'' + this.label + "' <=> " + this.delegate;
    }

    @Override
    public String getCode() {
        return this.delegate.getCode();
    }

    @Override
    public String getName() {
        return this.delegate.getName();
    }

    @Override
    public long getId() {
        return this.delegate.getId();
    }

    @Override
    public String getMerchantId() {
        return this.delegate.getMerchantId();
    }

    @Override
    public String getAddress() {
        return this.delegate.getAddress();
    }

    @Override
    public String getRegion() {
        return this.delegate.getRegion();
    }

    @Override
    public boolean isActive() {
        return this.delegate.isActive();
    }

    @Override
    public Country getLocation() {
        return this.delegate.getLocation();
    }

    @Override
    public String getCountryCode() {
        return this.delegate.getCountryCode();
    }

    @Override
    public Set<LineItem> getItems() {
        return this.delegate.getItems();
    }

    @Override
    public String getCurrencyName() {
        return this.delegate.getCurrencyName();
    }

    @Override
    public TimeZone getTimeZone() {
        return this.delegate.getTimeZone();
    }

    @Override
    public String getChannel() {
        return this.delegate.getChannel();
    }

    @Override
    public Iterator<LineItem> iterator() {
        return this.delegate.iterator();
    }

    @Override
    public int compareTo(Merchant2 other) {
        return this.delegate.compareTo(other);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        // Passes other as given, so comparing two wrappers asks the first delegate about the
        // second wrapper itself, not about the second delegate.
        return this.delegate.equals(other);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Uses the delegate's hash, so a wrapper and its delegate land in the same hash bucket.
        return this.delegate.hashCode();
    }

    @Override
    public <T> T invoke(Callable<T> callable) {
        return this.delegate.invoke(callable);
    }

    @Override
    public <T> T invokeWithCount(Callable<T> callable, Integer num) {
        return this.delegate.invokeWithCount(callable, num);
    }

    @Override
    public <T> T invokeFull(Callable<T> fmt, boolean s, Integer i, Integer limit, String str) {
        return this.delegate.invokeFull(fmt, s, i, limit, str);
    }

    @Override
    public <T> T invokeChecked(Callable<T> callable, boolean z, Integer num) {
        return this.delegate.invokeChecked(callable, z, num);
    }
}
