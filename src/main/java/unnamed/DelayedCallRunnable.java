/*
 * Runnable that, when run, hands its holder's view to HelperUtils.setVisibility with 0 and null.
 */
package unnamed;

class DelayedCallRunnable implements Runnable {
    final TaskHolder target;

    DelayedCallRunnable(TaskHolder taskholder) {
        this.target = taskholder;
    }

    public void run() {
        HelperUtils.setVisibility(target.view, 0, null);
    }
}
