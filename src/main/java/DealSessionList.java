/*
 * Keeps the sessions of a deal file beside its deals, which live in the inherited elements list.
 * Each BridgeDeal holds one bid per session, at the same index as its session. Adding or removing
 * a session therefore pads or trims the matching bid in every deal. Two selected indexes,
 * firstSelected and secondSelected (-1 for none), pick which sessions are shown. After a change,
 * fixSelection brings them back in range and refreshPanels passes them to every deal's chooseBid.
 * convertToTwoSessions rebuilds a one-session file of paired deals as two sessions, and the last
 * two methods hand the list to outside open and save helpers.
 */
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JFrame;

public class DealSessionList extends ElementList implements DebugMenuConstants
{
  /**
   * Index i here matches bid index i inside each deal, which getBid, removeBid and padBids rely
   * on.
   */
  public Vector<DealSpec> sessions = new Vector<DealSpec>();

  /**
   * -1 means that no session is selected.
   */
  public int firstSelected = -1;
  public int secondSelected = -1;

  /**
   * The session most recently added; setCurrentSessionName and addItem act on it.
   */
  private DealSpec currentSession = null;

  public DealSessionList(String s, long stamp)
  {
    super(s, stamp);
  }

  public boolean hasSessions()
  {
    return sessions.size() > 0;
  }

  @Override
  public int getSessionCount()
  {
    return sessions.size();
  }

  // determine whether any session is flagged as a batch one
  public boolean anySessionFlagged()
  {
    DealSpec si;

    for (int i = 0; i < sessions.size(); i++)
    {
      si = sessions.elementAt(i);

      if (si.isBatch())
        return true;
    }

    return false;
  }

  /**
   * True only when both indexes are set and the first session is a mirror of the second, as
   * DealSpec judges it.
   */
  public boolean selectedSessionsMatch()
  {
    if (firstSelected == -1 || secondSelected == -1)
      return false;

    DealSpec firstSpec = getSession(firstSelected);
    DealSpec secondSpec = getSession(secondSelected);

    return firstSpec.isMirrorOf(secondSpec);
  }

  /**
   * Every deal needs a bid at both selected indexes, and each of those bids needs play text of at
   * least 181 characters; an empty deal list passes.
   */
  public boolean allDealsHaveFullText()
  {
    for (int i = 0; i < elements.size(); i++)
    {
      BridgeDeal deal = (BridgeDeal) elements.elementAt(i);
      DealSession firstSession = deal.getBid(firstSelected);

      if (firstSession == null)
        return false;

      if (firstSession.play.length() < 181)
        return false;

      DealSession secondSession = deal.getBid(secondSelected);

      if (secondSession == null)
        return false;

      if (secondSession.play.length() < 181)
        return false;
    }

    return true;
  }

  /**
   * Only kind 0 pads the existing deals here, up to the new session count, so adding a third
   * session asks each deal for 3 bids; other kinds leave the deals as they are.
   */
  public void addSession(int kind, String description, int nsId, int ewId, int nbDeals)
  {
    currentSession = new DealSpec(kind, description, nsId, ewId, nbDeals);

    sessions.addElement(currentSession);

    if (kind == 0)
    {
      for (int i = 0; i < elements.size(); i++)
      {
        BridgeDeal deal = (BridgeDeal) elements.elementAt(i);

        deal.padBids(sessions.size());
      }
    }
  }

  /**
   * Unlike the other overload, this one pads every deal whatever the session's kind.
   */
  public void addSession(DealSpec se)
  {
    currentSession = se;

    sessions.addElement(currentSession);

    for (int i = 0; i < elements.size(); i++)
    {
      BridgeDeal deal = (BridgeDeal) elements.elementAt(i);

      deal.padBids(sessions.size());
    }
  }

  public void setCurrentSessionName(String s)
  {
    if (currentSession != null)
      currentSession.parseLine(s);
  }

  /**
   * Returns a placeholder string for -1 or an index past the end, rather than failing.
   */
  public String describeSession(int id, boolean full, boolean detail)
  {
    if (id == -1 || id >= sessions.size())
      return "Unknown session";

    DealSpec se = sessions.elementAt(id);

    return se.prepare(full, detail);
  }

  public DealSpec getSession(int id)
  {
    if (id == -1 || id >= sessions.size())
      return null;

    DealSpec se = sessions.elementAt(id);

    return se;
  }

  /**
   * Ids that are out of range count as incomplete.
   */
  public boolean isSessionComplete(int id)
  {
    if (id == -1 || id >= sessions.size())
      return false;

    DealSpec se = sessions.elementAt(id);

    return se.isMatch();
  }

  public boolean isLastSessionComplete()
  {
    if (sessions.size() == 0)
      return false;

    int i = sessions.size() - 1;

    DealSpec se = sessions.elementAt(i);

    return se.isMatch();
  }

  // ElementList

