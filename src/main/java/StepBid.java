/*
 * Represents, inside a bidding rule, the number of steps in a compound bid term. parseSuitRule
 * builds one from the phrase "steps in <term>". handleAction evaluates the term for a player and
 * stores the distance of the resulting bid as the status. formatEntry turns that status and a
 * comparison mode into an English sentence. buildLines and applyChoice serve the edit session:
 * they either forward to the next variable on the search path or, for subject 10, offer and apply
 * a compared number.
 */
import java.util.Vector;

public class StepBid
  extends Variable
  implements BridgeConstants2, BiddingSystemStrings
  {
  /**
   * The term whose bid is measured; replaceWrappedBid can replace it as a whole.
   */
  private CompoundTerm term;
  /**
   * Bid found by the last handleAction; it is null before any call and when the term yields none.
   */
  private AbstractBid bid;

  public StepBid(String name, CompoundTerm term)
  {
    super(name);

    this.term = term;
    bid = null;
  }

  public void updateDescription()
  {
    // Rebuilt whenever the term may have changed, through selection or edits, so the name tracks
    // the term's full name.
    name = "steps in " + term.getFullName();
  }

  public void setSelected(boolean selected)
  {
    term.setSelected(selected);
    updateDescription();
  }

  public String formatEntry(BridgePlayer player, String mode, String status, IfRule rule)
  {

    String rc;
    // A status of -1, or one at or past the length of the word table, falls back to 1, which
    // selects the singular wording.
    int num = Counters.parseIntOrDefault(status);
    if (num == -1 || num >= NUMBER_WORDS_CARDINAL.length)
      num = 1;
    String numWord = NUMBER_WORDS_CARDINAL[num];
    if (num == 1)
    {
      // The mode's index among the phrase lists picks the comparison: 0 equal, 1 not equal, 2 less
      // than, 3 at most, 4 more than, 5 at least. Any other index falls back to the name.
      switch(TextUtils.indexOfIdentity(mode, symbolPhrases,
             symbolAndWordPhrases))
      {
        case(0):
        {
          rc = "is " + numWord + " step";
          break;
        }
        case(1):
        {
          rc = "is not equal to " + numWord + " step";
          break;
        }
        case(2):
        {
          rc = "is less than " + numWord + " step";
          break;
        }
        case(3):
        {
          rc = "is " + numWord + " or less steps";
          break;
        }
        case(4):
        {
          rc = "is more than " + numWord + " step";
          break;
        }
        case(5):
        {
          rc = "is " + numWord + " or more steps";
          break;
        }
        default:
        {
          rc = name;
        }
      }
    }
    else
    {
      // Offers the same six comparisons as above, using "are" and "steps" for every count other
      // than one.
      switch(TextUtils.indexOfIdentity(mode, symbolPhrases,
             symbolAndWordPhrases))
      {
        case(0):
        {
          rc = "are " + numWord + " steps";
          break;
        }
        case(1):
        {
          rc = "are not equal to " + numWord +
                  " steps";
          break;
        }
        case(2):
        {
          rc = "are less than " + numWord + " steps";
          break;
        }
        case(3):
        {
          rc = "are " + numWord + " or less steps";
          break;
        }
        case(4):
        {
          rc = "are more than " + numWord + " steps";
          break;
        }
        case(5):
        {
          rc = "are " + numWord + " or more steps";
          break;
        }
        default:
        {
          rc = name;
        }
      }
    }

    // The chosen phrase is framed as "there ... in", followed by the name from word 3 onward.
    rc = "there " + rc + " in " +
         TextUtils.getWordsFrom(name, 3);
    return(rc);
  }

  public String describeIs(BridgePlayer player, IfRule rule)
  {
    // Always phrased as an equality against the status resolved for the player.
    return(formatEntry(player, "=",
       resolveStatus(player), rule));
  }

  public String[] buildLines(Ruleset rules,
                             TextBlock searchInfo)
  {
    String[] rc;
    Variable var = searchInfo.getNextVariable(this);
    if (var != null)
      rc = var.buildLines(rules, searchInfo);
    else
    {
      // With no further variable on the search path, subject 10 offers the counts 1 to 15 and any
      // other subject offers nothing.
      switch(searchInfo.subject)
      {
        case(10):
        {

          rc = numberStrings();
          break;
        }
        default:
          rc = EMPTY_STRINGS;
      }
    }

    return(rc);
  }

  private String[] numberStrings()
  {
    Vector entries = new Vector();
    for (int num = 1; num <= 15; num++)
    {
      entries.addElement(Integer.toString(num));
    }
    String[] rc = (String[]) entries.toArray(new String[0]);
    return(rc);
  }

  public String[] buildOutput(Ruleset rules,
                              IfRule match, Player player)
  {
    // Returns the same level list whatever the rule or player.
    return(LEVELS_1_TO_7);
  }

  public String[] getLines()
  {
    return(symbolAndWordPhrases);
  }

  public CompoundTerm getTerm()
  {
    return(term);
  }

  public String getLevel()
  {
    // Relies on handleAction having stored a bid; bid stays null until then, or when the term
    // found none.
    return(bid.getLevel());
  }

  public void handleAction(Player player)
  {
    term.handleAction(player);
    // Status is "0" when the term yields no bid, and otherwise the bid's distance. Either way the
    // node is marked resolved.
    bid = term.getPlayer();
    if (bid == null)
      status = "0";
    else
      status = Integer.toString(bid.getBidDistance());
    resolved = true;
  }

  public int getPriority()
  {
    return(1);
  }

  public String getBody()
  {
    return(term.getBody());
  }

  public String getStatus(BridgePlayer player)
  {
    return(term.getStatus(player));
  }

  public BridgePlayer getTarget()
  {
    return(term.getTarget());
  }

  public boolean isEmpty2()
  {
    return(true);
  }

  public boolean applyChoice(Ruleset rules,
                             EditSessionFrame frame, TextBlock searchInfo)
  {
    boolean rc = false;
    // An edit aimed further down the path goes to that variable. If it refuses, the change text is
    // tried as a replacement term for this node.
    Variable var = searchInfo.getNextVariable(this);
    if (var != null)
    {
      rc = var.applyChoice(rules, frame, searchInfo);
      if (!rc)
        rc = replaceWrappedBid(rules, searchInfo);
    }
    else
    {
      // At this node, subject 10 sets the compared number; any other subject is refused.
      switch(searchInfo.subject)
      {
        case(10):
        {
          rc = addBidToComparison(rules, searchInfo);
          break;
        }
        default:
          rc = false;
      }
    }

    if (rc)
      updateDescription();
    return(rc);
  }

  private boolean replaceWrappedBid(Ruleset rules, TextBlock searchInfo)
  {
    // An empty translation is treated as no mapping, so the raw change text is parsed instead.
    String value = PhraseTranslator.translatePhrase(searchInfo.changeText);
    if (value == "")
      value = searchInfo.changeText;
    Variable var = NodeFactory.parseBid(value, rules);
    // A ValueToken result means the text was not a bid. Any other result is cast to CompoundTerm,
    // which throws ClassCastException if it is something else.
    if (var instanceof ValueToken)
      return(false);
    term = (CompoundTerm)var;
    return(true);
  }

  public boolean addBidToComparison(Ruleset rules, TextBlock searchInfo)
  {
    // The change text must parse to a node other than a ValueToken, which then becomes the right
    // side of the rule's comparison. searchInfo.rule must be an IfRule.
    Variable var = NodeFactory.parseNumber(searchInfo.changeText, rules);
    if (var instanceof ValueToken)
      return(false);
    IfRule rule = (IfRule)searchInfo.rule;
    Condition exp = rule.getComparison();
    exp.setRight(var);
    return(true);
  }

  /**
   *  Parse the right side, falling back to the default parser
   *  when no node was found
   */

  public Variable parseRightSide(ParseBlock parseInfo)
  {
    // A bid range is tried first. If advance() reports no node, the inherited parser handles the
    // right side; otherwise the range node is logged and returned.
    BidRange2.parseSuitRule(parseInfo);
    if (parseInfo.advance())
      return(super.parseRightSide(parseInfo));
    else
    {
      BridgeGameMain.gameLog.addToActive(parseInfo.nextBlock);
      return(parseInfo.nextBlock);
    }
  }

  /**
   *  Parse a phrase of the form "steps in <term>"
   */

  public static void parseSuitRule(ParseBlock parseInfo)
  {
    if (parseInfo.currWord != 0)
      return;

    // Needs at least three words: "steps", "in" and at least one for the term.
    if (parseInfo.remainingWords() < 3)
    {
      return;
    }
    int saveWord = parseInfo.currWord;
    if ((parseInfo.words[parseInfo.currWord] != "steps") ||
        (parseInfo.words[parseInfo.currWord + 1] != "in"))
    {
      return;
    }
    // Moves past "steps in" so that CompoundTerm parses only the term.
    parseInfo.currWord += 2;

    CompoundTerm.parseSuitRule(parseInfo);
    // The term must use every remaining word. Otherwise the position and node are reset so that
    // other parsers can try the phrase.
    if (parseInfo.nextBlock == null ||
        parseInfo.remainingWords() != 0)
    {
      parseInfo.currWord = saveWord;
      parseInfo.nextBlock = null;
      return;
    }

    StepBid stepBid = new StepBid(parseInfo.description,
                                  (CompoundTerm)parseInfo.nextBlock);
    parseInfo.nextBlock = stepBid;
  }

}
