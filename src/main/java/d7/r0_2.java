package d7;

import b4.n1_2;

import r.k1_2;
import r.l1_2;
import r.m1_2;
import r.u1_2;

// Lambda group: Y selects which predicate j() evaluates on the captured value Z.
public final class r0_2 extends k6.g_2 implements r6.p_2 {
    public Object Z;
    public final int Y;

    /**
     * Y is fixed per instance, and h() passes it on to every new instance, so each one keeps
     * evaluating the same predicate.
     */
    public r0_2(int arity, i6.c completion, int variant) {
        super(arity, completion);
        this.Y = variant;
    }

    @Override
    public final Object e(Object value, Object completion) {
        // Every variant binds value into a fresh instance through h() and evaluates it with
        // d6.m_2.a, so the receiver's own Z is never changed.
        switch (Y) {
            case 0: {
                return ((r0_2) h((i6.c) completion, value)).j(d6.m_2.a);
            }
            case 1: {
                return ((r0_2) h((i6.c) completion, value)).j(d6.m_2.a);
            }
            case 2: {
                return ((r0_2) h((i6.c) completion, value)).j(d6.m_2.a);
            }
            case 3: {
                return ((r0_2) h((i6.c) completion, value)).j(d6.m_2.a);
            }
            case 4: {
                return ((r0_2) h((i6.c) completion, value)).j(d6.m_2.a);
            }
            default: {
                return ((r0_2) h((i6.c) completion, value)).j(d6.m_2.a);
            }
        }
    }

    @Override
    public final i6.c h(final i6.c completion, final Object value) {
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
    public final Object j(final Object result) {
        switch (Y) {
            case 0: {
                m0_2 command = (m0_2) Z;
                // Every branch passes result to n1_2.b before testing; the returned boolean
                // depends only on Z.
                n1_2.b(result);
                return command != m0_2.START;
            }
            case 1: {
                n1_2.b(result);
                // A null Z passes the cast and is not an instance, so this returns true.
                return !((i1.v0_2) Z instanceof i1.m0_2);
            }
            case 2: {
                n1_2.b(result);
                k1_2 message = (k1_2) Z;
                return message instanceof m1_2 || message instanceof l1_2;
            }
            case 3: {
                n1_2.b(result);
                // A null Z gives false here.
                return (k1_2) Z instanceof l1_2;
            }
            case 4: {
                n1_2.b(result);
                return !((k1_2) Z instanceof u1_2);
            }
            default: {
                n1_2.b(result);
                // Unlike case 4, this compares Z with the value u1_2.a through s6.g_2.a instead of
                // checking its type.
                return !s6.g_2.a((k1_2) Z, u1_2.a);
            }
        }
    }
}
