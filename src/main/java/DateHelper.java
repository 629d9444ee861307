import java.util.Calendar;
import java.util.GregorianCalendar;

/*******************************************************************
                 Date/Time functions

Date/Time is stored in a text message in the form

  Date: 8/Sep/2022 Time: 5:06:31 PM
*********************************************************************/

public class DateHelper implements BridgeConstants2, BiddingSystemStrings
{
public static final String LOWERCASE_ALPHABET = "abcdefghijklmnopqrstuvwxyz";
public static final String [] MONTH_NAMES = {
    "Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"
  };
public static final String [] AM_PM_NAMES = {"AM","PM"};

/**
 * Start of the current timing segment; startTimer sets it and every lapTimer call moves it
 * forward, so laps measure from the previous lap rather than from the start.
 */
public static long lastTimestamp;


public static GregorianCalendar parseDate (String text)
/*********************************************************************
 Creates a date-time object from a header message which contains
 the date and time in the following format:

 012345678901234567890123456789012345678901234567890123456789
   Date: 8/Sep/2022 Time: 5:06:31 PM

 Note: there is a space before each parameter.
**********************************************************************/
{
int index;
index = TextUtils.indexOfWord("Date:",text);
if (index == -1) return null;

String word;  //  example: 8/Sep/2022
word = TextUtils.getWord (text,index+1);
// Compared by reference, so this catches only the empty-string object getWord returns itself; any
// other empty or missing date word goes on to the slash search.
if (word == "") return null;

String rest;  //  date text after the day
int slash1;
int slash2;
int day;
int month;
int year;
slash1 = word.indexOf("/");
if (slash1 == -1) return null;
// The day is everything before the first slash, e.g. "8" in "8/Sep/2022".
day = Counters.parseIntOrDefault (word.substring(0,slash1));

rest = word.substring(slash1+1);
slash2 = rest.indexOf("/");
if (slash2 == -1) return null;
word = rest.substring(0,slash2);
// Month is the zero-based index into MONTH_NAMES, the same numbering GregorianCalendar expects;
// "Sep" gives 8.
month = TextUtils.indexOfIgnoreCase (word,MONTH_NAMES);

year = Counters.parseIntOrDefault (rest.substring(slash2+1));

index = TextUtils.indexOfWord("Time:",text);
if (index == -1) return null;

word = TextUtils.getWord (text,index+1);
if (word == "") return null;

int colon;
int hours;
int minutes;
int seconds;
colon = word.indexOf (":");
// A colon at position 0 means there are no hour digits, so it is rejected along with a missing
// colon.
if (colon < 1) return null;
hours = Counters.parseIntOrDefault (word.substring(0,colon));

word = word.substring(colon+1);
colon = word.indexOf (":");
if (colon < 1) return null;
minutes = Counters.parseIntOrDefault (word.substring(0,colon));
seconds = Counters.parseIntOrDefault (word.substring(colon+1));

// The AM/PM marker is taken from the last word of the whole text, so it must end the message for
// PM to be recognised.
word = TextUtils.getLastWord(text);
// 12-hour to 24-hour: 12:xx AM becomes 0 and 12:xx PM becomes 12, while 5 PM becomes 17.
if (hours == 12) hours = 0;  //  12 o'clock is hour 0 of its half-day
if (word.equals(AM_PM_NAMES[1])) hours = hours+12;

return new GregorianCalendar (year,month,day,hours,minutes,seconds);
}


public static String formatDate (GregorianCalendar datetime)
/*********************************************************************
 Create a display string from a datetime object.
 Example: 24/Sep/2022 10:15:20 PM
**********************************************************************/
{
int hour;
// Calendar.HOUR runs 0..11, so 0 is shown as 12 to match the 12-hour text that parseDate reads
// back.
hour = datetime.get(Calendar.HOUR);
if (hour == 0) hour = 12;
return
  datetime.get(Calendar.DAY_OF_MONTH) + "/" +
  MONTH_NAMES [datetime.get(Calendar.MONTH)] + "/" +
  datetime.get(Calendar.YEAR) + " " +
  hour + ":" +
  TextUtils.padLeft (
    Integer.toString(datetime.get(Calendar.MINUTE)),2,'0') + ":" +
  TextUtils.padLeft (
    Integer.toString(datetime.get(Calendar.SECOND)),2,'0') + " " +
  AM_PM_NAMES [datetime.get(Calendar.AM_PM)];
}


public static String formatDateTimeHeader (GregorianCalendar datetime)
/*********************************************************************
 Create a header message string carrying the datetime object.
**********************************************************************/
{
int hour;
hour = datetime.get(Calendar.HOUR);
if (hour == 0) hour = 12;
// Leading space and "Date:"/"Time:" keywords must stay as they are, because parseDate finds the
// values by those words; the blank line closes the header.
return " Date: " +
  datetime.get(Calendar.DAY_OF_MONTH) + "/" +
  MONTH_NAMES [datetime.get(Calendar.MONTH)] + "/" +
  datetime.get(Calendar.YEAR) +
  " Time: " +
  hour + ":" +
  TextUtils.padLeft (
    Integer.toString(datetime.get(Calendar.MINUTE)),2,'0') + ":" +
  TextUtils.padLeft (
    Integer.toString(datetime.get(Calendar.SECOND)),2,'0') + " " +
  AM_PM_NAMES [datetime.get(Calendar.AM_PM)] + "\r\n\r\n";
}


public static String monthToNumber (String text)
/*********************************************************************
 Convert a month-name string to a numeric value

 Param0 :  month name
returns :  two-digit text value for month
**********************************************************************/
{int month;
month = TextUtils.indexOfIgnoreCase (text,MONTH_NAMES);
if (month == -1) return "??";
// One-based and padded to two digits, e.g. "Sep" gives index 8 and returns "09".
return TextUtils.padLeft (Integer.toString (month+1), 2, '0');
}


public static void startTimer()
{lastTimestamp = System.currentTimeMillis();}


public static long lapTimer()
/*********************************************************************
 Record the duration of the elapsed segment

returns :  elapsed milliseconds
**********************************************************************/
{long begintime;
 long duration;

begintime = lastTimestamp;
lastTimestamp = System.currentTimeMillis();
duration = lastTimestamp - begintime;

return duration;
}


public static boolean isLaterDate (String firstDate, String secondDate)
/*********************************************************************
 Compare two datetime strings

 Convert each string to a series of 5 integer values
   index 0 : year value  4 digits
   index 1 : month       2 digits
   index 2 : day         2 digits
   index 3 : hour        2 digits  military time
   index 4 : minute      2 digits

 Param0 :  first datetime string
 Param1 :  second datetime string
result  :  true iff second date is later than the first
**********************************************************************/
{
int firstValue;
int secondValue;

// Fixed columns: year at 6..9, month at 0..1, day at 3..4, hour at 12..13, minute at 15..16, so
// both strings must be at least 17 characters long or substring throws. Fields are compared most
// significant first, and unparsable fields count as 0.
firstValue = Counters.parseIntOrDefault (firstDate.substring(6,10),0);
secondValue = Counters.parseIntOrDefault (secondDate.substring(6,10),0);
if (secondValue > firstValue) return true;
if (firstValue > secondValue) return false;  //  SHORT CIRCUIT

firstValue = Counters.parseIntOrDefault (firstDate.substring(0,2).trim(),0);
secondValue = Counters.parseIntOrDefault (secondDate.substring(0,2).trim(),0);
if (secondValue > firstValue) return true;
if (firstValue > secondValue) return false;  //  SHORT CIRCUIT

firstValue = Counters.parseIntOrDefault (firstDate.substring(3,5),0);
secondValue = Counters.parseIntOrDefault (secondDate.substring(3,5),0);
if (secondValue > firstValue) return true;
if (firstValue > secondValue) return false;  //  SHORT CIRCUIT

firstValue = Counters.parseIntOrDefault (firstDate.substring(12,14).trim(),0);
secondValue = Counters.parseIntOrDefault (secondDate.substring(12,14).trim(),0);
if (secondValue > firstValue) return true;
if (firstValue > secondValue) return false;  //  SHORT CIRCUIT

firstValue = Counters.parseIntOrDefault (firstDate.substring(15,17),0);
secondValue = Counters.parseIntOrDefault (secondDate.substring(15,17),0);
if (secondValue > firstValue) return true;
if (firstValue > secondValue) return false;  //  SHORT CIRCUIT

// Equal timestamps are not later.
return false;
}


}//endclass
