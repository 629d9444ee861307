/**
 * Named term whose checks all report it as terminal, unnegated, non-variable and non-constant,
 * with zero arity, an empty key and a fixed type code.
 */
public abstract class AbstractTerm extends Variable
		implements BridgeConstants2 {
	
	public AbstractTerm (String name) { super (name); }

	public boolean isTerminal () { return true; }

	public boolean isNegated2 () { return false; }

	public boolean isVariable () { return false; }

	@Override
	public String getKey () { return ""; }

	public boolean isConstant () { return false; }

	public int getArity () { return 0; }

	public int getTypeCode () { return 13; }}
