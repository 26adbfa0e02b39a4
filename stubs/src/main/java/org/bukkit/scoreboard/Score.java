// Stand-in for the Bukkit API: one line's score.
package org.bukkit.scoreboard;

public interface Score {
    void setScore(int score);
}
