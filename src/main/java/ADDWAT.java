/**
 * Places candidate water oxygens next to hydrogen-bond donor H atoms and acceptor atoms of a
 * protein and a peptide inside one box, then keeps the ones that fit. computeWat sets the order
 * for each side. The atom frame, the donor and acceptor rows and the local frame of each row are
 * built first. Oxygens are then scanned over bond, angle and dihedral grids, and a candidate is
 * rejected on a van der Waals clash or when it lies outside the box. Protein waters are rechecked
 * against peptide atoms, and gatherWat merges the four surviving lists, dropping waters that clash
 * with each other. The setters must run first, and each stage reads fields the stage before it
 * filled, so the methods share state and cannot be freely reordered.
 */
public class ADDWAT
{
	/**
	 * Protein residues are stored at the index of their residue number, so slots can be null and
	 * residues numbered 200 or more are left out.
	 */
	private AMINOACID[] m_aPro = new AMINOACID[200];
	/**
	 * Peptide residues are packed from index 0, and at most 10 are kept.
	 */
	private AMINOACID[] m_aPep = new AMINOACID[10];
	/**
	 * Final merged waters, numbered from 1; only the first m_nWat entries are valid.
	 */
	private AMINOACID[] m_aWat = new AMINOACID[1000];
	private int m_nWat = 0;
	/**
	 * Box bounds; atoms, polar atoms and water oxygens outside this box are ignored or rejected.
	 */
	private POINT3D m_Pmin = new POINT3D();
	private POINT3D m_Pmax = new POINT3D();
	
	/**
	 * Copies of the in-box protein atoms that every protein-side local frame is cut from;
	 * m_nAtomFramePro counts the valid entries.
	 */
	private ATOM[] m_atomFramePro = new ATOM[3000];
	private int m_nAtomFramePro = 0;
	private ATOM[] m_atomFramePep = new ATOM[3000];
	private int m_nAtomFramePep = 0;
	
	/**
	 * Each row holds the polar atom in [0] and two reference atoms in [1] and [2], which anchor
	 * the internal-coordinate placement of waters. The protein rows hold up to 3 acceptors (ASP,
	 * GLU) and 6 donor H's (ARG) for each of its 200 residues.
	 */
	private ATOM[][] m_AcceptorPro = new ATOM[600][3];
	private int m_nAcceptorPro = 0;
	private ATOM[][] m_DonorHPro = new ATOM[1200][3];
	private int m_nDonorHPro = 0;
	private ATOM[][] m_AcceptorPep = new ATOM[200][3];
	private int m_nAcceptorPep = 0;
	private ATOM[][] m_DonorHPep = new ATOM[200][3];
	private int m_nDonorHPep = 0;
	/**
	 * For each donor or acceptor row, the atoms lying near its polar atom. The first index matches
	 * the row index in m_AcceptorPro, m_DonorHPro and the like, and the matching count array gives
	 * the valid length. The _Pro_Pep variants hold peptide atoms around protein rows.
	 */
	private ATOM[][] m_atomFrameAPro = new ATOM[600][3000];
	private int[] m_nAtomFrameAPro = new int[600];
	private ATOM[][] m_atomFrameDPro = new ATOM[1200][3000];
	private int[] m_nAtomFrameDPro = new int[1200];
	private ATOM[][] m_atomFrameAPro_Pep = new ATOM[600][3000];
	private int[] m_nAtomFrameAPro_Pep = new int[600];
	private ATOM[][] m_atomFrameDPro_Pep = new ATOM[1200][3000];
	private int[] m_nAtomFrameDPro_Pep = new int[1200];
	private ATOM[][] m_atomFrameAPep = new ATOM[200][3000];
	private int[] m_nAtomFrameAPep = new int[200];
	private ATOM[][] m_atomFrameDPep = new ATOM[200][3000];
	private int[] m_nAtomFrameDPep = new int[200];
	
