// Stand-in for the support library's LocalBroadcastManager: an in-process registry of receivers. A
// broadcast goes to each receiver whose filter matches the intent, delivered on the main looper,
// and skips a receiver that is unregistered before delivery.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocalBroadcastManager {

	private static LocalBroadcastManager instance;

	private final Context context;
	private final List<Registration> registrations = new ArrayList<>();

	private LocalBroadcastManager(Context context) {
		this.context = context;
	}

	/**
	 * One registry per process, i.e. per application object (a new application, as in each
	 * Robolectric test, starts with an empty one).
	 */
	public static synchronized LocalBroadcastManager getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.context != application) {
			instance = new LocalBroadcastManager(application);
		}
		return instance;
	}

	public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		synchronized (registrations) {
			registrations.add(new Registration(receiver, filter));
		}
	}

	/** Drops every registration of the receiver. */
	public void unregisterReceiver(BroadcastReceiver receiver) {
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

	/** True when some receiver matched. */
	public boolean sendBroadcast(final Intent intent) {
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
