import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;

public class LibraryTest {
	static String line(String name, String res, String chain, int num, float x) {
		AMINOACID a = new AMINOACID(res, num);
		a.m_chain = chain;
		PDBREC r = new PDBREC(new ATOM(name), a);
		r.m_coord = new POINT3D(x, 2000, -3000);
		return r.toPdbLine(1);
	}

	@Test
	public void writeSolventWritesEachChainWithTheWaters() throws Exception {
		String[] pdb = {line("N", "ALA", "A", 1, 1000), line("CA", "ALA", "A", 1, 2000), line("N", "GLY", "B", 1, 3000),
				line("O", "HOH", "A", 5, 4000).replace("ATOM  ", "HETATM"), line("O", "HOH", " ", 6, 5000).replace("ATOM  ", "HETATM")};
		PDBINFO info = new PDBINFO();
		info.ID = "1abc";
		info.sChain = new String[] {"A", "B"};
		info.iChainRes = new int[] {1, 1};
		info.nSolvent = 2;
		new SOLVENT().writeSolvent(pdb, pdb.length, info, "");
		List<String> a = Files.readAllLines(Paths.get("1abc_A.pdb")), b = Files.readAllLines(Paths.get("1abc_B.pdb"));
		assertEquals(List.of(pdb[0], pdb[1].replace("    1  CA", "    2  CA"), pdb[3].replace("    1  O", "    3  O"),
				pdb[4].replace("    1  O", "    4  O")), a);
		assertEquals(3, b.size());
		assertEquals(pdb[2], b.get(0));
	}

	static AMINOACID[] residue(String res, float x, float y, float z) {
		AMINOACID a = new AMINOACID(res, 1);
		for (int j = 0; j < a.m_atom.length; j++)
			if (!a.m_atom[j].isHydrogen())
				a.m_atom[j].setCoord(new POINT3D(x + 1500 * j, y, z));
		return new AMINOACID[] {a};
	}

	@Test
	public void transformMovesAndTurnsResidues() {
		AMINOACID[] a = residue("SER", 1000, 2000, 3000);
		TRANSFORM.Translate(a, new POINT3D(1000, 2000, 3000), new POINT3D(0, 0, 0));
		assertEquals(0, FUNCTION.Distance(a[0].m_atom[0].m_coord, new POINT3D()), 1e-3);
		a[0].m_atom[0].setCoord(new POINT3D(0, 1000, 0));
		TRANSFORM.RotateX(a, 0f);
		assertEquals(0, FUNCTION.Distance(a[0].m_atom[0].m_coord, new POINT3D(0, 1000, 0)), 1e-3);
		TRANSFORM.RotateX(a, 90f);
		AMINOACID[] b = residue("SER", 0, 1000, 0);
		TRANSFORM.RotateX(b, 1.0, 0.0);
		assertEquals(0, FUNCTION.Distance(a[0].m_atom[0].m_coord, b[0].m_atom[0].m_coord), 1e-3);
		// the sine/cosine forms turn as the angle forms do, keeping the fractions
		AMINOACID[] c = residue("SER", 1000.4f, 2000.4f, 3000.4f), d = residue("SER", 1000.4f, 2000.4f, 3000.4f);
		TRANSFORM.RotateY(c, 30f);
		TRANSFORM.RotateY(d, Math.sin(Math.PI / 6), Math.cos(Math.PI / 6));
		assertEquals(0, FUNCTION.Distance(c[0].m_atom[0].m_coord, d[0].m_atom[0].m_coord), 1e-2);
		TRANSFORM.RotateZ(c, 30f);
		TRANSFORM.RotateZ(d, Math.sin(Math.PI / 6), Math.cos(Math.PI / 6));
		assertEquals(0, FUNCTION.Distance(c[0].m_atom[0].m_coord, d[0].m_atom[0].m_coord), 1e-2);
	}

