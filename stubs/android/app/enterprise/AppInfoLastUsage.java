package android.app.enterprise;

/**
 * Stand-in for Samsung's record of an application's last use (see ApplicationPolicy).
 */
public class AppInfoLastUsage {
	public String mPackageName;
	/** Time in the foreground, in milliseconds. */
	public long mLastAppUsage;
	/** When it was last brought to the foreground, in milliseconds since the epoch. */
	public long mLastLaunchTime;
}
