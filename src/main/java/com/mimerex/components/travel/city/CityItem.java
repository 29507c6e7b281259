/*
 * Pairs a display name with its city id; toString returns the name so list widgets show it.
 */
package com.mimerex.components.travel.city;

public final class CityItem {
	
	public String name ;
	public String cityId ;
	
	@Override
	public final String toString(){
		return name ;
	}
	public CityItem(String name , String cityId){
		this.cityId = cityId ;
		this.name = name ;
	}
}