	/**
	 * Accepted water candidates for each side and kind. While they are being built, m_resNum holds
	 * the index of the donor or acceptor row the water was placed from, not a residue number.
	 */
	private AMINOACID[] m_aWatAPro = new AMINOACID[2000];
	private int m_nWatAPro = 0;
	private AMINOACID[] m_aWatDPro = new AMINOACID[2000];
	private int m_nWatDPro = 0;
	private AMINOACID[] m_aWatAPro_Pep = new AMINOACID[2000];
	private int m_nWatAPro_Pep = 0;
	private AMINOACID[] m_aWatDPro_Pep = new AMINOACID[2000];
	private int m_nWatDPro_Pep = 0;
	
	private AMINOACID[] m_aWatAPep = new AMINOACID[2000];
	private int m_nWatAPep = 0;
	private AMINOACID[] m_aWatDPep = new AMINOACID[2000];
	private int m_nWatDPep = 0;
	
	public ADDWAT()
	{
		
	}
	
	/**
	 * Copies each non-null residue into the slot named by its m_resNum; a later residue with the
	 * same number replaces an earlier one.
	 */
	public void setProtein(AMINOACID[] aPro)
	{
		for (int i = 0; i < aPro.length; i++)
			if (aPro[i] != null && aPro[i].m_resNum < m_aPro.length)
				m_aPro[aPro[i].m_resNum] = new AMINOACID(aPro[i]);		
	}
	
	/**
	 * Copies non-null residues in input order and stops once 10 are stored.
	 */
	public void setPep(AMINOACID[] aPep)
	{
		int iCount = 0;
		for (int i = 0; i < aPep.length; i++)
			if (aPep[i] != null && iCount < m_aPep.length)
				m_aPep[iCount++] = new AMINOACID(aPep[i]);
	}
	
	public void setPminPmax(POINT3D Pmin, POINT3D Pmax)
	{
		m_Pmin = new POINT3D(Pmin);
		m_Pmax = new POINT3D(Pmax);
	}
	
	public void setAtomFramePro()
	{
		// The count is reset so that a repeated call rebuilds the frame instead of appending to
		// it.
		m_nAtomFramePro = 0;
		for (int i = 0; i < m_aPro.length; i++)
			if (m_aPro[i] != null)
				for (int j = 0; j < m_aPro[i].m_atom.length; j++)
					if (m_aPro[i].m_atom[j].m_coord != null)
						if (FUNCTION.isInBox(m_Pmin, m_Pmax, m_aPro[i].m_atom[j].m_coord))
							m_atomFramePro[m_nAtomFramePro++] = new ATOM(m_aPro[i].m_atom[j]);
	}
	
	public void setAtomFramePep()
	{
		// Takes the atoms of the stored peptide residues as AMINOACID.getAtom returns them, with
		// no box test here.
		m_nAtomFramePep = AMINOACID.getAtom(m_atomFramePep, m_aPep);
	}
	
	/**
	 * Needs setAtomFramePro and setAcceptorDonorPro first. For each row it collects protein frame
	 * atoms inside bounds built by FUNCTION.minPt and maxPt around polar atom [0], with margin
	 * 5000 for acceptors and 4000 for donor H's. The clash tests in the addOxygen methods then
	 * scan only these nearby atoms.
	 */
	public void setAtomFrameADPro()
	{
		POINT3D Pmin;
		POINT3D Pmax;
		int i;
		for (i = 0; i < m_nAcceptorPro; i++)
		{
			Pmin = new POINT3D(FUNCTION.minPt(m_AcceptorPro[i][0].m_coord, 5000.0));
			Pmax = new POINT3D(FUNCTION.maxPt(m_AcceptorPro[i][0].m_coord, 5000.0));
			
			m_nAtomFrameAPro[i] = AMINOACID.getAtom(m_atomFrameAPro[i], m_atomFramePro, m_nAtomFramePro, Pmin, Pmax);
		}
		for (i = 0; i < m_nDonorHPro; i++)
		{
			Pmin = new POINT3D(FUNCTION.minPt(m_DonorHPro[i][0].m_coord, 4000.0));
			Pmax = new POINT3D(FUNCTION.maxPt(m_DonorHPro[i][0].m_coord, 4000.0));
			
			m_nAtomFrameDPro[i] = AMINOACID.getAtom(m_atomFrameDPro[i], m_atomFramePro, m_nAtomFramePro, Pmin, Pmax);
		}
	}
	
