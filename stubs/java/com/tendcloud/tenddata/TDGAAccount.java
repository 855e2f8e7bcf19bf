/* Stand-in for TalkingData's game account (a service, not rebuilt): each setter logs its value. */
package com.tendcloud.tenddata;

/**
 * Each setter only logs the account id and value, whereas TalkingData's SDK reports them.
 */
public class TDGAAccount {
	/**
	 * Has only ANONYMOUS, whereas TalkingData's AccountType also has REGISTERED and others.
	 */
	public enum AccountType { ANONYMOUS }

	public enum Gender { MALE }

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.log("setAccount", accountId);
		return new TDGAAccount(accountId);
	}

	public void setAccountType(AccountType type) {
		TalkingDataGA.log("setAccountType", accountId, type);
	}

	public void setAccountName(String name) {
		TalkingDataGA.log("setAccountName", accountId, name);
	}

	public void setLevel(int level) {
		TalkingDataGA.log("setLevel", accountId, level);
	}

	public void setGender(Gender gender) {
		TalkingDataGA.log("setGender", accountId, gender);
	}

	public void setAge(int age) {
		TalkingDataGA.log("setAge", accountId, age);
	}

	public void setGameServer(String server) {
		TalkingDataGA.log("setGameServer", accountId, server);
	}
}
