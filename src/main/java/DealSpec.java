/**
 * A match or batch specification: the text or rules used by each side.
 */
public class DealSpec implements BridgeConstants2, BiddingSystemStrings
{
   /**
    * Values for the kind field; every method below treats any value other than MATCH as a batch.
    */
   public static final int MATCH = 0;
   public static final int BATCH = 1;
   
   /**
    * Side codes passed to each player's initSystems in prepare, so each seat learns which
    * partnership it belongs to.
    */
   public static final int NS_SIDE = 0;
   public static final int EW_SIDE = 1;

   /**
    * Values stored in the inferred field once a batch description names its hand source.
    */
   public static final int ACTUAL_SOURCE = 0;
   public static final int INFERRED_SOURCE = 1;
   
   public static final int NS_BID_SLOT = 0;
   public static final int EW_BID_SLOT = 1;

   /**
    * Role codes that tell storeRules which side's bidding or playing fields to fill.
    */
   public static final int BID_ROLE = 1;
   public static final int PLAY_NS_ROLE = 2;
   public static final int BID_EW_ROLE = 3;
   public static final int PLAY_EW_ROLE = 4;
      
   /**
    * Chooses what is compared in sameAs and isMirrorOf, and whether prepare installs any rules.
    */
   public int kind; // MATCH or BATCH
   public String description;
   /**
    * Set to 1 by parseSource when the description names a seat, overriding the constructor
    * argument.
    */
   public int hasSeat; // in batch only, whether user's seat is specified
   public int hasSource; // in batch only,  whether source (actual/inferred) is specified
   public int inferred; // in batch only, if Inferred hands, else Actual hands
   
   /**
    * Free text for each side of a match, filled by parseMatchLine and compared in sameAs and
    * isMirrorOf.
    */
   public String nsMatchText, ewMatchText;
   
   // For batch
   public String nsBidName, nsBidFile, nsBidConfig;
   /**
    * Rule sets are looked up from their file names as lines are parsed and stay null if the lookup
    * finds nothing; prepare reports such gaps.
    */
   public Ruleset nsBidRules;
   public String nsPlayName, nsPlayFile;
   public Ruleset nsPlayRules;
   public String ewBidName, ewBidFile, ewBidConfig;
   public Ruleset ewBidRules;
   public String ewPlayName, ewPlayFile;
   public Ruleset ewPlayRules;

   
   /**
    * Every name, file and config string starts as an empty string, so the equals calls in sameAs
    * and isMirrorOf can be made on fields that were never parsed.
    */
   public DealSpec(int kind, String description, int hasSeat, int hasSource, int inferred)
   {
      this.kind = kind;
      this.description = description;
      this.hasSeat = hasSeat;
      this.hasSource = hasSource;
      this.inferred = inferred;
      
      nsMatchText = "";
      ewMatchText = "";
      
      nsBidName = "";
      nsBidFile = "";
      nsBidConfig = "";
      nsBidRules = null;
      nsPlayName = "";
      nsPlayFile = "";
      nsPlayRules = null;
      ewBidName = "";
      ewBidFile = "";
      ewBidConfig = "";
      ewBidRules = null;
      ewPlayName = "";
      ewPlayFile = "";
      ewPlayRules = null;
      
      // Runs after the flag arguments are stored, so seat and source details found in the
      // description replace the values passed in.
      parseSource();
   }
   
   /**
    * Reads seat and source from a batch description. For "Batch 2 - South - Actual", the text
    * after the first dash and its space is "SOUTH - ACTUAL", so hasSeat becomes 1. The text after
    * the next dash is "ACTUAL", so hasSource becomes 1 and inferred becomes ACTUAL_SOURCE. The
    * source is only examined when a seat was found.
    */
   private void parseSource()
   {
      if(description.startsWith("Batch"))
      {
         // the comment follows the name after a dash and a space
         int posn = description.indexOf("-");
         if(posn > -1)
         {
            // Skips the dash and the space after it, and upper-cases the rest so the seat and
            // source words match whatever their case.
            String comment = description.substring(posn+2).toUpperCase();
            if(comment.startsWith("NORTH") || comment.startsWith("SOUTH")
                  || comment.startsWith("EAST") || comment.startsWith("WEST"))
            {
               hasSeat = 1;

               // Searches the already shortened, upper-cased text, so this finds the dash after
               // the seat word.
               posn = comment.indexOf("-");
               if(posn > -1)
               {
                  comment = comment.substring(posn+2);
                  if(comment.startsWith("ACTUAL"))
                  {
                     hasSource = 1;
                     inferred = ACTUAL_SOURCE;
                  }
                  else if(comment.startsWith("INFERRED"))
                  {
                     hasSource = 1;
                     inferred = INFERRED_SOURCE;
                  }
               }
            }
         }
      }
   }

