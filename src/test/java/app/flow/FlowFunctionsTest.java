/*
 * Tests the flow helpers: first and firstMatching on finite flows, dropping values until a
 * predicate rejects one, a state flow collected on another thread, the ValueCollector modes and
 * the value semantics of the sharing strategy. Each test drives suspending code through
 * runBlocking, and flowOf yields after every value, so the code under test must work across real
 * suspension.
 */
package app.flow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.YieldKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingCommand;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class FlowFunctionsTest {
    /** A flow of values that suspends (yields) after each one. */
    private static Flow<Object> flowOf(Object... values) {
        return FlowKt.onEach(FlowKt.asFlow(Arrays.asList(values)), (value, c) -> YieldKt.yield(c));
    }

    private static Object run(Function2<CoroutineScope, Continuation<? super Object>, Object> block) throws InterruptedException {
        // runBlocking blocks the calling thread until the block finishes, and rethrows any
        // exception the block ends with.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private static FlowCollector<Object> into(List<Object> list) {
        return (value, c) -> {
            list.add(value);
            return Unit.INSTANCE;
        };
    }

    @Test
    public void firstGivesTheFirstValueOrFailsOnAnEmptyFlow() throws Exception {
        // first takes "a" and stops; the empty flow must throw NoSuchElementException for the test
        // to pass.
        assertEquals("a", run((scope, c) -> Flows.first(flowOf("a", "b"), c)));
        try {
            run((scope, c) -> Flows.first(flowOf(), c));
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void firstMatchingGivesTheFirstValueThePredicateAccepts() throws Exception {
        Flow<Object> commands = flowOf(SharingCommand.START, SharingCommand.STOP_AND_RESET_REPLAY_CACHE, SharingCommand.STOP);
        // Of the three commands, the result must be the second, so the predicate passes over START
        // and accepts STOP_AND_RESET_REPLAY_CACHE.
        assertSame(SharingCommand.STOP_AND_RESET_REPLAY_CACHE, run((scope, c) -> Flows.firstMatching(commands, new FlowPredicates(2, null, 0), c)));
    }

    @Test
    public void droppingFlowForwardsFromTheFirstRejectedValue() throws Exception {
        List<Object> forwarded = new ArrayList<>();
        r.l1_2 held = new r.l1_2(1);
        r.m1_2 other = new r.m1_2(2);
        r.l1_2 later = new r.l1_2(3);
        // The collector yields after each value, so forwarding must continue across suspension.
        FlowCollector<Object> suspending = (value, c) -> {
            forwarded.add(value);
            return YieldKt.yield(c);
        };
        run((scope, c) -> new DropWhileFlow(flowOf(held, other, later), new FlowPredicates(2, null, 3)).collect(suspending, c));
        // Only the first value is dropped; later has the same type as held and is still forwarded,
        // which shows that once one value is rejected, everything after it passes.
        assertEquals(Arrays.asList(other, later), forwarded);
    }

    @Test
    public void stateFlowCollectorSeesTheCurrentValueAndLaterChanges() throws Exception {
        StateFlowImpl state = new StateFlowImpl("a");
        BlockingQueue<Object> seen = new LinkedBlockingQueue<>();
        IOException end = new IOException("end");
        // Collection runs on its own thread because it does not finish by itself; the queue hands
        // values across with timeouts, so a hang makes the test fail instead of blocking it.
        Thread collecting = new Thread(() -> {
            try {
                run((scope, c) -> state.collect((value, c2) -> {
                    seen.add(value);
                    // On "end" the collector throws end, which stops the collection; the thread
                    // then records that exception in the queue.
                    return "end".equals(value) ? new ThrowingCollector(end).emit(value, c2) : Unit.INSTANCE;
                }, c));
            } catch (Throwable e) {
                seen.add(e);
            }
        });
        collecting.start();
        assertEquals("a", seen.poll(5, TimeUnit.SECONDS));
        state.emit("b", null);
        assertEquals("b", seen.poll(5, TimeUnit.SECONDS));
        // Emitting "b" again leaves the value unchanged, and the final isEmpty check shows the
        // collector did not see it twice.
        state.emit("b", null);
        state.emit("end", null);
        assertEquals("end", seen.poll(5, TimeUnit.SECONDS));
        assertSame(end, seen.poll(5, TimeUnit.SECONDS));
        collecting.join(5000);
        assertTrue(seen.isEmpty());
    }

    @Test
    public void collectorKindsPassValuesOn() throws Exception {
        List<Object> accepted = new ArrayList<>();
        // Mode 1 passes the emitted value to the Consumer.
        new ValueCollector(1, (androidx.core.util.Consumer<Object>) accepted::add).emit("v", null);
        assertEquals(List.of("v"), accepted);

        AtomicInteger reads = new AtomicInteger();
        androidx.datastore.core.DataStoreImpl store = new androidx.datastore.core.DataStoreImpl(() -> reads.incrementAndGet());
        new ValueCollector(2, store).emit(null, null);
        new ValueCollector(2, store).emit(null, null);
        // Two emits leave the stored value at 1, the result of a single call to the read counter.
        assertEquals(1, ((androidx.datastore.core.Data) store.stateFlow.getValue()).value);

        List<Object> signals = new ArrayList<>();
        r.n0_2 owner = new r.n0_2(new StateFlowImpl(null), into(signals));
        v.i_2 value = new v.i_2();
        new ValueCollector(3, owner).emit(value, null);
        new ValueCollector(3, owner).emit("ignored", null);
        new ValueCollector(3, owner).emit(new v.j_2(), null);
        // After three emits, owner.Z holds the v.i_2 instance, the string left it unchanged, and
        // the collector received exactly one Unit in total.
        assertSame(value, owner.Z.getValue());
        assertEquals(List.of(Unit.INSTANCE), signals);

        List<r.k1_2> messages = new ArrayList<>();
        r.p3_2 holder = new r.p3_2(messages::add);
        r.d_2 payload = new r.d_2();
        new ValueCollector(4, holder).emit(new r.n1_2(payload), null);
        new ValueCollector(4, holder).emit(r.u1_2.a, null);
        // holder.g ends up wrapping payload, the first message wraps holder.g, and r.u1_2.a
        // arrives as the second message.
        assertSame(payload, holder.g.a);
        assertSame(holder.g, ((r.n1_2) messages.get(0)).a);
        assertSame(r.u1_2.a, messages.get(1));
    }

    @Test
    public void sharingStrategiesAreAllAlike() {
        // Separate instances must be equal, hash alike and print empty brackets.
        assertEquals(new WhileSubscribed(), new WhileSubscribed());
        assertEquals(new WhileSubscribed().hashCode(), new WhileSubscribed().hashCode());
        assertEquals("SharingStarted.WhileSubscribed()", new WhileSubscribed().toString());
    }
}
