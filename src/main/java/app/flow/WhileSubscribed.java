/*
 * Provides a stateless sharing strategy in which every instance equals every other, with one fixed
 * hash and one fixed text for all of them.
 */
package app.flow;

import kotlin.collections.CollectionsKt;

// Stateless sharing strategy: every instance is equal to every other.
public final class WhileSubscribed {

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof WhileSubscribed);
    }

    @Override
    public int hashCode() {
        // The hash mixes 0 and Long.MAX_VALUE and is the same for every instance, which keeps it
        // consistent with equals.
        int result = Long.hashCode(0L);
        result = result * 31;
        result += Long.hashCode(Long.MAX_VALUE);
        return result;
    }

    @Override
    public String toString() {
        // The list built from an empty builder has no elements, so joinToString yields empty text
        // and the result is SharingStarted.WhileSubscribed(), as FlowFunctionsTest checks.
        return "SharingStarted.WhileSubscribed(" + CollectionsKt.joinToString(CollectionsKt.build(new kotlin.collections.builders.ListBuilder(2)), ", ", "", "", -1, "...", null) + ")";
    }
}
