package com.lanrotor.lansatra.view.diy_package;

import android.widget.Checkable;

import java.io.Serializable;

/**
 * Selectable country entry for a list, made of a country name and a checked flag. It is Checkable,
 * so list widgets can read and flip the flag, and Serializable, so it can travel in a Bundle or
 * Intent extra.
 */
public class CountryChildData implements Checkable, Serializable {

	private static final long serialVersionUID = -7511316013667937384L;
	private String country;
	private boolean check;
	
	public CountryChildData() {
	}
	
	public CountryChildData(String country, boolean check) {
		this.country = country;
		this.check = check;
	}


	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	@Override
	public void setChecked(boolean checked) {
		this.check = checked;
	}

	@Override
	public boolean isChecked() {
		return check;
	}

	@Override
	public void toggle() {
		check = !check;
		
	}
}
