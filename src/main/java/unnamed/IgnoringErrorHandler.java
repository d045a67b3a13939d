package unnamed;

import h.n.b.l;
import h.n.c.h_2;
import h.n.c.i_2;

// One-argument lambda that accepts a Throwable and ignores it.
public final class IgnoringErrorHandler extends i_2 implements l {

    public static final IgnoringErrorHandler KIND_ZERO = new IgnoringErrorHandler(0);

    public static final IgnoringErrorHandler KIND_ONE = new IgnoringErrorHandler(1);

    public final int kind;

    @Override
    public final Object f(Object throwable) {
        int kind = this.kind;
        // Kinds 0 and 1 behave alike: the throwable goes to h_2.f and null is returned.
        if (kind != 0) {
            if (kind != 1) {
                // Any other kind ends here in a NullPointerException.
                throw null;
            }
            h_2.f((Throwable) throwable, "it");
            return null;
        }
        h_2.f((Throwable) throwable, "it");
        return null;
    }

    public IgnoringErrorHandler(int kind) {
        super(1);
        this.kind = kind;
    }
}
