import static org.junit.Assert.assertEquals;


import org.junit.Test;

public class PlayingRulesTest {

  /**
   * Starts the game in a folder that holds the shipped rbgp9.xml, sets a contract and plays the
   * deal out by the seats' rules; exits 0 when every card is legal and the rules chose the first
   * trick's cards, else prints what went wrong and exits 1.
   */
  public static class Probe {
    public static void main(String[] args) throws Exception {
      ProgramRun.start();
      ContractModel g = BridgeGameMain.gameView;
      g.startDeal(null, null, null, DealGenerator.randomHands(), g.getSeatByIndex(0), null, true);
      g.openAuction("South", "3", "Notrump");
      String[][] held = new String[4][];
      for (int s = 0; s < 4; s++)
        held[s] = g.getSeatByIndex(s).getHand().getAllSuitStrings();
      if (!g.getSeatByIndex(3).getPlayingSystem().getFileName().endsWith("rbgp9.xml"))
        fail("West plays by " + g.getSeatByIndex(3).getPlayingSystem().getFileName());
      if (args[0].equals("windows")) {
        showWindows(g);
        return;
      }
      if (args[0].equals("user")) {
        userPlaysACard(g);
        return;
      }
      if (args[0].equals("trick")) {
        trickWinnerAsSuitRunsOut(g);
        return;
      }
      if (args[0].equals("left")) {
        tricksLeftInASuitNotBid(g);
        return;
      }
      if (args[0].equals("counter")) {
        counterTheRulesLackCountsNothing(g);
        return;
      }
      g.fastForwardPlay();
      if (!g.isPlayFinished() || g.getPlayCount() != 52)
        fail(g.getPlayCount() + " cards played");
      if (!g.getSeatByIndex(3).translateName("playing role").equals("left defender"))
        fail("West is " + g.getSeatByIndex(3).translateName("playing role"));
      int[] won = new int[2];
      for (int t = 0; t < 13; t++) {
        CardPlay lead = g.getPlay(4 * t);
        for (int k = 0; k < 4; k++) {
          CardPlay p = g.getPlay(4 * t + k);
          int seat = p.getPlayer().getSeatIndex(), suit = p.getCard().getSuitIndex();
          String rank = p.getCard().toString().replace("10", "T");
          String rest = (" " + held[seat][suit] + " ").replace(" " + rank + " ", " ");
          if (rest.length() == held[seat][suit].length() + 2)
            fail("trick " + (t + 1) + ": " + p + " is not in the hand ");
          boolean canFollow = !held[seat][lead.getCard().getSuitIndex()].trim().isEmpty();
          if (suit != lead.getCard().getSuitIndex() && canFollow)
            fail("trick " + (t + 1) + ": " + p + " does not follow suit");
          // The rules: the leader plays the lowest card of a longest suit, the others the lowest
          // card of the suit led (checked on the first trick, where the seats' roles are set).
          String[] cards = held[seat][suit].trim().split(" ");
          if (t == 0 && (k == 0 || canFollow) && !cards[cards.length - 1].equals(rank))
            fail("trick 1: " + p + " is not the lowest of " + held[seat][suit]);
          if (t == 0 && k == 0)
            for (String h : held[seat])
              if (h.trim().split(" ").length > cards.length && !h.trim().isEmpty())
                fail("trick 1: lead " + p + " is not from a longest suit");
          held[seat][suit] = rest.trim();
          String review = "";   // Review Play names the card's place in the trick
          for (TextBlock b : p.buildSummaryReport()) review += b.text;
          if (!review.contains(" played " + "1st2nd3rd4th".substring(3 * k, 3 * k + 3) + " on the "))
            fail("trick " + (t + 1) + ": " + review);
        }
        won[g.getTrick(t).getWinningSeat().getSeatIndex() % 2]++;
      }
      if (won[0] != g.getTricksTaken(g.getDeclarer(), false) || won[0] + won[1] != 13)
        fail("tricks " + won[0] + "/" + won[1] + ", model says " + g.getTricksTaken(g.getDeclarer(), false));
      System.exit(0);
    }

    /**
     * After the opening lead the next seat plays its highest card of the suit led as a click on
     * it does; the card the rules would have chosen stays in the hand.
     */
    static void userPlaysACard(ContractModel g) {
      g.makeNextPlay();
      BridgePlayer p = g.getCurrentPlayer();
      Hand suit = p.getHand().getSuits()[g.getCurrentTrick().getLedSuit()];
      while (suit.getTrickCount() < 2) {
        g.startDeal(null, null, null, DealGenerator.randomHands(), g.getSeatByIndex(0), null, true);
        g.openAuction("South", "3", "Notrump");
        g.makeNextPlay();
        suit = p.getHand().getSuits()[g.getCurrentTrick().getLedSuit()];
      }
      Card card = suit.firstUnplayed();
      p.bidFromRules(card);
      int left = 0;
      for (Hand h : p.getHand().getSuits())
        left += h.getTrickCount();
      if (g.getPlay().getCard() != card || left != 12)
        fail(g.getPlay() + " played, " + left + " cards left");
      System.exit(0);
    }