	/**
	 * Uses the same bounds as setAtomFrameADPro but fills them from peptide atoms, which
	 * setProWat_Pep uses to recheck protein-side waters. Needs setAtomFramePep and
	 * setAcceptorDonorPro first.
	 */
	public void setAtomFrameADPro_Pep()
	{
		POINT3D Pmin;
		POINT3D Pmax;
		int i;
		for (i = 0; i < m_nAcceptorPro; i++)
		{
			Pmin = new POINT3D(FUNCTION.minPt(m_AcceptorPro[i][0].m_coord, 5000.0));
			Pmax = new POINT3D(FUNCTION.maxPt(m_AcceptorPro[i][0].m_coord, 5000.0));
			
			m_nAtomFrameAPro_Pep[i] = AMINOACID.getAtom(m_atomFrameAPro_Pep[i], m_atomFramePep, m_nAtomFramePep, Pmin, Pmax);
		}
		for (i = 0; i < m_nDonorHPro; i++)
		{
			Pmin = new POINT3D(FUNCTION.minPt(m_DonorHPro[i][0].m_coord, 4000.0));
			Pmax = new POINT3D(FUNCTION.maxPt(m_DonorHPro[i][0].m_coord, 4000.0));
			
			m_nAtomFrameDPro_Pep[i] = AMINOACID.getAtom(m_atomFrameDPro_Pep[i], m_atomFramePep, m_nAtomFramePep, Pmin, Pmax);
		}
	}
	
	/**
	 * Peptide rows are tested against protein and peptide atoms together. For that reason the
	 * second getAtom call continues from the count the first call returned.
	 */
	public void setAtomFrameADPep()
	{
		POINT3D Pmin;
		POINT3D Pmax;
		int i;
		for (i = 0; i < m_nAcceptorPep; i++)
		{
			Pmin = new POINT3D(FUNCTION.minPt(m_AcceptorPep[i][0].m_coord, 5000.0));
			Pmax = new POINT3D(FUNCTION.maxPt(m_AcceptorPep[i][0].m_coord, 5000.0));
			
			// frame holds protein atoms first, then the peptide atoms appended after them
			m_nAtomFrameAPep[i] = AMINOACID.getAtom(m_atomFrameAPep[i], m_atomFramePro, m_nAtomFramePro, Pmin, Pmax);
			m_nAtomFrameAPep[i] = AMINOACID.getAtom(m_atomFrameAPep[i], m_nAtomFrameAPep[i], m_atomFramePep, m_nAtomFramePep, Pmin, Pmax);			
		}
		for (i = 0; i < m_nDonorHPep; i++)
		{
			Pmin = new POINT3D(FUNCTION.minPt(m_DonorHPep[i][0].m_coord, 4000.0));
			Pmax = new POINT3D(FUNCTION.maxPt(m_DonorHPep[i][0].m_coord, 4000.0));
			
			m_nAtomFrameDPep[i] = AMINOACID.getAtom(m_atomFrameDPep[i], m_atomFramePro, m_nAtomFramePro, Pmin, Pmax);
			m_nAtomFrameDPep[i] = AMINOACID.getAtom(m_atomFrameDPep[i], m_nAtomFrameDPep[i], m_atomFramePep, m_nAtomFramePep, Pmin, Pmax);
		}
	}
	
