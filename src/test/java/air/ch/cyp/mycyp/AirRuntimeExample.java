package air.ch.cyp.mycyp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.adobe.air.AppActivity;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.selrinix.android.extension.clipboard.AppDeviceAdminReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The start: does the Adobe AIR runtime's part, and the device's, on a Robolectric device.
 * <pre>
 * mvn -q test -Dtest=AirRuntimeExample -Dext=CLASS -Dcall=FUNCTION [-Dargs=a,b,...]
 * mvn -q test -Dtest=AirRuntimeExample -Dactivity=CLASS [-Dclick=ID,...]
 * </pre>
 * The device's state first: -Dinstall=PACKAGE,... installs apps, -Dadmin=true makes
 * AppDeviceAdminReceiver an active admin, -Danswer=ok|cancel answers an activity started for a
 * result. It prints the return value, status events, toasts, started activities and buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class AirRuntimeExample {
	private static final Set<Thread> startThreads = new HashSet<Thread>(Thread.getAllStackTraces().keySet());

	/** What ActionScript holds: an extension's context, its function map and its status events. */
	public static class ExtensionContext {
		public final FREContext context;
		private final Map<String, FREFunction> functions;

		public ExtensionContext(String extensionClass) throws Exception {
			FREExtension extension = (FREExtension) Class.forName(extensionClass).getDeclaredConstructor().newInstance();
			extension.initialize();
			context = extension.createContext("");
			functions = context.getFunctions();
		}

		/** Calls a function by name; each argument a Boolean, an Integer or a String. */
		public FREObject call(String function, Object... args) throws Exception {
			FREObject[] values = new FREObject[args.length];
			for (int i = 0; i < args.length; i++) {
				Object arg = args[i];
				values[i] = arg instanceof Boolean ? FREObject.newObject((Boolean) arg)
						: arg instanceof Integer ? FREObject.newObject((Integer) arg) : FREObject.newObject((String) arg);
			}
			return functions.get(function).call(context, values);
		}

		/** The status events received so far, each "code: level". */
		public List<String> events() {
			List<String> events = new ArrayList<String>();
			for (String[] event : context.getStatusEvents()) {
				events.add(event[0] + ": " + event[1]);
			}
			return events;
		}
	}

	/** Starts the app's AIR Activity. */
	public static Activity start() {
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/** Installs an app with a version name and a launcher entry. */
	public static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = "1.0";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packageManager.installPackage(info);
		ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packageManager.addActivityIfNotPresent(launcher);
		packageManager.addIntentFilterForActivity(launcher, filter);
	}

	/** Makes AppDeviceAdminReceiver an active admin, as the system does. */
	public static void makeAdmin() {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName admin = new ComponentName(app, AppDeviceAdminReceiver.class);
		shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
		app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
		settle();
	}

	/** Answers the activity started for a result, as the system screen over the activity would. */
	public static void answer(Activity activity, boolean ok) {
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
		if (ok && DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN.equals(request.intent.getAction())) {
			makeAdmin();
		}
		shadowOf(activity).receiveResult(request.intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
		settle();
	}

	/** Runs the main thread's queue until the threads started since the runtime began have ended. */
	public static void settle() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			while (!startThreads.contains(thread) && !thread.isDaemon() && thread.isAlive()) {
				try {
					thread.join(20);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of all toasts shown so far. */
	public static List<String> toasts() {
		List<String> texts = new ArrayList<String>();
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			texts.add(ReflectionHelpers.getField(Shadow.extract(toast), "text"));
		}
		return texts;
	}

	@Test
	public void run() throws Exception {
		for (String packageName : list("install")) {
			install(packageName);
		}
		if (Boolean.getBoolean("admin")) {
			makeAdmin();
		}
		Activity activity;
		ExtensionContext extension = null;
		if (System.getProperty("activity") != null) {
			activity = Robolectric.buildActivity(Class.forName(System.getProperty("activity")).asSubclass(Activity.class)).setup().get();
			for (String id : list("click")) {
				activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
			}
		} else {
			activity = start();
			extension = new ExtensionContext(System.getProperty("ext"));
			List<Object> args = new ArrayList<Object>();
			for (String arg : list("args")) {
				args.add(arg.matches("true|false") ? (Object) Boolean.valueOf(arg) : arg.matches("-?\\d+") ? (Object) Integer.valueOf(arg) : arg);
			}
			try {
				System.out.println("return: " + extension.call(System.getProperty("call"), args.toArray()));
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
		settle();
		report(extension);
		if (System.getProperty("answer") != null) {
			answer(activity, "ok".equals(System.getProperty("answer")));
			report(extension);
		}
		printButtons(activity.findViewById(android.R.id.content));
	}

	private int eventsShown;
	private int toastsShown;

	/** Prints the activities started, status events and toasts that are new since the last report. */
	private void report(ExtensionContext extension) {
		List<Intent> started = new ArrayList<Intent>();
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			started.add(0, intent);
		}
		for (Intent intent : started) {
			System.out.println("started: " + intent + " " + intent.getExtras());
		}
		List<String> events = extension == null ? Collections.<String>emptyList() : extension.events();
		for (; eventsShown < events.size(); eventsShown++) {
			System.out.println("event: " + events.get(eventsShown));
		}
		for (List<String> toasts = toasts(); toastsShown < toasts.size(); toastsShown++) {
			System.out.println("toast: " + toasts.get(toastsShown));
		}
	}

	private static void printButtons(View view) {
		if (view instanceof Button) {
			System.out.println("button: " + ((Button) view).getText() + " enabled=" + view.isEnabled());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printButtons(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private static List<String> list(String property) {
		String value = System.getProperty(property, "");
		return value.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(value.split(","));
	}
}
