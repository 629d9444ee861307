import java.util.Vector;

/**
 * A token. Each token has:<ul>
 * <li>A combination of a tag name plus a content value.</li>
 * <li>A kind.</li>
 * <li>A position.</li>
 * <li>An index of the tag name in the tag name list.</li>
 * <li>A vector of child tokens.</li>
 * <li>A description of any validation errors that occurred.</li>
 * </ul>
 */

class Token 
			implements		BiddingSystemStrings, 
							RuleXmlConstants
{
	public	int					kind;
	public	String				name;
	public	int					position;
	public	int					tokenId;
	
	public  boolean				valid;
	public  String				errorMessage;
	public	String				value;
	
	public  boolean				marked;
	public  Vector<Token>		children;
	
	// Constructors
	public Token (String tagName, int inPosition, int inKind)
	{
		name = tagName;
		position = inPosition;
		kind = inKind;
		// Name lookup
		tokenId = TextUtils.indexOfIgnoreCase(name, tagNames);
		if (tokenId > -1)
		{
			valid = true;
			errorMessage = null;
		}
		else
		{
			valid = false;
			errorMessage = "unknown token name";
		}
		// Content
		value = null;
		marked = false;
		children = new Vector<Token>();
	}
	
	public boolean isValid()
	{
		return valid;
	}
	
	// Updaters
	public void addChild(Token childToken)
	{
		children.addElement(childToken);
	}
	
	/**
	 * Returns the overall validity, so a token already invalid from its name stays false even for
	 * a clean value.
	 */
	public boolean assignValue(String inValue)
	{
		value = validateValue(inValue);
		return valid;
	}
	
	private String validateValue(String inValue)
	{
		String ret = inValue;
		// Validate for special characters
		if ( ! inValue.equals(""))
		{
			// The loop stops before the last entry of specialChars, so that entry is never
			// checked.
			for (int i = 0; i < specialChars.length - 1; i++)
			{
				if (	inValue.indexOf(specialChars[i]) > -1)
				{
					valid = false;
					errorMessage = "token value contains \"" + specialChars[i] + "\" reserved character";
					break;
				}
			}
			
			// Cannot escape text earlier, because a bad character will show up as the &lt; abbreviation
			if (valid)
				ret = TokenConverter.escapeText(inValue);
		}
		return ret;
	}
};
