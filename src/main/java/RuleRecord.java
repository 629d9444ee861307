/**
 * Holds one rule's details: a type code, the rule component, two variables and many string fields
 * that default to empty. Each constructor fills a different subset of fields: general card, suit
 * and player fields; bid level and suit; to and final values; name, test and value; play card and
 * suit; or name only. Fields a constructor does not set stay "" or, for the variables and extras,
 * null. equals and matchesLoose compare records by rule identity or by type and name, and dump
 * prints the fields to standard output.
 */
public class RuleRecord implements BridgeConstants2, BiddingSystemStrings {

  /**
   * Stays -1 when built with the no-argument constructor; every other constructor sets it.
   */
  public int type = -1;
  public ComponentBase rule = null;

  /**
   * Variables are null unless a constructor supplies them; dump prints null for missing ones.
   */
  public Variable leftVar =  null;
  public Variable rightVar = null;

  public String name =       "";
  public String test =       "";
  public String value =      "";
  public String leftFinalVal =  "";
  public String rightFinalVal = "";

  public String cardName  = "";
  public String cardValue = "";
  public String suitName  = "";
  public String suitSpec  = "";
  public String person    = "";
  public String order5      = "";
  public String level     = "";

  /**
   * Read by dump as name/value pairs, so it must be null or hold an even number of entries.
   */
  public String[] extras = null;

  public String bidLevel =     "";
  public String bidSuitSpec =  "";
  public String bidSuit =      "";
  public String bidMeaning =   "";

  public String playCardSpec =  "";
  public String playSuitSpec =  "";
  public String playCard =      "";
  public String playSuit =      "";

  public String playValue =     "";

  public String toValue =      "";
  public String finalValue =   "";

  public String playerAction = "";
  public String conclusion =   "";
  public String correctConc =  "";

  public String mySuit =       "";
  public String myLength =     "";

  public RuleRecord() {
  }

  /**
   * Fills the general fields; plAction goes to playerAction, and the bid, play, to and final
   * fields stay empty.
   */
  public RuleRecord(int type, ComponentBase rule, Variable lv, Variable rv, String name, String test, String value,
                    String leftFinalVal, String rightFinalVal, String cardName, String cardVal,
                    String suitName, String suitSpec, String person, String order5, String level,
                    String extras[], String plAction, String conclusion) {
    this();
    this.type = type;
    this.rule = rule;
    leftVar = lv;
    rightVar = rv;
    this.name = name;
    this.test = test;
    this.value = value;
    this.leftFinalVal = leftFinalVal;
    this.rightFinalVal = rightFinalVal;
    this.cardName = cardName;
    this.cardValue = cardVal;
    this.suitName = suitName;
    this.suitSpec = suitSpec;
    this.person = person;
    this.order5 = order5;
    this.level = level;
    this.extras = extras;
    playerAction = plAction;
    this.conclusion = conclusion;
  }

  /**
   * For bid records: level, suitSpec and suit land in bidLevel, bidSuitSpec and bidSuit, leaving
   * name, test and value empty.
   */
  public RuleRecord(int type, ComponentBase rule, Variable lv, String level,
                    String suitSpec, String suit) {
    this();
    this.type = type;
    this.rule = rule;
    leftVar = lv;
    bidLevel = level;
    bidSuitSpec = suitSpec;
    bidSuit = suit;
  }

  /**
   * Here test and value go to toValue and finalValue, so this.test and this.value stay empty and
   * equals compares them as equal empty strings.
   */
  public RuleRecord(int type, ComponentBase rule, Variable lv, Variable rv, String name, String test,
                    String value, String[] extras) {
    this();
    this.type = type;
    this.rule = rule;
    leftVar = lv;
    rightVar = rv;
    this.name = name;
    toValue = test;
    finalValue = value;
    this.extras = extras;
  }

  public RuleRecord(int type, ComponentBase rule, String name, String test, String value) {
    this();
    this.type = type;
    this.rule = rule;
    this.name = name;
    this.test = test;
    this.value = value;
  }

