/*
 * Checks AdvancedLifeCycleManager by building a MessageState around a SubmitSM, passing it through
 * setState and capturing everything printed to System.out while it runs. The Smsc stub prints each
 * delivery receipt as a line containing "receipt", so the captured text shows whether a receipt
 * was made and what it held.
 */
package com.calnorel.SMPPSim;

import static org.junit.Assert.*;

import com.seleniumsoftware.SMPPSim.MessageState;
import com.seleniumsoftware.SMPPSim.pdu.SubmitSM;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class AdvancedLifeCycleManagerTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/**
	 * The buffer is reset first so each call sees only its own output, and the finally block
	 * restores the real stdout even if setState throws.
	 */
	private MessageState run(MessageState m) {
		PrintStream stdout = System.out;
		out.reset();
		System.setOut(new PrintStream(out, true));
		try {
			return new AdvancedLifeCycleManager().setState(m);
		} finally {
			System.setOut(stdout);
		}
	}

	private MessageState run(String dest, int flag) {
		return run(new MessageState(new SubmitSM(1, dest, flag), "7"));
	}

	private boolean receipt(String dest, int flag) {
		run(dest, flag);
		return out.toString().contains("receipt");
	}

	@Test
	public void stateAndErrorFromLastDigit() {
		// Each row is "destination state error"; the leading space in the last row splits to an
		// empty destination, so an empty address must come out as state 2 with error 0.
		String[] rows = { "4471 3 903", "4472 4 904", "4473 5 901", "4474 6 2", "4475 8 902", "4479 2 0", " 2 0" };
		for (String row : rows) {
			String[] r = row.split(" ");
			MessageState m = run(r[0], 0);
			assertEquals(row, Byte.parseByte(r[1]), m.getState());
			assertEquals(row, Integer.parseInt(r[2]), m.getErr());
		}
	}

	@Test
	public void receiptAsRegisteredDeliveryAsks() {
		assertTrue(receipt("4479", 0x01));
		assertTrue(receipt("4471", 0x01));
		// The text checked is the receipt from the call just before, for 4471 with flag 0x01.
		assertTrue(out.toString().contains("id:7 to:4471 stat:3 sub:1 dlvrd:1 err:903"));
		// With flag 0x02, 4475 (state 8) gets a receipt, but 4474 (state 6) and 4479 (state 2) do
		// not.
		assertFalse(receipt("4479", 0x02));
		assertFalse(receipt("4474", 0x02));
		assertTrue(receipt("4475", 0x02));
		assertFalse(receipt("4475", 0x10));
		assertFalse(receipt("4471", 0));
	}

	@Test
	public void finalStateIsLeftUntouched() {
		// The state is set to 2 before the run, so the manager must return the same object with
		// its state unchanged and print nothing.
		MessageState m = new MessageState(new SubmitSM(1, "4471", 0x01), "7");
		m.setState((byte) 2);
		assertSame(m, run(m));
		assertEquals(2, m.getState());
		assertEquals("", out.toString());
	}
}
