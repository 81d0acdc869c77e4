/*
 * Runnable that, when run, calls HelperUtils.showProgress for the holder's target with 2 and a
 * null third argument.
 */
package unnamed;

class DelayedHandlerRunnable implements Runnable {
    final TaskHolder holder;
    DelayedHandlerRunnable(TaskHolder h) { holder = h; }

    public void run() {
        HelperUtils.showProgress(holder.target, 2, null);
    }
}
