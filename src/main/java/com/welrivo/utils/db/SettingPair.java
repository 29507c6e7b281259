/*
 * Holds one setting's key and value as a plain mutable pair.
 */
package com.welrivo.utils.db;

public final class SettingPair {
	
	public String key;
	public String value;

	public SettingPair() {
	}

	public SettingPair(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}

}
