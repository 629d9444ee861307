/*
 * Holds a named bidding configuration as a list of convention names and a list of name/value
 * selections, with case-insensitive lookups, in-place edits and XML output. The add methods do not
 * check for duplicates, so either list may hold repeated names.
 */
import java.util.Vector;

public class Configuration implements BiddingSystemStrings {

public String name;
public Vector<String> conventions;
public Vector<NamedValue> selections;

public Configuration () {
name = "not set";
conventions = new Vector<>();
selections = new Vector<>();
}

public Configuration (String n) {
name = n;
conventions = new Vector<>();
selections = new Vector<>();
}

@Override
public String toString () {
return name + " " + conventions.size() + " conventions " + selections.size() + " selections";
}

public void setName (String n) {
name = n;
}

public void addConvention (String n) {
conventions.addElement(n);
}

public boolean hasConvention (String p) {
int len = conventions.size();
for (int c=0; c<len; c++) {
if (conventions.elementAt(c).equalsIgnoreCase(p)) {
return true;
}
}
return false;
}

public void addSelection (String n, String v) {
NamedValue nv = new NamedValue (n, v);
selections.addElement(nv);
}

public void addSelectionEntry (NamedValue nv) {
selections.addElement(nv);
}

public boolean hasSelection (String n) {
int len = selections.size();
for (int c=0; c<len; c++) {
if (selections.elementAt(c).name.equalsIgnoreCase(n)) {
return true;
}
}
return false;
}

/**
 * Returns the value of the first selection whose name matches ignoring case, or the text "not set"
 * when none does.
 */
public String getSelectionValue (String n) {
int len = selections.size();
for (int c=0; c<len; c++) {
if (selections.elementAt(c).name.equalsIgnoreCase(n)) {
return selections.elementAt(c).value;
}
}
return "not set";
}

/**
 * Only the first entry with a matching name is tested; a later duplicate that holds the wanted
 * value still yields false.
 */
public boolean hasSelectionValue (String n, String v) {
int len = selections.size();
for (int c=0; c<len; c++) {
if (selections.elementAt(c).name.equalsIgnoreCase(n)) {
return selections.elementAt(c).value.equalsIgnoreCase(v);
}
}
return false;
}

//toggle convention state between on and off
public void toggleConvention (String n) {
// Unlike hasConvention, contains matches case-sensitively, so toggling "stayman" while "Stayman"
// is held adds a second entry.
if (conventions.contains(n)) {
conventions.remove(n);
}
else {
conventions.addElement(n);
}
}

public void setSelectionValue (String n, String v) {
int len = selections.size();
for (int c=0; c<len; c++) {
// Every selection with a matching name gets the new value, not just the first.
if (n.equalsIgnoreCase(selections.elementAt(c).name)) {
selections.elementAt(c).value = v;
}
}
}

//two strings
public void replaceConvention (String p, String q) {
int len = conventions.size();
for (int c=0; c<len; c++) {
if (conventions.elementAt(c).equalsIgnoreCase(p)) {
// Removing and then inserting at the same index keeps the convention's position; only the first
// match is replaced.
conventions.removeElementAt(c);
conventions.insertElementAt(q, c);
break;
}
}
}

//two strings
public void renameSelection (String p, String q) {
for (int c=0; c<selections.size(); c++) {
if (selections.elementAt(c).name.equalsIgnoreCase(p)) {
selections.elementAt(c).name = q;
}
}
}

//three strings
public void updateSelectionValue (String n, String p, String q) {
for (int c=0; c<selections.size(); c++) {
if (selections.elementAt(c).name.equalsIgnoreCase(n)) {
// The value changes only if the first entry named n currently holds p, ignoring case; the loop
// stops at that entry either way.
if (selections.elementAt(c).value.equalsIgnoreCase(p)) {
selections.elementAt(c).value = q;
}
break;
}
}
}

public String toXml (String indent) {
// Each text passes through TokenConverter.unescapeText; lines end in CRLF and child elements sit
// two spaces deeper than indent.
String xml = indent+"<configuration>"+"<name>"+TokenConverter.unescapeText(name)+"</name>"+"\r\n";
for (int c=0; c<conventions.size(); c++) {
xml += indent+"  "+"<convention>"+TokenConverter.unescapeText(conventions.elementAt(c))+"</convention>"+"\r\n";
}

for (int c=0; c<selections.size(); c++) {
xml += indent+"  "+"<selected>"+"<name>"+TokenConverter.unescapeText(selections.elementAt(c).name)+"</name>"+"<value>"+TokenConverter.unescapeText(selections.elementAt(c).value)+"</value>"+"</selected>"+"\r\n";
}

xml += indent+"</configuration>"+"\r\n";
return xml;
}
//end toXml

}