	/**
	 * Resets both counts, then scans every in-box atom. An atom can be recorded as an acceptor, as
	 * a donor H, or as neither.
	 */
	public void setAcceptorDonorPro()
	{
		m_nAcceptorPro = 0;
		m_nDonorHPro = 0;
		for (int i = 0; i < m_aPro.length; i++)
			if (m_aPro[i] != null)
				for (int j = 0; j < m_aPro[i].m_atom.length; j++)
					if (FUNCTION.isInBox(m_Pmin, m_Pmax, m_aPro[i].m_atom[j].m_coord))
					{
						if (m_aPro[i].isAcceptor(j))
						{
							m_AcceptorPro[m_nAcceptorPro][0] = new ATOM(m_aPro[i].m_atom[j]);
							// The reference atoms come from the atom's Z-matrix row: column 2 goes
							// to slot [1] and column 1 goes to slot [2].
							int index1 = m_aPro[i].m_Zmat[j][2];
							int index2 = m_aPro[i].m_Zmat[j][1];
							m_AcceptorPro[m_nAcceptorPro][1] = new ATOM(m_aPro[i].m_atom[index1]);
							m_AcceptorPro[m_nAcceptorPro][2] = new ATOM(m_aPro[i].m_atom[index2]);
							m_nAcceptorPro++;
						}
						if (m_aPro[i].isDonorH(j))
						{
							m_DonorHPro[m_nDonorHPro][0] = new ATOM(m_aPro[i].m_atom[j]);
							int index1 = m_aPro[i].m_Zmat[j][2];
							int index2 = m_aPro[i].m_Zmat[j][1];
							// A column-1 index of -1 means the Z-matrix gives no second reference,
							// so the residue's CA atom is used in its place.
							if (index2 == -1)
								index2 = m_aPro[i].IndexOfAtom("CA");
							m_DonorHPro[m_nDonorHPro][1] = new ATOM(m_aPro[i].m_atom[index1]);
							m_DonorHPro[m_nDonorHPro][2] = new ATOM(m_aPro[i].m_atom[index2]);
							m_nDonorHPro++;						
						}
					}
	}
	
	/**
	 * Mirrors setAcceptorDonorPro for the peptide residues and fills the Pep rows.
	 */
	public void setAcceptorDonorPep()
	{
		m_nAcceptorPep = 0;
		m_nDonorHPep = 0;
		for (int i = 0; i < m_aPep.length; i++)
			if (m_aPep[i] != null)
				for (int j = 0; j < m_aPep[i].m_atom.length; j++)
					if (FUNCTION.isInBox(m_Pmin, m_Pmax, m_aPep[i].m_atom[j].m_coord))
					{
						if (m_aPep[i].isAcceptor(j))
						{
							m_AcceptorPep[m_nAcceptorPep][0] = new ATOM(m_aPep[i].m_atom[j]);
							int index1 = m_aPep[i].m_Zmat[j][2];
							int index2 = m_aPep[i].m_Zmat[j][1];
							m_AcceptorPep[m_nAcceptorPep][1] = new ATOM(m_aPep[i].m_atom[index1]);
							m_AcceptorPep[m_nAcceptorPep][2] = new ATOM(m_aPep[i].m_atom[index2]);
							m_nAcceptorPep++;
						}
						if (m_aPep[i].isDonorH(j))
						{
							m_DonorHPep[m_nDonorHPep][0] = new ATOM(m_aPep[i].m_atom[j]);
							int index1 = m_aPep[i].m_Zmat[j][2];
							int index2 = m_aPep[i].m_Zmat[j][1];
							if (index2 == -1)
								index2 = m_aPep[i].IndexOfAtom("CA");
							m_DonorHPep[m_nDonorHPep][1] = new ATOM(m_aPep[i].m_atom[index1]);
							m_DonorHPep[m_nDonorHPep][2] = new ATOM(m_aPep[i].m_atom[index2]);
							m_nDonorHPep++;						
						}
					}
	}

	
	/**
	 * Keeps each protein-side water whose oxygen clashes with none of the peptide atoms near the
	 * row it was placed from. m_resNum selects that row's frame, which is why the protein
	 * addOxygen methods store the row index there.
	 */
	public void setProWat_Pep()
	{
		int i = 0;
		m_nWatAPro_Pep = 0;
		for (i = 0; i < m_nWatAPro; i++)
			if (m_nWatAPro_Pep < m_aWatAPro_Pep.length)
				if (m_aWatAPro[i] != null)
					if (! m_aWatAPro[i].m_atom[0].isVDWClash(m_atomFrameAPro_Pep[m_aWatAPro[i].m_resNum], m_nAtomFrameAPro_Pep[m_aWatAPro[i].m_resNum]))
						m_aWatAPro_Pep[m_nWatAPro_Pep++] = new AMINOACID(m_aWatAPro[i]);
		
		m_nWatDPro_Pep = 0;
		for (i = 0; i < m_nWatDPro; i++)	
			if (m_aWatDPro[i] != null)
				if (! m_aWatDPro[i].m_atom[0].isVDWClash(m_atomFrameDPro_Pep[m_aWatDPro[i].m_resNum], m_nAtomFrameDPro_Pep[m_aWatDPro[i].m_resNum]))
					m_aWatDPro_Pep[m_nWatDPro_Pep++] = new AMINOACID(m_aWatDPro[i]);
	}
	
