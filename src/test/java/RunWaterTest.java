/*
 * Runs the water-placement code on the shared complex.pdb in three ways: a full RunWater scan over
 * four copies of the input, rotation of one lysine side chain to set chi angles, and hydrogen
 * placement on the waters that ADDWAT computes around chain A and peptide C. readComplex and
 * computeWat are shared setup used by the later tests.
 */
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class RunWaterTest {
	/**
	 * Reads each chain named by PDBREC.getChains into its own residue array, so the outer index
	 * follows that chain list.
	 */
	static AMINOACID[][] readComplex() throws Exception {
		String[] s = MainTest.complex().split("\n");
		String[] chains = PDBREC.getChains(s);
		AMINOACID[][] a = new AMINOACID[chains.length][];
		for (int i = 0; i < chains.length; i++)
			a[i] = PDBREC.ReadProteinPdbChain(s, chains[i]);
		return a;
	}

	//waters for chain A and peptide C in the box of C widened by 6 Å, as RunWater places them
	static ADDWAT computeWat(AMINOACID[][] a, POINT3D Pmin, POINT3D Pmax) {
		ADDWAT wat = new ADDWAT();
		// Pmin and Pmax are filled in place from the peptide; the 6000 widening is 6 Å, since
		// coordinates are in thousandths of an ångström.
		AMINOACID.getPminPmax(a[1], Pmin, Pmax, false);
		FUNCTION.GetPminPmax(Pmin, Pmax, 6000d);
		wat.setPminPmax(Pmin, Pmax);
		wat.setProtein(a[0]);
		wat.setPep(a[1]);
		wat.computeWat();
		return wat;
	}

	@Test
	public void scansTheSideChainsOfChainC() throws Exception {
		// the working folder is target/run
		String[] in = {"1hhiA_P.pdb", "1hhjA_P.pdb", "1hhkA_P.pdb", "1hhgA_P.pdb"};
		// Every input name gets the same complex, so each output table is checked against the same
		// expected rows.
		for (String f : in)
			Files.writeString(Paths.get(f), MainTest.complex());
		new RunWater().run();
		for (String f : in) {
			List<String> rows = Files.readAllLines(Paths.get("Temp\\" + f + "_Wat.txt"));
			assertEquals("Res.\tNo.\tChi1\tChi2\tChi3\tChi4\tnClash\tnWat\tnHbond\tC-W.\tC-C.\tWRH\tWLH\tWWH\tRRH\tLLH\tRLH", rows.get(0));
			// one native row a residue, and twelve more for chi1 of THR5
			assertEquals(1 + 9 + 12, rows.size());
			assertTrue(rows.get(1).startsWith("GLY1\t0\t"));
			assertTrue(rows.get(5).startsWith("THR5\t0\t"));
			List<Set<String>> scores = List.of(new HashSet<String>(), new HashSet<String>(), new HashSet<String>());
			for (int n = 0; n < 12; n++) {
				String[] c = rows.get(6 + n).split("\t");
				assertEquals("THR5", c[0]);
				assertEquals(n + 1, Integer.parseInt(c[1]));
				// Rotamer n sets chi1 to 30 times n degrees, so the twelve rows run from 0 to 330.
				assertEquals(30 * n, Integer.parseInt(c[2]));
				assertEquals(17, c.length);
				// Column 7 is nWat, which must be positive for every rotamer.
				assertTrue(Integer.parseInt(c[7]) > 0);
				for (int k = 0; k < 3; k++)
					scores.get(k).add(c[6 + k]);
			}
			// clashes, waters and H-bonds follow the conformation
			for (Set<String> column : scores)
				assertTrue(column.size() > 1);
		}
	}

	@Test
	public void rotateSCSetsTheChiAnglesAndMovesNoBackbone() throws Exception {
		AMINOACID lys = readComplex()[0][2];
		new ADDH().computeH(new AMINOACID[][] {{lys}});
		// The copy is taken after hydrogens are added, so the backbone H can be compared as well.
		AMINOACID before = new AMINOACID(lys);
		float[] dih = {10, -70, 100, 160};
		lys.RotateSC(dih);
		float[] read = new float[4];
		lys.computeRDih(read);
		assertArrayEquals(dih, read, 0.05f);
		for (String n : new String[] {"N", "CA", "C", "O", "H", "CB"})
			assertEquals(0, FUNCTION.Distance(before.m_atom[lys.IndexOfAtom(n)].m_coord, lys.m_atom[lys.IndexOfAtom(n)].m_coord), 0.01);
		// bonds beyond the axes keep their lengths
		assertEquals(FUNCTION.Distance(before.m_atom[lys.IndexOfAtom("CE")].m_coord, before.m_atom[lys.IndexOfAtom("HZ1")].m_coord),
				FUNCTION.Distance(lys.m_atom[lys.IndexOfAtom("CE")].m_coord, lys.m_atom[lys.IndexOfAtom("HZ1")].m_coord), 0.5);
	}

	@Test
	public void optimizeHPlacesBothHydrogensOfEveryWater() throws Exception {
		AMINOACID[][] a = readComplex();
		ADDWAT wat = computeWat(a, new POINT3D(), new POINT3D());
		// Unused slots stay null and are skipped when counting.
		AMINOACID[] aWat = new AMINOACID[1000];
		wat.getWater(aWat);
		new ADDH().optimizeH(a, aWat);
		int n = 0;
		for (AMINOACID w : aWat)
			if (w != null) {
				n++;
				// 957 is 0.957 Å, the O-H bond length, with 104.5 degrees as the H-O-H angle.
				assertEquals(957, FUNCTION.Distance(w.m_atom[0].m_coord, w.m_atom[1].m_coord), 0.5);
				assertEquals(957, FUNCTION.Distance(w.m_atom[0].m_coord, w.m_atom[2].m_coord), 0.5);
				assertEquals(104.5, FUNCTION.Angle(w.m_atom[1].m_coord, w.m_atom[0].m_coord, w.m_atom[2].m_coord), 0.1);
			}
		// Every water that computeWat placed must come back from getWater.
		assertEquals(wat.getWat().length, n);
		assertTrue(SCORE.ComputeHbond(aWat, a[0]) > 0);
	}
}