  @Override
  public void addItem(int id, String s, int ns, int ew, int nb)
  {
    String session = s;

    if (session == "")
      session = "Batch " + DateHelper.formatDate(new GregorianCalendar());

    // captureRules must follow addSession, because addSession is what sets currentSession to the
    // new session.
    addSession(id, session, ns, ew, nb);
    currentSession.captureRules();
  }

  /**
   * A pair that is fully in range is left alone. Otherwise: no sessions clears both; one session
   * selects only 0; an even count of 8 or more pairs 0 with the middle, so 10 gives 0 and 5; any
   * other count takes the last two, so 5 gives 3 and 4.
   */
  public void fixSelection()
  {
    int size = sessions.size();

    if (firstSelected != -1 && secondSelected != -1 && firstSelected < size && secondSelected < size)
      return;

    if (size == 0)
    {
      firstSelected = -1;
      secondSelected = -1;
    }
    else if (size == 1)
    {
      firstSelected = 0;
      secondSelected = -1;
    }
    else
    {
      if (size % 2 == 0 && size >= 8)
      {
        firstSelected = 0;
        secondSelected = size / 2;
      }
      else
      {
        firstSelected = size - 2;
        secondSelected = size - 1;
      }
    }
  }

  /**
   * Picks the newest session without running fixSelection: with one session it becomes first,
   * otherwise it becomes second.
   */
  public void selectLatest()
  {
    if (sessions.size() == 1)
      firstSelected = 0;
    else
      secondSelected = sessions.size() - 1;

    refreshPanels();
  }

  public void setFirstSelected(int fs)
  {
    firstSelected = fs;
    refreshPanels();
  }

  public void setSecondSelected(int ss)
  {
    secondSelected = ss;
    refreshPanels();
  }

  /**
   * Selections above the removed id shift down by one, and a selection equal to id now names the
   * next session. If the two collide, they are pulled apart. For example, with three sessions and
   * 0 and 1 selected, removing 0 gives 0 and 0, and second is then raised to 1.
   */
  public void removeSession(int id)
  {
    sessions.removeElementAt(id);

    for (int i = 0; i < elements.size(); i++)
    {
      BridgeDeal bd = (BridgeDeal) elements.elementAt(i);

      bd.removeBid(id);
    }

    if (firstSelected != -1 && firstSelected > id)
      firstSelected--;

    if (secondSelected != -1 && secondSelected > id)
      --secondSelected;

    if (firstSelected == secondSelected)
    {
      if (sessions.size() < 2)
      {
        firstSelected = -1;
        secondSelected = -1;
      }
      else
      {
        if (firstSelected > 0)
          --firstSelected;
        else
          ++secondSelected;
      }
    }

    // Panels are redrawn after fixSelection, so they show the corrected selection.
    fixSelection();
    refreshPanels();
  }

  /**
   * The deals are refreshed before fixSelection here, but with no sessions fixSelection leaves
   * both at -1, so the deals get the same pair either way.
   */
  public void clearSessions()
  {
    sessions.clear();

    for (int i = 0; i < elements.size(); i++)
    {
      BridgeDeal bd = (BridgeDeal) elements.elementAt(i);

      bd.clearBids();
    }

    firstSelected = -1;
    secondSelected = -1;

    refreshPanels();
    fixSelection();
  }

  /**
   * Each deal drops its first bid even when no session was removed. Both indexes move down by one
   * and are then separated: 0 and 1 become -1 and 0, then 0 and 1 again, before fixSelection
   * checks the range.
   */
  public void removeFirstSession()
  {
    if (sessions.size() > 0)
      sessions.removeElementAt(0);

    for (int i = 0; i < elements.size(); i++)
    {
      BridgeDeal bd = (BridgeDeal) elements.elementAt(i);

      bd.removeFirstBid();
    }

    if (firstSelected > -1)
      --firstSelected;

    if (secondSelected > -1)
      --secondSelected;

    if (firstSelected == -1 && secondSelected == -1)
    {
      // do nothing; leave both selections empty
    }
    else
    {
      if (firstSelected == -1)
      {
        firstSelected = 0;

        if (secondSelected == 0)
          secondSelected = 1;
      }
      else
      {
        if (secondSelected <= firstSelected)
          secondSelected = firstSelected + 1;
      }
    }

    fixSelection();
    refreshPanels();

  }

  /**
   * Each deal drops its last bid even when the session list was already empty.
   */
  public void removeLastSession()
  {
    if (sessions.size() > 0)
      sessions.removeElementAt(sessions.size() - 1);

    for (int i = 0; i < elements.size(); i++)
    {
      BridgeDeal bd = (BridgeDeal) elements.elementAt(i);

      bd.removeLastBid();
    }

    // A selected index past the new end is decremented, then kept distinct with the second above the first.
    if (firstSelected == -1)
    {
      if (secondSelected != -1)
      {
        if (secondSelected >= sessions.size())
          --secondSelected;

        if (secondSelected == -1)
          secondSelected = 0;
      }
    }
    else
    {
      if (firstSelected >= sessions.size())
        --firstSelected;

      if (firstSelected == -1)
        firstSelected = 0;

      if (secondSelected != -1)
      {
        if (secondSelected >= sessions.size())
          --secondSelected;

        if (secondSelected <= firstSelected)
          secondSelected = firstSelected + 1;
      }
    }

    // With three sessions and 1 and 2 selected, removal leaves two sessions. Second drops to 1, is
    // raised to 2 to stay above first, and fixSelection, seeing 2 out of range, picks 0 and 1.
    fixSelection();
    refreshPanels();
  }

