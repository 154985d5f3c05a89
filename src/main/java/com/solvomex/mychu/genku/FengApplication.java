/*
 * Registers the payment SDK environment in the Application's onCreate, before any Activity starts.
 */
package com.solvomex.mychu.genku;

import android.app.Application;

import com.mf.mili.sdk.otherSDK;

public class FengApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		otherSDK.getInstance().initApplication(this);
	}
}
