/*
 * A fixed per-app total whose natural order sorts descending by totalTime.
 */
package unnamed;

/**
 * An app's time in front (ms); the longest first.
 */
public class UsageEntry implements Comparable<UsageEntry> {
    public final String label;
    public final String packageName;
    public final long totalTime;

    public UsageEntry(String label, String packageName, long totalTime) {
        this.label = label;
        this.packageName = packageName;
        this.totalTime = totalTime;
    }

    @Override
    public int compareTo(UsageEntry other) {
        // Compares other against this, so larger totals come first: 5000 sorts before 2000.
        // Long.compare avoids overflow.
        return Long.compare(other.totalTime, totalTime);
    }
}