	@Test
	public void computeWatKeepsWatersClearOfThePeptideAndOfEachOther() throws Exception {
		AMINOACID[][] a = RunWaterTest.readComplex();
		new ADDH().computeH(a);
		POINT3D Pmin = new POINT3D(), Pmax = new POINT3D();
		ADDWAT wat = RunWaterTest.computeWat(a, Pmin, Pmax);
		AMINOACID[] w = wat.getWat();
		ATOM[] pep = new ATOM[500];
		int nPep = AMINOACID.getAtom(pep, a[1]);
		assertTrue(w.length > 10);
		for (int i = 0; i < w.length; i++) {
			assertEquals(i + 1, w[i].m_resNum);
			assertTrue(FUNCTION.isInBox(Pmin, Pmax, w[i].m_atom[0].m_coord));
			assertFalse(w[i].m_atom[0].isVDWClash(pep, nPep));
			for (int k = 0; k < i; k++)
				assertTrue(FUNCTION.Distance(w[i].m_atom[0].m_coord, w[k].m_atom[0].m_coord) >= ATOM.iSumRad70[2][2]);
		}
		// Temp\wat.pdb holds only the accepted waters: in the box and clear of both chains
		ATOM[] all = new ATOM[1000];
		int nAll = AMINOACID.getAtom(all, Stream.concat(Arrays.stream(a[0]), Arrays.stream(a[1])).toArray(AMINOACID[]::new));
		for (String line : Files.readAllLines(Paths.get("Temp\\wat.pdb")))
			if (line.startsWith("HETATM")) {
				ATOM o = atom("O", 0);
				o.setCoord(new PDBREC(line).m_coord);
				assertTrue(FUNCTION.isInBox(Pmin, Pmax, o.m_coord));
				assertFalse(o.isVDWClash(all, nAll));
			}
		String h = Files.readString(Paths.get("Temp\\Hwat.pdb"));
		assertEquals(Files.readString(Paths.get("Temp\\wat.pdb")).replace("HD21 ASN", "1HD2 ASN").replace("HD22 ASN", "2HD2 ASN"), h);
		assertTrue(h.contains("1HD2 ASN A   4"));
	}

	@Test
	public void computeWatTakesMoreThan200AcceptorsAndDonors() throws Exception {
		AMINOACID[][] a = RunWaterTest.readComplex();
		new ADDH().computeH(a);
		// 16 copies of the receptor, 30 Å apart: 208 acceptors and more donor H's in the box
		AMINOACID[] pro = new AMINOACID[160];
		for (int i = 0; i < pro.length; i++)
			if (a[0][i % 10] != null) {
				pro[i] = new AMINOACID(a[0][i % 10]);
				pro[i].m_resNum = i;
				TRANSFORM.Translate(new AMINOACID[] {pro[i]}, new POINT3D(30000 * (i / 10), 0, 0));
			}
		ADDWAT wat = new ADDWAT();
		wat.setPminPmax(new POINT3D(-50000, -50000, -50000), new POINT3D(500000, 50000, 50000));
		wat.setProtein(pro);
		wat.setPep(a[1]);
		wat.computeWat();
		// the placement ends, with waters around the copies past the first (the lists hold 2000 each)
		assertTrue(Arrays.stream(wat.getWat()).anyMatch(w -> w.m_atom[0].m_coord.x > 30000 * 4 - 10000));
	}

	@Test
	public void scoreCountsContactsBetweenSideChains() {
		AMINOACID[] a = {residue("SER", 0, 0, 0)[0], residue("SER", 0, 3000, 0)[0], null};
		// CB and OG of each lie 3 Å apart: four side-chain pairs within 105% of the radii
		assertEquals(4, SCORE.ComputeVDWContact(a));
		assertEquals(1, SCORE.CountWater(new AMINOACID[] {new AMINOACID("WAT", 1), a[0], null}));
	}

	static AMINOACID water(int num, float x, float hx) {
		AMINOACID w = new AMINOACID("WAT", num);
		w.m_atom[0].setCoord(new POINT3D(x, 0, 0));
		w.m_atom[1].setCoord(new POINT3D(hx, 0, 0));
		return w;
	}

