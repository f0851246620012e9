/*
 * Tests a Swing panel that grows a one-dimensional cellular automaton by one row per paint call
 * and prints a table line per row. The constructor argument picks the rule: 1 and 2 give the
 * rule-30 and rule-90 patterns checked here. Helpers paint into the shared image while capturing
 * console output, read rows from DL, sample cell colors, and find the "Rule 30" frame opened by
 * main.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class HalloEclipseTest {
	BufferedImage bild = new BufferedImage(1000, 530, BufferedImage.TYPE_INT_RGB);

	// Malt wie Swing schwarz auf weiss und gibt zurueck, was paint auf der Konsole ausgibt.
	String malen(HalloEclipse h) {
		PrintStream alt = System.out;
		ByteArrayOutputStream aus = new ByteArrayOutputStream();
		// Captures the table paint prints; restored right after paint.
		System.setOut(new PrintStream(aus));
		Graphics2D g = bild.createGraphics();
		g.setBackground(Color.white);
		g.setColor(Color.black);
		h.setSize(1000, 530);
		h.paint(g);
		System.setOut(alt);
		// Dropping carriage returns lets the expected strings use plain newlines on any platform.
		return aus.toString().replace("\r", "");
	}

	String reihen(HalloEclipse h) {
		String r = "";
		// Row z spans columns 47-z to 47+z (1, 3, 5 cells), giving e.g. "1 111 11001"; trim
		// removes the leading space.
		for (int z = 0; z <= 2; z++) {
			r = r + " ";
			for (int s = 47 - z; s <= 47 + z; s++) r = r + h.DL[z][s];
		}
		return r.trim();
	}

	// Farben im Feld 10 x 10 links oberhalb der Grundlinie (x, y)
	Set<Integer> farben(int x, int y) {
		Set<Integer> f = new HashSet<Integer>();
		for (int i = x; i < x + 10; i++)
			for (int j = y - 9; j <= y; j++) f.add(bild.getRGB(i, j));
		return f;
	}

	JFrame fenster() throws Exception {
		HalloEclipse.main(null);
		// Waiting on an empty task ensures anything main queued on the event thread has run before
		// frames are searched.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && "Rule 30".equals(f.getTitle())) return (JFrame) f;
		return null;
	}

	@Test
	public void regelSetztDieBitsDerRegel() {
		HalloEclipse h = new HalloEclipse(1);
		h.regel(1);
		assertArrayEquals(new int[] {0, 0, 0, 0, 1, 1, 1, 1, 0, 0}, h.R);
		h.regel(3);
		assertArrayEquals(new int[] {0, 0, 0, 0, 1, 1, 1, 1, 0, 0}, h.R);
		h.regel(2);
		assertArrayEquals(new int[] {0, 0, 1, 0, 1, 1, 0, 1, 0, 0}, h.R);
	}

	@Test
	public void nextWaechstAusDerMittelzelle() {
		HalloEclipse h30 = new HalloEclipse(1), h90 = new HalloEclipse(2);
		malen(h30);
		malen(h90);
		assertEquals("1 111 11001", reihen(h30));
		assertEquals("1 101 10001", reihen(h90));
	}

	@Test
	public void paintFuegtEineReiheAnUndDrucktDieTabelle() {
		HalloEclipse h = new HalloEclipse(1);
		// Each line is the row, its binary value and that value over 2 to the row width: 25/32 =
		// 0.78125. A second paint on the same instance adds row 4.
		assertEquals("1  1   1   0.5\n2  111   7   0.875\n3  11001  25  0.78125\n", malen(h));
		assertTrue(malen(h).endsWith("\n3  11001  25  0.78125\n4  1101111  111  0.8671875\n"));
	}

	@Test
	public void paintMaltZellenUndAnzahlen() {
		malen(new HalloEclipse(1));
		// Cell (column c, row r) sits at x = 20 + 10c, y = 30 + 10r; +5 samples its centre. Row 1
		// "111" covers columns 46 to 48, so 45 is white.
		assertEquals(Color.black.getRGB(), bild.getRGB(20 + 46 * 10 + 5, 30 + 10 + 5));
		assertEquals(Color.white.getRGB(), bild.getRGB(20 + 45 * 10 + 5, 30 + 10 + 5));
		assertTrue(farben(970, 38).contains(Color.red.getRGB()));
		assertTrue(farben(970, 48).contains(Color.black.getRGB()));
		assertFalse(farben(970, 48).contains(Color.red.getRGB()));
	}

	@Test
	public void timerHaeltNachZeilenReihen() {
		HalloEclipse h = new HalloEclipse(1);
		// After 42 paints the timer still runs; the 43rd stops it.
		for (int i = 1; i < 43; i++) malen(h);
		assertTrue(h.t.isRunning());
		malen(h);
		assertFalse(h.t.isRunning());
	}

	@Test
	public void mainOeffnetDasFenster() throws Exception {
		JFrame f = fenster();
		HalloEclipse h = (HalloEclipse) f.getContentPane().getComponent(0);
		assertEquals(1, h.N);
		f.dispose();
	}

	@Test
	public void knopfStartetEinenNeuenAutomaten() throws Exception {
		JFrame f = fenster();
		final JButton b = (JButton) f.getContentPane().getComponent(1);
		assertEquals("1", b.getText());
		Component alt = f.getContentPane().getComponent(0);
		PrintStream out = System.out;
		ByteArrayOutputStream aus = new ByteArrayOutputStream();
		System.setOut(new PrintStream(aus));
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { b.doClick(); } });
		System.setOut(out);
		assertTrue(aus.toString().contains("HALLO  2"));
		Component[] c = f.getContentPane().getComponents();
		assertEquals(2, c.length);
		// The button's position may change after the panel is replaced, so take whichever
		// component is not the button.
		HalloEclipse h = (HalloEclipse) (c[0] == b ? c[1] : c[0]);
		assertNotSame(alt, h);
		assertEquals(2, h.N);
		f.dispose();
	}
}
