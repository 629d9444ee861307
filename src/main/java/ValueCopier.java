/**
 Copies the current value of the vertical scroll bar of an
 EditBlockState into the selection of a PastePopupTask.
*/
public class ValueCopier implements Runnable
  {
  private PastePopupTask target;
  private EditBlockState source;

  public ValueCopier(PastePopupTask therect, EditBlockState thetext)
    {
    target = therect;
    source = thetext;
    }

  /**
   * The value is read when run executes, not when the copier is built, so a scroll change made
   * before a deferred run is still picked up.
   */
  @Override
  public void run()
    {
    target.selection = source.verticalScrollBar.getValue();
    }

  }
