/*
 * Keeps an ordered list of App records with get, set, remove, append and clear by position.
 * Positions go straight to ArrayList, so an out-of-range location throws
 * IndexOutOfBoundsException.
 */
package com.privalor.neonwallpapers;

import com.privalor.neonwallpapers.MyApp.App;

import java.util.ArrayList;

public class AppManager {
	
	private ArrayList<App> AppList = new ArrayList<App>();
	
	public int getSize() {
		return AppList.size();
	}
	
	public void addApp(App app) {
		AppList.add(app);
	}
	
	public App getAppAt(int location) {
		return  AppList.get(location);
	}
	
	public void setAppAt(int location, App app) {
		 AppList.set(location,app);
	}
	
	public void removeAppAt(int location) {
		 AppList.remove(location);	
	}

	/**
	 * Returns the field itself, so callers that change it change this manager; addCollection
	 * appends another manager's entries through it.
	 */
	public ArrayList<App> getAppList() {
		return AppList;
	}
	
	public void Clear() {
		AppList.clear();	
	}
	
	public void addCollection(AppManager manager){
		AppList.addAll(manager.getAppList());
	}
}
