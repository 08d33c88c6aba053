/*
 * Returned by the pair and unpair calls and also built locally by UserManager and PushService.
 * getPairships returns the live list, and its first entry is treated as the partner.
 */
package com.belteria.wujian.bean;

import java.util.ArrayList;
import java.util.List;

public class User extends Model {

	private String id;
	private String password;
	private List<Pairship> pairships = new ArrayList<>();

	public User(String id, String password, List<Pairship> pairships) {
		this.id = id;
		this.password = password;
		this.pairships = pairships;
	}

	public String getId() {
		return id;
	}

	public String getPassword() {
		return password;
	}

	public List<Pairship> getPairships() {
		return pairships;
	}
}
