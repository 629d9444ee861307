/**
 * Picks one card of a suit from a comparison hand, using an OrdinalHolding and a location (held,
 * left or dealt). parseSuitRule builds one from parsed words: the holding is parsed first, then
 * the word "card" and an optional location word. applyAt takes the suit and rank index and chooses
 * the left or right hand from the bounds mode setting. It reads a 13-slot array in which entries
 * above -1 mark candidate positions, passes it through the game view's rules when the location is
 * dealt, and then scans it according to the holding's ordinal. The chosen card then supplies
 * getDescription, getMaxLevel, getRange and the status text.
 */
public class CardChoice extends Variable implements ConventionState, DebugMenuConstants
{
//=========================================================================
   private static final int HELD = 0;
   /**
    * The three location codes also index CARD_LOCATIONS, so buildName and parseSuitRule can turn a
    * location into its word.
    */
   private static final int LEFT = 1;
   private static final int DEALT = 2;
   private OrdinalHolding ordinalHolding;
   private int location;
   /**
    * suitIndex and rankIndex are -1 until applyAt sets them, and getSuitLabel shows an empty label
    * while the suit is -1.
    */
   private int suitIndex;
   private int rankIndex;
   /**
    * chosenCard stays null until applyAt finds a card, and callers read that null as "not set" or
    * -1.
    */
   private Card chosenCard;
//=========================================================================
   public CardChoice( String any_name, OrdinalHolding any_hand, int any_location )
   {
      super( any_name );
      ordinalHolding = any_hand;
      location = any_location;
      suitIndex = -1;
      rankIndex = -1;
      chosenCard = null;
   }
//=========================================================================
   public void buildName()
   {
      // Uses the same format as the name built in parseSuitRule, so a rebuilt name matches the
      // parsed one.
      name = ""+ordinalHolding.getFullName()+" card "+CARD_LOCATIONS[location];
   }
//=========================================================================
   public int getMinLevel()
   {
      // The holding's ordinal is also what applyAt uses to choose a scan: 0 counts from index 0
      // upward, 1 takes the middle, and 2 counts from index 12 downward.
      return ordinalHolding.getOrdinal();
   }
//=========================================================================
   public String getOpening()
   {
      return ""+ordinalHolding.toString()+" card";
   }
//=========================================================================
   public String getResponse()
   {
      if ( location == HELD ) {
         return "held";
      } else if ( location == LEFT ) {
         return "left";
      } else {
         return "dealt";
      }
   }
//=========================================================================
   public void setName( String s )
   {
      // Only "held" and "left" select those locations; any other word gives DEALT. The name is
      // then rebuilt so it shows the new location.
      if ( s == "held" ) {
         location = HELD;
      } else if ( s == "left" ) {
         location = LEFT;
      } else {
         location = DEALT;
      }
      buildName();
   }
//=========================================================================
   public Card getDescription()
   {
      return chosenCard;
   }
//=========================================================================
   public BridgeHandView getSuit()
   {
      return null;
   }
//=========================================================================
   public String getSuitLabel()
   {
      if ( suitIndex == -1 ) {
         return "";
      } else {
         return SUIT_NAMES_PLURAL_ALT[suitIndex];
      }
   }
//=========================================================================
   public int getMaxLevel()
   {
      // Returns -1 while no card has been chosen, and otherwise the chosen card's rank index.
      if ( chosenCard == null ) {
         return -1;
      } else {
         return chosenCard.getRankIndex();
      }
   }
//=========================================================================
   public String getRange()
   {
      if ( chosenCard == null ) {
         return "not set";
      } else {
         return chosenCard.getRankLetter();
      }
   }
//=========================================================================
   public String getCompetitive()
   {
      return "";
   }
//=========================================================================
   public void applyAt( Player any_init_player, int suit_index, int rank_index )
   {
      // The reset comes first, so an early return leaves chosenCard null and status "undecided",
      // and resolved keeps its previous value.
      suitIndex = suit_index;
      rankIndex = rank_index;
      chosenCard = null;
      status = "undecided";
      if ( suitIndex == -1 ) {
         return;
      }

      BridgeHand comp_hand_local;
      // With boundsMode "actual" the comparison is against the player's left hand; any other mode
      // uses the right hand.
      if ( BridgeGameMain.iniSettings.boundsMode == "actual" ) {
         comp_hand_local = any_init_player.getLeftHand();
      } else {
         comp_hand_local = any_init_player.getRightHand();
      }

      int[] comp_array;
      // With no comparison hand all 13 entries are -1, so no scan below finds a candidate and
      // chosenCard stays null.
      if ( comp_hand_local == null ) {
         comp_array = new int[13];
         for ( int i=0; i<13; i++ ) {
            comp_array[i] = -1;
         }
      } else {
         SuitState comp_holding = comp_hand_local.suitHoldings[suit_index];
         // Rank indices 0 to 3 read a seat array directly, by owner for LEFT and by played value
         // otherwise. Other rank indices ask the holding for playable seats given the player and
         // location.
         if ( rank_index > -1 && rank_index < 4 ) {
            if ( location == LEFT ) {
               comp_array = comp_holding.seatArrayForOwner(rank_index);
            } else {
               comp_array = comp_holding.seatArrayOfPlayedValue(rank_index);
            }
         } else {
            comp_array = comp_holding.getPlayableSeats(any_init_player,rank_index,location);
          }
      }
      // Only the dealt location passes the array through applyRule before it is scanned.
      if ( location == DEALT ) {
         applyRule(comp_array,any_init_player,suit_index,rank_index);
      }

      // The holding handles the player's action before its ordinal and base length are read below.
      ordinalHolding.handleAction(any_init_player);
      if ( ordinalHolding.getOrdinal() == 0 ) {
         // Picks the (baseLength+1)-th candidate counting up from index 0. For example, with base
         // length 2 and candidates at 3, 5, 9 and 11, the counter goes 1, 0, -1, so index 9 is
         // chosen. With too few candidates no card is chosen.
         int query_length = ordinalHolding.getBaseLength();
         for ( int i=0; i<13; i++ ) {
            if ( comp_array[i] > -1 ) {
               query_length--;
               if ( query_length < 0 ) {
                  chosenCard = new Card(suit_index,i);
                  break;
               }
            }
         }
      } else if ( ordinalHolding.getOrdinal() == 1 ) {
         int count = 0;
         for ( int i=0; i<13; i++ ) {
            if ( comp_array[i] > -1 ) {
               count++;
            }
         }
         // find is count/2 rounded up. A count of 5 gives 3, the third candidate from the top,
         // which is the middle one. A count of 4 gives 2. A count of 0 gives 0, which the first
         // decrement passes, so no card is chosen.
         int find = count/2 + count % 2;
         for ( int i=12; i>-1; i-- ) {
            if ( comp_array[i] > -1 ) {
               find--;
               if ( find == 0 ) {
                  chosenCard = new Card(suit_index,i);
                  break;
               }
            }
         }
      } else if ( ordinalHolding.getOrdinal() == 2 ) {
         // Works like ordinal 0 but counts down from index 12, so base length 0 takes the
         // highest-index candidate.
         int query_length = ordinalHolding.getBaseLength();
         for ( int i=12; i>-1; i-- ) {
            if ( comp_array[i] > -1 ) {
               query_length--;
               if ( query_length < 0 ) {
                  chosenCard = new Card(suit_index,i);
                  break;
               }
            }
         }
      }
      // Once a suit was given, resolved becomes true even when no card was found, with status
      // "undecided".
      if ( chosenCard == null ) {
         status = "undecided";
      } else {
         status = chosenCard.getRankWord();
      }
      resolved = true;
   }
//=========================================================================
   private void applyRule( int[] comp_array, Player any_init_player, int suit_index, int rank_index )
   {
      // Rank indices 0 to 3 pass the rank index itself as the rule's third argument instead of a
      // seat.
      if ( rank_index > -1 && rank_index < 4 ) {
         BridgeGameMain.gameView.applyRule(comp_array,suit_index,rank_index);
         return;
      }

      // Rank indices 16 to 18 apply the rule for four seats in turn: the player, north, partner
      // and east.
      if ( rank_index == 16 || rank_index == 17 || rank_index == 18 ) {
         int player_index = any_init_player.getSeatIndex();
         BridgeGameMain.gameView.applyRule(comp_array,suit_index,player_index);
         int player_index2 = any_init_player.getNorthPlayer().getSeatIndex();
         BridgeGameMain.gameView.applyRule(comp_array,suit_index,player_index2);
         int player_index3 = any_init_player.getPartnerPlayer().getSeatIndex();
         BridgeGameMain.gameView.applyRule(comp_array,suit_index,player_index3);
         int player_index4 = any_init_player.getEastPlayer().getSeatIndex();
         BridgeGameMain.gameView.applyRule(comp_array,suit_index,player_index4);
         return;
      }

      // Rank indices 6, 4 and 5 apply the rule for the view's left, right-hand-opponent and
      // left-hand-opponent player respectively, and do nothing when that player is null.
      if ( rank_index == 6 ) {
         BridgePlayer left_player = BridgeGameMain.gameView.getLeftPlayer();
         if ( left_player != null ) {
            int player_index = left_player.getSeatIndex();
            BridgeGameMain.gameView.applyRule(comp_array,suit_index,player_index);
         }
         return;
      }
      if ( rank_index == 4 ) {
         BridgePlayer rho_player = BridgeGameMain.gameView.getRhoPlayer();
         if ( rho_player != null ) {
            int player_index = rho_player.getSeatIndex();
            BridgeGameMain.gameView.applyRule(comp_array,suit_index,player_index);
         }
         return;
      }
      if ( rank_index == 5 ) {
         BridgePlayer lho_player = BridgeGameMain.gameView.getLhoPlayer();
         if ( lho_player != null ) {
            int player_index = lho_player.getSeatIndex();
            BridgeGameMain.gameView.applyRule(comp_array,suit_index,player_index);
         }
         return;
      }
      if ( rank_index == 7 ) {
         BridgeGameMain.gameView.getRightPlayer();
      }
      if ( rank_index == 14 ) {
         BridgeGameMain.gameView.getRhoPlayer();
         BridgeGameMain.gameView.getLeftPlayer();
      }
      if ( rank_index == 15 ) {
         BridgeGameMain.gameView.getLhoPlayer();
         BridgeGameMain.gameView.getRightPlayer();
      }

   }
//=========================================================================
   public void warnNoComponents()
   {
      // startupStage is raised while this entry and the holding's own warnings print, then lowered
      // again, the same bracket that Tally.printDebug uses.
      BridgeGameMain.startupStage++;
      System.out.println(""+TextUtils.indent()+TextUtils.padRight(ordinalHolding.getClass().getName(),12)+" "+ordinalHolding.getFullName());
      ordinalHolding.warnNoComponents();
      BridgeGameMain.startupStage--;
   }
//=========================================================================
   public static void parseSuitRule(ParseBlock any_current_block)
   {
      // At least two words must remain: the holding's words and "card".
      if ( any_current_block.remainingWords() < 2 ) {
         return;
      }

      // The starting position is saved so that a failed match on "card" can rewind to it.
      int save_first_word = any_current_block.currWord;
      OrdinalHolding.parseSuitRule(any_current_block);
      // OrdinalHolding.parseSuitRule reports success by leaving its block in nextBlock.
      if ( any_current_block.nextBlock == null ) {
         return;
      }

      OrdinalHolding hand = (OrdinalHolding) any_current_block.nextBlock;
      // nextBlock is cleared so the holding is not returned on its own. If the word "card" is
      // missing, the position rewinds and nothing is returned.
      any_current_block.nextBlock = null;

      if ( any_current_block.remainingWords() == 0 || any_current_block.words[any_current_block.currWord] != "card" ) {
         any_current_block.currWord = save_first_word;
         return;
      }
      any_current_block.currWord++;

      int location;
      // With no word after "card" the location is HELD. An unrecognised word also gives HELD and
      // is left unconsumed for the next parser.
      if ( any_current_block.remainingWords() == 0 ) {
         location = HELD;
      } else {
         location = TextUtils.indexOfIdentity(any_current_block.words[any_current_block.currWord],CARD_LOCATIONS);
         if ( location > -1 ) {
            any_current_block.currWord++;
         } else {
            location = HELD;
         }
      }

      String any_name = ""+hand.getFullName()+" card "+CARD_LOCATIONS[location];
      // The new choice is handed back through nextBlock, the same channel the holding parser used.
      any_current_block.nextBlock = new CardChoice( any_name, hand, location );

      return;
   }
//=========================================================================
}
