/**
 * Accumulates a counting macro's result as a total plus four per-suit counts, along with bonus and
 * statistics fields. applyOperation and applyToSuit change one suit count, after which the total
 * is recomputed as the sum of the four, or change the total alone, using a number. combine does
 * the same with another Tally, working on one suit, the total only, or all four suits. Division
 * results can be rounded to the scorer's increment. copyFrom copies into an existing tally, and
 * copyTally returns a clone with its own suit array.
 */
public class Tally implements Cloneable, BridgeConstants2, BridgeBidConstants, DebugMenuConstants
{
  //***************************************************************************
  public MacroCounter scorer;
  /**
   * clear restores label to "0" and note to "not set", the same defaults the constructor sets.
   */
  public String label;
  public String note;
  /**
   * count is only set, reset or copied here; the arithmetic methods touch only total and
   * suitCounts.
   */
  public double count;
  public double total;
  /**
   * Index 0 is printed last and index 3 first by formatRow. Any suit-level change resets total to
   * the sum of these four.
   */
  public double[] suitCounts;
  public double bonus;
  /**
   * The statistics fields are not changed by the arithmetic or by clear; copyFrom copies them and
   * equals compares them.
   */
  public double minimum;
  public double maximum;
  public double average;
  public double variance;
  //***************************************************************************
  public Tally( MacroCounter any_scorer )
  {
    scorer = any_scorer;
    label = "0";
    note = "not set";
    count = 0.0;
    total = 0.0;
    bonus = 0.0;
    suitCounts = new double[4];
    suitCounts[0] = 0.0;
    suitCounts[1] = 0.0;
    suitCounts[2] = 0.0;
    suitCounts[3] = 0.0;
    minimum = 0.0;
    maximum = 0.0;
    average = 0.0;
    variance = 0.0;
  }
  //***************************************************************************
  public String toString()
  {
    return ""+scorer.getUnsetText()+" "+label;
  }
  //***************************************************************************
  public double getCount()
  {
    return count;
  }
  //***************************************************************************
  public double getTotal()
  {
    return total;
  }
  //***************************************************************************
  public String formatTotal()
  {
    return Counters.formatDouble( total );
  }
  //***************************************************************************
  public String formatBonus()
  {
    return Counters.formatDouble( bonus );
  }
  //***************************************************************************
  public String formatRow()
  {
    String total_str = TextUtils.padLeft( Counters.formatDouble( total ), 5 );

    // Suit counts are printed from index 3 down to 0, each with Double.toString in a width of 4,
    // after the total formatted by Counters in a width of 5.
    String spades_str = TextUtils.padLeft( Double.toString( suitCounts[3] ), 4 );
    String hearts_str = TextUtils.padLeft( Double.toString( suitCounts[2] ), 4 );
    String diamonds_str = TextUtils.padLeft( Double.toString( suitCounts[1] ), 4 );
    String clubs_str = TextUtils.padLeft( Double.toString( suitCounts[0] ), 4 );

    return ""+total_str+"   "+spades_str+"   "+hearts_str+"   "+diamonds_str+"   "+clubs_str;
  }
  //***************************************************************************
  public boolean hasOnlyTotal()
  {
    // True when the suits sum to zero but the total is positive, meaning the total was set
    // directly. Suits all 0 with total 12 gives true; total 0 gives false. Counts of +2 and -2
    // also sum to zero.
    if ( (suitCounts[0] + suitCounts[1] + suitCounts[2] + suitCounts[3] == 0.0) && (total > 0.0) ) {
      return true;
    }
    return false;
  }
  //***************************************************************************
  public boolean isEmpty()
  {
    // Looks only at the suit counts, so a tally holding only a total still counts as empty.
    return suitCounts[0] == 0.0 && suitCounts[1] == 0.0 && suitCounts[2] == 0.0 && suitCounts[3] == 0.0;
  }
  //***************************************************************************
  public boolean equals( Tally other_tally )
  {
    // Overloads rather than overrides Object.equals, so it is chosen only when the argument's
    // static type is Tally. scorer is not compared.
    if (
      label == other_tally.label &&
      note == other_tally.note &&
      count == other_tally.count &&
      total == other_tally.total &&
      bonus == other_tally.bonus &&

      minimum == other_tally.minimum &&
      maximum == other_tally.maximum &&
      average == other_tally.average &&
      variance == other_tally.variance &&

      suitCounts[0] == other_tally.suitCounts[0] &&
      suitCounts[1] == other_tally.suitCounts[1] &&
      suitCounts[2] == other_tally.suitCounts[2] &&
      suitCounts[3] == other_tally.suitCounts[3] )
    {
      return true;
    }
    return false;
  }
  //***************************************************************************
  public void clear()
  {
    label = "0";
    note = "not set";
    count = 0.0;
    total = 0.0;
    bonus = 0.0;
    suitCounts[0] = 0.0;
    suitCounts[1] = 0.0;
    suitCounts[2] = 0.0;
    suitCounts[3] = 0.0;
  }

