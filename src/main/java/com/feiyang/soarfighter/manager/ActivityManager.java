/*
 * Keeps one list for the whole process of every activity that registered itself. finishAllActivity
 * finishes them in the order they were added, then empties the list so a later exit starts from
 * nothing.
 */
package com.feiyang.soarfighter.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the game's activities so that exiting can finish every one of them.
 */
public class ActivityManager {

	private static final ActivityManager instance = new ActivityManager();

	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		// Only clear removes entries, so an activity that finishes on its own stays listed until
		// the next exit, and one added twice is finished twice.
		activities.add(activity);
	}

	public void finishAllActivity() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
