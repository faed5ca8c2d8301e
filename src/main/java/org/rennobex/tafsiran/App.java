package org.rennobex.tafsiran;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

/**
 * Holds the application context and the one Gson that the data classes use.
 */
public class App extends Application {
	public static Context context;
	public static final Gson gson = new Gson();

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}
}
