/*
 * Accumulates an operation's outcome as OR-ed bit flags plus a failed marker, which addFlags and
 * merge can set but nothing clears.
 */
package unnamed;

public class TaskResult
{
    private int flags = 0;
    boolean failed = false;

    public TaskResult()
    {
        this.flags = 0;
        this.failed = false;
    }

    public TaskResult(int topic, int reason)
    {
        this.flags = 0;
        this.failed = false;
        this.addFlags(topic, reason);
    }

    public void addFlags(int topic, int reason)
    {
        // Failure is judged only on the bits of this call, not the accumulated ones. So 4 | 1024
        // is 0x404 and fails through 0x400, while 0x8 in one call and 0x20 in a later one never
        // fail together.
        int flags = topic | reason;
        this.flags |= flags;

        // any of these bits alone marks the result as failed
        if ((flags & 0x80) == 0x80 ||
                (flags & 0x10000) == 0x10000 ||
                (flags & 0x1) == 0x1 ||
                (flags & 0x100) == 0x100 ||
                (flags & 0x200) == 0x200 ||
                (flags & 0x400) == 0x400 ||
                (flags & 0x80000) == 0x80000 ||
                (flags & 0x8000) == 0x8000 ||
                (flags & 0x800) == 0x800)
        {
            this.failed = true;
        }
        else if ((flags & 0x8) == 0x8 &&
                (flags & 0x20) == 0x20)
        {
            this.failed = true;
        }
        else if ((flags & 0x8) == 0x8 &&
                (flags & 0x1000) == 0x1000)
        {
            this.failed = true;
        }
        else if ((flags & 0x8) == 0x8 &&
                (flags & 0x40) == 0x40)
        {
            this.failed = true;
        }
    }

    public void merge(TaskResult result)
    {
        // Flags are combined, and a failed source makes this result failed too.
        this.flags |= result.getFlags();

        if (result.isFailed())
        {
            this.failed = true;
        }
    }

    public int getFlags()
    {
        return this.flags;
    }

    public boolean hasFlag(int value)
    {
        // Every bit of value must be set, so hasFlag(0) is always true.
        return (this.flags & value) == value;
    }

    public boolean isSuccess()
    {
        // The 0x4000 bit turns a result that has not failed from success into warning.
        return !this.failed && !this.hasFlag(0x4000);
    }

    public boolean isWarning()
    {
        return !this.failed && this.hasFlag(0x4000);
    }

    public boolean isFailed()
    {
        return this.failed;
    }

}
