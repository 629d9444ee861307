/**
 * Holds one parsed constraint term: its owner component, word position, a TYPE_ code, an OP_ code
 * (set or test), a rank, and the prefix, label, code and value strings, all public and set by the
 * constructor. toString and describeWithoutValue render the same fixed-width row, the latter
 * without the value, while typeName and operationName return the bare words for the two codes.
 * Unknown codes print as question marks rather than failing.
 */
public class ConstraintToken implements BiddingSystemStrings
{
	public static final int TYPE_NONE = 0;
	public static final int TYPE_SUIT = 1;
	public static final int TYPE_ATTR = 2;
	public static final int TYPE_BOOL = 3;
	public static final int TYPE_CARD = 4;
	public static final int TYPE_LEVEL = 5;

	public static final int OP_SET			= 0;
	public static final int OP_TEST			= 1;

	/**
	 * The MODE_ constants reuse the same 0 and 1 as the OP_ constants.
	 */
	public static final int MODE_SET		= 0;
	public static final int MODE_TEST		= 1;

	public ComponentBase owner;
	public int position;
	public int type;
	public int operation;
	public int rank;
	public String prefix;
	public String label;
	public String code;
	public String value;

	public ConstraintToken(ComponentBase owner, int pos, int type, int op, int rank, String prefix, String label, String code, String value)
	{
		this.owner = owner;
		position = pos;
		this.type = type;
		this.operation = op;
		this.rank = rank;
		this.prefix = prefix;
		this.label = label;
		this.code = code;
		this.value = value;
	}

	@Override
	public String toString()
	{
		// The type and operation columns together take eleven characters, so labels line up across
		// rows; for example TYPE_SUIT with OP_TEST gives " suit  test" followed directly by the
		// quoted label, the code in parentheses and the value.
		String result = TextUtils.padLeft(position, 6);
		switch (type)
		{
		case TYPE_SUIT:
			result = result + " suit ";
			break;
		case TYPE_ATTR:
			result = result + " attr ";
			break;
		case TYPE_BOOL:
			result = result + " bool ";
			break;
		case TYPE_CARD:
			result = result + " card ";
			break;
		case TYPE_LEVEL:
			result = result + " levl ";
			break;
		default:
			result = result + " ???? ";
			break;
		}

		switch (operation)
		{
		case OP_SET:
			result = result + " set ";
			break;
		case OP_TEST:
			result = result + " test";
			break;
		default:
			result = result + " ????";
			break;

		}
		// A null prefix is left out; otherwise the prefix precedes the quoted label with one space
		// between them.
		if (prefix == null)
		{
			result = result + "\"" + label + "\" (" + code + ") " + value;
		}
		else
		{
			result = result + prefix + " \"" + label + "\" (" + code + ") " + value;
		}
		return result;
	}

	public String describeWithoutValue()
	{
		String result = TextUtils.padLeft(position, 6);
		switch (type)
		{
		case TYPE_SUIT:
			result = result + " suit";
			break;
		case TYPE_ATTR:
			result = result + " attr";
			break;
		case TYPE_BOOL:
			result = result + " bool";
			break;
		case TYPE_CARD:
			result = result + " card";
			break;
		case TYPE_LEVEL:
			result = result + " levl";
			break;
		default:
			result = result + " ????";
			break;
		}

		switch (operation)
		{
		case OP_SET:
			// The spacing differs from toString (" suit" then "  set ") but keeps the same total
			// width of eleven characters, so both renderings align their labels.
			result = result + "  set ";
			break;
		case OP_TEST:
			result = result + " test ";
			break;
		default:
			result = result + " ???? ";
			break;
		}

		if (prefix == null)
		{
			result = result + "\"" + label + "\" (" + code + ")";
		}
		else
		{
			result = result + prefix + " \"" + label + "\" (" + code + ")";
		}
		return result;
	}

	public String typeName()
	{
		String result;

		if (type == TYPE_SUIT)
		{
			result = "suit";
		}
		else if (type == TYPE_ATTR)
		{
			result = "attr";
		}
		else if (type == TYPE_BOOL)
		{
			result = "bool";
		}
		else if (type == TYPE_CARD)
		{
			result = "card";
		}
		else if (type == TYPE_LEVEL)
		{
			result = "levl";
		}
		else
		{
			result = " ????";
		}
		return result;
	}

	public String operationName()
	{
		if (operation == OP_SET)
		{
			return "set";
		}
		else if (operation == OP_TEST)
		{
			return "test";
		}
		return "????";
	}

	public String getValue()
	{
		return value;
	}
}
