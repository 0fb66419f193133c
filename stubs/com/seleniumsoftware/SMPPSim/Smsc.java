// Stand-in for the host's SMSC, not the host's code: a receipt is printed, not sent.
package com.seleniumsoftware.SMPPSim;

import com.seleniumsoftware.SMPPSim.pdu.SubmitSM;

public class Smsc {
	private static final Smsc instance = new Smsc();

	public static Smsc getInstance() {
		return instance;
	}

	public void prepareDeliveryReceipt(SubmitSM sm, String message_id, byte state, int sub, int dlvrd, int err) {
		System.out.println("receipt id:" + message_id + " to:" + sm.getDestination_addr() + " stat:" + state
				+ " sub:" + sub + " dlvrd:" + dlvrd + " err:" + err);
	}
}