	/**
	 * Must run after computeProWat and computePepWat, since it reads protein rows, protein waters
	 * and the peptide atom frame.
	 */
	public void selectProWat()
	{
		setAtomFrameADPro_Pep();
		setProWat_Pep();
	}
	
	/**
	 * Protein waters are tested only against protein atoms here; peptide atoms are applied later,
	 * in selectProWat.
	 */
	public void computeProWat()
	{
		setAtomFramePro();
		setAcceptorDonorPro();
		setAtomFrameADPro();
		addOxygenDPro();
		addOxygenAPro();
	}
	
	/**
	 * Peptide waters are tested against protein and peptide atoms in a single pass, so they need
	 * no later recheck.
	 */
	public void computePepWat()
	{
		setAtomFramePep();
		setAcceptorDonorPep();
		setAtomFrameADPep();
		addOxygenDPep();
		addOxygenAPep();
	}
	

	/**
	 * All six writes go to Temp\\wat.pdb, and the last five pass the extra true argument. The
	 * water writes use the four per-kind lists trimmed to their counts, not the merged m_aWat, so
	 * waters that gatherWat dropped still appear in that file, which is then converted into
	 * Temp\\Hwat.pdb.
	 */
	public void computeWat()
	{
		computeProWat();
		computePepWat();
		
		selectProWat();
		gatherWat();
		
		PDBREC.WriteProPdb(m_aPro,"Temp\\wat.pdb");
		PDBREC.WriteProPdb(m_aPep, "Temp\\wat.pdb", true);
		PDBREC.WriteProPdb(java.util.Arrays.copyOf(m_aWatAPro_Pep, m_nWatAPro_Pep), "Temp\\wat.pdb", true);
		PDBREC.WriteProPdb(java.util.Arrays.copyOf(m_aWatDPro_Pep, m_nWatDPro_Pep), "Temp\\wat.pdb", true);
		PDBREC.WriteProPdb(java.util.Arrays.copyOf(m_aWatAPep, m_nWatAPep), "Temp\\wat.pdb", true);
		PDBREC.WriteProPdb(java.util.Arrays.copyOf(m_aWatDPep, m_nWatDPep), "Temp\\wat.pdb", true);
		PDBREC.ConvertAmberToWebLabH("Temp\\wat.pdb", "Temp\\Hwat.pdb");
	}
	
