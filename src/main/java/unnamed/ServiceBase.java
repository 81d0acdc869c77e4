/*
 * Abstract service contract: readiness check, session builder access, applying a flags and reason
 * pair, and diagnostic dumping.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class ServiceBase
{
    public abstract boolean isReady();

    public abstract ResponseBuilder getSession();

    public abstract void applyFlags(int flags, int reason);

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter pw, String[] args);
}
