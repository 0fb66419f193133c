// Stand-in for the host's message state, not the host's code.
package com.seleniumsoftware.SMPPSim;

import com.seleniumsoftware.SMPPSim.pdu.SubmitSM;

public class MessageState {
	private SubmitSM pdu;
	private String message_id;
	private byte state = 1;
	private int err;
	private long final_time;

	public MessageState(SubmitSM pdu, String message_id) {
		this.pdu = pdu;
		this.message_id = message_id;
	}

	public SubmitSM getPdu() {
		return pdu;
	}

	public String getMessage_id() {
		return message_id;
	}

	public byte getState() {
		return state;
	}

	public void setState(byte state) {
		this.state = state;
	}

	public int getErr() {
		return err;
	}

	public void setErr(int err) {
		this.err = err;
	}

	public void setFinal_time(long final_time) {
		this.final_time = final_time;
	}
}