   public int getKind()
   {
      return(kind);
   }
   
   public boolean isMatch()
   {
      return(kind == MATCH);
   }
   
   public boolean isBatch()
   {
      return(kind == BATCH);
   }


   /**
    * Compares only the text fields: the two match texts for a match, and the names, files and bid
    * configs for a batch. The resolved Ruleset objects and the seat and source flags play no part.
    */
   public boolean sameAs(DealSpec other)
   {      
      if(other.kind != kind) return(false);
      
      if(kind == MATCH)
      {
         if(!other.nsMatchText.equals(nsMatchText)) return(false);
         if(!other.ewMatchText.equals(ewMatchText)) return(false);
      }
      else // BATCH
      {
         if(!other.nsBidName.equals(nsBidName)) return(false);
         if(!other.nsBidFile.equals(nsBidFile)) return(false);
         if(!other.nsBidConfig.equals(nsBidConfig)) return(false);
         if(!other.ewBidName.equals(ewBidName)) return(false);
         if(!other.ewBidFile.equals(ewBidFile)) return(false);
         if(!other.ewBidConfig.equals(ewBidConfig)) return(false);
         if(!other.nsPlayName.equals(nsPlayName)) return(false);
         if(!other.nsPlayFile.equals(nsPlayFile)) return(false);
         if(!other.ewPlayName.equals(ewPlayName)) return(false);
         if(!other.ewPlayFile.equals(ewPlayFile)) return(false);         
      }
      
      return(true);
   }
   
   /**
    * True when the other spec is this one with the sides swapped.
    */
   public boolean isMirrorOf(DealSpec other)
   {      
      if(other.kind != kind) return(false);
      
      if(kind == MATCH)
      {
         // A match whose two sides share the same text cannot have a mirror.
         if(nsMatchText.equals(ewMatchText)) return(false);
         if(!other.nsMatchText.equals(ewMatchText)) return(false);
         if(!other.ewMatchText.equals(nsMatchText)) return(false);
      }
      else // BATCH
      {
         // When the bidding names and files are swapped across the two sides, and either bid
         // config differs from the same side's config here, the specs count as mirrors at once.
         // The play fields are not checked in that case.
         if(other.nsBidName.equals(ewBidName) && other.nsBidFile.equals(ewBidFile) && other.ewBidName.equals(nsBidName)
               && other.ewBidFile.equals(nsBidFile))
         {
            if(!other.nsBidConfig.equals(nsBidConfig) || !other.ewBidConfig.equals(ewBidConfig)) return(true);
         }
         
         // both sides use the same rules, so there is no mirror
         if(nsBidName.equals(ewBidName) && nsBidFile.equals(ewBidFile) && nsBidConfig.equals(ewBidConfig) && nsPlayName.equals(ewPlayName) && nsPlayFile.equals(ewPlayFile)) return(false);

         // Otherwise every bidding and playing field must equal the opposite side's field in the
         // other spec.
         if(!other.nsBidName.equals(ewBidName)) return(false);
         if(!other.nsBidFile.equals(ewBidFile)) return(false);
         if(!other.nsBidConfig.equals(ewBidConfig)) return(false);
         if(!other.ewBidName.equals(nsBidName)) return(false);
         if(!other.ewBidFile.equals(nsBidFile)) return(false);
         if(!other.ewBidConfig.equals(nsBidConfig)) return(false);

         if(!other.nsPlayName.equals(ewPlayName)) return(false);
         if(!other.nsPlayFile.equals(ewPlayFile)) return(false);
         if(!other.ewPlayName.equals(nsPlayName)) return(false);
         if(!other.ewPlayFile.equals(nsPlayFile)) return(false);                  
      }
      
      return(true);
   }

   
   public String getTypeName()
   {
      if(kind == MATCH) return("Match");
      else return("Batch");
   }
   
   /**
    * Each line goes to the match or batch parser according to kind; neither parser reports lines
    * it does not recognise.
    */
   public void parseLine(String line)
   {
      if(kind == MATCH) parseMatchLine(line);
      else parseBatchLine(line);
   }
   
   private void parseMatchLine(String line)
   {
      // Any side word other than N/S, including an unknown one, stores its text as the E/W match
      // text.
      String side = TextUtils.getWord(line, 1);
      if(side.equalsIgnoreCase("N/S"))
      {  
         nsMatchText = TextUtils.getWordsFrom(line, 2);
      }
      else
      {
         ewMatchText = TextUtils.getWordsFrom(line, 2);        
      }
   }
   
