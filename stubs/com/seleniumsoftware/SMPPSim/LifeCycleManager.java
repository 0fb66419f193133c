// Stand-in for the host's base of life cycle managers, not the host's code.
package com.seleniumsoftware.SMPPSim;

public abstract class LifeCycleManager {
	private static final String[] NAMES = { "", "ENROUTE", "DELIVERED", "EXPIRED", "DELETED",
			"UNDELIVERABLE", "ACCEPTED", "UNKNOWN", "REJECTED" };

	public abstract MessageState setState(MessageState m);

	protected boolean isTerminalState(byte state) {
		return state > 1 && state < NAMES.length;
	}

	protected String getStateName(byte state) {
		return NAMES[state];
	}
}
