import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MainTest {
	static String complex() throws Exception {
		return new String(Files.readAllBytes(Paths.get(MainTest.class.getResource("/complex.pdb").toURI())));
	}
	//runs Main.addSolvent on the PDB text as the start script hands it on
	static String addSolvent(String pdb, String chain, int option) {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream((pdb + "__DONE__\n").getBytes()));
		System.setOut(new PrintStream(buf));
		try {
			Main.addSolvent(chain, 6000, option);
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}
	static List<String> lines(String s, String prefix) {
		List<String> l = new ArrayList<String>();
		for (String line : s.split("\n"))
			if (line.startsWith(prefix)) l.add(line);
		return l;
	}

	@Test
	public void placesWatersAroundTheLigandChain() throws Exception {
		String both = addSolvent(complex(), "C", 2);
		// the structure with its polar hydrogens: amide H's and the hydroxyl H of THR C5
		assertTrue(both.contains(" H   GLY C   3 "));
		assertTrue(both.contains(" HG1 THR C   5 "));
		assertTrue(both.contains("HD21 ASN A   4 "));
		List<String> w = lines(both, "HETATM").stream().filter(l -> l.charAt(21) == 'W').toList();
		List<String> i = lines(both, "HETATM").stream().filter(l -> l.charAt(21) == 'I').toList();
		assertTrue(w.size() > 10);
		assertTrue(both.contains("\n" + w.size() + " water molecules were added!\n"));
		assertTrue(i.size() > 0 && i.size() < w.size());
		// an interfacial water is one of the waters, with its number and place
		for (String line : i)
			assertTrue(both.contains(line.substring(12, 21) + "W" + line.substring(22, 54)));

		String all = addSolvent(complex(), "C", 1);
		assertEquals(w.size(), lines(all, "HETATM").size());
		assertFalse(all.contains("WAT I"));

		// option 0: the interfacial waters alone, numbered 1, 2, 3...
		List<String> only = lines(addSolvent(complex(), "C", 0), "HETATM");
		assertEquals(i.size(), only.size());
		for (int k = 0; k < only.size(); k++)
			assertEquals("WAT I" + String.format("%4d", k + 1), only.get(k).substring(17, 26));
		assertTrue(Files.readString(Paths.get("Temp\\Hwat.pdb")).contains("1HD2 ASN"));
	}

	@Test
	public void unknownChainListsTheValidChains() throws Exception {
		assertEquals("Invalid ligand chain! Chain B does not exist!\nValid chains are: \nA\nC\n",
				addSolvent(complex(), "B", 2));
	}

	@Test
	public void renumbersResiduesWithinEachChain() {
		String a = "ATOM      1  N   ALA A  10       0.000   0.000   0.000  1.00  0.00\n";
		String pdb = a + a.replace(" N  ", " CA ") + a.replace("ALA A  10", "GLY A  12")
				+ "TER       4      GLY A  12 \n" + a.replace("ALA A  10", "SER B   7") + "TER\n" + a.replace("ALA A  10", "THR D   3");
		System.setIn(new ByteArrayInputStream((pdb + "__DONE__\n").getBytes()));
		String[] s = PdbUtil.renumberResidue();
		// a bare TER is kept as it is
		assertEquals(7, s.length);
		assertEquals("ALA A   1", s[0].substring(17, 26));
		assertEquals("ALA A   1", s[1].substring(17, 26));
		assertEquals("GLY A   2", s[2].substring(17, 26));
		assertEquals("GLY A   2", s[3].substring(17, 26));
		assertEquals("SER B   1", s[4].substring(17, 26));
		assertEquals("TER", s[5]);
		assertEquals("THR D   1", s[6].substring(17, 26));
	}

	static AMINOACID water(float x) {
		AMINOACID w = new AMINOACID("WAT", 1);
		w.m_atom[0].setCoord(new POINT3D(x, 0, 0));
		return w;
	}
	static PDBREC[] record(float x) {
		AMINOACID a = water(x);
		return new PDBREC[] {new PDBREC(a.m_atom[0], a)};
	}

	@Test
	public void interfaceWatersTouchBothSidesDirectlyOrThroughAWater() {
		PDBREC[] lig = record(0), rec = record(6000);
		POINT3D Pmin = new POINT3D(-10000, -10000, -10000), Pmax = new POINT3D(20000, 10000, 10000);
		// 0: between both sides; 1 and 2: one side each, 3 Å apart; 3: near the ligand alone;
		// 4: beside the receptor, 3 Å from water 2 only, which touches the receptor as well
		AMINOACID[] aWat = {water(3000), water(-2000), water(-2000), water(-3000), water(9000)};
		aWat[1].m_atom[0].setCoord(new POINT3D(1500, 3000, 0));
		aWat[2].m_atom[0].setCoord(new POINT3D(4500, 3000, 0));
		aWat[3].m_atom[0].setCoord(new POINT3D(-3000, -1000, 0));
		aWat[4].m_atom[0].setCoord(new POINT3D(7500, 3000, 0));
		AMINOACID[] i = InterfaceMainClass2_2.getInterfaceWater(aWat, lig, rec, Pmin, Pmax, 3500, 3500);
		assertArrayEquals(new AMINOACID[] {aWat[0], aWat[1], aWat[2]}, i);
		// outside the box a water is never interfacial
		Pmax.x = 2000;
		assertArrayEquals(new AMINOACID[] {aWat[1]}, InterfaceMainClass2_2.getInterfaceWater(aWat, lig, rec, Pmin, Pmax, 3500, 3500));
	}
}
