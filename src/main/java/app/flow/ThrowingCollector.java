/*
 * Fails every emission by rethrowing the stored Throwable unchanged, whether it is checked or not.
 * sneakyThrow relies on erased generics, so the cast to T does nothing at run time.
 */
package app.flow;

// Collector that fails every emission with the stored throwable.
public final class ThrowingCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final Throwable error;

    public ThrowingCollector(Throwable failure) {
        this.error = failure;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // sneakyThrow always throws; its return type only lets this line be written as a throw.
        throw sneakyThrow(error);
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable itself is thrown, not a wrapper.
        throw (T) thrown;
    }
}
