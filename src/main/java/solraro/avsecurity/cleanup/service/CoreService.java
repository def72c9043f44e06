package solraro.avsecurity.cleanup.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Debug;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import solraro.avsecurity.cleanup.model.CacheItem;

/**
 * Bound service of the memory screen: it lists the other running apps with the memory they hold
 * and ends their background processes.
 */
public class CoreService extends Service {

	public interface OnProcessActionListener {
		void onScanCompleted(List<CacheItem> apps);
	}

	public class ProcessServiceBinder extends Binder {
		public CoreService getService() {
			return CoreService.this;
		}
	}

	private final IBinder binder = new ProcessServiceBinder();
	private OnProcessActionListener listener;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void setOnActionListener(OnProcessActionListener listener) {
		this.listener = listener;
	}

	public void start() {
		if (listener != null) {
			listener.onScanCompleted(getRunningApps(this));
		}
	}

	/**
	 * The running app processes other than this app's, each selected, with its label, its
	 * package in name and its memory in KB.
	 */
	public static List<CacheItem> getRunningApps(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager pm = context.getPackageManager();
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
			if (!process.processName.equals(context.getPackageName())) {
				processes.add(process);
			}
		}
		int[] pids = new int[processes.size()];
		for (int i = 0; i < pids.length; i++) {
			pids[i] = processes.get(i).pid;
		}
		Debug.MemoryInfo[] memoryInfo = am.getProcessMemoryInfo(pids);
		List<CacheItem> items = new ArrayList<CacheItem>();
		for (int i = 0; i < pids.length; i++) {
			CacheItem item = new CacheItem();
			item.name = processes.get(i).processName;
			item.label = item.name;
			try {
				ApplicationInfo info = pm.getApplicationInfo(item.name, 0);
				item.label = info.loadLabel(pm).toString();
				item.icon = info.loadIcon(pm);
			}
			catch (PackageManager.NameNotFoundException e) {
			}
			// A system that does not report memory leaves it at 0.
			item.memory = memoryInfo == null ? 0 : memoryInfo[i].getTotalPss();
			items.add(item);
		}
		return items;
	}

	/** Ends the selected apps' background processes and returns the memory they held, in KB. */
	public static long end(Context context, List<CacheItem> items) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		long freed = 0;
		for (CacheItem item : items) {
			if (item.selected) {
				am.killBackgroundProcesses(item.name);
				freed += item.memory;
			}
		}
		return freed;
	}
}
