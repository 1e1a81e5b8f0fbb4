/*
 * Groups constants under their parents, in declaration order: each constant whose getParent() is
 * non-null is appended to its parent's list, so Denmark maps to [Denmark, FaroeIslands,
 * Greenland].
 */
package app.event;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;

final class ChildrenIndex extends Lambda<HashMap<Country, List<Country>>> implements Function0<HashMap<Country, List<Country>>> {
    public static final ChildrenIndex INSTANCE = new ChildrenIndex();

    public ChildrenIndex() {
        super(0);
    }

    @Override
    public final HashMap<Country, List<Country>> invoke() {
        HashMap<Country, List<Country>> hashMap = new HashMap<>();
        for (Country country : Country.values()) {
            // Forces the parent lazy of every constant, so an unknown parent code throws here.
            // Constants without children get no entry, so get() returns null for them.
            Country parent = country.getParent();
            if (parent != null) {
                List<Country> list = hashMap.get(parent);
                if (list == null) {
                    // each list starts with the parent itself
                    list = CollectionsKt.mutableListOf(new Country[]{parent});
                    hashMap.put(parent, list);
                }
                list.add(country);
            }
        }
        return hashMap;
    }
}
