package p.haeg.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A piece of work handed to a listener to run when it chooses (on any thread or executor). It
 * runs at most once; its result, or what it threw, is read back through get().
 */
public class CallableTask extends FutureTask<Boolean> {

    public CallableTask(Callable<Boolean> callable) {
        super(callable);
    }
}