   /**
    * Reads the side, the field (bid or play) and an option word. For name, file or config, the
    * words after the option are stored directly. Any other option word makes the text from the
    * option word on be treated as "name (file)". Play has no config option, so a play config line
    * goes to storeRules. Lines with an unknown side or field change nothing.
    */
   private void parseBatchLine(String line)
   {      
      String side = TextUtils.getWord(line, 1);
      String field = TextUtils.getWord(line, 2);
      String opt = TextUtils.getWord(line, 3);
      
      if(side.equalsIgnoreCase("N/S"))
      {
         if(field.equalsIgnoreCase("bid"))
         {
            if(opt.equalsIgnoreCase("name"))
            {
               nsBidName = TextUtils.getWordsFrom(line,4);
            }
            else if(opt.equalsIgnoreCase("file"))
            {
               nsBidFile = TextUtils.getWordsFrom(line,4);
               // The rule set is resolved as soon as the file name is read; a null result is only
               // reported later by prepare.
               nsBidRules = BridgeGameMain.ruleFileLoader.findRuleSetByName(nsBidFile);
            }
            else if(opt.equalsIgnoreCase("config"))
            {
               nsBidConfig = TextUtils.getWordsFrom(line,4);
            }
            else
            {
               storeRules(TextUtils.getWordsFrom(line,3), BID_ROLE);
            }
         }
         else if(field.equalsIgnoreCase("play"))
         {
            if(opt.equalsIgnoreCase("name"))
            {
               nsPlayName = TextUtils.getWordsFrom(line,4);
            }
            else if(opt.equalsIgnoreCase("file"))
            {
               nsPlayFile = TextUtils.getWordsFrom(line,4);
               nsPlayRules = BridgeGameMain.ruleFileLoader.findRuleSetByName(nsPlayFile);
            }
            else
            {
               storeRules(TextUtils.getWordsFrom(line,3), PLAY_NS_ROLE);
            }
         }
      }
      else if(side.equalsIgnoreCase("E/W"))
      {
         if(field.equalsIgnoreCase("bid"))
         {
            if(opt.equalsIgnoreCase("name"))
            {
               ewBidName = TextUtils.getWordsFrom(line,4);
            }
            else if(opt.equalsIgnoreCase("file"))
            {
               ewBidFile = TextUtils.getWordsFrom(line,4);
               ewBidRules = BridgeGameMain.ruleFileLoader.findRuleSetByName(ewBidFile);
            }
            else if(opt.equalsIgnoreCase("config"))
            {
               ewBidConfig = TextUtils.getWordsFrom(line,4);
            }
            else
            {
               storeRules(TextUtils.getWordsFrom(line,3), BID_EW_ROLE);
            }
         }
         else if(field.equalsIgnoreCase("play"))
         {
            if(opt.equalsIgnoreCase("name"))
            {
               ewPlayName = TextUtils.getWordsFrom(line,4);
            }
            else if(opt.equalsIgnoreCase("file"))
            {
               ewPlayFile = TextUtils.getWordsFrom(line,4);
               ewPlayRules = BridgeGameMain.ruleFileLoader.findRuleSetByName(ewPlayFile);
            }
            else
            {
               storeRules(TextUtils.getWordsFrom(line,3), PLAY_EW_ROLE);
            }
         }
      }
   }
   
   
   // Splits "name (file)" into the name and the file name
   private void storeRules(String parensLine, int slot)
   {
      String name, fileName;
      // Uses the last "(" so that parentheses inside the name stay part of the name. For "Standard
      // (std.txt)" the name is "Standard " with its trailing space, and the file part "std.txt)"
      // is cut at ")" to "std.txt". Text with no "(" becomes the name, with an empty file name.
      int posn = parensLine.lastIndexOf("(");
      if(posn == -1)
      {
         name = parensLine;
         fileName = "";
      }
      else
      {
         name = parensLine.substring(0, posn);
         fileName = parensLine.substring(posn+1);
         posn = fileName.indexOf(")");
         if(posn != -1)
         {
            fileName = fileName.substring(0,posn);
         }
      }
      // Any slot value other than the four role codes leaves all fields unchanged.
      switch(slot)
      {
         case BID_ROLE:
            nsBidName = name;
            nsBidFile = fileName;
            nsBidRules = BridgeGameMain.ruleFileLoader.findRuleSetByName(fileName);
            break;
         case PLAY_NS_ROLE:
            nsPlayName = name;
            nsPlayFile = fileName;
            nsPlayRules = BridgeGameMain.ruleFileLoader.findRuleSetByName(fileName);
            break;
         case BID_EW_ROLE:
            ewBidName = name;
            ewBidFile = fileName;
            ewBidRules = BridgeGameMain.ruleFileLoader.findRuleSetByName(fileName);
            break;
         case PLAY_EW_ROLE:
            ewPlayName = name;
            ewPlayFile = fileName;  
            ewPlayRules = BridgeGameMain.ruleFileLoader.findRuleSetByName(fileName);
            break;
      }
   }
   
