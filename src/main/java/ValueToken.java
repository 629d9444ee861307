/**
 * Variable holding error text and an int value, which is -1 after the one-argument constructor;
 * isValid always returns false.
 */
public class ValueToken extends Variable
{
private String text;
private int value;
			
public ValueToken(String text)
{
	super("");
	this.text = text;
	
	value = -1;
}

public ValueToken(String text, int value)
{
	super("");
	this.text = text;
	this.value = value;
}

public boolean isValid()
{
	return false;
}

@Override
public String getErrorText()
{
	return text;
}

public void setValue(int value)
{
	this.value = value;
}

public int getValue()
{
	return value;
}

}
