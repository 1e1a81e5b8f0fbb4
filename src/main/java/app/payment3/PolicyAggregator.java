/*
 * Merges the cancellation, loyalty and refund policies of several terminals into one. Each method
 * returns a fixed default for null or empty input, and returns a lone terminal's own policy object
 * unchanged whatever its compatibility. Otherwise it keeps terminals of at least PARTIAL
 * compatibility and groups them by the policy's defining values. One group yields a fresh policy
 * with those values and a false flag. Several groups yield a merged policy with a true flag: FULL
 * if every kept terminal's level is FULL, PARTIAL if any is, and NONE otherwise.
 */
package app.payment3;

import app.client.LookupLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class PolicyAggregator {
    public static final Schedule mergeCancellationPolicies(final Collection<AcquirerTerminal> collection) {
        boolean hasFull = false;
        if (collection != null && !collection.isEmpty()) {
            int numberOfApplications = collection.size();
            if (numberOfApplications == 1) {
                return ((AcquirerTerminal) CollectionsKt.first(collection)).getCancellationPolicy();
            }
            final List<AcquirerTerminal> sortedList = new ArrayList<>();
            Iterator<AcquirerTerminal> it = collection.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                AcquirerTerminal it2 = (AcquirerTerminal) next;
                // compareTo follows LookupLevel's declaration order, so this keeps PARTIAL and any
                // level declared after it.
                if (it2.getCompatibility().compareTo(LookupLevel.PARTIAL) >= 0) {
                    sortedList.add(it2);
                }
            }
            // Groups by the (mode, timeout, cutoff) triple in first-seen order. Only the number of
            // groups and the first key are used later.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Object element : sortedList) {
                Schedule key = ((AcquirerTerminal) element).getCancellationPolicy();
                Triple id = new Triple<>(key.getMode(), key.getTimeoutMs(), key.getCutoff());
                Object obj = linkedHashMap.get(id);
                if (obj == null) {
                    ArrayList arrayList = new ArrayList();
                    linkedHashMap.put(id, arrayList);
                    obj = arrayList;
                }
                ((List) obj).add(element);
            }
            numberOfApplications = linkedHashMap.size();
            // All kept terminals share these values, so the merged schedule copies them with the
            // flag set to false.
            if (numberOfApplications == 1) {
                final Triple key2 = (Triple) CollectionsKt.first(linkedHashMap.keySet());
                LookupLevel mode = (LookupLevel) key2.component1();
                Long timeout = (Long) key2.component2();
                return new Schedule(null, mode, timeout, (Schedule.TimeOfDay) key2.component3(), false, 1, null);
            }
            // The merge reaches this point with zero groups when no terminal was kept. In that
            // case the loops below do nothing, the all-FULL check passes on an empty list, and the
            // result is FULL with null timeout and cutoff.
            Long timeoutMs = null;
            Schedule.TimeOfDay cutoff = null;
            for (AcquirerTerminal plus : sortedList) {
                Schedule s2 = plus.getCancellationPolicy();
                final Long timeoutMs3 = s2.getTimeoutMs();
                // Keeps the smallest non-null timeout. For example, 30000, null and 15000 merge to
                // 15000.
                if (timeoutMs3 != null) {
                    if (timeoutMs != null) {
                        timeoutMs = Long.valueOf(RangesKt.coerceAtMost(timeoutMs.longValue(), timeoutMs3.longValue()));
                    } else {
                        timeoutMs = s2.getTimeoutMs();
                    }
                }
                final Schedule.TimeOfDay cutoff3 = s2.getCutoff();
                if (cutoff3 != null) {
                    if (cutoff != null) {
                        cutoff = (Schedule.TimeOfDay) RangesKt.coerceAtMost(cutoff, cutoff3);
                        if (cutoff != null) {
                            continue;
                        }
                    }
                    cutoff = s2.getCutoff();
                }
            }
            // The variable is reused as a flag: 1 means every kept schedule's mode is FULL.
            numberOfApplications = 1;
            if (!sortedList.isEmpty()) {
                Iterator<AcquirerTerminal> it1 = sortedList.iterator();
                while (it1.hasNext()) {
                    if (it1.next().getCancellationPolicy().getMode() != LookupLevel.FULL) {
                        numberOfApplications = 0;
                        break;
                    }
                }
            }
            if (numberOfApplications == 0 && !sortedList.isEmpty()) {
                Iterator<AcquirerTerminal> it2 = sortedList.iterator();
                while (it2.hasNext()) {
                    if (it2.next().getCancellationPolicy().getMode() == LookupLevel.FULL) {
                        hasFull = true;
                        break;
                    }
                }
            }
            // For example, modes FULL and PARTIAL give PARTIAL, and modes PARTIAL and NONE give
            // NONE.
            LookupLevel lookupLevel = numberOfApplications != 0 ? LookupLevel.FULL : hasFull ? LookupLevel.PARTIAL : LookupLevel.NONE;
            return new Schedule(null, lookupLevel, timeoutMs, cutoff, true, 1, null);
        }
        return new Schedule(null, null, null, null, true, 15, null);
    }

    /**
     * Same steps as the cancellation merge, but groups only by the loyalty kind, so there are no
     * timeout or cutoff values to combine.
     */
    public static final Limit mergeLoyaltyPolicies(final Collection<AcquirerTerminal> collection) {
        boolean hasFull = false;
        if (collection != null && !collection.isEmpty()) {
            int numberOfApplications = collection.size();
            if (numberOfApplications == 1) {
                return ((AcquirerTerminal) CollectionsKt.first(collection)).getLoyaltyPolicy();
            }
            final List<AcquirerTerminal> sortedList = new ArrayList<>();
            Iterator<AcquirerTerminal> it = collection.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                AcquirerTerminal it2 = (AcquirerTerminal) next;
                if (it2.getCompatibility().compareTo(LookupLevel.PARTIAL) >= 0) {
                    sortedList.add(it2);
                }
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Object element : sortedList) {
                Object obj;
                LookupLevel key = ((AcquirerTerminal) element).getLoyaltyPolicy().getKind();
                Object found = linkedHashMap.get(key);
                if (found == null) {
                    obj = new ArrayList();
                    linkedHashMap.put(key, obj);
                } else {
                    obj = found;
                }
                ((List) obj).add(element);
            }
            numberOfApplications = linkedHashMap.size();
            if (numberOfApplications == 1) {
                return new Limit(null, (LookupLevel) CollectionsKt.first(linkedHashMap.keySet()), false, 1, null);
            }
            numberOfApplications = 1;
            if (!sortedList.isEmpty()) {
                Iterator<AcquirerTerminal> it1 = sortedList.iterator();
                while (it1.hasNext()) {
                    if (it1.next().getLoyaltyPolicy().getKind() != LookupLevel.FULL) {
                        numberOfApplications = 0;
                        break;
                    }
                }
            }
            if (numberOfApplications == 0 && !sortedList.isEmpty()) {
                Iterator<AcquirerTerminal> it2 = sortedList.iterator();
                while (it2.hasNext()) {
                    if (it2.next().getLoyaltyPolicy().getKind() == LookupLevel.FULL) {
                        hasFull = true;
                        break;
                    }
                }
            }
            LookupLevel lookupLevel = numberOfApplications != 0 ? LookupLevel.FULL : hasFull ? LookupLevel.PARTIAL : LookupLevel.NONE;
            return new Limit(null, lookupLevel, true, 1, null);
        }
        // Null or empty input gets a limit whose first argument is Boolean.FALSE, with the flag
        // set to true.
        return new Limit(Boolean.FALSE, null, true, 2, null);
    }

    /**
     * Same steps as the loyalty merge, but groups by the refund policy's network level.
     */
    public static final CardInfo mergeRefundPolicies(final Collection<AcquirerTerminal> collection) {
        boolean hasFull = false;
        if (collection != null && !collection.isEmpty()) {
            int numberOfApplications = collection.size();
            if (numberOfApplications == 1) {
                return ((AcquirerTerminal) CollectionsKt.first(collection)).getRefundPolicy();
            }
            final List<AcquirerTerminal> sortedList = new ArrayList<>();
            Iterator<AcquirerTerminal> it = collection.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                AcquirerTerminal it2 = (AcquirerTerminal) next;
                if (it2.getCompatibility().compareTo(LookupLevel.PARTIAL) >= 0) {
                    sortedList.add(it2);
                }
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Object element : sortedList) {
                Object obj;
                LookupLevel key = ((AcquirerTerminal) element).getRefundPolicy().getNetwork();
                Object found = linkedHashMap.get(key);
                if (found == null) {
                    obj = new ArrayList();
                    linkedHashMap.put(key, obj);
                } else {
                    obj = found;
                }
                ((List) obj).add(element);
            }
            numberOfApplications = linkedHashMap.size();
            if (numberOfApplications == 1) {
                // Every kept terminal shares this network level, so it is copied with the flag set
                // to false.
                return new CardInfo(null, (LookupLevel) CollectionsKt.first(linkedHashMap.keySet()), false, 1, null);
            }
            numberOfApplications = 1;
            if (!sortedList.isEmpty()) {
                Iterator<AcquirerTerminal> it1 = sortedList.iterator();
                while (it1.hasNext()) {
                    if (it1.next().getRefundPolicy().getNetwork() != LookupLevel.FULL) {
                        numberOfApplications = 0;
                        break;
                    }
                }
            }
            if (numberOfApplications == 0 && !sortedList.isEmpty()) {
                Iterator<AcquirerTerminal> it2 = sortedList.iterator();
                while (it2.hasNext()) {
                    if (it2.next().getRefundPolicy().getNetwork() == LookupLevel.FULL) {
                        hasFull = true;
                        break;
                    }
                }
            }
            LookupLevel lookupLevel = numberOfApplications != 0 ? LookupLevel.FULL : hasFull ? LookupLevel.PARTIAL : LookupLevel.NONE;
            return new CardInfo(null, lookupLevel, true, 1, null);
        }
        return new CardInfo(null, null, true, 3, null);
    }
}
