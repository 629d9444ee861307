/**
 * Runnable that shows the help window page at the stored index, passing the stored flag.
 */
public class PathActionTask implements Runnable, DebugMenuConstants {
	private HelpWindow target;
	private int index;
	private boolean flag;

	public PathActionTask (HelpWindow target, int index, boolean flag) {
		this.target = target;
		this.index = index;
		this.flag = flag; }

	@Override
	public void run () { target.showPage (index, flag); }}
