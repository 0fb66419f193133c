// Stand-in for the host's start and settings, not the host's code.
package com.seleniumsoftware.SMPPSim;

import com.seleniumsoftware.SMPPSim.pdu.SubmitSM;

public class SMPPSim {
	public static int getDiscardFromQueueAfter() {
		return Integer.getInteger("DISCARD_FROM_QUEUE_AFTER", 60);
	}

	/**
	 * Unlike SMPPSim's own main, this starts no simulator and only runs setState per argument.
	 */
	public static void main(String[] args) throws Exception {
		LifeCycleManager lcm = (LifeCycleManager) Class.forName(System.getProperty("LIFE_CYCLE_MANAGER"))
				.newInstance();
		int n = 0;
		for (String arg : args) {
			String[] a = arg.split(":");
			n++;
			MessageState m = lcm.setState(new MessageState(
					new SubmitSM(n, a[0], a.length > 1 ? Integer.decode(a[1]) : 0), "" + n));
			System.out.println(a[0] + " " + lcm.getStateName(m.getState()) + " " + m.getErr());
		}
	}
}