   /**
    * Returns an empty string when the spec is a match or after installing the rules on all four
    * players. Any other result means nothing was installed. With missingRulesOK, a missing bidding
    * rule set adds no message but still makes the result " ", which is non-empty. Missing playing
    * rules always produce a message.
    */
   public String prepare(boolean bidOnly, boolean missingRulesOK)
   {
      if(kind == MATCH) return("");
      
      if(bidOnly)
      {
         if(nsBidRules == null || ewBidRules == null)
         {
            String text = "";
            if(nsBidRules == null)   
            {
               if(missingRulesOK) text = " ";
               else text = "Could not find N/S bidding rules " + nsBidName + " in file " + nsBidFile;
            }
            if(ewBidRules == null)
            {
               if(missingRulesOK)
               {
                  // Sets the blank marker only when nothing has been written yet, so an earlier
                  // message is not overwritten.
                  if(text == "") text = " ";
               }
               else
               {
                  // Separates each message from the one before it with a newline.
                  if(text != "") text += "\n";
                  text += "Could not find E/W bidding rules " + ewBidName + " in file " + ewBidFile;
               }
            }
            return(text);
         }
      }
      else // bidplay
      {
         // When playing as well as bidding, all four rule sets must be resolved before any player
         // is changed.
         if(nsBidRules == null || nsPlayRules == null || ewBidRules == null || ewPlayRules == null)
         {
            String text = "";
            if(nsBidRules == null)   
            {
               if(missingRulesOK) text = " ";
               else  text = "Could not find N/S bidding rules " + nsBidName + " in file " + nsBidFile;
            }
            if(nsPlayRules == null)   
            {
               if(text != "") text += "\n";
               text += "Could not find N/S playing rules " + nsPlayName + " in file " + nsPlayFile;
            }
            if(ewBidRules == null)
            {
               if(missingRulesOK)
               {
                  if(text == "") text = " ";
               }
               else
               {
                  if(text != "") text += "\n";
                  text += "Could not find E/W bidding rules " + ewBidName + " in file " + ewBidFile;
               }
            }
            if(ewPlayRules == null)
            {
               if(text != "") text += "\n";
               text += "Could not find E/W playing rules " + ewPlayName + " in file " + ewPlayFile;
            }
            return(text);
         }
      }
      
      // Seats 0 and 2 receive the N/S rules and seats 1 and 3 the E/W rules; the bidding rule set
      // is passed in two argument positions.
      BridgeGameMain.gameView.getPlayer(0).initSystems(nsBidRules, nsPlayRules, nsBidRules, NS_SIDE, nsBidConfig);
      BridgeGameMain.gameView.getPlayer(2).initSystems(nsBidRules, nsPlayRules, nsBidRules, NS_SIDE, nsBidConfig);
      BridgeGameMain.gameView.getPlayer(1).initSystems(ewBidRules, ewPlayRules, ewBidRules, EW_SIDE, ewBidConfig);
      BridgeGameMain.gameView.getPlayer(3).initSystems(ewBidRules, ewPlayRules, ewBidRules, EW_SIDE, ewBidConfig);

      // Refreshes the bidding view only after all four players hold their new systems.
      BridgeGameMain.biddingView.reloadFromSettings(false);
      
      return("");
   }
   
   // Takes the rules currently used by the N/S and E/W players
   public void captureRules()
   {
      nsBidRules = BridgeGameMain.gameView.getPlayer(0).getBiddingSystem();
      nsBidName = nsBidRules.getName();
      nsBidFile = nsBidRules.getFileName();
      nsBidConfig = nsBidRules.getPrimaryLabel();
      
      nsPlayRules = BridgeGameMain.gameView.getPlayer(0).getPlayingSystem();
      nsPlayName = nsPlayRules.getName();
      nsPlayFile = nsPlayRules.getFileName();

      ewBidRules = BridgeGameMain.gameView.getPlayer(1).getBiddingSystem();
      ewBidName = ewBidRules.getName();
      ewBidFile = ewBidRules.getFileName();
      ewBidConfig = ewBidRules.getSecondaryLabel();
      
      ewPlayRules = BridgeGameMain.gameView.getPlayer(1).getPlayingSystem();
      ewPlayName = ewPlayRules.getName();
      ewPlayFile = ewPlayRules.getFileName();      
   }
   
}
