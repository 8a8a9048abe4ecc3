// Stand-in for the support library's LocalBroadcastManager (shrunk name j): an in-process registry
// of receivers. A broadcast goes to each receiver whose filter matches the intent, delivered on the
// main looper, and skips a receiver that is unregistered before delivery.
package android.support.v4.c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class j {

	private static j instance;

	private final Context context;
	private final List<Registration> registrations = new ArrayList<>();

	protected j(Context context) {
		this.context = context;
	}

	/**
	 * getInstance: one registry per process, i.e. per application object (a new application, as in
	 * each Robolectric test, starts with an empty one).
	 */
	public static synchronized j a(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.context != application) {
			instance = new LocalBroadcastManager(application);
		}
		return instance;
	}

	/** registerReceiver. */
	public void a(BroadcastReceiver receiver, IntentFilter filter) {
		synchronized (registrations) {
			registrations.add(new Registration(receiver, filter));
		}
	}

	/** unregisterReceiver: drops every registration of the receiver. */
	public void a(BroadcastReceiver receiver) {
		synchronized (registrations) {
			for (int i = registrations.size() - 1; i >= 0; i--) {
				Registration registration = registrations.get(i);
				if (registration.receiver == receiver) {
					registration.dead = true;
					registrations.remove(i);
				}
			}
		}
	}

	/** sendBroadcast: true when some receiver matched. */
	public boolean a(final Intent intent) {
		final List<Registration> targets = new ArrayList<>();
		synchronized (registrations) {
			for (Registration registration : registrations) {
				if (registration.filter.match(context.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0) {
					targets.add(registration);
				}
			}
		}
		if (targets.isEmpty()) {
			return false;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (Registration registration : targets) {
					if (!registration.dead) {
						registration.receiver.onReceive(context, intent);
					}
				}
			}
		});
		return true;
	}

	private static class Registration {
		final BroadcastReceiver receiver;
		final IntentFilter filter;
		volatile boolean dead;

		Registration(BroadcastReceiver receiver, IntentFilter filter) {
			this.receiver = receiver;
			this.filter = filter;
		}
	}
}