  //***************************************************************************
  public void applyOperation( BidRecord trigger, double operand )
  {
    // Takes the suit from suitIndex, the operator from operator and the rounder from rounding.
    applyToSuit( trigger.suitIndex, trigger.operator, trigger.rounding, operand );
  }
  //***************************************************************************
  // operator: 0 set, 1 add, 2 subtract, 3 multiply, otherwise divide.
  // rounder (divide only): 0 none, 2 up, 3 down, otherwise nearest increment.
  public void applyToSuit( int suit, int operator, int rounder, double operand )
  {
    // A negative suit index works on the total alone and leaves the suit counts untouched. A suit
    // index of 0 or more recomputes the total from the suits, which discards any total set
    // directly.
    if ( suit > -1 ) {
      if ( operator == 0 ) {
        suitCounts[suit] = operand;
      }
      else if ( operator == 1 ) {
        suitCounts[suit] = suitCounts[suit] + operand;
      }
      else if ( operator == 2 ) {
        suitCounts[suit] = suitCounts[suit] - operand;
      }
      else if ( operator == 3 ) {
        suitCounts[suit] = suitCounts[suit] * operand;
      }
      else {
        double result = suitCounts[suit] / operand;
        if ( rounder != 0 ) {
          double incr = scorer.getIncrement();
          // Example with increment 0.5 and quotient 2.7: the remainder is 0.2, so rounding up
          // gives 3.0, down gives 2.5, and nearest gives 2.5 because 0.2 is below 0.25. A negative
          // quotient has a non-positive remainder in Java and is left unrounded.
          double remd = result % incr;
          if ( remd > 0.0 ) {
            if ( rounder == 2 ) {
              result = result + incr - remd;
            } else if ( rounder == 3 ) {
              result -= remd;
            } else {
              if ( remd >= incr/2.0 ) {
                result = result + incr - remd;
              } else {
                result -= remd;
              }
            }
          }
        }
        suitCounts[suit] = result;
      }
      total = suitCounts[0]+suitCounts[1]+suitCounts[2]+suitCounts[3];
    } else {
      if ( operator == 0 ) {
        total = operand;
      }
      else if ( operator == 1 ) {
        total = total + operand;
      }
      else if ( operator == 2 ) {
        total = total - operand;
      }
      else if ( operator == 3 ) {
        total = total * operand;
      }
      else {
        double result = total / operand;
        if ( rounder != 0 ) {
          double incr = scorer.getIncrement();
          // Uses the same rounding rules as the suit branch, applied to the total.
          double remd = result % incr;
          if ( remd > 0.0 ) {
            if ( rounder == 2 ) {
              result = result + incr - remd;
            } else if ( rounder == 3 ) {
              result -= remd;
            } else {
              if ( remd >= incr/2.0 ) {
                result = result + incr - remd;
              } else {
                result -= remd;
              }
            }
          }
        }
        total = result;
      }
    }
  }
  //***************************************************************************
  public void combine( BidRecord trigger, Tally other_tally, int suit )
  {
    // With a suit index, only that suit is combined. Otherwise, if the other tally holds only a
    // total, the totals are combined; if not, all four suits are combined and the total becomes
    // their sum.
    if ( suit > -1 ) {
      combineSuit( other_tally, trigger.operator, trigger.rounding, suit );
    } else {
      if ( other_tally.hasOnlyTotal() ) {
        combineTotal( other_tally, trigger.operator, trigger.rounding );
      } else {
        combineAllSuits( other_tally, trigger.operator, trigger.rounding );
      }
    }
  }
  //***************************************************************************
  public void combineSuit( Tally other_tally, int operator, int rounder, int suit )
  {
    if ( operator == 0 ) {
      // Reads the same suit index from both tallies.
      suitCounts[suit] = other_tally.suitCounts[suit];
    }
    else if ( operator == 1 ) {
      suitCounts[suit] = suitCounts[suit] + other_tally.suitCounts[suit];
    }
    else if ( operator == 2 ) {
      suitCounts[suit] = suitCounts[suit] - other_tally.suitCounts[suit];
    }
    else if ( operator == 3 ) {
      suitCounts[suit] = suitCounts[suit] * other_tally.suitCounts[suit];
    }
    else {
      double result = suitCounts[suit] / other_tally.suitCounts[suit];
      if ( rounder != 0 ) {
        double incr = scorer.getIncrement();
        double remd = result % incr;
        if ( remd > 0.0 ) {
          if ( rounder == 2 ) {
            result = result + incr - remd;
          } else if ( rounder == 3 ) {
            result -= remd;
          } else {
            if ( remd >= incr/2.0 ) {
              result = result + incr - remd;
            } else {
              result -= remd;
            }
          }
        }
      }
      suitCounts[suit] = result;
    }
    total = suitCounts[0]+suitCounts[1]+suitCounts[2]+suitCounts[3];
  }
  //***************************************************************************
  public void combineTotal( Tally other_tally, int operator, int rounder )
  {
    if ( operator == 0 ) {
      // Leaves the suit counts alone, so afterward hasOnlyTotal can be true for this tally.
      total = other_tally.total;
    }
    else if ( operator == 1 ) {
      total = total + other_tally.total;
    }
    else if ( operator == 2 ) {
      total = total - other_tally.total;
    }
    else if ( operator == 3 ) {
      total = total * other_tally.total;
    }
    else {
      double result = total / other_tally.total;
      if ( rounder != 0 ) {
        double incr = scorer.getIncrement();
        double remd = result % incr;
        if ( remd > 0.0 ) {
          if ( rounder == 2 ) {
            result = result + incr - remd;
          } else if ( rounder == 3 ) {
            result -= remd;
          } else {
            if ( remd >= incr/2.0 ) {
              result = result + incr - remd;
            } else {
              result -= remd;
            }
          }
        }
      }
      total = result;
    }
  }
  //***************************************************************************
  public void combineAllSuits( Tally other_tally, int operator, int rounder )
  {
    if ( operator == 0 ) {
      for ( int i=0; i<= 3; i++ ) {
        suitCounts[i] = other_tally.suitCounts[i];
      }
    }
    else if ( operator == 1 ) {
      for ( int i=0; i<= 3; i++ ) {
        suitCounts[i] = suitCounts[i] + other_tally.suitCounts[i];
      }
    }
    else if ( operator == 2 ) {
      for ( int i=0; i<= 3; i++ ) {
        suitCounts[i] = suitCounts[i] - other_tally.suitCounts[i];
      }
    }
    else if ( operator == 3 ) {
      for ( int i=0; i<= 3; i++ ) {
        suitCounts[i] = suitCounts[i] * other_tally.suitCounts[i];
      }
    } else {
      for ( int i=0; i<= 3; i++ ) {
        // Each suit is divided by the matching suit of the other tally and then rounded on its
        // own.
        double result = suitCounts[i] / other_tally.suitCounts[i];
        if ( rounder != 0 ) {
          double incr = scorer.getIncrement();
          double remd = result % incr;
          if ( remd > 0.0 ) {
            if ( rounder == 2 ) {
              result = result + incr - remd;
            } else if ( rounder == 3 ) {
              result -= remd;
            } else {
              if ( remd >= incr/2.0 ) {
                result = result + incr - remd;
              } else {
                result -= remd;
              }
            }
          }
        }
        suitCounts[i] = result;
      }
    }
    // The result of any operator ends with the total resynchronised to the four suits.
    total = suitCounts[0]+suitCounts[1]+suitCounts[2]+suitCounts[3];
  }
  //***************************************************************************
  public void printDebug()
  {
    // Raised twice so the count lines print one level deeper than the header, and lowered twice to
    // restore the caller's level.
    BridgeGameMain.startupStage++;
    System.out.println(""+TextUtils.indent()+"bbmycount showMycount "+scorer.getUnsetText());
    BridgeGameMain.startupStage++;
    System.out.println(""+TextUtils.indent()+"baseCount   = "+total);
    System.out.println(""+TextUtils.indent()+"suit counts = "+suitCounts[0]+" "+suitCounts[1]+" "+suitCounts[2]+" "+suitCounts[3]);
    BridgeGameMain.startupStage--;
    BridgeGameMain.startupStage--;
  }
  //***************************************************************************
  public void copyFrom( Tally source )
  {
    // Copies values into this tally's existing suit array and keeps its own scorer.
    label = source.label;
    note = source.note;
    count = source.count;
    total = source.total;
    bonus = source.bonus;
    minimum = source.minimum;
    maximum = source.maximum;
    average = source.average;
    variance = source.variance;
    for ( int i=0; i<suitCounts.length; i++ ) {
      suitCounts[i] = source.suitCounts[i];
    }
  }
  //***************************************************************************
  protected Object copyTally()
  {
    Tally other_tally;
    try {
      // clone copies fields shallowly, so the suit array is replaced below to keep the two tallies
      // from sharing it, while scorer stays shared. If clone fails, the result is null.
      other_tally = (Tally) super.clone();
    } catch ( Exception e ) {
      return null;
    }
    other_tally.suitCounts = new double[4];
    other_tally.suitCounts[0] = suitCounts[0];
    other_tally.suitCounts[1] = suitCounts[1];
    other_tally.suitCounts[2] = suitCounts[2];
    other_tally.suitCounts[3] = suitCounts[3];
    return other_tally;
  }
  //***************************************************************************
  //***************************************************************************
}