	/**
	 * For each donor H row, tries bond lengths 1800 and 2000, angles 150, 165 and 180, and
	 * dihedrals 0 to 300 in steps of 60. Angle 180 uses one dihedral, so each row yields 2 × (6 +
	 * 6 + 1) = 26 candidates. A candidate is kept if its oxygen clashes with no atom in the row's
	 * local frame and lies inside the box.
	 */
	public void addOxygenDPro()
	{
		m_nWatDPro = 0;
		for (int i = 0; i < m_nDonorHPro; i++)
		{
			for (int bond = 1800; bond < 2001; bond += 200)
				for (int angle = 150; angle < 181; angle += 15)
					for (int dih = 0; dih < 360; dih += 60)
					{
						if (m_nWatDPro < m_aWatDPro.length)
						{
							// The slot is reused in place, and the counter advances only on
							// acceptance, so the next candidate overwrites a rejected one; its
							// m_resNum is set to this row. Once the array is full, further
							// candidates are skipped.
							if (m_aWatDPro[m_nWatDPro] == null)
								m_aWatDPro[m_nWatDPro] = new AMINOACID("WAT", i);
							m_aWatDPro[m_nWatDPro].m_resNum = i;
							// At 180 degrees FUNCTION.Coord is not called, and the point is placed
							// from only the H atom and reference atom [1].
							if (angle == 180)
								m_aWatDPro[m_nWatDPro].m_atom[0].setCoord(FUNCTION.ComputePoint(m_DonorHPro[i][1].m_coord, m_DonorHPro[i][0].m_coord, bond));					
							else
								m_aWatDPro[m_nWatDPro].m_atom[0].setCoord(FUNCTION.Coord(m_DonorHPro[i][2].m_coord, m_DonorHPro[i][1].m_coord, m_DonorHPro[i][0].m_coord, bond, angle, dih));
							
							if (! m_aWatDPro[m_nWatDPro].m_atom[0].isVDWClash(m_atomFrameDPro[i], m_nAtomFrameDPro[i]))
								if (FUNCTION.isInBox(m_Pmin, m_Pmax, m_aWatDPro[m_nWatDPro].m_atom[0].m_coord))
									m_nWatDPro++;	
						}
						// a linear placement does not depend on the dihedral
						if (angle == 180)
							break;
					}
		}
	}
	
	/**
	 * Uses the same grid and acceptance rule as addOxygenDPro, for peptide donor rows, whose
	 * frames hold both protein and peptide atoms.
	 */
	public void addOxygenDPep()
	{
		m_nWatDPep = 0;
		for (int i = 0; i < m_nDonorHPep; i++)
		{
			for (int bond = 1800; bond < 2001; bond += 200)
				for (int angle = 150; angle < 181; angle += 15)
					for (int dih = 0; dih < 360; dih += 60)
					{
						if (m_nWatDPep < m_aWatDPep.length)
						{
							if (m_aWatDPep[m_nWatDPep] == null)
								m_aWatDPep[m_nWatDPep] = new AMINOACID("WAT", i);
							m_aWatDPep[m_nWatDPep].m_resNum = i;
							if (angle == 180)
								m_aWatDPep[m_nWatDPep].m_atom[0].setCoord(FUNCTION.ComputePoint(m_DonorHPep[i][1].m_coord, m_DonorHPep[i][0].m_coord, bond));					
							else
								m_aWatDPep[m_nWatDPep].m_atom[0].setCoord(FUNCTION.Coord(m_DonorHPep[i][2].m_coord, m_DonorHPep[i][1].m_coord, m_DonorHPep[i][0].m_coord, bond, angle, dih));
							
							if (! m_aWatDPep[m_nWatDPep].m_atom[0].isVDWClash(m_atomFrameDPep[i], m_nAtomFrameDPep[i]))
								if (FUNCTION.isInBox(m_Pmin, m_Pmax, m_aWatDPep[m_nWatDPep].m_atom[0].m_coord))
									m_nWatDPep++;	
						}
						if (angle == 180)
							break;
					}
		}
	}
	
	/**
	 * Acceptor grid: bonds 2800 and 3000, angles 105 to 165 in steps of 15, and dihedrals 0, 90,
	 * 180 and 270, which gives 2 × 5 × 4 = 40 candidates per row. It uses the same slot reuse as
	 * addOxygenDPro, so a rejected candidate is overwritten in place.
	 */
	public void addOxygenAPro()
	{
		m_nWatAPro = 0;
		for (int i = 0; i < m_nAcceptorPro; i++)
		{
			for (int bond = 2800; bond < 3001; bond += 200)
				for (int angle = 105; angle < 180; angle += 15)
					for (int dih = 0; dih < 360; dih += 90)
					{
						if (m_nWatAPro < m_aWatAPro.length)
						{
							if (m_aWatAPro[m_nWatAPro] == null)
								m_aWatAPro[m_nWatAPro] = new AMINOACID("WAT", i);
							m_aWatAPro[m_nWatAPro].m_resNum = i;
							// The angle stops at 165, so there is no linear case, and
							// FUNCTION.Coord is always used.
							m_aWatAPro[m_nWatAPro].m_atom[0].setCoord(FUNCTION.Coord(m_AcceptorPro[i][2].m_coord, m_AcceptorPro[i][1].m_coord, m_AcceptorPro[i][0].m_coord, bond, angle, dih));
							
							if (! m_aWatAPro[m_nWatAPro].m_atom[0].isVDWClash(m_atomFrameAPro[i], m_nAtomFrameAPro[i]))
								if (FUNCTION.isInBox(m_Pmin, m_Pmax, m_aWatAPro[m_nWatAPro].m_atom[0].m_coord))
									m_nWatAPro++;	
						}
					}
		}
	}
	
