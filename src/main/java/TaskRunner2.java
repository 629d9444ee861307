/**
 * Runnable that, when run, calls show on the HelpWindow given to its constructor.
 */
public class TaskRunner2 implements Runnable, DebugMenuConstants
{
   private HelpWindow target;


   public TaskRunner2( HelpWindow target )
   {
      this.target = target;
   }


   @Override
   public void run()
   {
      target.show();
   }
}
