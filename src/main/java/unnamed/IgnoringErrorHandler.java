package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// One-argument lambda that accepts a Throwable and ignores it.
public final class IgnoringErrorHandler extends Lambda implements Function1 {

    public static final IgnoringErrorHandler KIND_ZERO = new IgnoringErrorHandler(0);

    public static final IgnoringErrorHandler KIND_ONE = new IgnoringErrorHandler(1);

    public final int kind;

    @Override
    public final Object invoke(Object throwable) {
        // Kinds 0 and 1 behave alike: the throwable is checked for null and null is returned.
        if (kind != 0) {
            if (kind != 1) {
                // Any other kind ends here in a NullPointerException.
                throw null;
            }
            Intrinsics.checkNotNullParameter((Throwable) throwable, "it");
            return null;
        }
        Intrinsics.checkNotNullParameter((Throwable) throwable, "it");
        return null;
    }

    public IgnoringErrorHandler(int kind) {
        super(1);
        this.kind = kind;
    }
}
