/**
 * Holds a name and a value
 */
public class NameValuePair
{private String name;
 private String value;
 
 public NameValuePair(String n, String v)
 {name = n;
  value = v;
 }
 
 public String getName()
 {return name;
 }
 
 public void setValue(String v)
 {value = v;
 }
 
 public String getValue()
 {return value;
 }
 
}
