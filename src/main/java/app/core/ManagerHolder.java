/*
 * Lazily creates one shared AppManager the first time it is asked for one. It prefers the
 * application context.
 */
package app.core;

import android.content.Context;

public class ManagerHolder
{
	public static ManagerHolder instance = new ManagerHolder();

	public AppManager manager = null;

	public static AppManager getManager(Context context)
	{
		return instance.getOrCreateManager(context);
	}

	/**
	 * Synchronized so that concurrent first calls still create only one manager.
	 */
	public final synchronized AppManager getOrCreateManager(Context context)
	{
		if (manager == null) {
			Context appContext;
			if (context.getApplicationContext() != null)
				appContext = context.getApplicationContext();
			else {
				appContext = context;
			}
			manager = new AppManager(appContext);
		}
		return manager;
	}
}
