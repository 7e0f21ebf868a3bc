package d7;

import b4.o9;

// Stateless sharing strategy: every instance is equal to every other.
public final class s0_2 {

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof s0_2);
    }

    @Override
    public int hashCode() {
        // The hash mixes 0 and Long.MAX_VALUE and is the same for every instance, which keeps it
        // consistent with equals.
        long defaultParameterValue = 0;
        int result = Long.hashCode(defaultParameterValue);
        result = result * 31;
        result += Long.hashCode(Long.MAX_VALUE);
        return result;
    }

    @Override
    public String toString() {
        return "SharingStarted.WhileSubscribed(" + e6.k_2.r(o9.a(new f6.c(2)), null, null, null, null, 63) + ")";
    }
}
