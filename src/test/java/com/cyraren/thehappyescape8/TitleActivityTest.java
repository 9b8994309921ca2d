package com.cyraren.thehappyescape8;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TitleActivityTest {
	@Test
	public void launcherStartsTitle() {
		Global app = (Global) RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
		assertEquals(TitleActivity.class.getName(), info.activityInfo.name);
		Activity title = Robolectric.buildActivity(TitleActivity.class, main.setClassName(app, info.activityInfo.name)).setup().get();
		assertEquals("New game", ((TextView) title.findViewById(R.id.title_start)).getText().toString());
	}
}
