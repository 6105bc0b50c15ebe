/*
 * Holds two contact lists, inviteList and setUpList, and gives the Gson types for parsing it alone
 * or in a list inside a JsonResult.
 */
package com.wellatro.hmsapp.cherrypicks.data;

import com.wellatro.hmsapp.cherrypicks.data.game.AbstractEntity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ContactList extends AbstractEntity {

	private static final long serialVersionUID = 1L;

	
	private List<Contact> inviteList;
	private List<Contact> setUpList;	
	/**
	 * The anonymous TypeToken subclass keeps the full generic type at runtime, which a Class
	 * object loses to erasure.
	 */
	@Override
	public Type getListClassType() {
		return new TypeToken<JsonResult<List<ContactList>>>() {
		}.getType();
	}

	@Override
	public Type getClassType() {
		return new TypeToken<JsonResult<ContactList>>() {
		}.getType();
	}

	public List<Contact> getInviteList() {
		return inviteList;
	}

	public void setInviteList(List<Contact> inviteList) {
		this.inviteList = inviteList;
	}

	public List<Contact> getSetUpList() {
		return setUpList;
	}

	public void setSetUpList(List<Contact> setUpList) {
		this.setUpList = setUpList;
	}
}
