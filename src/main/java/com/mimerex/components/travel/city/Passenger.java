/*
 * A mutable holder for one traveller, filled completely by its constructor. Every field is public
 * and can be changed later, and type and gender stay as the small integer codes listed below.
 */
package com.mimerex.components.travel.city;

/**
 * One passenger of a reservation: names in Latin and Persian letters, national code, type (1
 * adult, 2 child, 3 baby), gender (1 man, 2 woman) and nationality.
 */
public final class Passenger {
	public String name;
	public String family;
	public String persianName;
	public String persianFamily;
	public String code;
	public int type;
	public int gender;
	public String nationality;

	public Passenger(String name, String family, String persianName, String persianFamily, String code, int type, int gender,
			String nationality) {
		this.name = name;
		this.family = family;
		this.persianName = persianName;
		this.persianFamily = persianFamily;
		this.code = code;
		this.type = type;
		this.gender = gender;
		this.nationality = nationality;
	}
}
