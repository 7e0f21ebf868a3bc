package d7;

// Collector that fails every emission with the stored throwable.
public final class x0_2 implements kotlinx.coroutines.flow.FlowCollector {
    public final Throwable U;

    public x0_2(Throwable failure) {
        this.U = failure;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // sneakyThrow always throws; its return type only lets this line be written as a throw.
        throw sneakyThrow(U);
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
