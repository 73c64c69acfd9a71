package android.app.enterprise;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.SystemClock;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Samsung's application policy (see EnterpriseDeviceManager): figures of the installed
 * packages, read from the package manager, their files and the usage statistics. Sizes are in
 * bytes, -1 for a package that is not installed.
 */
public class ApplicationPolicy {
	private final Context context;
	private final PackageManager packageManager;

	ApplicationPolicy(Context context) {
		this.context = context;
		packageManager = context.getPackageManager();
	}

	public AppInfoLastUsage[] getAllAppLastUsage() {
		UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
		Map<String, UsageStats> stats = usageStatsManager.queryAndAggregateUsageStats(0, System.currentTimeMillis());
		List<PackageInfo> packages = packageManager.getInstalledPackages(0);
		AppInfoLastUsage[] usages = new AppInfoLastUsage[packages.size()];
		for (int i = 0; i < usages.length; i++) {
			usages[i] = new AppInfoLastUsage();
			usages[i].mPackageName = packages.get(i).packageName;
			UsageStats usage = stats.get(usages[i].mPackageName);
			if (usage != null) {
				usages[i].mLastAppUsage = usage.getTotalTimeInForeground();
				usages[i].mLastLaunchTime = usage.getLastTimeUsed();
			}
		}
		return usages;
	}

	public String getApplicationVersion(String packageName) {
		try {
			return packageManager.getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public long getApplicationCodeSize(String packageName) {
		ApplicationInfo info = info(packageName);
		return info == null ? -1 : size(info.sourceDir);
	}

	public long getApplicationDataSize(String packageName) {
		ApplicationInfo info = info(packageName);
		return info == null ? -1 : size(info.dataDir);
	}

	public long getApplicationCacheSize(String packageName) {
		ApplicationInfo info = info(packageName);
		return info == null ? -1 : size(info.dataDir + "/cache");
	}

	public long getApplicationTotalSize(String packageName) {
		long codeSize = getApplicationCodeSize(packageName);
		return codeSize < 0 ? -1 : codeSize + getApplicationDataSize(packageName);
	}

	/**
	 * Percent of the CPU that the package's process has used since it started. Only this app's own
	 * process can be measured here, so another package gives 0.
	 */
	public long getApplicationCpuUsage(String packageName) {
		long running = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
		if (!packageName.equals(context.getPackageName()) || running <= 0) {
			return 0;
		}
		return 100 * Process.getElapsedCpuTime() / running;
	}

	private ApplicationInfo info(String packageName) {
		try {
			return packageManager.getApplicationInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Bytes in the files below the path; a package without files on this device has none. */
	private static long size(String path) {
		return path == null ? 0 : size(new File(path));
	}

	private static long size(File file) {
		File[] children = file.listFiles();
		if (children == null) {
			return file.length();
		}
		long total = 0;
		for (File child : children) {
			total += size(child);
		}
		return total;
	}
}
