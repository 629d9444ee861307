/**
* Holds the details of a single rule file entry: its name, kind,
* description, file suffix and location.
*/
public class RuleFileSpec
{
    public String ruleName;
    public String fileKind;
    public String description;
    public String suffix;
    public String location;

    public RuleFileSpec(String rule, String type, String notes,
        String end, String path)
    {
        ruleName = rule;
        fileKind = type;
        description = notes;
        suffix = end;
        location = path;
    }
}
