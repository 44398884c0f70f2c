// Stands in for the private factory of kotlin.jvm.internal.Reflection (no public form); without kotlin-reflect it is a plain ReflectionFactory.
package R2;

import kotlin.jvm.internal.ReflectionFactory;

public final class n_2 {
    public static final ReflectionFactory a = new ReflectionFactory();
}
