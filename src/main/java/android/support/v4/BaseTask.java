/*
 * Runnable adapter whose run forwards to the subclass's execute method.
 */
package android.support.v4;

public abstract class BaseTask implements Runnable {

    @Override
    public void run() {
        execute();
    }

    public abstract void execute();
}