	/**
	 * Works like addOxygenAPro for peptide acceptors, except that bond steps by 300. Only 2800
	 * passes the bound, since 3100 does not, so each row gets 1 × 5 × 4 = 20 candidates.
	 */
	public void addOxygenAPep()
	{
		m_nWatAPep = 0;
		for (int i = 0; i < m_nAcceptorPep; i++)
		{
			for (int bond = 2800; bond < 3001; bond += 300)
				for (int angle = 105; angle < 180; angle += 15)
					for (int dih = 0; dih < 360; dih += 90)
					{
						if (m_nWatAPep < m_aWatAPep.length)
						{
							if (m_aWatAPep[m_nWatAPep] == null)
								m_aWatAPep[m_nWatAPep] = new AMINOACID("WAT", i);
							m_aWatAPep[m_nWatAPep].m_resNum = i;
							m_aWatAPep[m_nWatAPep].m_atom[0].setCoord(FUNCTION.Coord(m_AcceptorPep[i][2].m_coord, m_AcceptorPep[i][1].m_coord, m_AcceptorPep[i][0].m_coord, bond, angle, dih));
							
							if (! m_aWatAPep[m_nWatAPep].m_atom[0].isVDWClash(m_atomFrameAPep[i], m_nAtomFrameAPep[i]))
								if (FUNCTION.isInBox(m_Pmin, m_Pmax, m_aWatAPep[m_nWatAPep].m_atom[0].m_coord))
									m_nWatAPep++;	
						}
					}
		}
	}	
	/**
	 * Gathers the accepted waters of the four lists into m_aWat, dropping a water whose oxygen
	 * clashes with one already kept, and numbers them 1, 2, 3...
	 */
	private void gatherWat()
	{
		// List order sets priority: when two waters clash, the one from the earlier list is kept,
		// and protein-acceptor waters come first.
		AMINOACID[][] aList = {m_aWatAPro_Pep, m_aWatDPro_Pep, m_aWatAPep, m_aWatDPep};
		int[] nList = {m_nWatAPro_Pep, m_nWatDPro_Pep, m_nWatAPep, m_nWatDPep};
		// Holds references to the oxygens kept so far, so each new water is tested against every
		// water accepted before it.
		ATOM[] atomWat = new ATOM[m_aWat.length];
		m_nWat = 0;
		for (int k = 0; k < aList.length; k++)
			for (int i = 0; i < nList[k] && m_nWat < m_aWat.length; i++)
				if (! aList[k][i].m_atom[0].isVDWClash(atomWat, m_nWat))
				{
					m_aWat[m_nWat] = new AMINOACID(aList[k][i]);
					// Renumbering replaces the row index held in m_resNum; for example, the third
					// water kept gets 3.
					m_aWat[m_nWat].m_resNum = m_nWat + 1;
					atomWat[m_nWat] = m_aWat[m_nWat].m_atom[0];
					m_nWat++;
				}
	}
	
	/**
	 * Returns a new array of length m_nWat that holds the same water objects, not copies of them.
	 */
	public AMINOACID[] getWat()
	{
		return java.util.Arrays.copyOf(m_aWat, m_nWat);
	}
	
	/**
	 * Copies references into the caller's array and stops at m_nWat or a.length, whichever is
	 * smaller; later slots of a are left unchanged.
	 */
	public void getWater(AMINOACID[] a)
	{
		for (int i = 0; i < m_nWat && i < a.length; i++)
			a[i] = m_aWat[i];
	}
	
	public void OxygenAnalysis()
	{
		
	}
}
