/*
 * Creates threads named by threadName, which must be set before use; kind 0 gives priority 10, and
 * every other kind keeps the priority inherited from the creating thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory
{
    public final int kind;
    public String threadName;

    public NamedThreadFactory(int kind)
    { this.kind = kind; }

    @Override
    public final Thread newThread(Runnable runnable)
    {
        switch(kind)
        {
            default:
            case 2: return new Thread(runnable, this.threadName);
            case 1: return new Thread(runnable, this.threadName);
            case 0:
                Thread thread = new Thread(runnable, threadName);
                thread.setPriority(10);
                return thread;
        }
    }

}
