/*
 * Loads a name-to-code table from the travel_city.txt asset once through getInstance. It answers
 * lookups in either direction by substring match and lists all codes in file order.
 */
package com.mimerex.components.travel.city;

import android.content.Context;

import com.welrivo.utils.file.FileUtils;

import java.util.LinkedList;
import java.util.Vector;

public final class CityDirectory{
	private Vector entries = new Vector();
	
	private static CityDirectory instance;
	
	public static CityDirectory getInstance(Context context){
		if(instance == null)
			instance = new CityDirectory(context);
		return instance;
	}
	
	public CityDirectory(Context context){
		super();
		String data = FileUtils.readAsset("travel_city.txt", context.getAssets());
		// Records are split on '#' and fields on ','; " Paris , PAR" becomes {"Paris","PAR"},
		// while a record with no comma, such as whitespace after the last '#', is skipped.
		String[] entryStrings = data.split("#");
		for(String entryString : entryStrings){
			String[] parts = entryString.split(",");
			if(parts != null && parts.length > 1){
				parts[0] = parts[0].trim();
				parts[1] = parts[1].trim();
				entries.addElement(parts);
			}
		}
	}
	
	public final String getCodeByName(String name){
		name = name.trim();
		int count = entries.size();
		for(int i=0;i<count;i++){
			String[] entry = (String[])entries.elementAt(i);
			// First substring hit wins: "Par" returns the code of the first name containing it; no
			// hit returns an empty string.
			if(entry[0].indexOf(name)>=0){
				return entry[1];
			}
		}
		
		return "";
	}
	
	public final String getNameByCode(String code){
		code = code.trim();
		int count = entries.size();
		for(int i=0;i<count;i++){
			String[] entry = (String[])entries.elementAt(i);
			if(entry[1].indexOf(code)>=0){
				return entry[0];
			}
		}
		
		return "";
	}
	
	public final LinkedList getCodes(){
		LinkedList codes = new LinkedList();
		
		int count = entries.size();
		for(int i=0;i<count;i++){
			codes.add(((String[])entries.elementAt(i))[1]);
		}
		
		return codes;
	}
}
