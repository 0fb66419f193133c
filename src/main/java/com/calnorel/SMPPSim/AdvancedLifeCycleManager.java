/*
 * Moves a submitted message in one step to a final state and error code chosen from its
 * destination address, and may then queue a delivery receipt. setState returns early if the base
 * class already treats the state as terminal, and remembers the prior state. It then assigns the
 * new state and, if that state is terminal, stamps the final time and checks the
 * registered-delivery bits. Receipts are built through the shared Smsc instance.
 */
package com.calnorel.SMPPSim;

import com.seleniumsoftware.SMPPSim.LifeCycleManager;
import com.seleniumsoftware.SMPPSim.MessageState;
import com.seleniumsoftware.SMPPSim.SMPPSim;
import com.seleniumsoftware.SMPPSim.Smsc;
import com.seleniumsoftware.SMPPSim.pdu.SubmitSM;

import java.util.logging.Logger;

/**
 * Chooses the final message state and error code from the last digit of the
 * destination address:
 * 1 - state 3, error 903
 * 2 - state 4, error 904
 * 3 - state 5, error 901
 * 4 - state 6, error 2
 * 5 - state 8, error 902
 * other - state 2, error 0
 */
public class AdvancedLifeCycleManager extends LifeCycleManager {
	private static Logger logger = Logger.getLogger("com.calnorel.SMPPSim");

	private Smsc smsc = Smsc.getInstance();
	/**
	 * Read from the simulator settings when the manager is built; in this class it is only logged.
	 */
	private int discardThreshold;

	/**
	 * hasFlag needs every bit of a mask to be set, so a flag of 0x03 matches both masks and the
	 * first branch wins.
	 */
	private int DELIVERY_OUTCOME_SUCCESS_OR_FAILURE = 0x01;
	private int DELIVERY_OUTCOME_FAILURE = 0x02;

	public AdvancedLifeCycleManager() {
		discardThreshold = SMPPSim.getDiscardFromQueueAfter();
		logger.finest("discardThreshold=" + discardThreshold);
	}

	private boolean hasFlag(int bits, int flag) {
		return ((bits & flag) == flag);
	}

	/**
	 * Any state other than 2 or 6, including values setState never assigns, counts as a failure.
	 */
	boolean isFailure(byte state) {
		switch (state) {
		case 2:
		case 6:
			return false;

		default:
			return true;
		}
	}

	void prepDeliveryReceipt(MessageState state, SubmitSM sm) {
		logger.info("Delivery Receipt requested");
		smsc.prepareDeliveryReceipt(sm, state.getMessage_id(), state.getState(), 0x01, 0x01, state
				.getErr());
	}

	public MessageState setState(MessageState state) {
		logger.info("Using AdvancedLifeCycleManager...");

		if (isTerminalState(state.getState())) {
			logger.info("isTerminalState before change state.");
			return state;
		}

		// Kept so that a receipt goes out only when the state really changes.
		byte previousState = state.getState();
		
		String destination = state.getPdu().getDestination_addr();


		// Only the final character counts, so "447700900125" ends in 5 and becomes state 8 with
		// error 902. A null address would throw here.
		if (destination.endsWith("1")) {
			state.setState((byte) 3);
			state.setErr(903);
		}
		else if (destination.endsWith("2")) {
			state.setState((byte) 4);
			state.setErr(904);
		}
		else if (destination.endsWith("3")) {
			state.setState((byte) 5);
			state.setErr(901);
		}
		else if (destination.endsWith("4")) {
			state.setState((byte) 6);
			state.setErr(2);
		}
		else if (destination.endsWith("5")) {
			state.setState((byte) 8);
			state.setErr(902);
		}
		else {
			state.setState((byte) 2);
			state.setErr(0);
		}


		if (isTerminalState(state.getState()))
		{
			logger.info("isTerminalState after change state.");
			state.setFinal_time(System.currentTimeMillis());
			SubmitSM p = state.getPdu();

			logger.info("Message:" + p.getSeq_no() + ". Message State="
					+ getStateName(state.getState())
					+ ". CurrentState:" + previousState);

			logger.info("p.getRegistered_delivery_flag() on hex:  "
					+ Integer.toHexString(p.getRegistered_delivery_flag()));

 			// Bit 0x01 asks for a receipt on any terminal outcome; bit 0x02 only when isFailure
 			// holds, so states 2 and 6 never get one through it.
 			if (hasFlag(p.getRegistered_delivery_flag(),
					DELIVERY_OUTCOME_SUCCESS_OR_FAILURE)
					&& (previousState != state.getState())) {
				prepDeliveryReceipt(state, p);
			} else if (hasFlag(p.getRegistered_delivery_flag(),
					DELIVERY_OUTCOME_FAILURE)
					&& (previousState != state.getState())
					&& (isFailure(state.getState()))) {
				prepDeliveryReceipt(state, p);
			}

		}

		// The same object comes back, changed in place, just as on the early return.
		return state;
	}
}
