/*******************************************************************************
*                                                                              *
* Runnable that passes a fixed command to the view.                            *
*                                                                              *
*******************************************************************************/

   public class SetupRunner implements Runnable
      {
      /**
       * Set once by the constructor and used by every run; a null view makes run throw
       * NullPointerException.
       */
      private ShowsetView pointer;

      public SetupRunner(ShowsetView pointer)
         {
         this.pointer = pointer;
         }

      /**
       * Each run sends the same literal command to dispatchResult on the stored view, so repeated
       * runs repeat the identical call.
       */
      @Override
      public void run()
         { pointer.dispatchResult("bbshowsetpu1 run"); }
      }