  /**
   * Pushes the current pair to every deal; this class always passes false as the third argument.
   */
  private void refreshPanels()
  {
    for (int i = 0; i < elements.size(); i++)
    {
      BridgeDeal bd = (BridgeDeal) elements.elementAt(i);

      bd.chooseBid(firstSelected, secondSelected, false);
    }
  }

  /**
   * Requires exactly one session of kind 0 and a nonzero, even number of deals; otherwise it shows
   * a dialog and does nothing. Deals i and i+1 merge into one new deal: a copy of the first, plus
   * the second's first bid with its seats rotated.
   */
  public void convertToTwoSessions(EditSessionFrame frame)
  {
    if (sessions.size() != 1)
    {
      DialogLauncher2.show(frame, "Info", "A deal file must have only 1 session to be converted to 2 sessions",
          true);
      return;
    }

    DealSpec oldSession = sessions.elementAt(0);

    if (oldSession.kind != 0)
    {
      DialogLauncher2.show(frame, "Info",
          "The deal file must have a match run session to be converted to 2 sessions", true);
      return;
    }

    if (elements.size() == 0 || elements.size() % 2 == 1)
    {
      DialogLauncher2.show(frame, "Info",
          "A deal file must have an even number of deals to be converted to 2 sessions",
          true);
      return;
    }

    Vector<DealSpec> newSessions = new Vector<DealSpec>();
    Vector newDeals = new Vector();

    // reconstruit la session

    DealSpec nwSession = new DealSpec(oldSession.kind, oldSession.description, 0, 1, 1);

    // The second session swaps the NS and EW match texts of the first.
    nwSession.nsMatchText = oldSession.ewMatchText;
    nwSession.ewMatchText = oldSession.nsMatchText;

    // ajoute les 2 sessions

    newSessions.addElement(oldSession);
    newSessions.addElement(nwSession);

    // reconstruit les donnes
    for (int i = 0; i < elements.size(); i += 2)
    {
      BridgeDeal d1 = (BridgeDeal) elements.elementAt(i);
      BridgeDeal d2 = (BridgeDeal) elements.elementAt(i + 1);

      BridgeDeal nd = new BridgeDeal(d1);
      nd.sessionList = this;

      // Deals 0 and 1 become "Deal 1", and deals 2 and 3 become "Deal 2".
      String number = Integer.toString(i / 2 + 1);
      nd.dealData = "Deal " + number;
      nd.dealName = number;

      DealSession bi = d2.sessions.elementAt(0);
      nd.addBid(bi.auction);

      String s = bi.play;
      String t = "";
      // The play is read in groups of five words starting at word 1, with a seat as the first word
      // of each group; with 10 words, wc is 11 and the groups start at words 1 and 6.
      int wc = TextUtils.wordCount(s) + 1;

      for (int j = 1; j < wc; j += 5)
      {
        String w = TextUtils.getWord(s, j).toUpperCase();
        String nw = null;

        // Seats are rotated N to W, E to N, S to E and W to S; the other four words of each group
        // are kept.
        if (w.equals("N"))
          nw = "W";
        else if (w.equals("E"))
          nw = "N";
        else if (w.equals("S"))
          nw = "E";
        else if (w.equals("W"))
          nw = "S";
        else
        {
          // The index shown is the zero-based first deal of the pair. Returning here leaves
          // sessions and elements untouched, since the new lists are only swapped in at the end.
          DialogLauncher2.show(frame, "Info", "Invalid format in deal file on deal " + i, true);
          return;
        }

        t += " " + nw + " " + TextUtils.getWord(s, j + 1) + " " + TextUtils.getWord(s, j + 2) + " "
            + TextUtils.getWord(s, j + 3) + " " + TextUtils.getWord(s, j + 4);
      }

      nd.appendToBid(t.trim());

      DealSession bseq = nd.getCurrentBid();

      // Results for the appended bid are worked out from the new deal's boardInfo.
      bseq.createResults(nd.boardInfo);

      newDeals.addElement(nd);
    }

    // Both lists are replaced together, and only after every pair has been converted.
    sessions = newSessions;
    elements = newDeals;

    // Selects the two new sessions; refreshPanels is not called here.
    firstSelected = 0;
    secondSelected = 1;
  }

  @Override
  public void attach(JFrame f)
  {
    DealFileWriter2.openDeal(f, this);
  }

  public void showInFrameWithOption(JFrame f, boolean options)
  {
    PbnExporter.saveDealFile(f, this, options);
  }

}
