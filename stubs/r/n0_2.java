package r;

import kotlinx.coroutines.flow.FlowCollector;

/** Stand-in for a holder of a state flow (Z) and a collector (b0). */
public final class n0_2 {
    public final app.flow.StateFlowImpl Z;
    public final FlowCollector b0;

    public n0_2(app.flow.StateFlowImpl state, FlowCollector collector) {
        this.Z = state;
        this.b0 = collector;
    }
}
