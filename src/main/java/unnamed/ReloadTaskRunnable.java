/*
 * Runnable that reloads payment details by starting a fresh PaymentDetailsLoadTask for the
 * fragment it holds.
 */
package unnamed;

class ReloadTaskRunnable
  implements Runnable
{
  final PaymentDetailsFragment fragment;

  ReloadTaskRunnable(PaymentDetailsFragment parent)
  {
    this.fragment = parent;
  }

  public void run()
  {
    new PaymentDetailsLoadTask(this.fragment).execute(new Void[0]);
  }
}
