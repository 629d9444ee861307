import java.io.Serializable;

/**
 * This class stores the times and names for one run.
 */
public class RunResult implements Serializable
{
   public long startTime;
   public long endTime;
   public long elapsed;
   public String table;
   public String player;
   public String opponent;

/*
 * The constructor stores the times and names for one run.
 */
public RunResult(long startTime, long endTime, long elapsed,
                 String table, String player, String opponent)
{
   // Elapsed is stored as given and is not derived from the start and end times.
   this.startTime = startTime;
   this.endTime = endTime;
   this.elapsed = elapsed;
   this.table = table;
   this.player = player;
   this.opponent = opponent;
}

/*
 * This method returns the string representation of this element.
 */
@Override
public String toString()
{
   // The output holds only the player, opponent and table names, not the times.
   return "bhserrun " + player + " " + opponent + " " + table;
}

} // End class RunResult.
