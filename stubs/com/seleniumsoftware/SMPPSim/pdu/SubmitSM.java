// Stand-in for the host's submit_sm PDU, not the host's code.
package com.seleniumsoftware.SMPPSim.pdu;

public class SubmitSM {
	private int seq_no;
	private String destination_addr;
	private int registered_delivery_flag;

	public SubmitSM(int seq_no, String destination_addr, int registered_delivery_flag) {
		this.seq_no = seq_no;
		this.destination_addr = destination_addr;
		this.registered_delivery_flag = registered_delivery_flag;
	}

	public int getSeq_no() {
		return seq_no;
	}

	public String getDestination_addr() {
		return destination_addr;
	}

	public int getRegistered_delivery_flag() {
		return registered_delivery_flag;
	}
}
