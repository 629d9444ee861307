import java.util.Vector;

/**
 * All members are static and there are no instance fields. BID_ACTIONS_PAST, BID_ACTIONS_PRESENT
 * and BID_ACTIONS_PAST_PARTICIPLE are used unqualified and there is no superclass or static
 * import, so they come from the implemented interfaces.
 */
public class NegationRewriter implements BridgeConstants2,BridgeStrings,
    BridgeLanguage {

  /**
   * Token list being built or rewritten. tokenize replaces it on every call, and resolveTokens and
   * the neighbour predicates read it through tokenAt, so they only make sense after tokenize has
   * filled it. negate's local variable of the same name holds the same vector that tokenize
   * returns.
   */
  private static Vector<LabeledItem> tokens;
  /**
   * Set true at the start of joinTokens so the first ConventionItem group is negated without
   * asking isNegationScope. It is cleared once a group is handled, and insertDoForPresent sets it
   * again when a PresPart token is followed by a DefaultNamedItem, which forces the next group to
   * be negated instead.
   */
  private static boolean inverted;

  /**
   * Returns the negated phrase, or null when the text before any parenthesized tail has no words.
   * When the token rewrite leaves the text unchanged, the original is prefixed with "not", or with
   * "don't" if its first word is update in any case.
   */
  public static String negate(String text) {
    String phrase = text.trim();
    String modifier = "";
    // A trailing group is cut off so it is not tokenized, then re-attached after one space;
    // "Partner bid 1D (forcing)" gives phrase "Partner bid 1D" and modifier "(forcing)".
    // lastIndexOf means only the last group is cut. pos must be above 0, so text that begins with
    // "(" keeps the whole phrase.
    if (phrase.endsWith(")")) {
      int pos = phrase.lastIndexOf("(");
      if (pos > 0) {
        modifier = phrase.substring(pos);
        phrase = phrase.substring(0, pos).trim();
      }
    }
    Vector<LabeledItem> tokens =  tokenize(phrase);
    if (tokens.size() == 0)
      return null;
    String ans = joinTokens(tokens);
    if (modifier != "")
      ans += " " + modifier;
    // joinTokens rejoins names with single spaces. This comparison therefore catches phrases it
    // did not alter, such as ones with no ConventionItem token.
    if (ans.equals(text)) {
      if (TextUtils.getWord(text, 1).equalsIgnoreCase("update"))
        ans = "don't " + text;
      else ans = "not " + text;
    }
    return ans;
  }

  /**
   * Splits text into words, which TextUtils numbers from 1, and gives each word a LabeledItem
   * subclass chosen by lookup tables. Each token keeps the original word as name and a lowercased,
   * punctuation-stripped key as description. The list is stored in the static tokens field before
   * resolveTokens reclassifies it.
   */
  private static Vector<LabeledItem> tokenize(String text) {

    tokens = new Vector<LabeledItem>();

    int cnt = TextUtils.wordCount(text);
    for (int i = 1; i <= cnt; i++) {
      String name = TextUtils.getWord(text, i);
      String des = name.toLowerCase();
      // A contraction becomes two tokens, a ConventionItem "do" and a NamedPairBid "not". Later
      // passes then see the same shape as an uncontracted "do not", and the not-toggling handlers
      // can remove that not.
      if (des.equals("don't")) {
        tokens.addElement(new ConventionItem("do", "do",
                                     LookupTables.infoByCode.get("do")));
        tokens.addElement(new NamedPairBid("not", "not"));
        continue;
      }
      // Only one leading "(" and one trailing ",", ")" or "." are stripped, and only from the key.
      // The name keeps them, which joinTokens relies on to find parenthesized text. Example:
      // "(forcing)," loses the "(" and then the comma, leaving the key "forcing)".
      if (des.startsWith("(")) {
        des = des.substring(1);
      }
      if (des.endsWith(",") || des.endsWith(")") || des.endsWith(".")) {
        des = des.substring(0, des.length()-1);
      }
      LabeledItem item = null;
      // The tables are tried in a fixed order, so a key found in infoByCode always becomes a
      // ConventionItem even if entriesByName or categoryByKey also hold it.
      TenseMatcher info = LookupTables.infoByCode.get(des);
      if (info != null)
        item = new ConventionItem(name, des, info);
      if (item == null) {
        DefaultResolver resolver = LookupTables.entriesByName.get(des);
        if (resolver != null)
          item = new StatusItem(name, des, resolver);
      }
      if (item == null) {
        int type;
        // For a key missing from categoryByKey, get returns null and intValue throws. The catch
        // turns that into -1, which leads to the default case.
        try {
          type = LookupTables.categoryByKey.get(des).intValue();
        }
        catch (Exception x) {
          type = -1;
        }
        switch (type) {
          case 1:
            item = new StringPairNode(name, des);
            break;
          case 2:
            item = new SimpleTextRule(name, des);
            break;
          case 0:
            item = new BidText(name, des);
            break;
          case 3:
            item = new NamedPairBid(name, des);
            break;
          case 5:
            item = new SimpleLabel(name, des);
            break;
          case 6:
            item = new TermPair(name, des);
            break;
          case 4:
            item = new DefaultNamedItem(name, des);
            break;
          case 7:
            item = new TitledText(name, des);
            break;
          default:
            // Words with no table entry become a NamedStringItem when Counters.isInteger accepts
            // the key, and a plain LabeledItem otherwise.
            if (Counters.isInteger(des))
              item = new NamedStringItem(name, des);
            else
              item = new LabeledItem(name, des);
            break;
        }
      }
      tokens.addElement(item);
    }
    // Reclassification works on the static field, which is the same vector returned below.
    resolveTokens();
    return tokens;
  }

  /**
   * Walks the tokens once, left to right, replacing tokens in place. A conversion at index i
   * therefore changes the class that the token at i+1 sees as its predecessor, and so the
   * predicate it is judged by. Only ConventionItem tokens are reconsidered. Those whose key is in
   * resolvedByName are tested for conversion to StatusItem, and the rest are tested against fixed
   * neighbour patterns.
   */
  private static void resolveTokens() {

    // Reclassify ConventionItem tokens from their neighbours: some of them
    // become StatusItem, StringPairNode or DefaultNamedItem tokens.

    StatusItem prevEntry = null;
    // prevEntry holds the most recent StatusItem seen since the last ConventionItem and is passed
    // only to shouldWrapNegation. A token converted to StatusItem here does not become prevEntry,
    // because the branch is chosen by the old item.
    for (int i = 0; i < tokens.size(); i++) {
      LabeledItem item = tokens.elementAt(i);
      if (item instanceof ConventionItem) {
        DefaultResolver resolver = LookupTables.resolvedByName.get(item.description);
        // prevItem is fetched before any replacement. tokenAt yields null at index 0, which
        // selects nextIsPastAux.
        LabeledItem prevItem = tokenAt(tokens, i-1);
        if (resolver != null) {
          boolean isOk = false;
          // The class of the token just before picks the test. Any prevItem matching none of the
          // listed classes is judged by shouldWrapNegation.
          if (prevItem == null)
            isOk = nextIsPastAux(i);
          else if (prevItem instanceof SimpleTextRule)
            isOk = canRewriteAtStart(i);
          else if (prevItem instanceof DefaultNamedItem)
            isOk = shouldWrapLexical(i);
          else if (prevItem instanceof TermPair)
            isOk = isNotBeforePlainVerb(i);
          else if (prevItem instanceof BidText)
            isOk = precededByVerbToken(i);
          else if (prevItem instanceof StringPairNode)
            isOk = matchesPreposition(i, prevItem);
          else if (prevItem instanceof NamedPairBid)
            isOk = hasSubjectNearby(i);
          else if (prevItem instanceof StatusItem)
            isOk = canRewriteAfterTo(i, item, prevItem);
          else if (prevItem instanceof ConventionItem)
            isOk = isClauseEnd(i, prevItem);
          else
            isOk = shouldWrapNegation(i, prevEntry);
          // Fallback when the neighbour test refuses: the token is accepted if the next token
          // isEnabled and the one after it isSelectable or isFinished.
          if (! isOk) {
            LabeledItem nextItem = tokenAt(tokens, i+1);
            LabeledItem nextNextItem = tokenAt(tokens, i+2);
            // e.g. by all means don't overcall us if we double
            if (nextItem != null && nextItem.isEnabled()) {
              if (nextNextItem != null) {
                if (nextNextItem.isSelectable() || nextNextItem.isFinished()) {
                  isOk = true;
                }
              }
            }
          }
          // The StatusItem takes the same name and key and the resolver found above. If the
          // previous token's key has kind 4 in kindByCode, that token is also remade as a
          // DefaultNamedItem. A key missing from kindByCode throws on intValue and is ignored, so
          // the previous token stays as it was.
          if (isOk) {
            tokens.removeElementAt(i);
            tokens.insertElementAt(new StatusItem(item.name, item.description, resolver), i);
            try {
              if (prevItem != null &&
                  LookupTables.kindByCode.get(prevItem.description).intValue() ==
                  4) {
                tokens.remove(i-1);
                tokens.insertElementAt(new DefaultNamedItem(prevItem.name, prevItem.description), i-1);
              }
            }
            catch (Exception x) {
            }
          }
        }
        else {
          boolean flag = false;
          // At the start of the phrase, the pattern ConventionItem, DefaultNamedItem,
          // StringPairNode turns this token into a StringPairNode. The pattern ConventionItem,
          // StringPairNode, StatusItem keeps it unchanged. Either way flag is set, so the kind-4
          // test below is skipped.
          if (prevItem == null) {
            LabeledItem nextItem = tokenAt(tokens, i+1);
            LabeledItem nextNextItem = tokenAt(tokens, i+2);
            if (nextItem != null) {
              if (nextItem instanceof DefaultNamedItem) {
                if (nextNextItem != null && nextNextItem instanceof StringPairNode) {
                  tokens.removeElementAt(i);
                  tokens.insertElementAt(new StringPairNode(item.name,
                      item.description), i);
                  flag = true;
                }
              }
              else if (nextItem instanceof StringPairNode) {
                if (nextNextItem != null && nextNextItem instanceof StatusItem) {
                  flag = true;
                }
              }
            }
          }
          try {
            // A kind-4 key becomes a DefaultNamedItem when it follows a DefaultNamedItem or
            // precedes a StatusItem. A key without a kindByCode entry throws and stays a
            // ConventionItem.
            if (!flag && LookupTables.kindByCode.get(item.description).intValue() == 4) {
              if (prevItem instanceof DefaultNamedItem) {
                flag = true;
              }
              else if (tokenAt(tokens, i+1) instanceof StatusItem) {
                flag = true;
              }
              if (flag) {
                tokens.removeElementAt(i);
                tokens.insertElementAt(new DefaultNamedItem(item.name, item.description), i);
              }
            }
          }
          catch (Exception x) {
          }
        }
        // Reset after every ConventionItem, whether or not it was converted.
        prevEntry = null;
      }
      else if (item instanceof StatusItem) {
        prevEntry = (StatusItem) item;
      }
    }
  }

  /**
   * Always accepts, so a resolvable ConventionItem after a SimpleTextRule is always converted.
   */
  private static boolean canRewriteAtStart(int i) {
    // e.g. 1C -p- p
    return true;
  }

  /**
   * Always accepts, so a resolvable ConventionItem after a DefaultNamedItem is always converted.
   */
  private static boolean shouldWrapLexical(int i) {
    // 1C -p- don't have a five card suit
    return true;
  }

  /**
   * Refuses only the pattern TermPair, this token, TermPair, StatusItem.
   */
  private static boolean isNotBeforePlainVerb(int i) {
    LabeledItem nextItem = tokenAt(tokens, i+1);
    LabeledItem nextNextItem = tokenAt(tokens, i+2);
    if (nextItem instanceof TermPair) {
      if (nextNextItem instanceof StatusItem) {
        return false;
      }
    }
    return true;
  }

  /**
   * Accepts only when the token before the BidText, two places back, is a StatusItem.
   */
  private static boolean precededByVerbToken(int i) {
    LabeledItem prevPrevItem = tokenAt(tokens, i-2);
    if (prevPrevItem instanceof StatusItem)
      return true;
    return false;
  }

  /**
   * prevItem is the StringPairNode just before this token. Its key "to" always refuses and "in"
   * always accepts. Otherwise the token is accepted when two places back there is a StatusItem or
   * DefaultNamedItem and some ConventionItem lies at index i-3 or earlier. It is also accepted
   * when two places back is a ConventionItem and the key is "on".
   */
  private static boolean matchesPreposition(int i, LabeledItem prevItem) {
    // e.g. Partner bid 1D over 1H
    //      we double them in hearts
    //      Partner doubled on the last hand
    //      You have us on the run.
    if (prevItem.description.equals("to"))
      return false;
    if (prevItem.description.equals("in"))
      return true;
    LabeledItem prevPrevItem = tokenAt(tokens, i-2);
    if (prevPrevItem instanceof StatusItem ||
        prevPrevItem instanceof DefaultNamedItem) {
      for (int j = i-3; j >= 0; j--) {
        if (tokenAt(tokens, j) instanceof ConventionItem) {
          return true;
        }
      }
    }
    if (prevPrevItem instanceof ConventionItem &&
        prevItem.description.equals("on")) {
      return true;
    }
    return false;
  }

  /**
   * Accepts when the token before the NamedPairBid, two places back, isEnabled. When that token is
   * a BidText, any isEnabled token anywhere in the list is enough. Having nothing before the
   * NamedPairBid refuses.
   */
  private static boolean hasSubjectNearby(int i) {
    // Reject: 1H lebens 1N.
    // Accept : Partner lebens bid 1N.
    LabeledItem prevItem = tokenAt(tokens, i-2);
    if (prevItem != null) {
      if (prevItem.isEnabled()) {
        return true;
      }
      if (prevItem instanceof BidText) {
        // e.g. which other 1N bid is a lebensohl bid?
        for (int j = 0; j < tokens.size(); j++) {
          if (tokens.elementAt(j).isEnabled())
            return true;
        }
      }
    }
    return false;
  }

  /**
   * The checks run in order and the first decisive one wins. A playable prevItem accepts. The key
   * "transfer" with a StatusItem after it accepts, and so does "led" after a "suit" or "card" key.
   * After that, the tokens two and three places back decide.
   */
  private static boolean canRewriteAfterTo(int i, LabeledItem item,
      LabeledItem prevItem) {
    // e.g. Partner transferred to 2S.
    if (prevItem.isPlayable()) {
      return true;
    }
    if (prevItem instanceof StatusItem) {
      if (item.description.equalsIgnoreCase("transfer")) {
        if (tokenAt(tokens, i+1) instanceof StatusItem) {
          return true;
        }
      }
      else if (item.description.equalsIgnoreCase("led")) {
        if (prevItem.description.equalsIgnoreCase("suit"))
          return true;
          if (prevItem.description.equalsIgnoreCase("card"))
            return true;
      }
    }
    // With a SimpleTextRule two places back, the answer is yes unless a StatusItem follows.
    LabeledItem prevPrevItem = tokenAt(tokens, i-2);
    if (prevPrevItem instanceof SimpleTextRule) {
      if (tokenAt(tokens, i+1) instanceof StatusItem) {
        return false;
      }
      return true;
    }
    if (prevPrevItem instanceof StringPairNode &&
        prevPrevItem.description.equals("on")) {
      return true;
    }
    LabeledItem prevPrevPrevItem = tokenAt(tokens, i-3);
    // When at most two tokens precede this one, a DefaultNamedItem at i-2 refuses and being the
    // last token accepts.
    if (prevPrevPrevItem == null) {
      if (prevPrevItem instanceof DefaultNamedItem) {
        return false;
      }
      if (tokenAt(tokens, i+1) == null) {
        return true;
      }
    }
    else {
      // With a SimpleTextRule three places back, a NamedStringItem or StatusItem two back accepts
      // and a DefaultNamedItem refuses. A playable token two back accepts when a ConventionItem is
      // three back, or when a StringPairNode is three back with a ConventionItem four back.
      if (prevPrevPrevItem instanceof SimpleTextRule) {
        if (prevPrevItem instanceof NamedStringItem) {
          return true;
        }
        else if (prevPrevItem instanceof StatusItem) {
          return true;
        }
        else if (prevPrevItem instanceof DefaultNamedItem) {
          return false;
        }
      }
      if (prevPrevItem.isPlayable()) {
        if (prevPrevPrevItem instanceof ConventionItem) {
          return true;
        }
        else if (prevPrevPrevItem instanceof StringPairNode) {
          if (tokenAt(tokens, i-4) instanceof ConventionItem) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Accepts after an isEnabled ConventionItem, and after an isMarked one when this is the last
   * token. Otherwise the token two places back decides: isAvailable accepts unless a StatusItem
   * follows, while isMarked or a StringPairNode accepts.
   */
  private static boolean isClauseEnd(int i, LabeledItem prevItem) {
    // Accept: 1D b p 1H -p- 1S is was
    // Reject : Partner transferred to 2S - we

    if (prevItem.isEnabled())
      return true;

    LabeledItem nextItem = tokenAt(tokens, i+1);
    if (prevItem.isMarked() && nextItem == null) {
      return true;
    }

    LabeledItem prevPrevItem = tokenAt(tokens, i-2);
    if (prevPrevItem != null) {
      if (prevPrevItem.isAvailable()) {
        if (nextItem instanceof StatusItem)
          return false;
        return true;
      }
      else if (prevPrevItem.isMarked()) {
        return true;
      }
      else if (prevPrevItem instanceof StringPairNode) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts in three cases: exactly one token precedes and the next token's key is in
   * resolvedByName; a DefaultNamedItem is two places back; or the last StatusItem seen since the
   * previous ConventionItem isPlayable.
   */
  private static boolean shouldWrapNegation(int i, LabeledItem prevEntry) {
    LabeledItem prevPrevItem = tokenAt(tokens, i-2);
    if (prevPrevItem == null) {
      LabeledItem nextItem = tokenAt(tokens, i+1);
      if (nextItem != null) {
        DefaultResolver resolver = LookupTables.resolvedByName.get(nextItem.description);
        if (resolver != null) {
          return true;
        }
      }
    }
    if (prevPrevItem instanceof DefaultNamedItem) {
      return true;
    }
    if (prevEntry != null) {
      if (prevEntry.isPlayable()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Used only for a ConventionItem that starts the phrase. It accepts when the next token is an
   * isEnabled ConventionItem.
   */
  private static boolean nextIsPastAux(int i) {
    LabeledItem next = tokenAt(tokens, i+1);
    if (next instanceof ConventionItem) {
      if (next.isEnabled()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Any index outside 0..size-1 yields null, so callers can probe neighbours without range checks
   * and their instanceof tests are simply false at the ends.
   */
  private static LabeledItem tokenAt(Vector<LabeledItem> v, int i) {
    if (i < 0) {
      return null;
    }
    if (i >= v.size())
      return null;
    return v.elementAt(i);
  }

  // ---------------------------------------------------
  // Negate each verb group by inserting "do"/"did" and "not" tokens or by
  // removing a "not" that is already there, then join the tokens again.
  // ----------------------------------------------------

  private static String joinTokens(Vector<LabeledItem> tokens) {

    // A reordered prefer statement stands as its own negation, so no do or not tokens are added to
    // it.
    if (!reorderPreferClause(tokens)) {
      inverted = true;

      // Text in parentheses is skipped.
      boolean skipOnce = false;
      // Skipping starts at a word beginning with "(" but not ending in ")" and stops at the next
      // word ending in ")". That closing word is checked like any other token.
      int j = 0;
      while (j < tokens.size()) {
        LabeledItem item = tokens.elementAt(j);
        if (skipOnce) {
          if (item.name.endsWith(")")) {
            skipOnce = false;
          }
        }
        else if (item.name.startsWith("(")) {
          skipOnce = !item.name.endsWith(")");
        }
        // Each flag picks a method. isSelectable and isFinished insert an auxiliary and "not"
        // before the token. isEnabled and isAvailable add or remove a "not" after it. isMarked
        // does either, depending on the neighbours.
        if (!skipOnce && item instanceof ConventionItem) {
          // If inverted is set to true, the verb is handled unconditionally.
          if (inverted || isNegationScope(tokens, j)) {
            inverted = false;
            if (item.isSelectable()) {
              insertDoForPresent(tokens, item, j);
            }
            if (item.isFinished()) {
              insertDoForPast(tokens, item, j);
            }
            if (item.isEnabled()) {
              toggleNotAfter(tokens, item, j);
            }
            if (item.isMarked()) {
              insertDoSupport(tokens, item, j);
            }
            if (item.isAvailable()) {
              toggleNot(tokens, item, j);
            }
          }
          // Skip past the verb group just processed.
          while (j < tokens.size() &&
              (tokens.elementAt(j) instanceof ConventionItem ||
               tokens.elementAt(j) instanceof SimpleLabel ||
               tokens.elementAt(j) instanceof NamedPairBid)) {
            // Inserted do, does, did and can tokens are ConventionItems and inserted "not" tokens
            // are NamedPairBids, so this run also steps over them. Without it the loop would reach
            // the new auxiliary and negate it again.
            j++;
          }
        }
        else j++;
      }
    }

    // negate returns before calling this when the list is empty, so element 0 exists. Names keep
    // their punctuation and are joined with single spaces.
    String name = tokens.elementAt(0).name;
    for (int i = 1; i < tokens.size(); i++) {
      name += " " + tokens.elementAt(i).name;
    }
    return name;
  }

  private static boolean reorderPreferClause(Vector<LabeledItem> tokens) {
    // Swap the two sides of an "I prefer A to B" statement.

    if (tokens.size() < 5)
      return false;
    if (tokens.elementAt(0).name.equalsIgnoreCase("I")) {
      if (tokens.elementAt(1).name.equalsIgnoreCase("prefer")) {
        if (tokens.elementAt(2).name.equalsIgnoreCase("to"))
          return false;
        int k = 0;
        for (int j = 3; j < tokens.size()-1; j++) {
          if (tokens.elementAt(j).name.equalsIgnoreCase("to")) {
            k = j;
            break;
          }
        }
        if (k == 0)
          return false;
        // The list is rebuilt in place from a copy, so the caller's vector ends up holding the
        // reordered tokens.
        Vector<LabeledItem> temp = new Vector<LabeledItem>();
        temp.addAll(tokens);
        tokens.clear();
        tokens.addElement(temp.elementAt(0));
        tokens.addElement(temp.elementAt(1));
        int n = -1;
        boolean b = true;
        for (int j = k+1; j < temp.size(); j++) {
          LabeledItem x = temp.elementAt(j);
          if (x.name.endsWith(",")) {
            tokens.addElement(x);
            x.name = x.description;
            n = j+1;
            break;
          }
          if (x.name.equalsIgnoreCase("if")) {
            b = false;
            n = j;
            break;
          }
          tokens.addElement(x);
        }
        tokens.addElement(temp.elementAt(k));
        // n marks where the untouched tail begins. The last word of the first side gets a comma
        // only when the moved part ended at a comma rather than at "if".
        for (int j = 2; j < k; j++) {
          if (n > -1 && j == k-1) {
            LabeledItem x = temp.elementAt(j);
            if (b)
              x.name += ",";
            tokens.addElement(x);
          }
          else tokens.addElement(temp.elementAt(j));
        }
        if (n > -1) {
          for (int j = n; j < temp.size(); j++) {
            tokens.addElement(temp.elementAt(j));
          }
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Handles an isSelectable token at index i, usually by inserting an auxiliary at i and "not" at
   * i+1. This pushes the token to i+2, where a PastSimp or Pres3rdP form is replaced by the form
   * named in its kind's presentName.
   */
  private static void insertDoForPresent(Vector<LabeledItem> tokens,
                                           LabeledItem item, int i) {
    LabeledItem prevItem = tokenAt(tokens, i-1);
    LabeledItem nextItem = tokenAt(tokens, i+1);

    // A present participle gets only a "not" before it. If a DefaultNamedItem follows, nothing is
    // inserted and inverted is set so the next group is negated instead.
    if (item.getSuffix() == "PresPart") {
      if (nextItem != null && nextItem instanceof DefaultNamedItem) {
        inverted = true;
        return;
      }
      tokens.insertElementAt(new NamedPairBid("not", "not"), i);
      return;
    }
    // At the very start of the phrase, with a StringPairNode after, the phrase gets a leading
    // "not" and no auxiliary.
    if (prevItem == null && nextItem instanceof StringPairNode) {
      tokens.insertElementAt(new NamedPairBid("not", "not"), i);
      return;
    }
    // The auxiliary for a PresSimp form depends on its context. A StatusItem before it with suffix
    // 1st/sing or 1st/plur gives "do", and so do the words count, set, use and update. The word
    // get gives "can", and anything else gives "did".
    if (item.getSuffix() == "PresSimp") {   // e.g. I prefer a to b.
      if (prevItem instanceof StatusItem &&
          (prevItem.getSuffix() == "1st/sing" ||
           prevItem.getSuffix() == "1st/plur")) {
        tokens.insertElementAt(new ConventionItem("do", "do",
                                     LookupTables.infoByCode.get("do")),
                                     i);
        }
      else if (prevItem instanceof TitledText) {
        // move the TitledText token behind the inserted "do"
        tokens.insertElementAt(new ConventionItem("do", "do",
                                     LookupTables.infoByCode.get("do")),
                                     i);
        // Trace for "X T V" with a TitledText T at i-1. Inserting do gives "X T do V", removing
        // i-1 gives "X do V", and inserting T at i+1 gives "X do V T". i is then decremented to
        // point at do, so "not" lands between do and V: "X do not V T".
        tokens.removeElementAt(i-1);
        tokens.insertElementAt(prevItem, i+1);
        i--;
      }
      else if (item.name.equals("count") || item.name.equals("set") ||
               item.name.equals("use") || item.name.equals("update")) {
        tokens.insertElementAt(new ConventionItem("do", "do",
                                     LookupTables.infoByCode.get("do")),
                                     i);
      }
      else if (item.name.equals("get")) {
        tokens.insertElementAt(new ConventionItem("can", "can",
                                     LookupTables.infoByCode.get("can")),
                                     i);
      }
      else {
        tokens.insertElementAt(new ConventionItem("did", "did",
                                     LookupTables.infoByCode.get("did")),
                                     i);
      }
    }
    else if (item.getSuffix() == "Pres3rdP") {
      // e.g. does not bid.
      tokens.insertElementAt(new ConventionItem("does", "does",
          LookupTables.infoByCode.get("does")), i);

    }
    else {
      tokens.insertElementAt(new ConventionItem("did", "did",
                                   LookupTables.infoByCode.get("did")),
                                   i);
    }
    // The original token now sits at i+2.
    tokens.insertElementAt(new NamedPairBid("not", "not"), i+1);
    // PastSimp and Pres3rdP tokens are replaced by a new ConventionItem built from
    // kind.presentName and looked up in infoByCode. Otherwise the token is kept, and a PastSimp
    // ConventionItem one or two places after it is changed the same way.
    if (item.getSuffix() == "PastSimp") {
      String s = ((ConventionItem) item).kind.presentName;
      tokens.removeElementAt(i+2);
      tokens.insertElementAt(new ConventionItem
                             (s, s, LookupTables.infoByCode.get(s)), i+2);
    }
    else if (item.getSuffix() == "Pres3rdP") {
      String s = ((ConventionItem) item).kind.presentName;
      tokens.removeElementAt(i+2);
      tokens.insertElementAt(new ConventionItem
                             (s, s, LookupTables.infoByCode.get(s)), i+2);
    }
    else {
      LabeledItem laterItem = tokenAt(tokens, i+3);
      if (laterItem instanceof ConventionItem && laterItem.getSuffix() == "PastSimp") {
        String s = ((ConventionItem) laterItem).kind.presentName;
        tokens.removeElementAt(i+3);
        tokens.insertElementAt(new ConventionItem(s, s, LookupTables.infoByCode.get(s)), i+3);
      }
      else {
        laterItem = tokenAt(tokens, i+4);
        if (laterItem instanceof ConventionItem) {
          if (laterItem.getSuffix() == "PastSimp") {
            String s = ((ConventionItem) laterItem).kind.presentName;
            tokens.removeElementAt(i+4);
            tokens.insertElementAt(new ConventionItem(s, s, LookupTables.infoByCode.get(s)), i+4);
          }
        }
      }
    }
  }

  /**
   * Handles an isFinished token: "did" for PastSimp and "do" otherwise, then "not". A PastSimp
   * token is also swapped for its presentName form, so the phrase reads auxiliary, not, present
   * form.
   */
  private static void insertDoForPast(Vector<LabeledItem> tokens,
                                         LabeledItem item, int i) {
    if (item.getSuffix() == "PastSimp") {
      tokens.insertElementAt(new ConventionItem("did", "did",
                                   LookupTables.infoByCode.get("did")),
                                   i);
    }
    else {
      tokens.insertElementAt(new ConventionItem("do", "do",
                                   LookupTables.infoByCode.get("do")),
                                   i);
    }
    tokens.insertElementAt(new NamedPairBid("not", "not"), i+1);
    if (item.getSuffix() == "PastSimp") {
      String base = ((ConventionItem) item).kind.presentName;
      tokens.removeElementAt(i+2);
      tokens.insertElementAt(new ConventionItem(base, base,
                                    LookupTables.infoByCode.get(base)),
                                    i+2);
    }
  }

  /**
   * Used for isEnabled tokens. A NamedPairBid right after is taken as an existing not and removed;
   * otherwise a not is inserted after the token, or appended when it is last. Nothing changes when
   * a StringPairNode comes just before.
   */
  private static void toggleNotAfter(Vector<LabeledItem> tokens,
                                       LabeledItem item, int i) {
    LabeledItem prevItem = tokenAt(tokens, i-1);
    if (prevItem == null || !(prevItem instanceof StringPairNode)) {
      LabeledItem nextItem = tokenAt(tokens, i+1);
      if (nextItem == null) {
        tokens.addElement(new NamedPairBid("not", "not"));
      }
      else if (nextItem instanceof NamedPairBid) {
        tokens.removeElementAt(i+1);
      }
      else tokens.insertElementAt(new NamedPairBid("not", "not"), i+1);
    }
  }

  private static void insertDoSupport(Vector<LabeledItem> tokens,
      LabeledItem item, int i) {
    // Negate the verb by adding or removing "do"/"does"/"did" and "not"
    // tokens around it.
    LabeledItem prevItem = tokenAt(tokens, i-1);
    // A NamedPairBid just before the token is treated as an existing not and removed instead of
    // adding another.
    if (prevItem instanceof NamedPairBid) {
      // don't show clauses like "not not have"
      tokens.removeElementAt(i-1);
      if (tokenAt(tokens, i-1) instanceof ConventionItem) {
        tokens.removeElementAt(i-1);  // clauses like not do
      }
      return;
    }
    // After a TermPair preceded by a callable StatusItem, the auxiliary is "does" when the
    // SuitAlias index is 1 or 2 and "do" otherwise. It goes before the token, with "not" after it.
    if (prevItem instanceof TermPair) {
      LabeledItem prevPrevItem = tokenAt(tokens, i-2);
      if (prevPrevItem instanceof StatusItem) {
        if (prevPrevItem.isCallable()) {
          String s;
          StatusItem statusItem = (StatusItem) prevPrevItem;
          SuitAlias alias = (SuitAlias) statusItem.source;
          switch (alias.index) {
            case 1:
            case 2:
              s = "does";
              break;
            default:
              s = "do";
              break;
          }
          tokens.insertElementAt(new ConventionItem(s, s, LookupTables.infoByCode.get(s)), i);
          tokens.insertElementAt(new NamedPairBid("not", "not"), i+1);
          return;
        }
      }
    }

    // A following NamedPairBid is an existing not. If the token after it isEnabled, only that not
    // is dropped. Otherwise the token and its not are both removed by two removals at i, since the
    // second element shifts down. Before that, a PresSimp token two places on becomes its pastName
    // form when isSelectable, or its presentName form when isMarked.
    LabeledItem nextItem = tokenAt(tokens, i+1);
    if (nextItem instanceof NamedPairBid) {
      LabeledItem itemX = tokenAt(tokens, i+2);
      if (itemX != null && itemX.isEnabled()) {
        tokens.removeElementAt(i+1);
      }
      else {
        if (itemX != null) {
          if (itemX.isSelectable()) {
            if (itemX.getSuffix() == "PresSimp") {
              tokens.removeElementAt(i+2);
              String s = ((ConventionItem) itemX).kind.pastName;
              tokens.insertElementAt(new ConventionItem(s, s, LookupTables.infoByCode.get(s)), i+2);
            }
          }
          else if (itemX.isMarked()) {
            if (itemX.getSuffix() == "PresSimp") {
              tokens.removeElementAt(i+2);
              VerbForm form = (VerbForm) ((ConventionItem) itemX).kind;
              String s = form.presentName;
              tokens.insertElementAt(new ConventionItem(s, s, LookupTables.infoByCode.get(s)), i+2);
            }
          }
        }
        // remove the verb and the "not" after it
        tokens.removeElementAt(i);
        tokens.removeElementAt(i);
      }
    }
    else {
      // Finds the subject StatusItem, either directly before or two places back when a
      // NamedStringItem or SimpleLabel sits between.
      LabeledItem statusToken = null;
      if (prevItem instanceof StatusItem) {
        statusToken = prevItem;
      }
      else if (prevItem instanceof NamedStringItem ||
               prevItem instanceof SimpleLabel) {
        statusToken = tokenAt(tokens, i-2);
      }
      if (statusToken instanceof StatusItem) {
        if (statusToken.isCallable()) {
          String s;
          StatusItem statusItem = (StatusItem) statusToken;
          SuitAlias alias = (SuitAlias) statusItem.source;
          // With another ConventionItem after, only a not is inserted. It goes after that next
          // token when it isFinished, otherwise straight after this one.
          if (nextItem instanceof ConventionItem) {
            if (nextItem.isFinished()) {
              tokens.insertElementAt(new NamedPairBid("not", "not"), i+2);
            }
            else tokens.insertElementAt(new NamedPairBid("not", "not"), i+1);
          }
          else {
            // A SuitAlias index of 1 or 2 gives "does". Other indexes give "did" for a PastSimp
            // token and "do" otherwise, and a PastSimp token is then replaced by its presentName
            // form.
            switch (alias.index) {
              case 1:
              case 2:
                s = "does";
                break;
              default:
                if (item.getSuffix() == "PastSimp") {
                  s = "did";
                }
                else s = "do";
                break;
            }
            tokens.insertElementAt(new ConventionItem(s, s, LookupTables.infoByCode.get(s)), i);
            tokens.insertElementAt(new NamedPairBid("not", "not"), i+1);
            if (item.getSuffix() == "PastSimp") {
              String base = ((ConventionItem) item).kind.presentName;
              tokens.removeElementAt(i+2);
              tokens.insertElementAt(new ConventionItem(base, base, LookupTables.infoByCode.get(base)), i+2);
            }
          }
          return;
        }
        else {
          // With a subject that is not callable, a Pres3rdP or PresSimp token gets do or does,
          // then not, then its presentName form. This is skipped when the next token is a
          // NamedPairBid, isSelectable or isEnabled.
          boolean flag = false;
          if (item.getSuffix() == "Pres3rdP" ||
              item.getSuffix() == "PresSimp") {
            flag = true;
            if (nextItem != null) {
              if (nextItem instanceof NamedPairBid) {
                flag = false;
              }
              else if (nextItem.isSelectable()) {
                flag = false;
              }
              else if (nextItem.isEnabled()) {
                flag = false;
              }
            }
          }
          if (flag) {
            if (item.getSuffix() == "PresSimp") {
              tokens.insertElementAt(new ConventionItem("do", "do", LookupTables.infoByCode.get("do")), i);
            }
            else tokens.insertElementAt(new ConventionItem("does", "does", LookupTables.infoByCode.get("does")), i);

            tokens.insertElementAt(new NamedPairBid("not", "not"), i+1);
            String base = ((ConventionItem) item).kind.presentName;
            tokens.removeElementAt(i+2);
            tokens.insertElementAt(new ConventionItem(base, base, LookupTables.infoByCode.get(base)), i+2);
            return;
          }
        }
      }
      // Fallback for all remaining cases: append not when the token is last, put "does not" before
      // the token when a SimpleTextRule follows, or insert not right after it.
      if (nextItem == null) {
        tokens.addElement(new NamedPairBid("not", "not"));
      }
      else if (nextItem instanceof SimpleTextRule) {
        tokens.insertElementAt(new ConventionItem("does", "does",
                                     LookupTables.infoByCode.get("does")),
                                     i);
        tokens.insertElementAt(new NamedPairBid("not", "not"), i+1);
      }
      else {
        tokens.insertElementAt(new NamedPairBid("not", "not"), i+1);
      }
    }
  }

  /**
   * Used for isAvailable tokens. It is the same toggle as toggleNotAfter without its
   * StringPairNode check.
   */
  private static void toggleNot(Vector<LabeledItem> tokens,
                                  LabeledItem item, int j) {
    // Add a "not" after the verb, or remove the "not" already there.
    LabeledItem nextItem = tokenAt(tokens, j+1);
    if (nextItem == null) {
      tokens.addElement(new NamedPairBid("not", "not"));
    }
    else {
      if (nextItem instanceof NamedPairBid) {
        tokens.removeElementAt(j+1);
      }
      else {
        tokens.insertElementAt(new NamedPairBid("not", "not"), j+1);
      }
    }
  }

  /**
   * i is at least 1 here. Each call in joinTokens comes only after an earlier group has been
   * handled and has cleared inverted, so some ConventionItem precedes this one.
   */
  private static boolean isNegationScope(Vector<LabeledItem> tokens, int i) {

    // Return true if this verb may be negated. Scans backwards: another verb
    // before it means no; an "and"/"or" joining the subject is swapped.

    int j = i-1;
    LabeledItem item = tokens.elementAt(i);
    LabeledItem prevItem = tokens.elementAt(j);
    LabeledItem nextItem = null;
    if (i+1 < tokens.size()) {
      nextItem = tokens.elementAt(i+1);
    }

    // Walking back, reaching a ConventionItem, StringPairNode or TermPair before any accepted
    // BidText refuses. Reaching the start of the list accepts.
    while (j >= 0) {
      LabeledItem x = tokens.elementAt(j);
      if (x instanceof ConventionItem
          || x instanceof StringPairNode
          || x instanceof TermPair) {
        return false;
      }
      // At a BidText, prevItem and nextItem are the neighbours of the token being tested, while
      // prevPrevItem and nextNextItem are the neighbours of the BidText. It refuses when the word
      // before the BidText equals the word before the token, in any case, and the token is last or
      // followed by "by". It also refuses when the tokens before the BidText run StringPairNode,
      // ConventionItem, then one more token.
      if (x instanceof BidText) {
        LabeledItem prevPrevItem = tokenAt(tokens, j-1);
        if (prevPrevItem.name.equalsIgnoreCase(prevItem.name)) {
          if (nextItem == null || nextItem.name.equalsIgnoreCase("by")) {
           return false;
          }
        }
        LabeledItem nextNextItem = tokenAt(tokens, j+1);
        if (prevPrevItem instanceof LabeledItem) {
        LabeledItem prevPrevPrevItem = tokenAt(tokens, j-2);
        if (prevPrevPrevItem instanceof ConventionItem) {
          LabeledItem prevPrevPrevPrevItem = tokenAt(tokens, j-3);
          if (prevPrevPrevPrevItem instanceof StringPairNode) {
            return false;
          }
        }
        }
        // flag turns false, and the scan continues past this BidText, when hidden StatusItems sit
        // on both sides of it and no exception applies. One exception is a hidden prevItem with a
        // non-hidden StatusItem after the token. Another is two hidden tokens after the BidText
        // followed by a ConventionItem. The last is a TermPair two before the BidText with a
        // ConventionItem three before.
        boolean flag = true;
        if (!(prevItem.isHidden() && nextItem instanceof StatusItem &&
            !nextItem.isHidden())) {
          LabeledItem nextNextNextItem = tokenAt(tokens, j+2);
          LabeledItem nextNextNextNextItem = tokenAt(tokens, j+3);
          if (!(nextNextItem.isHidden() && nextNextNextItem.isHidden() &&
              nextNextNextNextItem instanceof ConventionItem)) {
            LabeledItem twoBefore = tokenAt(tokens, j-2);
            LabeledItem threeBefore = tokenAt(tokens, j-3);
            if (prevPrevItem instanceof StatusItem && nextNextItem instanceof StatusItem
                && prevPrevItem.isHidden() && nextNextItem.isHidden()
                && (!(twoBefore instanceof TermPair) || !(threeBefore instanceof ConventionItem))) {
              flag = false;
            }
          }
        }
        // Accepting swaps "and" with "or" and the reverse, following De Morgan's rule for negating
        // a joined statement. Any other BidText word is left alone. The new token's name is
        // lowercase.
        if (flag) {
          if (x.description.equalsIgnoreCase("and")) {
            tokens.removeElementAt(j);
            tokens.insertElementAt(new BidText("or", "or"), j);
          }
          else if (x.description.equalsIgnoreCase("or")) {
            tokens.removeElementAt(j);
            tokens.insertElementAt(new BidText("and", "and"), j);
          }
          return true;
        }
      }
      j--;
    }
    return true;
  }

  /**
   * Prints two lines aligned in columns, each token name above its class name, with each pair
   * padded to the longer of the two.
   */
  private static void debugPrintTokens(Vector<LabeledItem> tokens) {
    // Print the token names with their class names below them.
    String chain = "";   // token names
    String classNames = "";  // token class names
    for (int j = 0; j < tokens.size(); j++) {
      LabeledItem item = tokens.elementAt(j);

      String a = item.name;
      String b = item.getClass().getName();

      int cnt = java.lang.Math.max(a.length(), b.length());
      chain += " " + TextUtils.padRight(a, cnt);
      classNames += " " + TextUtils.padRight(b, cnt);
    }
    // startupStage is raised around the prints and lowered after, presumably setting
    // TextUtils.indent.
    BridgeGameMain.startupStage++;
    System.out.println(TextUtils.indent() + chain.trim());
    System.out.println(TextUtils.indent() + classNames.trim());
    BridgeGameMain.startupStage--;
  }

  /**
   * startupStage is raised twice before the lines and lowered twice after, so the changes balance.
   */
  private static void debugPrintBuilds(Vector<LabeledItem> x, int numActions) {
  BridgeGameMain.startupStage++;
  System.out.println(TextUtils.indent() + "showBuildsNotName " + numActions);
  BridgeGameMain.startupStage++;
  for (int i = 0; i < x.size(); i++) {
    LabeledItem entry = x.elementAt(i);
    System.out.println(TextUtils.indent() + entry + " " + entry.getClass().getName());
  }
  BridgeGameMain.startupStage--;
  BridgeGameMain.startupStage--;
  }

  /**
   * Prints three aligned rows of names, class names and suffixes. Each column is as wide as the
   * token name, with a minimum of six.
   */
  private static void debugPrintTable(Vector<LabeledItem> tokens) {
    String names = "";
    String classNames = "";
    String suffixes = "";
    for (int i = 0; i < tokens.size(); i++) {
      LabeledItem item = tokens.elementAt(i);

      String s = item.name;
      int isUnassigned = Math.max(s.length(), 6);
      names += " " + TextUtils.padRight(s, isUnassigned);
      classNames += " " + TextUtils.padRight(item.getClass().getName(), isUnassigned);
      suffixes += " " + TextUtils.padRight(item.getSuffix(), isUnassigned);

    }
    BridgeGameMain.startupStage++;
    System.out.println(TextUtils.indent() + names.trim());
    System.out.println(TextUtils.indent() + classNames.trim());
    System.out.println(TextUtils.indent() + suffixes.trim());
    BridgeGameMain.startupStage--;
  }

  // ------------------------------------------------------
  // public rephrasing helpers
  // ------------------------------------------------------

  public static String toPresentWas(String text) {
    // Only an index above 0 counts as found. The word at that index is replaced and the words are
    // rejoined with single spaces.
    int j = TextUtils.indexOfWord("was", text);
    if (j > 0)
      return replaceWordAt(text, "is", j);
    return text;
  }

  /**
   * "have" takes priority over "is", and only one word is changed.
   */
  public static String toPerfectHad(String text) {
    int j = TextUtils.indexOfWord("have", text);
    if (j > 0)
      return replaceWordAt(text, "had", j);
    j = TextUtils.indexOfWord("is", text);
    if (j > 0)
      return replaceWordAt(text, "was", j);
    return text;
  }

  /**
   * The first match wins. For "is", the word is first replaced by "be" and "would" is inserted at
   * the same index, so "it is forcing" becomes "it be forcing" and then "it would be forcing".
   */
  public static String toConditional(String text) {
    // e.g You have ruffed 5 times -->
    //     You would have ruffed 5 times
    int j = TextUtils.indexOfWord("have", text);
    if (j > 0) {
      return insertWordAt(text, "would", j);
    }
    j = TextUtils.indexOfWord("is", text);
    if (j > 0) {
      String x = replaceWordAt(text, "be", j);
      return insertWordAt(x, "would", j);
    }
    // Otherwise the first BID_ACTIONS_PAST word found is replaced by its participle. "have" and
    // then "should" are inserted at the same index, the second pushing the first right, giving
    // "should have" before that participle.
    j = findIrregularVerbIndex(text);
    String bid = irregularOrStem(text, j, BID_ACTIONS_PAST_PARTICIPLE);
    String replaced = replaceWordAt(text, bid, j);
    if (j > 0) {
      replaced = insertWordAt(replaced, "have", j);
      return insertWordAt(replaced, "should", j);
    }
    // With none of those words, "would" goes right after "you", or else after "I", by inserting at
    // the next index.
    j = TextUtils.indexOfWord("you", text);
    if (j > 0) {
      return insertWordAt(text, "would", j+1);
    }
    j = TextUtils.indexOfWord("I", text);
    if (j > 0) {
      return insertWordAt(text, "would", j+1);
    }
    return text;
  }

  /**
   * "did" becomes "do". Otherwise "would" is placed after "you" or "I", as in toConditional.
   */
  public static String toPresentFromDid(String text) {
    int j = TextUtils.indexOfWord("did", text);
    if (j > 0) {
      return replaceWordAt(text, "do", j);
    }
    j = TextUtils.indexOfWord("you", text);
    if (j > 0) {
      return insertWordAt(text, "would", j+1);
    }
    j = TextUtils.indexOfWord("I", text);
    if (j > 0) {
      return insertWordAt(text, "would", j+1);
    }
    return text;
  }

  public static String toInfinitive(String text) {
    String name = text;
    if (TextUtils.getWord(text, 1).equalsIgnoreCase("you"))
      name = TextUtils.getWordsFrom(text, 2);
    // j is found in name, which has a leading "you" dropped, and the replacement below is made in
    // name as well.
    int j = findIrregularVerbIndex(name);
    // Inserting at index 1 puts "to" in front. When no listed word is found, the text is only
    // prefixed.
    if (j > 0) {
      text = replaceWordAt(name, irregularOrStem(name, j, BID_ACTIONS_PRESENT), j);
      return insertWordAt(text, "to", 1);
    }
    return "to " + name;
  }

  /**
   * Tries each pattern in a fixed order and uses the first that matches, so a phrase with both
   * "have" and "is" becomes a do-question. Examples: "you have a stopper" becomes "do you have a
   * stopper", "it is forcing" becomes "is it forcing", and "it has a meaning" becomes "does it
   * have a meaning".
   */
  public static String toQuestion(String text) {
    int j = TextUtils.indexOfWord("have", text);
    if (j > 0)
      return insertWordAt(text, "do", 1);
    j = TextUtils.indexOfWord("prefer", text);
    if (j > 0)
      return insertWordAt(text, "do", 1);
    j = TextUtils.indexOfWord("is", text);
    if (j > 0) {
      return insertWordAt(removeWordAt(text, j), "is", 1);
    }
    j = TextUtils.indexOfWord("can", text);
    if (j > 0) {
      return insertWordAt(removeWordAt(text, j), "can", 1);
    }
    j = TextUtils.indexOfWord("was", text);
    if (j > 0) {
      return insertWordAt(removeWordAt(text, j), "was", 1);
    }
    j = TextUtils.indexOfWord("are", text);
    if (j > 0) {
      return insertWordAt(removeWordAt(text, j), "are", 1);
    }
    j = TextUtils.indexOfWord("am", text);
    if (j > 0) {
      return insertWordAt(removeWordAt(text, j), "are", 1);
    }
    j = TextUtils.indexOfWord("has", text);
    if (j > 0) {
      text = replaceWordAt(text, "have", j);
      return insertWordAt(text, "does", 1);
    }
    // "you should" --> "should you"
    int i = TextUtils.indexOfWord("you", text);
    j = TextUtils.indexOfWord("should", text);
    // Applies only when "should" directly follows "you".
    if (i > 0 && j == i + 1)
      return swapWords(text, i);

    // Fallback: the listed word is replaced with its BID_ACTIONS_PRESENT form, and the auxiliary
    // from auxForSubject goes in front.
    j = findIrregularVerbIndex(text);
    if (j > 0) {
      String replaced = replaceWordAt(text, irregularOrStem(text, j, BID_ACTIONS_PRESENT), j);
      String s = auxForSubject(text, j);
      return insertWordAt(replaced, s, 1);
    }
    return text;
  }

  /**
   * Indices are 1-based: index k puts name before word k, and any index past the last word appends
   * it. An index below 1 returns the words unchanged apart from single spacing. Example: inserting
   * "x" at 2 in "a b c" gives "a x b c".
   */
  private static String insertWordAt(String x, String name, int index) {
    String modifier = "";
    for (int k = 1; k <= TextUtils.wordCount(x); k++) {
      if (k == index)
        modifier += " " + name;
      modifier += " " + TextUtils.getWord(x, k);   // (starting at 1)
    }
    if (index > TextUtils.wordCount(x))
      modifier += " " + name;
    return modifier.trim();
  }

  /**
   * Drops the word at the 1-based index. An index outside the range only normalises the spacing.
   */
  private static String removeWordAt(String x, int index) {
    String modifier = "";
    for (int k = 1; k <= TextUtils.wordCount(x); k++) {
      if (k != index)
        modifier += " " + TextUtils.getWord(x, k);
    }
    return modifier.trim();
  }

  /**
   * Replaces the word at the 1-based index. An index outside the range only normalises the
   * spacing.
   */
  private static String replaceWordAt(String x, String name, int index) {
    String modifier = "";
    for (int i = 1; i <= TextUtils.wordCount(x); i++) {
      if (i == index)
        modifier += " " + name;
      else
        modifier += " " + TextUtils.getWord(x, i);
    }
    return modifier.trim();
  }

  /**
   * Writes word index+1 and then word index, and steps k past both. The only caller passes an
   * index that has another word after it.
   */
  private static String swapWords(String x, int index) {
    String modifier = "";
    for (int k = 1; k <= TextUtils.wordCount(x); k++) {
      if (k == index) {
        modifier += " " + TextUtils.getWord(x, k + 1);
        modifier += " " + TextUtils.getWord(x, k);
        k++;
      }
      else modifier += " " + TextUtils.getWord(x, k);
    }
    return modifier.trim();
  }

  /**
   * Returns the position of the first BID_ACTIONS_PAST entry, in array order, that occurs in the
   * text, or -1 when none does. Array order, not position in the text, decides which word wins.
   */
  private static int findIrregularVerbIndex(String lowerCase) {
    for (int i = 0; i < BID_ACTIONS_PAST.length; i++) {
      int index = TextUtils.indexOfWord(BID_ACTIONS_PAST[i], lowerCase);
      if (index > 0)
        return index;
    }
    return -1;
  }

  /**
   * The word's index in BID_ACTIONS_PAST, ignoring case, picks the entry at the same index of x.
   * The BID_ACTIONS arrays must therefore be parallel, and x at least as long as BID_ACTIONS_PAST.
   */
  private static String irregularOrStem(String s, int j, String[] x) {
    String name = TextUtils.getWord(s, j);
    int index = TextUtils.indexOfIgnoreCase(name, BID_ACTIONS_PAST);
    if (index >= 0)
      return x[index];
    return TextUtils.padRight(name, name.length()-2);
  }

  /**
   * Looks only at the word before index j: "bid" or "suit" gives "does", and anything else gives
   * "did".
   */
  private static String auxForSubject(String modifier, int j) {
    String name = TextUtils.getWord(modifier, j-1);
    String s;
    if (name.equalsIgnoreCase("bid") || name.equalsIgnoreCase("suit"))
      s = "does";
    else
      s = "did";
    return s;
  }

  /**
   * Gives class name, token name and suffix for debug output, or "null" for a missing token such
   * as tokenAt returns past the ends.
   */
  private static String describeToken(LabeledItem item) {
    if (item == null)
      return "null";
    return item.getClass().getName() + " " + item.name + " " + item.getSuffix();
  }

  private static void debugPrint(String msg) {
   BridgeGameMain.startupStage--;
   System.out.println(TextUtils.indent() + msg);
   BridgeGameMain.startupStage--;
  }

}
