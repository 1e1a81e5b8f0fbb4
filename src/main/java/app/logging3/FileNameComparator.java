/*
 * Orders File values by name with plain string comparison, so "b10" sorts before "b9". Non-File
 * elements fail the cast.
 */
package app.logging3;

import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(final T a, final T b) {
        return ComparisonsKt.compareValues(((File) a).getName(), ((File) b).getName());
    }
}
