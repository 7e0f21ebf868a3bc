/*
 * Groups six boolean suspend predicates in one SuspendLambda class, chosen by variant.
 * invoke(value, completion) calls create() to get a fresh instance holding value and the same
 * variant, then runs that instance's invokeSuspend(). invokeSuspend() never suspends and always
 * returns a Boolean, which fits a Function2 predicate that PredicateCollector casts to Boolean.
 */
package app.flow;

import androidx.datastore.core.Data;
import androidx.datastore.core.State;

import kotlin.ResultKt;

import r.k1_2;
import r.l1_2;
import r.m1_2;
import r.u1_2;

// Lambda group: variant selects which predicate invokeSuspend() evaluates on the captured value.
public final class FlowPredicates extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The argument under test. It is null until create() assigns it.
     */
    public Object value;
    /**
     * Selects the predicate. Variants 0 to 4 each have their own case, and any other number
     * behaves like 5: create() builds variant 5 and invokeSuspend() takes its default branch.
     */
    public final int variant;

    /**
     * variant is fixed per instance, and create() passes it on to every new instance, so each one keeps
     * evaluating the same predicate.
     */
    public FlowPredicates(int arity, kotlin.coroutines.Continuation completion, int variant) {
        // Arity 2 counts the tested value and the continuation.
        super(arity, completion);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Every variant binds value into a fresh instance through create() and evaluates it with
        // kotlin.Unit.INSTANCE, so the receiver's own value is never changed.
        switch (variant) {
            case 0: {
                // The branches are identical; the variant only matters inside create() and
                // invokeSuspend(). A second argument that is not a Continuation fails with
                // ClassCastException.
                return ((FlowPredicates) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 1: {
                return ((FlowPredicates) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 2: {
                return ((FlowPredicates) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 3: {
                return ((FlowPredicates) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 4: {
                return ((FlowPredicates) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            default: {
                return ((FlowPredicates) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object value, final kotlin.coroutines.Continuation completion) {
        switch (variant) {
            case 0: {
                // A new instance is built for each call, so each evaluation has its own value.
                FlowPredicates lambda = new FlowPredicates(2, completion, 0);
                lambda.value = value;
                return lambda;
            }
            case 1: {
                FlowPredicates lambda = new FlowPredicates(2, completion, 1);
                lambda.value = value;
                return lambda;
            }
            case 2: {
                FlowPredicates lambda = new FlowPredicates(2, completion, 2);
                lambda.value = value;
                return lambda;
            }
            case 3: {
                FlowPredicates lambda = new FlowPredicates(2, completion, 3);
                lambda.value = value;
                return lambda;
            }
            case 4: {
                FlowPredicates lambda = new FlowPredicates(2, completion, 4);
                lambda.value = value;
                return lambda;
            }
            default: {
                // Unknown variants become 5 here, so the new instance always takes the default
                // predicate branch.
                FlowPredicates lambda = new FlowPredicates(2, completion, 5);
                lambda.value = value;
                return lambda;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        switch (variant) {
            case 0: {
                // A null value passes the cast and gives true, because null differs from START.
                kotlinx.coroutines.flow.SharingCommand command = (kotlinx.coroutines.flow.SharingCommand) value;
                // Every branch passes result to ResultKt.throwOnFailure before testing; the returned boolean
                // depends only on value.
                ResultKt.throwOnFailure(result);
                // Example: STOP or STOP_AND_RESET_REPLAY_CACHE yields true, and START yields
                // false.
                return command != kotlinx.coroutines.flow.SharingCommand.START;
            }
            case 1: {
                // A non-null value that is not a State fails the cast with ClassCastException.
                ResultKt.throwOnFailure(result);
                // A null value passes the cast and is not an instance, so this returns true.
                return !((State) value instanceof Data);
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                // A value that is not a k1_2 fails with ClassCastException; a null value passes
                // the cast and gives false.
                k1_2 message = (k1_2) value;
                // True for either of the two types, false otherwise.
                return message instanceof m1_2 || message instanceof l1_2;
            }
            case 3: {
                ResultKt.throwOnFailure(result);
                // A null value gives false here.
                return (k1_2) value instanceof l1_2;
            }
            case 4: {
                ResultKt.throwOnFailure(result);
                // True for anything that is not a u1_2, including null.
                return !((k1_2) value instanceof u1_2);
            }
            default: {
                // Returns false only when value equals u1_2.a. A null value gives true unless
                // u1_2.a is also null.
                ResultKt.throwOnFailure(result);
                // Unlike case 4, this compares value with u1_2.a through Intrinsics.areEqual instead of
                // checking its type.
                return !kotlin.jvm.internal.Intrinsics.areEqual((k1_2) value, u1_2.a);
            }
        }
    }
}
