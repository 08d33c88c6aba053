/*
 * The no-argument constructor lets the database and Gson build instances. UserManager.setUser
 * copies a stored nickname onto a new pairship with the same user id.
 */
package com.belteria.wujian.bean;

/**
 * One pairship of the user, stored in the table pairship (user_id, nickname).
 */
public class Pairship {

	private String userId;
	private String nickname;

	public Pairship() {
	}

	public Pairship(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
