/**
 * Labeled item whose suffix and callable, playable and hidden flags depend on an optional
 * DefaultResolver. With none, it reports "unknown" and false for each flag; otherwise it queries
 * the resolver with name or tests whether it is a SuitAlias or PendingState.
 */
public class StatusItem extends LabeledItem
{
	
	public DefaultResolver	source;

	
	public StatusItem		(String which, String caption)
		{
		// Passes null, so every query takes its no-resolver branch.
		this (which, caption, null);
		}
	
	
	public StatusItem		(String which, String caption, DefaultResolver resolver)
		{
		super (which, caption);
			
		source = resolver;
		}

	
	@Override
	public String getSuffix ()
		{
		if (source == null)
			return "unknown";
		else
			return source.describeKey (name);
		}
	
	
	@Override
	public boolean isCallable ()
		{
		if (source == null)
			return false;
		else
			return (source instanceof SuitAlias);
		}
	
	
	@Override
	public boolean isPlayable ()
		{
		if (source == null)
			return false;
		else
			return source.accepts (name);
		}
	
	
	@Override
	public boolean isHidden ()
		{
		if (source == null)
			return false;
		else
			return (source instanceof PendingState ||
					source instanceof SuitAlias);
		}



}
