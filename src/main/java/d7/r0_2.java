package d7;

import kotlin.ResultKt;

import r.k1_2;
import r.l1_2;
import r.m1_2;
import r.u1_2;

// Lambda group: Y selects which predicate j() evaluates on the captured value Z.
public final class r0_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object Z;
    public final int Y;

    /**
     * Y is fixed per instance, and h() passes it on to every new instance, so each one keeps
     * evaluating the same predicate.
     */
    public r0_2(int arity, kotlin.coroutines.Continuation completion, int variant) {
        super(arity, completion);
        this.Y = variant;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Every variant binds value into a fresh instance through h() and evaluates it with
        // d6.m_2.a, so the receiver's own Z is never changed.
        switch (Y) {
            case 0: {
                return ((r0_2) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 1: {
                return ((r0_2) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 2: {
                return ((r0_2) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 3: {
                return ((r0_2) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 4: {
                return ((r0_2) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            default: {
                return ((r0_2) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object value, final kotlin.coroutines.Continuation completion) {
        switch (Y) {
            case 0: {
                // A new instance is built for each call, so each evaluation has its own Z.
                r0_2 lambda = new r0_2(2, completion, 0);
                lambda.Z = value;
                return lambda;
            }
            case 1: {
                r0_2 lambda = new r0_2(2, completion, 1);
                lambda.Z = value;
                return lambda;
            }
            case 2: {
                r0_2 lambda = new r0_2(2, completion, 2);
                lambda.Z = value;
                return lambda;
            }
            case 3: {
                r0_2 lambda = new r0_2(2, completion, 3);
                lambda.Z = value;
                return lambda;
            }
            case 4: {
                r0_2 lambda = new r0_2(2, completion, 4);
                lambda.Z = value;
                return lambda;
            }
            default: {
                r0_2 lambda = new r0_2(2, completion, 5);
                lambda.Z = value;
                return lambda;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        switch (Y) {
            case 0: {
                kotlinx.coroutines.flow.SharingCommand command = (kotlinx.coroutines.flow.SharingCommand) Z;
                // Every branch passes result to n1_2.b before testing; the returned boolean
                // depends only on Z.
                ResultKt.throwOnFailure(result);
                return command != kotlinx.coroutines.flow.SharingCommand.START;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                // A null Z passes the cast and is not an instance, so this returns true.
                return !((i1.v0_2) Z instanceof i1.m0_2);
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                k1_2 message = (k1_2) Z;
                return message instanceof m1_2 || message instanceof l1_2;
            }
            case 3: {
                ResultKt.throwOnFailure(result);
                // A null Z gives false here.
                return (k1_2) Z instanceof l1_2;
            }
            case 4: {
                ResultKt.throwOnFailure(result);
                return !((k1_2) Z instanceof u1_2);
            }
            default: {
                ResultKt.throwOnFailure(result);
                // Unlike case 4, this compares Z with the value u1_2.a through s6.g_2.a instead of
                // checking its type.
                return !kotlin.jvm.internal.Intrinsics.areEqual((k1_2) Z, u1_2.a);
            }
        }
    }
}
