/**
 * Three integer counters that start at zero; copyFrom overwrites all three from another instance.
 */
public class ScoreCounter {

    public int score = 0;
    public int lives = 0;
    public int level = 0;


    public void copyFrom(ScoreCounter src) {
        score = src.score;
        lives = src.lives;
        level = src.level;
    }

}