    /**
     * A rule naming the winner of the third from last trick in spades is read after every card;
     * once spades run down to one trick it stays undecided.
     */
    static void trickWinnerAsSuitRunsOut(ContractModel g) {
      BridgePlayer p = g.getSeatByIndex(0);
      Variable v = NodeFactory.parseLeftDescriptionSimple(
          "winner of third from last discard trick in spades if partner leads", p.getPlayingSystem());
      if (!(v instanceof TrickDescription))
        fail("parsed as " + v.getClass().getName());
      boolean undecided = false;
      while (!g.isPlayFinished()) {
        g.makeNextPlay();
        v.handleAction(p);
        undecided |= v.getCurrentStatus().equals("undecided");
      }
      if (!undecided)
        fail("never undecided");
      System.exit(0);
    }

    /** North passed, so a rule on the tricks left in its first bid suit reads 0 in play. */
    static void tricksLeftInASuitNotBid(ContractModel g) {
      BridgePlayer p = g.getSeatByIndex(0);
      g.makeNextPlay();
      Variable v = NodeFactory.parseLeftDescriptionSimple("total tricks left in my first bid suit", p.getPlayingSystem());
      try {
        v.handleAction(p);
      } catch (RuntimeException e) {
        fail(e.toString());
      }
      if (!v.getCurrentStatus().equals("0"))
        fail("status " + v.getCurrentStatus());
      System.exit(0);
    }

    /** While playing, "our max" and "max count we have in" a counter the playing rules lack read 0. */
    static void counterTheRulesLackCountsNothing(ContractModel g) {
      g.makeNextPlay();
      BridgePlayer p = g.getSeatByIndex(0);
      Tally tally = new Tally(null);
      OurSuitBound bound = new OurSuitBound("our max points", "max", "points");
      bound.setStatusResolved(new BidRecord(p, tally, p.getCurrentSystem(), "points", new java.util.Vector<Tally>()));
      CountMeaning count = new CountMeaning("max count we have in points", "max", "points", null);
      count.computeNumericValue(p);
      if (p.getCurrentSystem().isBidding() || !bound.getCurrentStatus().equals("0.0") || tally.count != 0
          || !count.getCurrentStatus().equals("0"))
        fail(bound.getCurrentStatus() + " " + tally.count + " " + count.getCurrentStatus());
      System.exit(0);
    }

    /** After the opening lead: Extras > Show Finesse Choices, then Review: play. */
    static void showWindows(ContractModel g) throws Exception {
      g.makeNextPlay();
      BridgeGameMain.iniSettings.showFinesse = true;
      FinesrfLauncher.launch();
      javax.swing.SwingUtilities.invokeAndWait(() -> {
        BridgeGameMain.trickHistory = new ReviewFrame();
        BridgeGameMain.trickHistory.setHandIndex(g.getPlayCount() - 1);
      });
      for (int i = 0; i < 100; i++) {
        Thread.sleep(100);
        for (java.awt.Window w : java.awt.Window.getWindows())
          if (w instanceof TextPopupDialog && "Finesse Choices".equals(((TextPopupDialog) w).getTitle())
              && BridgeGameMain.trickHistory.isVisible())
            System.exit(0);
      }
      fail("no Finesse Choices or Review Play window");
    }

    static void fail(String why) {
      System.out.println(why);
      System.exit(1);
    }
  }

  /**
   * The shipped playing rules load at start and play all 13 tricks of a deal legally; Review Play
   * names each card's place in its trick.
   */
  @Test
  public void shippedPlayingRulesPlayADealOut() throws Exception {
    assertEquals(runProbe(), 0, exitValue);
  }

  /** Once a card is played, the finesse choices and the review of the play open on it. */
  @Test
  public void finesseChoicesAndPlayReviewOpen() throws Exception {
    assertEquals(runProbe("windows"), 0, exitValue);
  }

  /** A card the user plays is played, and the seat keeps the rest of its hand. */
  @Test
  public void theUsersCardIsPlayedInsteadOfTheRulesCard() throws Exception {
    assertEquals(runProbe("user"), 0, exitValue);
  }

  /** The winner of a trick counted back from the last stays undecided where the suit's play is too short. */
  @Test
  public void trickWinnerRuleStaysUndecidedAsTheSuitRunsOut() throws Exception {
    assertEquals(runProbe("trick"), 0, exitValue);
  }

  /** Tricks left in a suit the seat has not bid count as none, as before a suit is decided. */
  @Test
  public void tricksLeftInASuitNotBidAreNone() throws Exception {
    assertEquals(runProbe("left"), 0, exitValue);
  }

  /** A counter the playing rules do not have counts 0 while playing. */
  @Test
  public void aCounterTheRulesLackCountsNothingInPlay() throws Exception {
    assertEquals(runProbe("counter"), 0, exitValue);
  }

  private int exitValue;

  private String runProbe(String... args) throws Exception {
    ProgramRun run = new ProgramRun(Probe.class, new String[] { "rbgp9.xml" }, args.length > 0 ? args[0] : "");
    exitValue = run.exitValue;
    return run.output;
  }
}
