package com.lanrotor.lansatra.view.diy_package;

import android.widget.Checkable;

import java.io.Serializable;
import java.util.List;

/**
 * Continent group holding a list of CountryChildData and its own checked flag. The group flag is
 * independent: setChecked and toggle change only select and never touch the children, so keeping
 * group and child state in agreement is up to callers. The list is stored and returned as the same
 * reference that was passed in.
 */
public class CountryGroupListData implements Checkable, Serializable {
	private static final long serialVersionUID = 758073754623756554L;
	private String continent;
	private List<CountryChildData> countryList;
	private boolean select;

	public CountryGroupListData() {

	}

	public CountryGroupListData(String continent, List<CountryChildData> countryList, boolean select) {
		this.continent = continent;
		this.countryList = countryList;
		this.select = select;
	}

	public List<CountryChildData> getCountryList() {
		return countryList;
	}

	public void setCountryList(List<CountryChildData> countryList) {
		this.countryList = countryList;
	}

	public String getContinent() {
		return continent;
	}

	public void setContinent(String continent) {
		this.continent = continent;
	}

	@Override
	public void setChecked(boolean select) {
		this.select = select;
	}

	@Override
	public boolean isChecked() {
		return select;
	}

	@Override
	public void toggle() {
		select = !select;
	}

}
