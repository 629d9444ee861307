public class NameList implements BiddingSystemStrings
{
   public String label;
   public String firstName;
   public String[] names;
   public String[] aliases;
   public String description;
   public boolean visible;
   public boolean locked;

/**
 * This constructor builds a visible, unlocked list.
 */
public NameList(String label, String firstName, String[] names, String[] aliases,
                String description)
{
   this.label = label;
   this.firstName = firstName;

   this.names = names;
   this.aliases = aliases;

   this.description = description;

   visible = true;
   locked = false;
}

/*
 * This constructor builds an unlocked list with the given visibility.
 */
public NameList(String label, String firstName, String [] names, String [] aliases,
                boolean visible, String description)
{
   this.label = label;
   this.firstName = firstName;

   this.names = names;
   this.aliases = aliases;

   this.visible = visible;
   this.description = description;

   locked = false;
}

/*
 * This constructor sets all fields.
 */
public NameList(String label, String firstName, String [] names, String [] aliases,
                String description, boolean visible, boolean locked)
{
   this.label = label;
   this.firstName = firstName;

   this.names = names;
   this.aliases = aliases;
   this.description = description;
   this.visible = visible;
   this.locked = locked;
}

/**
 * This method replaces the names in this list.
 */
public void setNames(String[] names)
{
   this.names = names;
}

/*
 * This method adds a name unless an equal one (ignoring case) is already present,
 * and returns the name as stored in the list.
 */
public String addName(String item)
{
   // Null returns null and blank input returns an empty string; neither changes the list.
   if (item == null) return null;

   item = item.trim();

   if (item.equals("")) return "";

   // A match ignoring case returns the stored spelling, so callers always get the list's form of
   // the name and no duplicate is added.
   for (int i = 0; i < names.length; i++)
   {
      if (names[i] != null && names[i].equalsIgnoreCase(item)) return names[i];
   }

// Drop empty entries and append the new name.

   int seek;
   // Count only non-null, non-blank entries, so the new array has exactly one free slot at the
   // end.
   int size = 0;

   for (seek = 0; seek < names.length; seek++)
   {
      if (names[seek] != null && !names[seek].trim().equals("")) size++;
   }

   String[] temp = names;
   names = new String[size+1];
   int spot = 0;

   for (seek = 0; seek < temp.length; seek++)
   {
      if (temp[seek] != null && !temp[seek].trim().equals(""))
         names[spot++] = temp[seek];
   }

   // The new name always goes last, after the surviving entries in their old order.
   names[names.length-1] = item;

   // After compaction, slot 0 holds the first surviving entry, or the new name when the list held
   // none.
   firstName = names[0];

   return item;
}

} // End class NameList.