	@Test
	public void hbondNeedsDistanceAndAnglesAndWaterHasItsOwnRule() {
		POINT3D pD = new POINT3D(-1000, 0, 0), pH = new POINT3D(), pP = new POINT3D(3200, 1000, 0);
		assertTrue(FUNCTION.isHbond(pH, pD, new POINT3D(2000, 0, 0), pP));
		assertFalse(FUNCTION.isHbond(pH, pD, new POINT3D(1500, 0, 0), pP));
		assertFalse(FUNCTION.isHbond(pH, pD, new POINT3D(2600, 0, 0), pP));
		// D-H...A of 110°
		assertFalse(FUNCTION.isHbond(pH, pD, new POINT3D(684, 1879, 0), pP));
		// H...A-P of 80°
		assertFalse(FUNCTION.isHbond(pH, pD, new POINT3D(2000, 0, 0), new POINT3D(1826, 985, 0)));

		// a water acceptor: its O is its own partner, so only the WAT rule, D-H...O above 135°, counts
		AMINOACID donor = water(1, 0, 957), acceptor = water(2, 957 + 1900, 0);
		acceptor.m_atom[1].m_coord = null;
		assertEquals(1, SCORE.ComputeHbond(donor, acceptor));
		assertEquals(1, SCORE.ComputeHbond(acceptor, donor));
		donor.m_atom[0].setCoord(new POINT3D(342, 733, 0)); // D-H...O of 130°
		assertEquals(0, SCORE.ComputeHbond(donor, acceptor));
	}

	@Test
	public void hbondsAreBucketedByTheResidueNumbers() {
		// three donor-acceptor pairs of waters 100 Å apart, numbered receptor (<183), peptide (<192), water
		AMINOACID[] a = {water(100, 0, 957), water(185, 2857, 0), water(185, 100000, 100957), water(195, 102857, 0),
				water(195, 200000, 200957), water(100, 202857, 0)};
		int[] result = new int[6];
		assertEquals(3, SCORE.ComputeHbond(a, result));
		assertArrayEquals(new int[] {0, 1, 0, 0, 1, 1}, result);
	}

	static ATOM atom(String name, float x) {
		ATOM a = new ATOM(name);
		a.setCoord(new POINT3D(x, 0, 0));
		return a;
	}

	@Test
	public void vdwEnergyBands() {
		ATOM[] c = {atom("C", 0)}, n = {atom("N", 0)}, o = {atom("O", 0)};
		// C-C: sum of radii 3400
		assertEquals(100, SCORE.ComputeVDWEnergy(c, 1, new ATOM[] {atom("C", 1600)}, 1));
		assertEquals(3, SCORE.ComputeVDWEnergy(c, 1, new ATOM[] {atom("C", 2000)}, 1));
		assertEquals(1, SCORE.ComputeVDWEnergy(c, 1, new ATOM[] {atom("C", 2500)}, 1));
		assertEquals(0, SCORE.ComputeVDWEnergy(c, 1, new ATOM[] {atom("C", 3000)}, 1));
		assertEquals(1, SCORE.ComputeVDWEnergy(n, 1, new ATOM[] {atom("N", 2800)}, 1));
		assertEquals(-1, SCORE.ComputeVDWEnergy(c, 1, new ATOM[] {atom("C", 3300)}, 1));
		assertEquals(-2, SCORE.ComputeVDWEnergy(n, 1, new ATOM[] {atom("O", 3100)}, 1));
		assertEquals(-2, SCORE.ComputeVDWEnergy(o, 1, new ATOM[] {atom("N", 3100)}, 1));
		assertEquals(0, SCORE.ComputeVDWEnergy(c, 1, new ATOM[] {atom("C", 3600)}, 1));
		// a clash ends the count
		assertEquals(100, SCORE.ComputeVDWEnergy(c, 1, new ATOM[] {atom("C", 3300), atom("C", 1000)}, 2));
	}
}