  /**
   * For play records the arguments shift fields: cardName to playCardSpec, suitSpec to
   * playSuitSpec, suitName to playCard, suit to playSuit, val to playValue.
   */
  public RuleRecord(int type, ComponentBase rule, Variable lv, String cardName, String suitSpec,
                    String suitName, String suit, String val) {
    this();
    this.type = type;
    this.rule = rule;
    leftVar = lv;
    playCardSpec = cardName;
    playSuitSpec = suitSpec;
    playCard = suitName;
    playSuit = suit;
    playValue = val;
  }

  public RuleRecord(int type, ComponentBase rule, String name) {
    this();
    this.type = type;
    this.rule = rule;
    this.name = name;
  }

  /**
   * Overloads rather than overrides Object.equals, so Vector.contains and similar calls never use
   * it. The same rule object means equal at once; otherwise type must match and name, test and
   * value must match ignoring case, e.g. "Hearts" equals "hearts". This record's name, test and
   * value must be non-null, as equalsIgnoreCase is called on them.
   */
  public boolean equals(RuleRecord other) {
    if (rule == other.rule) {
      return true;
    }

    if (type != other.type) {
      return false;
    }

    if (!name.equalsIgnoreCase(other.name)) {
      return false;
    }

    if (!test.equalsIgnoreCase(other.test)) {
      return false;
    }

    if (!value.equalsIgnoreCase(other.value)) {
      return false;
    }

    return true;
  }

  /**
   * Same as equals but ignores test and value, so two records with the same type and name match
   * whatever their test.
   */
  public boolean matchesLoose(RuleRecord other) {
    if (rule == other.rule) {
      return true;
    }

    if (type != other.type) {
      return false;
    }

    if (!name.equalsIgnoreCase(other.name)) {
      return false;
    }

    return true;
  }

  public void dump() {
    System.out.println("  ");
    System.out.println("bbcmntblok type          = " + type);

    if (rule == null) {
      System.out.println("           rule          = null");
    } else {
      System.out.println("           rule          = " + rule.getDescription());
    }

    if (leftVar == null) {
      System.out.println("           leftVar       = null");
    } else {
      System.out.println("           leftVar       = " + leftVar.toString());
    }

    if (rightVar == null) {
      System.out.println("           rightVar      = null");
    } else {
      System.out.println("           rightVar      = " + rightVar.toString());
    }

    System.out.println("           name          = " + name);
    System.out.println("           test          = " + test);
    System.out.println("           value         = " + value);
    System.out.println("           leftFinalVal  = " + leftFinalVal);
    System.out.println("           rightFinalVal = " + rightFinalVal);
    System.out.println("           cardName      = " + cardName);
    System.out.println("           cardValu      = " + cardValue);
    System.out.println("           suitName      = " + suitName);
    System.out.println("           suitSpec      = " + suitSpec);
    System.out.println("           person        = " + person);
    System.out.println("           order         = " + order5);
    System.out.println("           level         = " + level);

    if (extras != null) {
      int ix = 0;

      while (ix < extras.length) {
        // Each key is padded to 24 characters with its value beside it: {"a","1","b","2"} prints
        // two lines.
        System.out.println(TextUtils.padLeft(extras[ix], 24) + " = " + extras[ix + 1]);

        ix += 2;
      }
    }

    System.out.println("           bidLevel      = " + bidLevel);
    System.out.println("           bidSuitSpec   = " + bidSuitSpec);
    System.out.println("           bidSuit       = " + bidSuit);
    System.out.println("           bidMeaning    = " + bidMeaning);
    System.out.println("           playCardSpec  = " + playCardSpec);
    System.out.println("           playSuitSpec  = " + playSuitSpec);
    System.out.println("           playCard      = " + playCard);
    System.out.println("           playSuit      = " + playSuit);
    System.out.println("           toValue       = " + toValue);
    System.out.println("           finalValue    = " + finalValue);
    System.out.println("           playerAction  = " + playerAction);
    System.out.println("           conclusion    = " + conclusion);
    System.out.println("           correctConc   = " + correctConc);
    System.out.println("           mySuit        = " + mySuit);
    System.out.println("           myLength      = " + myLength);
    System.out.println("  ");
  }
}
