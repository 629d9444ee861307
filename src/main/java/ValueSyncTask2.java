public class ValueSyncTask2 implements Runnable {
  private LeadPlayTask target;
  private EditBlockState source;

  //*********************************************************************
  public ValueSyncTask2(LeadPlayTask target, EditBlockState source) {
    this.target = target;
    this.source = source;
  }

  //*********************************************************************
  // Copy the position of the scroll bar to the target.
  @Override
  public void run() {
    // Copies the current scroll bar value into the target's status field when the task runs.
    target.status = source.verticalScrollBar.getValue();
  }

}//class ValueSyncTask2
